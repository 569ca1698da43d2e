/*
 * Looks up every view the broadcast screen needs inside a source view, assigns the views to the
 * activity's fields, and wires the clickable ones to target.onClick through debouncing listeners.
 * The one-argument constructor uses the window's decor view as the source, so it must run after
 * the activity's layout is set. unbind reverses both halves: it nulls the activity fields and
 * detaches every stored listener. It may run only once per binding object.
 */
package com.example.golden.ui.fragment.live.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds StartLiveActivity's views into its fields. Every clickable view routes to the same
 * onClick(View), which tells them apart by id, and is kept here so unbind can remove its listener.
 */
public class StartLiveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and also used as the cleared flag. unbind sets it to null first, so a
   * second call sees null and throws.
   */
  private StartLiveActivity target;

  /**
   * Each xxxView field keeps a clickable view only so unbind can detach its listener. Fourteen are
   * kept, including five (iv_close, iv_switch_camera, iv_close_chat, iv_close_member,
   * tv_all_audio_unban) that have no matching activity field.
   */
  private View tvStopView;

  private View tvStartView;

  private View ivCloseView;

  private View ivSwitchCameraView;

  private View llCameraView;

  private View llMicView;

  private View llBeautyView;

  private View ivCloseChatView;

  private View ivCloseMemberView;

  private View ivBanChatView;

  private View tvAllAudioBanView;

  private View tvAllAudioUnbanView;

  private View llCommentView;

  private View llMemberView;

  /**
   * The decor view covers the whole window, so ids anywhere in the content are found. If the
   * layout is not set yet, the first required lookup throws.
   */
  public StartLiveActivity_ViewBinding(StartLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is missing from source. An absent view therefore stops
   * binding partway, leaving the fields bound before it set and the later ones still null.
   */
  public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
    this.target = target;

    // A single local reused for every clickable view across lookup, cast, storage and attaching
    // its listener.
    View view;
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step
    // and attaches nothing.
    target.mVideoMain = Utils.findRequiredViewAsType(source, R.id.video_main, "field 'mVideoMain'", TXCloudVideoView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
    target.mLlUserNum = Utils.findRequiredViewAsType(source, R.id.ll_user_num, "field 'mLlUserNum'", LinearLayout.class);
    // Clickable views with a field are found first and cast separately. The description names both
    // the field and the method, so a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onClick'");
    target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    // Stored before the listener is attached, so unbind can reach this exact view later.
    llCommentView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // after the first click has run. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so onClick can switch on its id. Every listener in this
        // constructor calls this same method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'mLlMember' and method 'onClick'");
    target.mLlMember = Utils.castView(view, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "field 'mLlBeauty' and method 'onClick'");
    target.mLlBeauty = Utils.castView(view, R.id.ll_beauty, "field 'mLlBeauty'", LinearLayout.class);
    llBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'mLlCamera' and method 'onClick'");
    target.mLlCamera = Utils.castView(view, R.id.ll_camera, "field 'mLlCamera'", LinearLayout.class);
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mic, "field 'mLlMic' and method 'onClick'");
    target.mLlMic = Utils.castView(view, R.id.ll_mic, "field 'mLlMic'", LinearLayout.class);
    llMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The camera, mic and beauty icons are bound as plain fields with no listener of their own;
    // only their parent layouts got one above.
    target.mIvMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'mIvMic'", ImageView.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mIvBeauty = Utils.findRequiredViewAsType(source, R.id.iv_beauty, "field 'mIvBeauty'", ImageView.class);
    // The ban-chat icon is the one ImageView that gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.iv_ban_chat, "field 'mIvBanChat' and method 'onClick'");
    target.mIvBanChat = Utils.castView(view, R.id.iv_ban_chat, "field 'mIvBanChat'", ImageView.class);
    ivBanChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout, the chat and member panels and their lists are bound without listeners.
    // The buttons that close those panels are wired further down.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'mLvChat'", ListView.class);
    target.mLlChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
    target.mLlMemberManage = Utils.findRequiredViewAsType(source, R.id.ll_member_manage, "field 'mLlMemberManage'", LinearLayout.class);
    target.mLvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'mLvMember'", ListView.class);
    target.mBeautyPanel = Utils.findRequiredViewAsType(source, R.id.beauty_panel, "field 'mBeautyPanel'", BeautyPanel.class);
    // Start and stop each get their own listener but share onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'mTvStop' and method 'onClick'");
    target.mTvStop = Utils.castView(view, R.id.tv_stop, "field 'mTvStop'", TextView.class);
    tvStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_audio_ban, "field 'mTvAllAudioBan' and method 'onClick'");
    target.mTvAllAudioBan = Utils.castView(view, R.id.tv_all_audio_ban, "field 'mTvAllAudioBan'", TextView.class);
    tvAllAudioBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'mTvUserNum'", TextView.class);
    // From here on the views have no activity field: the description names only the method, and
    // the view is kept only in its xxxView field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    ivSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_chat, "method 'onClick'");
    ivCloseChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_member, "method 'onClick'");
    ivCloseMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_audio_unban, "method 'onClick'");
    tvAllAudioUnbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target reference before touching any view, so a later call throws
   * IllegalStateException even if this one fails partway.
   */
  @Override
  public void unbind() {
    StartLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity stops referring to the views
    // after unbind.
    target.mVideoMain = null;
    target.mGridLayout = null;
    target.mLlUserNum = null;
    target.mLlComment = null;
    target.mLlMember = null;
    target.mLlBeauty = null;
    target.mLlCamera = null;
    target.mLlMic = null;
    target.mIvMic = null;
    target.mIvCamera = null;
    target.mIvBeauty = null;
    target.mIvBanChat = null;
    target.mSmartRefreshLayout = null;
    target.mLvChat = null;
    target.mLlChat = null;
    target.mLlMemberManage = null;
    target.mLvMember = null;
    target.mBeautyPanel = null;
    target.mTvStart = null;
    target.mTvStop = null;
    target.mTvTitle = null;
    target.mTvAllAudioBan = null;
    target.mTvUserNum = null;

    // Each listener captures target, so a view still holding one would keep the activity
    // reachable. Every listener is removed before its stored view is dropped.
    tvStopView.setOnClickListener(null);
    tvStopView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSwitchCameraView.setOnClickListener(null);
    ivSwitchCameraView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
    llMicView.setOnClickListener(null);
    llMicView = null;
    llBeautyView.setOnClickListener(null);
    llBeautyView = null;
    ivCloseChatView.setOnClickListener(null);
    ivCloseChatView = null;
    ivCloseMemberView.setOnClickListener(null);
    ivCloseMemberView = null;
    ivBanChatView.setOnClickListener(null);
    ivBanChatView = null;
    tvAllAudioBanView.setOnClickListener(null);
    tvAllAudioBanView = null;
    tvAllAudioUnbanView.setOnClickListener(null);
    tvAllAudioUnbanView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
  }
}
