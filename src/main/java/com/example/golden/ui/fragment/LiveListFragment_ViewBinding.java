/*
 * Connects LiveListFragment's two tab buttons and its pager to their fields, and attaches
 * debounced click listeners. Both tab buttons forward to onClick with the clicked view, while
 * tvTest gets no field and forwards to the no-argument onViewClicked. unbind clears the fields and
 * listeners and throws if it is called a second time.
 */
package com.example.golden.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  private View pigLiveView;

  private View liveWorkingView;

  /**
   * tvTest has no fragment field, so this reference is what lets unbind clear its listener.
   */
  private View tvTestView;

  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pig_live, "field 'btnPigLive' and method 'onClick'");
    target.btnPigLive = Utils.castView(view, R.id.btn_pig_live, "field 'btnPigLive'", TextView.class);
    pigLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_working, "field 'btnLiveWorking' and method 'onClick'");
    target.btnLiveWorking = Utils.castView(view, R.id.btn_live_working, "field 'btnLiveWorking'", TextView.class);
    liveWorkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The pager is bound as a field only, with no click handler.
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'vpLive'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvTest, "method 'onViewClicked'");
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveListFragment target = this.target;
    // target is nulled first, so a null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPigLive = null;
    target.btnLiveWorking = null;
    target.vpLive = null;

    pigLiveView.setOnClickListener(null);
    pigLiveView = null;
    liveWorkingView.setOnClickListener(null);
    liveWorkingView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
