/*
 * Lists messages ten per page in a pull-to-refresh list. initView attaches the adapter, sets
 * refresh and load-more handlers, sends the token to the ROME_MESSAGE endpoint and asks for the
 * first page. The page field is shared by the handlers and the request callbacks: refresh resets
 * it to 1, load-more raises it, and each callback sets it from the page that request sent. The
 * adapter is created in initData and must exist before initView attaches it.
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
import com.example.golden.base.RetJsonBean;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.adapter.MessageAdapter;
import com.example.golden.ui.fragment.my.bean.MessageParser;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MessageActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.lvMessage)
    ListView lvMessage;
    private MessageAdapter mMessageAdapter;
    /**
     * Next page to request, starting at 1; changed by the refresh handlers and by the callbacks in
     * getMessageList.
     */
    private int page = 1;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "消息", null);
        mMessageAdapter = new MessageAdapter(base);
    }

    @Override
    protected void initView() {
        lvMessage.setAdapter(mMessageAdapter);
        tools.initRefreshLayout(mRefreshLayout, true, false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before the request so it asks for the next page; the failure callback
                // lowers it again when that page does not load.
                page++;
                getMessageList(133);


            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and load-more both use view type 133, unlike the first load below, which
                // uses 131.
                page = 1;
                getMessageList(133);
            }
        });
        markMessagesRead();
        // The first page request is not made to wait for the markMessagesRead reply.
        getMessageList(131);
    }

    /**
     * type becomes the request's view type; sentPage pins the page this request asked for, so the
     * callbacks use it even if page has changed meanwhile.
     */
    public void getMessageList(final int type) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        final int sentPage = page;
        // This limit of 10 must match the page size passed to initLoadRefreshData in the success
        // callback.
        params.put("limit", 10);
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_MESSAGE);
        bean.setViewType(type);
        bean.setFailnetworkd(failnetworkd);
        bean.setHttpParams(params);
        NetworkRequestUtils
                .getInstance()
                .startHttpRequest(base, bean, MessageParser.class, new MyBaseMvpView<MessageParser>() {
                    @Override
                    public void onSuccessShowData(MessageParser mMessageParser) {
                        super.onSuccessShowData(mMessageParser);
                        // The answer is taken as the page it was asked for (the fail layout's
                        // reload asks for page 1 again).
                        page = sentPage;
                        tools.initLoadRefreshData(page, 10, mMessageParser.getData(), mMessageAdapter, mRefreshLayout, failnetworkd);

                    }

                    @Override
                    public void onfailShow(String msag) {
                        super.onfailShow(msag);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (sentPage > 1) {
                            page = sentPage - 1;
                        }
                        // Both are stopped because this callback cannot tell whether a refresh or
                        // a load-more started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Sends only the user's token to SeverUrl.ROME_MESSAGE with request type 142 and view type
     * 133; the RetJsonBean reply is left to the base callback handling, and no fail layout is
     * attached.
     */
    public void markMessagesRead() {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.ROME_MESSAGE);
        bean.setViewType(133);
        bean.setHttpParams(params);
        NetworkRequestUtils
                .getInstance()
                .startHttpRequest(base, bean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
                    @Override
                    public void onSuccessShowData(RetJsonBean mRetJsonBean) {
                        super.onSuccessShowData(mRetJsonBean);
                    }

                    @Override
                    public void onfailShow(String msag) {
                        super.onfailShow(msag);
                    }
                });
    }
}
