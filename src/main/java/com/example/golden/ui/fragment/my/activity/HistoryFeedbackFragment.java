/*
 * Shows the user's past feedback as a paged list, ten items per request, inside FeedbackActivity's
 * pager. Refresh and load-more change the shared `page` field before getHistoryFeedbackList reads
 * it. Each request keeps the page it sent: on success `page` is set back to that value, and on
 * failure a load-more's page is given back. This keeps the next load-more asking for the right
 * page even after a failed one.
 */
package com.example.golden.ui.fragment.my.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.adapter.HistoryFeedbackAdapter;
import com.example.golden.ui.fragment.my.bean.HistoryFeedbackParser;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class HistoryFeedbackFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.lvHistoreFeedback)
    ListView lvHistoreFeedback;

    private HistoryFeedbackAdapter mHistoryFeedbackAdapter;


    /**
     * One-based: the listeners change it before each request, and the request callbacks may set it
     * again.
     */
    private int page = 1;

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_history_feedback;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        // The fragment's own title bar is hidden; the host activity shows its title.
        hideFlmTitleBarLayout();
    }

    @Override
    protected void initView() {
        mHistoryFeedbackAdapter = new HistoryFeedbackAdapter(getActivity(), getChildFragmentManager());
        lvHistoreFeedback.setAdapter(mHistoryFeedbackAdapter);
        tools.initRefreshLayout(mRefreshLayout, true, false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 a load-more asks for page 2.
                page++;
                getHistoryFeedbackList(133);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getHistoryFeedbackList(133);
            }
        });
        // The first load passes view type 131 with `page` still 1; the listener's calls pass 133.
        getHistoryFeedbackList(131);
    }


    private void getHistoryFeedbackList(int viewType) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token",tools.getToken(getActivity()), new boolean[0]);
        httpParams.put("page", page, new boolean[0]);
        // Captured when the request is built, so the callbacks act on the page this request asked
        // for even if `page` has changed since; e.g. a failed load-more sent with 2 leaves `page`
        // at 1, and the next load-more asks for 2 again.
        final int sentPage = page;
        // Must stay equal to the page size of 10 passed to initLoadRefreshData.
        httpParams.put("limit", 10, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_YIJFK_LIST);
        httpBean.setHttpParams(httpParams);
        httpBean.setViewType(viewType);
        httpBean.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, HistoryFeedbackParser.class, new MyBaseMvpView<HistoryFeedbackParser>() {
            @Override
            public void onSuccessShowData(HistoryFeedbackParser parser) {
                super.onSuccessShowData(parser);
                // Server data goes to the adapter unchanged, including a null or empty list, as the
                // page it was asked for (the fail layout's reload asks for page 1 again).
                page = sentPage;
                tools.initLoadRefreshData(page,10, parser.getData(),mHistoryFeedbackAdapter,mRefreshLayout, failnetworkd);
            }

            @Override
            public void onfailShow(String failShow) {
                super.onfailShow(failShow);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (sentPage > 1) {
                    page = sentPage - 1;
                }
                // Both are finished because the callback does not record whether a refresh or a
                // load-more started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

}
