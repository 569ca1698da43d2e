/*
 * Binds FeedbackActivity's two tab headers, their underlines, labels and pager by view id, and
 * routes clicks on both headers to its onViewClicked. unbind clears every bound field and detaches
 * both click listeners.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.NoscrollViewPager;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The clicked views are kept so that unbind can remove the listeners it attached.
   */
  private View rlFeedbackClickView;
  private View rlLishiClickView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.viewFeedbackLine = Utils.findRequiredView(source, R.id.viewFeedbackLine, "field 'viewFeedbackLine'");
    View view;
    // Looked up once as a plain View and then cast, so the same view becomes both the field and
    // the click target; the error message names both uses.
    view = Utils.findRequiredView(source, R.id.rlFeedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackClickView = view;
    // ButterKnife's debouncing listener drops clicks that come too close together; both headers
    // call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLishi = Utils.findRequiredViewAsType(source, R.id.tvLishi, "field 'tvLishi'", TextView.class);
    target.viewLishiLine = Utils.findRequiredView(source, R.id.viewLishiLine, "field 'viewLishiLine'");
    view = Utils.findRequiredView(source, R.id.rlLishi, "field 'rlLishi' and method 'onViewClicked'");
    target.rlLishi = Utils.castView(view, R.id.rlLishi, "field 'rlLishi'", RelativeLayout.class);
    rlLishiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", NoscrollViewPager.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedback = null;
    target.viewFeedbackLine = null;
    target.rlFeedback = null;
    target.tvLishi = null;
    target.viewLishiLine = null;
    target.rlLishi = null;
    target.viewPage = null;

    // Removing the listeners stops the views from keeping callbacks that reference the activity.
    rlFeedbackClickView.setOnClickListener(null);
    rlFeedbackClickView = null;
    rlLishiClickView.setOnClickListener(null);
    rlLishiClickView = null;
  }
}
