/*
 * Binds nine view fields of ApplyShzActivity and sends clicks on llClose to its onViewClicked. The
 * constructor performs the required lookups and attaches the single listener. unbind nulls the
 * fields and detaches the listener, and it throws on a second call.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class ApplyShzActivity_ViewBinding implements Unbinder {
  private ApplyShzActivity target;

  /**
   * Kept only so unbind can remove the click listener from llClose.
   */
  private View llCloseView;

  /**
   * Uses the window's decor view as the root, which requires the content view to be set first.
   */
  public ApplyShzActivity_ViewBinding(ApplyShzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyShzActivity_ViewBinding(final ApplyShzActivity target, View source) {
    this.target = target;

    View view;
    // Found once, checked against LinearLayout for the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // dispatched, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if its id is missing or the type does not match, so a layout mismatch
    // fails here.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvQbytype = Utils.findRequiredViewAsType(source, R.id.tvQbytype, "field 'tvQbytype'", TextView.class);
    target.tvSzhy = Utils.findRequiredViewAsType(source, R.id.tvSzhy, "field 'tvSzhy'", TextView.class);
    target.tvGsmc = Utils.findRequiredViewAsType(source, R.id.tvGsmc, "field 'tvGsmc'", TextView.class);
    target.tvZwms = Utils.findRequiredViewAsType(source, R.id.tvZwms, "field 'tvZwms'", TextView.class);
    target.tvDq = Utils.findRequiredViewAsType(source, R.id.tvDq, "field 'tvDq'", TextView.class);
    target.tvXxdz = Utils.findRequiredViewAsType(source, R.id.tvXxdz, "field 'tvXxdz'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyShzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into the exception above.
    this.target = null;

    target.llClose = null;
    target.tvPhone = null;
    target.tvQbytype = null;
    target.tvSzhy = null;
    target.tvGsmc = null;
    target.tvZwms = null;
    target.tvDq = null;
    target.tvXxdz = null;
    target.tvName = null;

    // Detaching the listener releases its captured reference to the activity.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
