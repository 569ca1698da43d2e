/*
 * Shows a news feed screen: a horizontal row of category tabs, a card banner and a paged list, all
 * loaded over HTTP and refreshed by pull gestures and EventBus events. Loading is chained: on
 * success, getTabList rebuilds the tabs behind a leading "全部" entry, then starts getBanerList and
 * getInformationList for page 1, so one successful tab load refetches all three. The fields page
 * and informationClassifyId are shared state, and each path that changes the category resets page
 * to 1 before requesting the list. initData must run before initView, because initView wires the
 * tab adapter that initData creates, and onDestroy undoes the EventBus registration and the banner
 * autoplay started here.
 */
package com.example.golden.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.GlideBean;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.information.activity.TabClassActivity;
import com.example.golden.ui.fragment.information.adapter.InformationAdapter;
import com.example.golden.ui.fragment.information.adapter.InformationTabAdapter;
import com.example.golden.ui.fragment.information.bean.BannerParser;
import com.example.golden.ui.fragment.information.bean.EvnInformtionData;
import com.example.golden.ui.fragment.information.bean.InformationParser;
import com.example.golden.ui.fragment.information.bean.InformationTabBean;
import com.example.golden.ui.fragment.information.bean.TabParser;
import com.example.golden.ui.fragment.information.bean.XBImageInfo;
import com.example.golden.ui.fragment.newflsh.activity.SearchActivity;
import com.example.golden.ui.fragment.newflsh.bean.EnInformation;
import com.example.golden.view.CListView;
import com.example.golden.view.CompressHelper.StringUtil;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuezj.cardbanner.CardBanner;
import com.xuezj.cardbanner.ImageData;
import com.xuezj.cardbanner.adapter.BannerAdapter;
import com.xuezj.cardbanner.adapter.BannerViewHolder;
import com.xuezj.cardbanner.view.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯 状态
 */
