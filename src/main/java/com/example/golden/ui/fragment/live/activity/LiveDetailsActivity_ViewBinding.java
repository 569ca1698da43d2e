/*
 * Connects a LiveDetailsActivity to the views of its layout, writing each found view into the
 * activity's fields and routing clicks on six of them to the activity's onViewClicked(View). The
 * constructor runs all lookups and attaches the click listeners. unbind later nulls those fields
 * and detaches the listeners. The two calls must come in that order, and unbind may run only once
 * per binding.
 */
package com.example.golden.ui.fragment.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  private LiveDetailsActivity target;

  /**
   * Each clickable view is also kept in this class, so unbind can remove its listener after the
   * activity's field has been nulled.
   */
  private View tvGuanzhuView;

  private View tvyiGuanzhuView;

  private View llCloseView;

  private View ivShareView;

  private View tvVipView;

  private View ivPlayView;

  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type. The
    // quoted text names the field in that error, so a layout missing any of these ids fails here
    // rather than later.
    target.ivYugao = Utils.findRequiredViewAsType(source, R.id.ivYugao, "field 'ivYugao'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'", TextView.class);
    target.liveTab = Utils.findRequiredViewAsType(source, R.id.liveTab, "field 'liveTab'", SlidingTabLayout.class);
    View view;
    // The view is looked up first and cast afterwards, because the same instance is needed both as
    // the typed field and as the click source saved for unbind.
    view = Utils.findRequiredView(source, R.id.tvGuanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tvGuanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuView = view;
    // Every listener passes the clicked view to the same onViewClicked(View), so the activity must
    // branch on the view's id. DebouncingOnClickListener suppresses a rapid repeat click on these
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvyiGuanzhu, "field 'tvyiGuanzhu' and method 'onViewClicked'");
    target.tvyiGuanzhu = Utils.castView(view, R.id.tvyiGuanzhu, "field 'tvyiGuanzhu'", TextView.class);
    tvyiGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vpLive, "field 'vpLive'", ViewPager.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.llContentView, "field 'llContentView'", LinearLayout.class);
    target.rlTabView = Utils.findRequiredViewAsType(source, R.id.rlTabView, "field 'rlTabView'", RelativeLayout.class);
    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.mVideoViewAnchor = Utils.findRequiredViewAsType(source, R.id.video_view_anchor, "field 'mVideoViewAnchor'", TXCloudVideoView.class);
    target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llClose, "field 'mLlClose' and method 'onViewClicked'");
    target.mLlClose = Utils.castView(view, R.id.llClose, "field 'mLlClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // tv_vip and iv_play are bound only for clicks and have no activity field, so unbind only
    // detaches their listeners.
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailsActivity target = this.target;
    // A second unbind call fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so the guard above already holds even if
    // a later step throws.
    this.target = null;

    target.ivYugao = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvLiveStatus = null;
    target.liveTab = null;
    target.tvGuanzhu = null;
    target.tvyiGuanzhu = null;
    target.vpLive = null;
    target.llContentView = null;
    target.rlTabView = null;
    target.mFlTop = null;
    target.mVideoViewAnchor = null;
    target.mLlVip = null;
    target.mLlClose = null;
    target.mIvShare = null;
    target.mTvType = null;
    target.mRlPlay = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, which the
    // views would otherwise keep.
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    tvyiGuanzhuView.setOnClickListener(null);
    tvyiGuanzhuView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
