/*
 * Shows the list of intelligence types that can be submitted, fetched from the server with the
 * user's token, and keeps a saved NotifyDto id list in step as items are tapped. initView reads
 * the saved NotifyDto and gives its ids to the adapter, then wires item clicks. initData sets the
 * title and starts the type request, whose success callback fills that adapter. A click removes
 * the tapped type's id from the saved list, stores it again and opens ReportingDataActivity for
 * that item.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.example.golden.GoldenPigApp;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.DialogTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.live.bean.NotifyDto;
import com.example.golden.ui.fragment.my.adapter.SubmitItellAdapter;
import com.example.golden.ui.fragment.my.bean.IntelligenceTypeListBean;
import com.example.golden.ui.fragment.my.bean.ItellgenceTypeBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SubmitIntellgenceActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.lvSubmit)
    ListView lvSubmit;

    private SubmitItellAdapter mSubmitItellAdapter;

    private DialogTools mDialogTools;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_submit_itellgence;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initView() {
        // Read with the same key and name that the click handler writes back under, so a removal
        // made there is seen the next time this screen opens.
        NotifyDto notifyDto = (NotifyDto) tools.readObject(GoldenPigApp.getAppInstance(), "keyNotifyDto","spANotifyDtoName");

        final List<Integer> ids = notifyDto.getIds();
        tools.logD("===============ids:"+ids.size());
        mSubmitItellAdapter = new SubmitItellAdapter(this, ids);
        lvSubmit.setAdapter(mSubmitItellAdapter);
        lvSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's own list is indexed by the clicked position, and the same position
                // is passed to getItem below.
                ItellgenceTypeBean intell = mSubmitItellAdapter.getList().get(position);
                intell.setShowMsg(false);

                // Drops every occurrence of the tapped type's id, e.g. ids [3,5,3] with id 3
                // becomes [5].
                if (ids != null && ids.size() > 0) {
                    int collectId = intell.getId();
                    for (int i = 0; i < ids.size(); i++) {
                        if (collectId == ids.get(i)) {
                            ids.remove(i);
                            // Stepping back after a removal re-checks the element that shifted
                            // into slot i; without it, an adjacent duplicate id would be skipped.
                            i--;
                        }
                    }
                    notifyDto.setIds(ids);
                    // Persists the shortened list so later reads of this key no longer contain the
                    // tapped id.
                    tools.saveObject(base, "keyNotifyDto", "spANotifyDtoName", notifyDto);
                }
                mSubmitItellAdapter.notifyDataSetChanged();
                ReportingDataActivity.start(base, mSubmitItellAdapter.getItem(position));
            }
        });

    }

    @Override
    protected void initData() {
        showTitleBarLayout(true,"提交情报",null);
        getTypeList();
    }


    public void getTypeList() {
        HttpParams param = new HttpParams();
        param.put("token", tools.getToken(base));
        HttpBean mhttpBean = new HttpBean();
        mhttpBean.setHttpGetType(142);
        mhttpBean.setHttpurl(SeverUrl.GET_INTELLIGENCE_INTELLIGENCE_TYPE);
        mhttpBean.setViewType(131);
        // Passes the failnetworkd view, the same one the success callback switches to its empty
        // layout.
        mhttpBean.setFailnetworkd(failnetworkd);
        mhttpBean.setHttpParams(param);
        NetworkRequestUtils.getInstance().startHttpRequest(base, mhttpBean, IntelligenceTypeListBean.class, new MyBaseMvpView<IntelligenceTypeListBean>() {
            @Override
            public void onSuccessShowData(IntelligenceTypeListBean typeListBean) {
                super.onSuccessShowData(typeListBean);
                final List<ItellgenceTypeBean> listbean = typeListBean.data;
                // A null or empty data list shows the empty state instead of adding rows.
                if (listbean == null || listbean.size() == 0) {
                    failnetworkd.setVisibility(View.VISIBLE);
                    failnetworkd.setEmtyLayout();
                } else {
                    mSubmitItellAdapter.addList(typeListBean.data);
                }

                // This part runs even when data is null or empty, so the dialog is still shown,
                // with no names collected.
                mDialogTools = new DialogTools(base, getSupportFragmentManager());
                List<ItellgenceTypeBean> list = typeListBean.data;
                List<String> stringList = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        stringList.add(list.get(i).intelligenceCollectName);
                    }
                }
                // Joins every type's intelligenceCollectName with "、" into the single string the
                // dialog displays.
                String join = tools.stringJoin(stringList, "、");

                mDialogTools.showCwqby(base, join);
            }

            @Override
            public void onfailShow(String msg) {
                // Failure handling is left entirely to the base callback.
                super.onfailShow(msg);
            }
        });
    }
}
