/*
 * Binds this fragment's two text buttons, its ViewPager and a click-only test view from the
 * inflated layout, and sends their clicks to the fragment's handlers. The constructor does all the
 * binding, and unbind undoes it; unbind may be called only once.
 */
package com.example.golden.ui.fragment.live;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs, and null after that. A null value is how unbind tells that it has
   * already been called.
   */
  private LiveFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View viewBtnPigLive;

  private View viewBtnLiveWorking;

  private View viewTvTest;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.btn_pig_live, "field 'btnPigLive' and method 'onClick'");
    target.btnPigLive = Utils.castView(view, R.id.btn_pig_live, "field 'btnPigLive'", TextView.class);
    viewBtnPigLive = view;
    // Both buttons send clicks to the same onClick, so the fragment has to tell them apart by the
    // id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_working, "field 'btnLiveWorking' and method 'onClick'");
    target.btnLiveWorking = Utils.castView(view, R.id.btn_live_working, "field 'btnLiveWorking'", TextView.class);
    viewBtnLiveWorking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'vpLive'", ViewPager.class);
    // tvTest has no field on the target; it is bound only for clicks, and its handler is called
    // without the view.
    view = Utils.findRequiredView(source, R.id.tvTest, "method 'onViewClicked'");
    viewTvTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind call fails here instead of running on a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPigLive = null;
    target.btnLiveWorking = null;
    target.vpLive = null;

    // Removing the listeners stops the bound views from keeping a reference to the fragment
    // through the anonymous classes.
    viewBtnPigLive.setOnClickListener(null);
    viewBtnPigLive = null;
    viewBtnLiveWorking.setOnClickListener(null);
    viewBtnLiveWorking = null;
    viewTvTest.setOnClickListener(null);
    viewTvTest = null;
  }
}
