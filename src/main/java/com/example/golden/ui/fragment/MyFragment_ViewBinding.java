/*
 * Binds the views of MyFragment's layout into its fields and sends clicks on eleven views to its
 * onViewClicked method, then undoes both on request. The constructor runs once with the fragment
 * and the root view to search. Each lookup throws if the id is missing or the view has the wrong
 * type, so a layout that lacks any of these ids fails at bind time rather than later. Views that
 * carry a click handler are also kept in private fields here, because unbind needs them to detach
 * the listeners. unbind may be called only once per instance.
 */
package com.example.golden.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sunfusheng.marqueeview.MarqueeView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set in the constructor and nulled by unbind, which
   * uses that null to reject a second call.
   */
  private MyFragment target;

  /**
   * Each of these View fields holds one view that got a click listener, including views the
   * fragment has no field for, so unbind can remove the listener; nothing else reads them.
   */
  private View tvOpeningVipView;

  private View tvRightGzView;

  private View llUpdateUserInfoView;

  private View rlQbyView;

  private View rlTjhyView;

  private View rlLxkfView;

  private View rlSettingView;

  private View tvXfVipView;

  private View llMyIntelligenceView;

  private View llSckuaixunView;

  private View llScZixunView;

  /**
   * source is the root searched by id. The fragment's package-visible fields are written directly,
   * and every listener captures target.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a lookup and a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it; the quoted text names the
    // field in the exception thrown when the id is absent or the type differs.
    target.tvCollectionNewsFlashNum = Utils.findRequiredViewAsType(source, R.id.tvCollectionNewsFlashNum, "field 'tvCollectionNewsFlashNum'", TextView.class);
    target.tvCollectionInformationNum = Utils.findRequiredViewAsType(source, R.id.tvCollectionInformationNum, "field 'tvCollectionInformationNum'", TextView.class);
    target.tvMyInformation = Utils.findRequiredViewAsType(source, R.id.tvMyInformation, "field 'tvMyInformation'", TextView.class);
    target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.ivBottomBg, "field 'ivBottomBg'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, so the field, the stored reference and the listener all point to the same
    // object.
    view = Utils.findRequiredView(source, R.id.tvOpeningVip, "field 'tvOpeningVip' and method 'onViewClicked'");
    target.tvOpeningVip = Utils.castView(view, R.id.tvOpeningVip, "field 'tvOpeningVip'", TextView.class);
    tvOpeningVipView = view;
    // The debouncing listener drops a click that follows another too closely, then hands the
    // clicked view to onViewClicked. All eleven listeners share that one method, which must tell
    // the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlNovipView = Utils.findRequiredViewAsType(source, R.id.rlNovipView, "field 'rlNovipView'", RelativeLayout.class);
    target.rlvipView = Utils.findRequiredViewAsType(source, R.id.rlvipView, "field 'rlvipView'", RelativeLayout.class);
    target.sdvUserImage = Utils.findRequiredViewAsType(source, R.id.sdvUserImage, "field 'sdvUserImage'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserMoblie = Utils.findRequiredViewAsType(source, R.id.tvUserMoblie, "field 'tvUserMoblie'", TextView.class);
    target.tvQbay = Utils.findRequiredViewAsType(source, R.id.tvQbay, "field 'tvQbay'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    target.tvQbyStaus = Utils.findRequiredViewAsType(source, R.id.tvQbyStaus, "field 'tvQbyStaus'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tvRightGz, "field 'tvRightGz' and method 'onViewClicked'");
    target.tvRightGz = Utils.castView(view, R.id.tvRightGz, "field 'tvRightGz'", ImageView.class);
    tvRightGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvQIngbaoyuan = Utils.findRequiredViewAsType(source, R.id.tvQIngbaoyuan, "field 'tvQIngbaoyuan'", TextView.class);
    // From here on the views are bound only for clicks: the fragment has no field for them, so the
    // private reference is the only handle kept.
    view = Utils.findRequiredView(source, R.id.llUpdateUserInfo, "method 'onViewClicked'");
    llUpdateUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQby, "method 'onViewClicked'");
    rlQbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTjhy, "method 'onViewClicked'");
    rlTjhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLxkf, "method 'onViewClicked'");
    rlLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetting, "method 'onViewClicked'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXfVip, "method 'onViewClicked'");
    tvXfVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyIntelligence, "method 'onViewClicked'");
    llMyIntelligenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSckuaixun, "method 'onViewClicked'");
    llSckuaixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llScZixun, "method 'onViewClicked'");
    llScZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    MyFragment target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment object
    // lives on; any use of these fields before a new bind dereferences null.
    target.tvCollectionNewsFlashNum = null;
    target.tvCollectionInformationNum = null;
    target.tvMyInformation = null;
    target.ivBottomBg = null;
    target.tvOpeningVip = null;
    target.rlNovipView = null;
    target.rlvipView = null;
    target.sdvUserImage = null;
    target.tvUserName = null;
    target.tvUserMoblie = null;
    target.tvQbay = null;
    target.tvVipTime = null;
    target.tvQbyStaus = null;
    target.marqueeView = null;
    target.tvRightGz = null;
    target.tvQIngbaoyuan = null;

    // Each anonymous listener holds the fragment, so it is removed from its view before the
    // reference is dropped, leaving no path from the views back to the fragment.
    tvOpeningVipView.setOnClickListener(null);
    tvOpeningVipView = null;
    tvRightGzView.setOnClickListener(null);
    tvRightGzView = null;
    llUpdateUserInfoView.setOnClickListener(null);
    llUpdateUserInfoView = null;
    rlQbyView.setOnClickListener(null);
    rlQbyView = null;
    rlTjhyView.setOnClickListener(null);
    rlTjhyView = null;
    rlLxkfView.setOnClickListener(null);
    rlLxkfView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    tvXfVipView.setOnClickListener(null);
    tvXfVipView = null;
    llMyIntelligenceView.setOnClickListener(null);
    llMyIntelligenceView = null;
    llSckuaixunView.setOnClickListener(null);
    llSckuaixunView = null;
    llScZixunView.setOnClickListener(null);
    llScZixunView = null;
  }
}
