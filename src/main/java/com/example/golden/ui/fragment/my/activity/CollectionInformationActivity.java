/*
 * Shows a paged list of the user's collected information items in a ListView with pull-to-refresh
 * and load-more. initView creates the adapter, wires the refresh layout and makes the first
 * request. Each request sends the token, the current page and a page size of 10. On success, the
 * shared tools helper fills the adapter and the refresh layout from the parsed data. The page
 * field is shared by the refresh callbacks and the request builder.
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
import com.example.golden.ui.fragment.information.adapter.InformationAdapter;
import com.example.golden.ui.fragment.information.bean.InformationParser;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CollectionInformationActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.lvCollectioZx)
    ListView lvCollectioZx;

    /**
     * 1-based page number: refresh resets it to 1 and each load-more adds one, so after two
     * load-mores the request carries page=3 with limit=10.
     */
    private int page = 1;
    private InformationAdapter mInformationAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_collection_zx;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "收藏资讯", null);
    }

    @Override
    protected void initView() {
        mInformationAdapter = new InformationAdapter(this);
        lvCollectioZx.setAdapter(mInformationAdapter);
        // mRefreshLayout, tools, base and failnetworkd are not declared here; they come from the
        // base activity.
        tools.initRefreshLayout(mRefreshLayout, true, false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, so the request always asks for the
                // page after the last one requested.
                page++;
                getInformationList(133);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page before requesting, so the data comes back from
                // page 1.
                page = 1;
                getInformationList(133);
            }
        });

        // The first load passes 131, while refresh and load-more pass 133; only the view type
        // differs between these calls.
        getInformationList(131);
    }

    /**
     * 查询收藏的资讯列表
     */
    public void getInformationList(int viewType) {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base), new boolean[0]);
        params.put("page", page, new boolean[0]);
        // The page size must stay equal to the 10 given to initLoadRefreshData below, which works
        // out the paging from the page and this size.
        params.put("limit", 10, new boolean[0]);

        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_COLL_ZIXUN);
        httpBean.setViewType(viewType);
        httpBean.setFailnetworkd(failnetworkd);
        httpBean.setHttpParams(params);

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, InformationParser.class,
                new MyBaseMvpView<InformationParser>() {
                    @Override
                    public void onSuccessShowData(InformationParser informationParser) {
                        super.onSuccessShowData(informationParser);
                        // Uses the same page value that was sent, so the refresh state matches the
                        // page just loaded.
                        tools.initLoadRefreshData(page, 10, informationParser.getData(), mInformationAdapter, mRefreshLayout,
                                failnetworkd);

                    }

                    @Override
                    public void onfailShow(String msg) {
                        super.onfailShow(msg);
                    }
                });
    }

}
