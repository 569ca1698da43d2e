/*
 * Shows a full-screen page with two entries that both open SelectLiveActivity, passing a type
 * extra of 0 or 1, and hides the start entry for users whose type is not 3.
 */
package com.example.golden.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.NullView;
import com.example.golden.ui.fragment.live.activity.SelectLiveActivity;

public class VipLiveFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.llStartLive)
    LinearLayout llStartLive;
    @BindView(R.id.llAddLive)
    LinearLayout llAddLive;

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_vip_live;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initView() {
        setFullScreen();
        // Only a user whose type equals 3 sees the start entry. GONE also removes it from the
        // layout, so it takes no space for anyone else.
        llStartLive.setVisibility(tools.getUserinfo(base).getType() == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Called through the debouncing listeners that VipLiveFragment_ViewBinding installs on both
     * entries.
     */
    @OnClick({R.id.llStartLive, R.id.llAddLive})
    public void onViewClicked(View view) {
        Intent intent;
        // The two cases differ only in the type extra: llStartLive sends 0 and llAddLive sends 1.
        // Any other id does nothing.
        switch (view.getId()) {
            case R.id.llStartLive:
                intent = new Intent(getActivity(), SelectLiveActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.llAddLive:
                intent = new Intent(getActivity(), SelectLiveActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
