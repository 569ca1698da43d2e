/*
 * Shows paged search results for a keyword passed in the launching intent, and lets the user
 * search again from the keyboard. initData reads the intent extras, fills the search box, sets up
 * the refresh layout and adapter, and requests the first page. initView hooks refresh, load-more
 * and the keyboard search action. Every request goes through getInformationList, which sends the
 * page, a limit of 10 and the current title, reworks each news-flash item's HTML into text plus a
 * first image, and hands the list to a shared helper. The listeners and the request callbacks
 * share the page and title fields.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.StringUtils;
import com.example.golden.ui.fragment.newflsh.adapter.SerachListAdapter;
import com.example.golden.ui.fragment.newflsh.bean.SearchDataBean;
import com.example.golden.ui.fragment.newflsh.bean.SearchParser;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索详情
 */
public class SearchDetailsActivity extends  MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.llSearchQX)
    LinearLayout llSearchQX;
    @BindView(R.id.lvPurchaseList)
    ListView lvPurchaseList;
    @BindView(R.id.nlSousuo)
    NetworkLayout nlSousuo;


    private SerachListAdapter mSerachListAdapter;

    /**
     * Replaced by each non-blank keyboard search; sent as "condition" in every request.
     */
    private String title ;//搜索关键字
    private int informationClassifyId;//信息分类id
    /**
     * Starts at 1. It is reset to 1 on refresh and on a new search, raised by one on load more,
     * and stepped back after a failed load more.
     */
    private int page = 1; //页码

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_search_details;

    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }



    @Override
    protected void initData() {

        title = getIntent().getStringExtra("title");
        informationClassifyId = getIntent().getIntExtra("informationClassifyId",1);

        hideSoftInput();
        setFullScreen();//无状态栏

        showStatusView(true);

        // Shows the incoming keyword, so the user can start a new search by editing it.
        etSearchContent.setText(title);//标题内容
        //设置底部怕背景颜色
        setClassThisFooterBg(R.color.white);
        //初始化上拉下拉分页控件
        tools.initRefreshLayout(mRefreshLayout,true,true);
        // The adapter is set before the first request, because the success callback passes it to
        // the helper that fills the list.
        mSerachListAdapter = new SerachListAdapter(base);
        lvPurchaseList.setAdapter(mSerachListAdapter);

        //请求
        getInformationList(131);

    }


    @Override
    protected void initView() {

        //上拉加载与刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // page is changed before the request because getInformationList reads the field, not
            // an argument. For example, on page 2 a load more asks for page 3.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载
                page+=1;
                getInformationList(133);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                getInformationList(133);
            }
        });

        //输入回车搜索
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it
                // even when the box is blank. Other actions return false, so default handling
                // continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword =etSearchContent.getText().toString().trim();
                    // Blank or whitespace-only input keeps the previous title and page and only
                    // shows a toast.
                    if(!TextUtils.isEmpty(keyword)){
                        title = keyword;
                        page = 1;

                        //搜索
                        getInformationList(132);
                    }else{
                        tools.showToast(base,"请输入搜索关键字！");
                    }
                    return true;
                }
                return false;
            }
        });


    }


    @OnClick({R.id.llSearchQX})
    public void onViewClicked() {
        // A click on the cancel area closes this screen.
        finish();
    }


    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet, and in that case nothing
        // is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 请求资讯列表
     */
    private void getInformationList(int viewType){
        // Captures the page this request asked for, so the failure callback can tell whether page
        // has moved on since.
        final int thisPage = page;

        //条件参数
        HttpParams params = new HttpParams();
        // Asks for one page of results for the current title. The view
        // type: 131 on first load, 132 for a keyboard search, 133 for refresh and load more.
        params.put("page", page);
        // The page size 10 here matches the 10 passed to initLoadRefreshData below; change both
        // together.
        params.put("limit", 10);
        params.put("condition", title);


        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(142);
        mHttpBean.setHttpurl(SeverUrl.GET_SERACH_LIST);

        mHttpBean.setViewType(viewType);
        mHttpBean.setHttpParams(params);
        mHttpBean.setFailnetworkd(nlSousuo);


        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, SearchParser.class, new MyBaseMvpView<SearchParser>() {
            @Override
            public void onSuccessShowData(SearchParser entity) {
                super.onSuccessShowData(entity);

                //刷新显示数据
                List<SearchDataBean> data = entity.getData();
                // For each news-flash item (type 2), the content HTML is split at img tags. Pieces
                // holding an img with src give image URLs, and the rest are joined back into text
                // HTML. For example, if the split gives three pieces and two are img tags, the
                // first tag's src becomes the item's image and the remaining piece becomes its
                // text.
                if(data!= null && data.size() > 0){
                    for (int i = 0; i < data.size(); i++) {
                        SearchDataBean searchDataBean = data.get(i);
                        if(searchDataBean.getType() == 2){
                            TimeAxisBean timeAxisBean = searchDataBean.getNewsFlashVO();

                            //去除标签的文本
                            List<String> strings = StringUtils.cutStringByImgTag(timeAxisBean.getNewsContent());
                            List<String> stringsWeb = new ArrayList<>();
                            List<String> stringImage = new ArrayList<>();
                            //把图片的路径还有内容分别插入到list中
                            for (String str : strings) {
                                if (str.contains("<img") && str.contains("src=")) {
                                    stringImage.add(StringUtils.getImgSrc(str));
                                } else {
                                    stringsWeb.add(str);
                                }
                            }

                            // Only the first image is kept and later ones are dropped; with none,
                            // webImage is left untouched.
                            if(stringImage.size() > 0){
                                timeAxisBean.setWebImage(stringImage.get(0));//图片
                            }

                            timeAxisBean.setWebViewData(tools.stringJoin(stringsWeb, ""));//文字html内容

                        }
                    }
                }

                // The page and size given here go to the shared helper together with the adapter,
                // the refresh layout and the network layout, so showing the data and ending the
                // refresh are left to it.
                tools.initLoadRefreshData(page,10,data,
                        mSerachListAdapter,mRefreshLayout,nlSousuo);

            }

            @Override
            public void onfailShow(String string) {
                super.onfailShow(string);
                // A failed load more is asked for again by the next one (this may be called twice).
                if (page == thisPage && page > 1) {
                    page = thisPage - 1;
                }


            }
        });
    }


}
