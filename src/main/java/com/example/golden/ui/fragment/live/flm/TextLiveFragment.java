/*
 * Shows a live room's text timeline in a list, loaded once when initData runs. The room id comes
 * from the host LiveDetailsActivity, and a "startTime" string comes from the fragment arguments
 * and is passed to the adapter. getList asks for up to 1000 entries, flags the last one for the
 * adapter and shows the empty placeholder when nothing comes back.
 */
package com.example.golden.ui.fragment.live.flm;

import android.view.View;
import android.widget.FrameLayout;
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
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.live.adapter.LiveTimeAxisAdapter;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class TextLiveFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.lvTextLive)
    ListView lvTextLive;
    private LiveTimeAxisAdapter mLiveTimeAxisAdapter;
    private int mId;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_text_live;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, and a missing key passes null to LiveTimeAxisAdapter.
        String startTime = getArguments().getString("startTime");
        hideFlmTitleBarLayout();
        mLiveTimeAxisAdapter = new LiveTimeAxisAdapter(getActivity(), startTime);
        lvTextLive.setAdapter(mLiveTimeAxisAdapter);
        // mId must be set before getList, which sends it as liveRoomId.
        mId = ((LiveDetailsActivity) getActivity()).mId;
        getList();
    }

    @Override
    protected void initView() {

    }

    public void getList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", 1);
        httpParams.put("limit", 1000);
        httpParams.put("liveRoomId", mId);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_TEXT);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveTimeBean.class, new MyBaseMvpView<LiveTimeBean>() {
            @Override
            public void onSuccessShowData(LiveTimeBean bean) {
                super.onSuccessShowData(bean);
                List<LiveTimeBean.DataBean> list = bean.data;
                if (list != null) {
                    // Only the final index sets isShowviewTopLine; for 3 entries only index 2 is
                    // flagged, and an empty list flags none.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            list.get(i).isShowviewTopLine = true;
                        }
                    }
                    mLiveTimeAxisAdapter.setList(list);
                    // The placeholder shows for an empty list and hides otherwise, while a null
                    // list leaves it unchanged.
                    mFlEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);
            }
        });
    }

}