public class InformationFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {
    /**
     * Pull-to-refresh reloads everything from the tabs down; load-more fetches the next page of
     * the current category.
     */
    @BindView(R.id.infoRefreshLayout)
    SmartRefreshLayout infoRefreshLayout;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;//搜索
    @BindView(R.id.mRecyclerViewTab)
    RecyclerView mRecyclerViewTab;
    @BindView(R.id.carBanner)
    CardBanner carBanner;
    @BindView(R.id.lvInformationList)
    CListView lvInformationList;
    /**
     * Holds the networkView layout; getInformationList gives it to each list request as its
     * failure view and to initLoadRefreshData.
     */
    @BindView(R.id.networkView)
    NetworkLayout network_layout_restart;
    private InformationAdapter mInformationAdapter = null;
    private InformationTabAdapter mInformationTabAdapter = null;
    /**
     * Tabs as last built by getTabList or replaced by a -2 event; the right menu passes this whole
     * list to TabClassActivity.
     */
    private List<InformationTabBean> tabList = null;
    /**
     * -1 stands for the "全部" tab: the list request then omits the category parameter, and the
     * banner is shown only while this value is -1.
     */
    private int informationClassifyId = -1;//资讯分类id
    /**
     * 1-based page number of the list; load-more raises it by one, and a failed load-more lowers
     * it back.
     */
    private int page = 1;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_information;
    }


    @Override
    protected void initData() {

        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setFullScreen();//设置全屏
        mInformationTabAdapter = new InformationTabAdapter(getActivity());
        // The tab adapter starts on an empty list that getTabList later replaces.
        tabList = new ArrayList<>();
        mInformationTabAdapter.setList(tabList);
        mInformationAdapter = new InformationAdapter(getActivity());
        lvInformationList.setAdapter(mInformationAdapter);


        tools.initRefreshLayout(infoRefreshLayout, true, false);
        // Load-more keeps the category and asks for page+1 (page 2 after the first 10 items);
        // refresh resets to page 1 and goes through getTabList, which reloads tabs, banner and
        // list in turn.
        infoRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getInformationList(133);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getTabList(132);
            }

        });

    }


    @Override
    protected void initView() {
        // Relies on initData having created mInformationTabAdapter; it sets that adapter on a
        // horizontal layout manager and requests the tabs once, with view type 131.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewTab.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewTab.setAdapter(mInformationTabAdapter);
        mInformationTabAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped tab as selected, switches the category to its id and
                // reloads page 1 of the list. Position 0 is the "全部" entry that getTabList
                // prepends, so the banner is shown only there.
                List<InformationTabBean> datalist = mInformationTabAdapter.getList();
                for (int i = 0; i < datalist.size(); i++) {
                    datalist.get(i).setSelect(false);
                }
                datalist.get(position).setSelect(true);
                mInformationTabAdapter.notifyDataSetChanged();
                //把id传到请求资讯列表中
                page = 1;//必须把是第一页
                informationClassifyId = datalist.get(position).getId();//把id传到请求资讯列表中
                getInformationList(131);
                if (position == 0) {
                    carBanner.setVisibility(View.VISIBLE);
                } else {
                    carBanner.setVisibility(View.GONE);
                }
            }
        });
        getTabList(131);
    }

    /**
     * Search carries the current category id (-1 for "全部"). The right menu passes the whole tab
     * list; the cast only satisfies the compiler, and the list and its items must really be
     * Serializable when the activity starts.
     */
    @OnClick({R.id.llSearch, R.id.llRightMenu})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llSearch:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("informationClassifyId", informationClassifyId);
                startActivity(intent);
                break;
            case R.id.llRightMenu:
                intent = new Intent(getActivity(), TabClassActivity.class);
                intent.putExtra("datalist", (Serializable) tabList);
                startActivity(intent);

                break;

        }
    }


    //*****************************http网络请求***************************************


    private void getTabList(final int viewType) {
        // Builds a token-only request for the tab list; viewType goes straight into the HttpBean.
        HttpParams params = new HttpParams();
        String token = tools.getToken(getActivity());
        params.put("token", token, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_TAB_LIST);
        httpBean.setViewType(viewType);
        httpBean.setFailnetworkd(failnetworkd);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, TabParser.class, new MyBaseMvpView<TabParser>() {
            @Override
            public void onSuccessShowData(TabParser parser) {
                super.onSuccessShowData(parser);
                // Success starts the banner request and then the first list page, so both follow
                // each successful tab reload; a failure stops here and only ends the refresh.
                getBanerList();
                List<InformationTabBean> datalist = new ArrayList<>();
                // id -1 matches the default informationClassifyId. This entry is pre-selected while
                // that id is current and is never made draggable.
                datalist.add(new InformationTabBean("全部", -1, informationClassifyId == -1, false));
                // Server tabs follow "全部" and are all made draggable. The one whose id equals the
                // current category is marked selected, so a selection survives a reload: category
                // 5 with server tabs 3, 5, 7 gives 全部 (not selected), 3, 5 (selected), 7.
                List<InformationTabBean> mlist = parser.getData();
                for (int i = 0; i < mlist.size(); i++) {
                    InformationTabBean informationTabBean = mlist.get(i);
                    informationTabBean.setDraggable(true);
                    datalist.add(informationTabBean);
                    if (informationTabBean.getId() == informationClassifyId) {
                        informationTabBean.setSelect(true);
                    }
                }
                // Both tabList and the adapter get the new list, and page is reset before the list
                // request reads it.
                tabList = datalist;
                page = 1;//必须把是第一页
                getInformationList(131);
                mInformationTabAdapter.setList(datalist);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
                // Ends a pull-to-refresh that asked for these tabs.
                infoRefreshLayout.finishRefresh();
            }
        });
    }


    private void getInformationList(final int viewType) {
        // The page this request asks for, so a failed load-more can step back from it.
        final int requestPage = page;
        // Requests 10 items of the current page. The category parameter is added only for ids
        // above 0, so -1 ("全部") sends no filter. Category 5 on page 2 sends page=2, limit=10,
        // informationClassifyId=5.
        HttpParams params = new HttpParams();
        String token = tools.getToken(getActivity());
        params.put("token", token, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("limit", 10, new boolean[0]);
        if (informationClassifyId > 0) {
            params.put("informationClassifyId", informationClassifyId, new boolean[0]);
        }
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_INFORMATION_LIST);
        httpBean.setViewType(viewType);
        httpBean.setHttpParams(params);
        httpBean.setFailnetworkd(network_layout_restart);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, InformationParser.class, new MyBaseMvpView<InformationParser>() {
            @Override
            public void onSuccessShowData(InformationParser parser) {
                super.onSuccessShowData(parser);
                // Made visible again because a failed first load with view type 131 hides it.
                lvInformationList.setVisibility(View.VISIBLE);
                // Passes the same page and page size as the request (the fail layout's reload asks
                // for page 1 again).
                page = requestPage;
                tools.initLoadRefreshData(page, 10, parser.getData(), mInformationAdapter, infoRefreshLayout, network_layout_restart);

            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
                // Hides the list only when page is 1 and the call came with view type 131; a
                // failure on a later page keeps the items already shown.
                if (page == 1 && viewType == 131) {
                    lvInformationList.setVisibility(View.GONE);
                }
                // A failed load-more (view type 133) steps back once, so the next pull asks for
                // the same page again.
                if (viewType == 133 && page == requestPage) {
                    // The requestPage check keeps a page that was reset while this request was
                    // pending, for example by a tab tap, from dropping to 0. A failed load-more of
                    // page 3 leaves page at 2, so the next pull asks for 3 again.
                    page--;
                }
                // Both finish calls run on each failure because either gesture may have started
                // the request.
                infoRefreshLayout.finishRefresh();
                infoRefreshLayout.finishLoadMore();
            }
        });
    }


    //获取Banner数据
    private void getBanerList() {
        // The banner request carries no parameters and is started only from getTabList's success.
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_BANER_LIST);
        httpBean.setViewType(133);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, BannerParser.class, new MyBaseMvpView<BannerParser>() {
            @Override
            public void onSuccessShowData(BannerParser info) {
                super.onSuccessShowData(info);

                final List<XBImageInfo> data = info.getData();
                final List<ImageData> imageUrls = new ArrayList<>();
                // With data, the banner is shown only for the "全部" category (-1); a null or empty
                // result hides it.
                if (data != null && data.size() > 0) {
                    carBanner.setVisibility(informationClassifyId == -1 ? View.VISIBLE : View.GONE);
                    // Each entry's title and image URL are copied into an ImageData; setDatas and
                    // the adapter below both use that list.
                    for (int i = 0; i < data.size(); i++) {
                        XBImageInfo imageInfo = data.get(i);
                        ImageData imageData = new ImageData();
                        imageData.setMainTitle(imageInfo.getTitle());
                        imageData.setImage(imageInfo.getXBannerUrl());
                        imageUrls.add(imageData);

                    }
                    carBanner.setDatas(imageUrls);
                    carBanner.setBannerAdapter(new BannerAdapter() {
                        @Override
                        public int getCount() {
                            return imageUrls.size();
                        }

                        @Override
                        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            // A banner card is inflated only while an application context is
                            // available; otherwise this returns null.
                            if (getApplicationContext() != null) {

                                return new ViewHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.banner_item_demo, parent, false));
                            }

                            return null;
                        }

                        @Override
                        public void onBindViewHolder(BannerViewHolder holder, int position) {
                            ViewHolder viewHolder = (ViewHolder) holder;
                            // The image loads through a GlideBean with a fallback drawable for
                            // failed loads, and the title is set whether or not a context exists.
                            if (getApplicationContext() != null) {
                                GlideBean glideBean = new GlideBean(imageUrls.get(position).getImage(), viewHolder.imageView);
                                glideBean.setErrorImage(R.drawable.img_news_flash_cktp);
                                tools.loadUrlImage(getApplicationContext(), glideBean);
                            }
                            viewHolder.tvTitle.setText(imageUrls.get(position).getMainTitle());
                        }
                    });


                    // The autoplay started here is stopped in onDestroy.
                    carBanner.start();

                    carBanner.setOnItemClickListener(new CardBanner.OnItemClickListener() {
                        @Override
                        public void onItem(int index) {
                            // index picks from the server list, which has the same order as
                            // imageUrls. Type 1 opens the detail screen by informationId with its
                            // read permission and the user info; any other type opens linkUrl in
                            // the HTML activity; an empty id or link does nothing.
                            XBImageInfo model = data.get(index);
                            if (model == null) {
                                return;
                            }
                            if (model.getType() == 1) {
                                if (TextUtils.isEmpty(model.getInformationId())) {
                                    return;
                                }
                                IntentTools.startInformationDetailsActivity(getActivity(), model.getInformationId(), model.getReadPermission(), tools.getUserinfo(getActivity()));
                            } else {
                                if (StringUtil.isEmpty(model.getLinkUrl())) {
                                    return;
                                }
                                IntentTools.startOpenHtmlActivity(getActivity(), model.getLinkUrl());
                            }

                        }
                    });

                }else {
                    carBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }


    //viewpage 轮播
    class ViewHolder extends BannerViewHolder {

        public RoundedImageView imageView;
        public TextView tvTitle;

        /**
         * Looks up the image and title views of banner_item_demo once, and onBindViewHolder fills
         * them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);

        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabClass(EvnInformtionData evnInformtionData) {

        // slecetIn -2 carries a full replacement tab list in items, applied only when it is
        // non-empty and with no network request. Any other value is a tab id to select: 7 selects
        // tab 7, sets the category to 7 and refetches page 1 of it through getTabList.
        int slecetIn = evnInformtionData.getSlecetIn();

        if (slecetIn == -2) {
            List<InformationTabBean> items = evnInformtionData.getItems();
            if (items != null && items.size() > 0) {
                tabList.clear();
                tabList = items;
                for (int i = 0; i < tabList.size(); i++) {
                    tools.logD("===========:" + tabList.get(i).getName());
                }

                mInformationTabAdapter.replaceList(tabList);


            }

        } else {
            // Selection flags are set here so the tab row updates before the reload, and
            // getTabList then reselects the same id in the rebuilt list.
            List<InformationTabBean> datalist = mInformationTabAdapter.getList();
            for (int i = 0; i < datalist.size(); i++) {
                if (datalist.get(i).getId() == slecetIn) {
                    datalist.get(i).setSelect(true);
                } else {
                    datalist.get(i).setSelect(false);
                }
            }
            mInformationTabAdapter.notifyDataSetChanged();
            //把id传到请求资讯列表中
            page = 1;//必须把是第一页
            informationClassifyId = slecetIn;
            getTabList(132);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsFlashFragmentUpdate(EnInformation enInformation) {
        // Reloads from the tabs down only for status 0; other statuses are ignored.
        if (enInformation.getStatus() == 0) {
            page = 1;
            getTabList(132);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in initData. carBanner can already be null once the
        // view bindings have been cleared, hence the check.
        EventBus.getDefault().unregister(this);//注销服务
        if (carBanner != null) {
            carBanner.stopAutoPlay();
        }

    }
}
