/*
 * Loads the user's working records 10 at a time, sending the stored token, and shows them in a
 * ListView grouped by month. daList holds the month groups and is the same list the adapter
 * received, so it is changed in place and followed by notifyDataSetChanged. getList records the
 * page it asked for. Its success handler restores that page, sets the refresh layout's no-more
 * state by comparing the result size with limit, and passes non-empty data to setData. Refresh
 * clears the groups and returns to page 1, load-more advances the page before asking, and a failed
 * load-more gives that page back.
 */
package com.example.golden.ui.fragment.live;

import android.text.TextUtils;
import android.view.View;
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
import com.example.golden.ui.fragment.live.adapter.WorkingAdapter;
import com.example.golden.ui.fragment.live.bean.ListWordking;
import com.example.golden.ui.fragment.live.bean.LiveWorkingBean;
import com.example.golden.ui.fragment.live.bean.WorkingBean;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveWorkingFragment extends BaseUiFragment<NullView,AAAPresentr> implements NullView{


    @BindView(R.id.rv_live_working)
    ListView rv_live_working;
    private WorkingAdapter mWorkingAdapter;

    /**
     * The same instance is given to the adapter in initData, so it must never be reassigned, only
     * cleared or added to.
     */
    private List<ListWordking> daList = new ArrayList<>();
    /**
     * The page most recently asked for. Load-more raises it before sending the request.
     */
    private int page=1;
    private int limit=10;

    @Override
    protected int setLayoutResID() {
        return R.layout.fragment_live_working;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        mWorkingAdapter = new WorkingAdapter(getActivity());
        mWorkingAdapter.setList(daList);
    }

    @Override
    protected void initView() {
        setFullScreen();
        rv_live_working.setAdapter(mWorkingAdapter);
        tools.initRefreshLayout(mRefreshLayout,true,true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, onfailShow lowers it again so
                // the next pull asks for the same page.
                page++;
                getList(132);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                // Clearing the groups first makes setData take its empty-list path and rebuild the
                // groups, and the notify empties the list on screen straight away.
                daList.clear();
                mWorkingAdapter.notifyDataSetChanged();
                getList(132);
            }
        });
        getList(131);
    }



    public void getList(int viewType){
        HttpParams httpParams=new HttpParams();
        httpParams.put("page",page,new boolean[0]);
        httpParams.put("limit",limit,new boolean[0]);
        httpParams.put("token",tools.getToken(getActivity()),new boolean[0]);
        HttpBean httpBean=new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_WORKING);
        httpBean.setHttpParams(httpParams);
        httpBean.setViewType(viewType);
        // The same failure layout is shown or hidden below, depending on what page 1 returns.
        httpBean.setFailnetworkd(failnetworkd);
        // A snapshot of the page this request is for, so the callbacks can compare it with page
        // after it may have changed.
        final int askedPage = page;

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveWorkingBean.class, new MyBaseMvpView<LiveWorkingBean>(){

            @Override
            public void onSuccessShowData(LiveWorkingBean t) {
                super.onSuccessShowData(t);
                List<WorkingBean> data=t.data;
                // The answer is the page it asked for; page 1 (also the fail layout's reload)
                // rebuilds the month groups.
                page=askedPage;
                if (page==1){
                    // A non-empty page 1 clears the groups here as well, since a reload from the
                    // failure layout does not go through onRefresh.
                    if (data != null&&data.size()>0) {
                        daList.clear();
                        if (failnetworkd!=null){
                            failnetworkd.setVisibility(View.GONE);
                        }
                        // For example, 7 items against a limit of 10 means this was the only page.
                        if (data.size()<limit){
                            mRefreshLayout.setNoMoreData(true);
                        }else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        // A null or empty first page shows the failure layout in its empty state.
                        if (failnetworkd!=null){
                            failnetworkd.setVisibility(View.VISIBLE);
                            failnetworkd.setEmtyLayout();
                        }
                    }
                    mRefreshLayout.finishRefresh();
                }else {
                    // On later pages, fewer than limit items, or none at all, ends loading with no
                    // more data; a null list only finishes the load-more.
                    if (data!=null){
                        if (data.size()>0){
                            if (data.size()<limit){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    mRefreshLayout.finishLoadMore();
                }

                // Only non-empty results reach setData, so setData never runs on an empty list.
                if (data!=null&&data.size()>0){
                    setData(data);
                }
            }

            @Override
            public void onfailShow(String errString) {
                super.onfailShow(errString);
                // A failed load-more gives its page back once (a failure may be reported twice),
                // so the next pull asks for it again.
                if (page>1&&page==askedPage){
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Works in two passes: first it makes sure a group exists for each month in data, then it
     * appends each item to the group or groups whose month matches.
     */
    private void setData(List<WorkingBean> data) {

        // With no groups yet, a new group starts wherever the month changes between neighbouring
        // items, so months 05, 05, 04 give the groups 05 and 04.
        if (daList.size()==0){

            for (int i = 0; i < data.size(); i++) {
                // Takes the characters at index 5 and 6, which are the month when the start time
                // begins with a four-digit year, a separator and a two-digit month. It throws if
                // the string is shorter than 7 characters.
                String month = data.get(i).getStartTime().substring(5, 7);
                if(i==0){
                    ListWordking listWordking = new ListWordking();
                    ArrayList<WorkingBean> mListData = new ArrayList<>();
                    listWordking.setYueStr(month);
                    listWordking.setData(mListData);
                    daList.add(listWordking);
                }else {
                    String previousMonth = data.get(i-1).getStartTime().substring(5, 7);
                    if (!TextUtils.equals(previousMonth,month)){
                        ListWordking listWordking = new ListWordking();
                        ArrayList<WorkingBean> mListData = new ArrayList<>();
                        listWordking.setYueStr(month);
                        listWordking.setData(mListData);
                        daList.add(listWordking);
                    }
                }
            }
        }else {
            // When groups already exist, a group is added at the end only for months not yet
            // present.
            for (int j = 0; j < data.size(); j++) {
                String month = data.get(j).getStartTime().substring(5, 7);
                //只为还没有分组的月份新建分组
                boolean exists = false;
                for (int i = 0; i < daList.size(); i++) {
                    if (TextUtils.equals(daList.get(i).getYueStr(),month)){
                        exists = true;
                        break;
                    }
                }
                if (!exists){
                    ListWordking listWordking1 = new ListWordking();
                    ArrayList<WorkingBean> mListData = new ArrayList<>();
                    listWordking1.setYueStr(month);
                    listWordking1.setData(mListData);
                    daList.add(listWordking1);
                }
            }
        }

        // Items are added after those already in a group, so a later page's items for a month
        // already on screen join that group.
        for (int i = 0; i < daList.size(); i++) {
            ListWordking listWordking1 = daList.get(i);
            String yueStr = listWordking1.getYueStr();
            List<WorkingBean> groupItems = listWordking1.getData();
            for (int j = 0; j < data.size(); j++) {
                WorkingBean workingBean = data.get(j);
                String month = workingBean.getStartTime().substring(5, 7);
                if (TextUtils.equals(yueStr,month)) {
                    groupItems.add(workingBean);
                }
            }
        }

        // Needed because daList is the adapter's own list and was changed in place.
        mWorkingAdapter.notifyDataSetChanged();

    }

}
