/*
 * Shows a paged list of live rooms in a RecyclerView with pull-to-refresh and load-more. getList
 * asks for the current page with a size of 5. A page-1 answer replaces the list and reports how
 * many rooms have liveState 2 to the host MainActivity, while later answers are appended. The page
 * number moves forward only when the response says there is a next page. Tapping an item sends a
 * logged-out user to LoginActivity; otherwise it opens LiveDetailsActivity with the room's fields.
 * An "upLive" EventBus string reloads from page 1; registration happens in initData and
 * unregistration in onDestroy.
 */
package com.example.golden.ui.fragment.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.YDItemDecoration;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.live.adapter.LiveListAdapter;
import com.example.golden.ui.fragment.live.bean.LiveListBean;
import com.example.golden.view.CompressHelper.StringUtil;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomFragment extends BaseUiFragment<NullView,AAAPresentr> implements NullView{

    @BindView(R.id.rv_live_room)
    RecyclerView rvLiveRoom;
    /**
     * Holds the rows shown on screen; a click position is used as an index into its getList.
     */
    private LiveListAdapter liveListAdapter;
    /**
     * The next page to request. It starts at 1, returns to 1 on refresh, and goes up only after a
     * successful answer that reports more data.
     */
    private int page=1;
    /**
     * Page size, sent as limit and passed to hasNext.
     */
    private int limit=5;

    @Override
    protected int setLayoutResID() {
        return R.layout.fragment_live_room;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {

        // The check avoids a second registration, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView() {
        setFullScreen();
        liveListAdapter=new LiveListAdapter(base);
        rvLiveRoom.addItemDecoration(YDItemDecoration.create(DensityUtil.dp2px(15)));
        rvLiveRoom.setLayoutManager(new LinearLayoutManager(base));
        rvLiveRoom.setAdapter(liveListAdapter);
        tools.initRefreshLayout(mRefreshLayout,true,true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not changed here because the previous success already advanced it: after
                // page 1 comes back with more data, page is 2, so this asks for page 2.
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the list instead of appending
                // to it.
                page=1;
                getList();
            }
        });
        liveListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //检查当前有没有登录
                if (tools.getUserinfo(base)==null){
                    startActivity(new Intent(base, LoginActivity.class));
                }else {
                    LiveListBean.DataDto dataDto = liveListAdapter.getList().get(position);
                    // Stays empty for any other state, for example liveState 2, so the "url" extra
                    // is then an empty string.
                    String videoUrl="";
                    if (dataDto.liveState==3){
                        // For liveState 3 only the first break video is passed on, and nothing is
                        // passed when the list is empty.
                        if (dataDto.getBreakVideoUrls().size()>0){
                            videoUrl= dataDto.getBreakVideoUrls().get(0);
                        }

                    }else if (dataDto.liveState==1){
                        videoUrl=dataDto.foreShowVideoUrl;
                    }
                    Intent intent=new Intent(getActivity(), LiveDetailsActivity.class);
                    intent.putExtra("id",dataDto.id);
                    intent.putExtra("content",dataDto.content);
                    intent.putExtra("coverUrl",dataDto.coverUrl);
                    intent.putExtra("liveState",dataDto.liveState);
                    intent.putExtra("url",videoUrl);
                    startActivity(intent);
                }
            }
        });
        // The first load, using page 1.
        getList();
    }

    /**
     * 获取直播列表
     */
    public void getList(){
        HttpParams httpParams=new HttpParams();
        httpParams.put("page",page,new boolean[0]);
        httpParams.put("limit",limit,new boolean[0]);

        HttpBean httpBean=new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_ROOM);
        httpBean.setHttpParams(httpParams);

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveListBean.class, new MyBaseMvpView<LiveListBean>(){

            @Override
            public void onSuccessShowData(LiveListBean t) {
                super.onSuccessShowData(t);
                // A page-1 answer comes from the first load, a refresh or an "upLive" event. It
                // clears the no-more flag set by an earlier last page, then replaces the whole
                // list.
                if (page==1){
                    mRefreshLayout.setNoMoreData(false);
                    mRefreshLayout.finishRefresh();
                    liveListAdapter.setList(t.data);
                    //统计 liveState 为 2 的数量
                    int livingCount=0;
                    // A null data list gives a count of 0. For example, states [2, 1, 2] give a
                    // count of 2.
                    if (t.data!=null){
                        for (LiveListBean.DataDto dataDto : t.data) {
                            if (dataDto.liveState==2){
                                livingCount++;
                            }
                        }
                    }
                    ((MainActivity) getActivity()).setLiveNum(livingCount);
                }else {
                    // Pages after the first are added after the rows already loaded.
                    liveListAdapter.addListAtEnd(t.data);
                }
                // If hasNext reports more after page 1, page becomes 2 and load-more stays
                // enabled; otherwise the layout is marked as having no more data.
                if (t.hasNext(page,limit)){
                    page++;
                    mRefreshLayout.finishLoadMore();
                }else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onfailShow(String errString) {
                super.onfailShow(errString);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only the "upLive" string triggers a reload; any other String event is ignored.
        if (StringUtil.equals("upLive",event)){
            page=1;
            getList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that events stop arriving after the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
