/*
 * Backs a news-flash screen: it shows a bottom dialog for picking a province, and fetches the
 * province list, a province's price series and paged timeline entries through the
 * NetworkRequestUtils singleton. Each request builds an HttpBean carrying a URL, a view type and
 * optional HttpParams, and names the parser class for the response. It also passes an anonymous
 * MyBaseMvpView whose success hook unwraps getData() and forwards it to the NewFlashCallBack given
 * at construction. The dialog changes the selection flags on the beans in the caller's province
 * list, so that list carries the choice after the dialog closes.
 */
package com.example.golden.mvp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.example.golden.R;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBasePresenter;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.interfaces.NewFlashCallBack;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.newflsh.adapter.ProvinceAdapter;
import com.example.golden.ui.fragment.newflsh.bean.ProvinceBean;
import com.example.golden.ui.fragment.newflsh.bean.ProvinceParser;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisParser;
import com.example.golden.ui.fragment.newflsh.bean.XYDataParser;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.ViewConvertListener;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class NewFlashPresentr extends MVPBasePresenter<NewFlashCallBack> {
    /**
     * Every result and error in this class is reported to this view.
     */
    private NewFlashCallBack mvpBaseView;
    private Context context;

    /**
     * The context is used only to build the province adapter inside the dialog.
     */
    public NewFlashPresentr(NewFlashCallBack mvpBaseView,Context context) {
        this.mvpBaseView=mvpBaseView;
        this.context=context;
    }

    /**
     * The layout is shown from the bottom on the given FragmentManager, and the listener wires the
     * close row and the list inside it.
     */
    public void showProvinceList(FragmentManager manager, final List<ProvinceBean> provinceList){
        ComSetViewDialog.newInstance()
                .setLayoutId(R.layout.dialog_city_list)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                        LinearLayout closeView =  holder.getView(R.id.llCloseProvinceView);
                        ListView listView =holder.getView(R.id.lvProvince);
                        // A new adapter is made each time the listener wires the views, and it is
                        // fed the same provinceList whose flags the click handler resets.
                        final ProvinceAdapter mProvinceAdapter=new ProvinceAdapter(context);
                        listView.setAdapter(mProvinceAdapter);
                        mProvinceAdapter.setList(provinceList);

                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing this way leaves every selection flag unchanged and sends
                                // no callback.
                                dialog.dismiss();
                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The bean is read through the adapter, so the tapped position
                                // maps to the adapter's current content.
                                ProvinceBean bean =mProvinceAdapter.getItem(position);
                                // The tapped bean is flagged before the callback, so the receiver
                                // sees it as selected; it is the only one flagged.
                                for (ProvinceBean province : provinceList) {
                                    province.setSelcet(false);
                                }
                                bean.setSelcet(true);
                                mvpBaseView.onSelectProvince(bean);
                                mProvinceAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(manager);
    }

    /*
     * 获取省份列表
     * */
    public void getProvinceDataList(Activity act, final NetworkLayout layout,int viewType) {
        // The NetworkLayout is stored on the bean as its failure layout, and the viewType comes
        // from the caller.
        HttpBean bean = new HttpBean();
        // This method and the two below all set this same get-type value.
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_PROVINCE_LIST);
        bean.setViewType(viewType);
        bean.setFailnetworkd(layout);
        NetworkRequestUtils.getInstance().startHttpRequest(act, bean, ProvinceParser.class, new MyBaseMvpView<ProvinceParser>() {
            @Override
            public void onSuccessShowData(ProvinceParser mBaseParser) {
                super.onSuccessShowData(mBaseParser);
                // On success the parsed list goes to onProvince; on failure the inherited handler
                // runs first, then onGetErro.
                mvpBaseView.onProvince(mBaseParser.getData());
            }
            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
                mvpBaseView.onGetErro();
            }
        });
    }
    /*
     * 获取省份的猪粮价格
     * */
    public void getProvincePigPrice(Activity act, String provinceId,String startDate,String overDate,int viewType, final boolean isSuofang) {
        // The empty boolean array fills OkGo's trailing varargs flag with no values, so the
        // library default applies to each put.
        HttpParams params = new HttpParams();
        params.put("provinceId",provinceId,new boolean[0]);
        params.put("startDate",startDate,new boolean[0]);
        params.put("overDate",overDate,new boolean[0]);
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_PIG_PROVINCE_PRICE);
        bean.setViewType(viewType);
        bean.setHttpParams(params);
        // isSuofang is not sent to the server; it is captured here and handed back unchanged with
        // the data.
        NetworkRequestUtils.getInstance().startHttpRequest(act, bean, XYDataParser.class, new MyBaseMvpView<XYDataParser>() {
            @Override
            public void onSuccessShowData(XYDataParser mBaseParser) {
                super.onSuccessShowData(mBaseParser);
                mvpBaseView.onXYDataList(mBaseParser.getData(),isSuofang);
            }
            @Override
            public void onfailShow(String msg) {
                // On failure only the inherited handling runs, and the view gets no callback.
                super.onfailShow(msg);
            }
        });
    }

    /*
     * 获取新闻时间轴列表
     * */
    public void getNewsFlashList(Activity act,int page, String token) {
        // The page size is fixed at 10 by the limit parameter, and the caller passes only the page
        // number and token.
        HttpParams params = new HttpParams();
        params.put("token",token,new boolean[0]);
        params.put("page",page,new boolean[0]);
        params.put("limit",10,new boolean[0]);
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_MEWS_FLASH_LIST);
        // Unlike the two methods above, the view type here is fixed rather than taken from the
        // caller.
        bean.setViewType(133);
        bean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(act, bean, TimeAxisParser.class, new MyBaseMvpView<TimeAxisParser>() {
            @Override
            public void onSuccessShowData(TimeAxisParser mBaseParser) {
                super.onSuccessShowData(mBaseParser);
                // Only the data of the requested page is passed on.
                mvpBaseView.onTimeAxisDataList(mBaseParser.getData());
            }
            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
                mvpBaseView.onGetErro();
            }
        });
    }
}
