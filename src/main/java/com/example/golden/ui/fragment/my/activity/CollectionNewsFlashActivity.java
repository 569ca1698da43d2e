/*
 * Shows the user's collected news flashes as a paged list, fetched ten items at a time. initView
 * sets up the adapter and a refresh/load-more listener, and both change the shared `page` field
 * before calling getNewsFlashList, which reads `page` when it builds the request. The success
 * callback splits each item's HTML content into image segments and text segments. It stores the
 * image sources and the rejoined text back on the bean, then passes the list, page and page size
 * to tools.initLoadRefreshData.
 */
package com.example.golden.ui.fragment.my.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.StringUtils;
import com.example.golden.ui.fragment.my.adapter.CollectionNewsFlashAdapter;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisParser;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionNewsFlashActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.lvCollectioNewsFlash)
    ListView lvCollectioNewsFlash;

    /**
     * Created in initView before the first request, because the success callback hands its items
     * to this adapter.
     */
    private CollectionNewsFlashAdapter mCollectionNewsFlashAdapter;

    /**
     * One-based page number: refresh resets it to 1 and load-more increments it, always before
     * getNewsFlashList reads it into the request.
     */
    private int page = 1;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_collection_newsflash;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
       showTitleBarLayout(true, "收藏快讯", null);
    }

    @Override
    protected void initView() {
        mCollectionNewsFlashAdapter = new CollectionNewsFlashAdapter(this);
        lvCollectioNewsFlash.setAdapter(mCollectionNewsFlashAdapter);
        tools.initRefreshLayout(mRefreshLayout, true, false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented first so the request asks for the next page; after page 1 is shown,
                // load-more requests page 2.
                page++;
                getNewsFlashList(133);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the request fetch the list again from its first page.
                page = 1;
                getNewsFlashList(133);
            }
        });
        // The first load runs with `page` still at its initial 1 and passes view type 131, while
        // the listener's calls pass 133.
        getNewsFlashList(131);
    }


    /**
     * Builds token, page and limit parameters, wraps them with the URL, view type and fail layout
     * in an HttpBean, and sends them through the NetworkRequestUtils singleton, which parses the
     * reply as TimeAxisParser.
     */
    public void getNewsFlashList(int viewType) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token",tools.getToken(base), new boolean[0]);
        httpParams.put("page", page, new boolean[0]);
        // This page size of 10 must match the 10 passed to initLoadRefreshData, which receives the
        // same page number.
        httpParams.put("limit", 10, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_COLL_NEWS_FLASH);
        httpBean.setViewType(viewType);
        httpBean.setFailnetworkd(failnetworkd);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, TimeAxisParser.class, new MyBaseMvpView<TimeAxisParser>() {
            @Override
            public void onSuccessShowData(TimeAxisParser parser) {
                super.onSuccessShowData(parser);
                // Stays empty when the server data is null or empty, and is still handed on so the
                // adapter and refresh layout get updated.
                List<TimeAxisBean> timeAxisBeans = new ArrayList<>();
                List<TimeAxisBean> data = parser.getData();
                if (null != data && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        TimeAxisBean timeAxisBean = data.get(i);
                        // A segment counts as an image only if it contains both "<img" and "src=";
                        // e.g. segments ["<p>a</p>", "<img src='x'>", "<p>b</p>"] give one
                        // getImgSrc result and the text "<p>a</p><p>b</p>", with text order kept.
                        List<String> newsContent = StringUtils.cutStringByImgTag(timeAxisBean.getNewsContent());
                        List<String> webImageList = new ArrayList<>();
                        List<String> webViewDataList = new ArrayList<>();
                        for (int j = 0; j < newsContent.size(); j++) {
                            String segment = newsContent.get(j);
                            if (segment.contains("<img") && segment.contains("src=")) {
                                webImageList.add(StringUtils.getImgSrc(segment));
                            } else {
                                webViewDataList.add(segment);
                            }
                        }
                        // Without any image segment, webImage and webImageList keep whatever the
                        // parser set.
                        if (webImageList.size() > 0) {
                            timeAxisBean.setWebImage(webImageList.get(0));
                            timeAxisBean.setWebImageList(webImageList);
                        }
                        // Text segments are joined with an empty separator, so the HTML around
                        // removed images closes up.
                        timeAxisBean.setWebViewData(tools.stringJoin(webViewDataList, ""));
                        timeAxisBeans.add(timeAxisBean);
                    }
                }
                tools.initLoadRefreshData(page, 10, timeAxisBeans, mCollectionNewsFlashAdapter, mRefreshLayout, failnetworkd);
            }

            @Override
            public void onfailShow(String failShow) {
                super.onfailShow(failShow);
            }
        });

    }


}
