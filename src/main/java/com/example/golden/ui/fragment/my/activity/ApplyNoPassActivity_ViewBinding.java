/*
 * Binds eleven view fields of ApplyNoPassActivity and sends clicks on llClose and tvCxtj to its
 * onViewClicked. The constructor does the lookups and attaches the listeners. unbind nulls the
 * fields and detaches the listeners, and it throws if called again.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class ApplyNoPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  private ApplyNoPassActivity target;

  /**
   * Kept only so unbind can detach the listeners attached to these two views.
   */
  private View llCloseView;

  private View tvCxtjView;

  /**
   * Looks up views under the window's decor view, so the content view must be set before this
   * runs.
   */
  public ApplyNoPassActivity_ViewBinding(ApplyNoPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyNoPassActivity_ViewBinding(final ApplyNoPassActivity target, View source) {
    this.target = target;

    View view;
    // The view is both a field and a click target, so it is found once, checked against
    // LinearLayout, and then given the listener.
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    // Both listeners call onViewClicked, which switches on the view id; debouncing drops a repeat
    // click that arrives before the previous one is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if the id is missing or the view type does not match, so layout changes
    // fail at construction.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvQbytype = Utils.findRequiredViewAsType(source, R.id.tvQbytype, "field 'tvQbytype'", TextView.class);
    target.tvSzhy = Utils.findRequiredViewAsType(source, R.id.tvSzhy, "field 'tvSzhy'", TextView.class);
    target.tvGsmc = Utils.findRequiredViewAsType(source, R.id.tvGsmc, "field 'tvGsmc'", TextView.class);
    target.tvZwms = Utils.findRequiredViewAsType(source, R.id.tvZwms, "field 'tvZwms'", TextView.class);
    target.tvDq = Utils.findRequiredViewAsType(source, R.id.tvDq, "field 'tvDq'", TextView.class);
    target.tvXxdz = Utils.findRequiredViewAsType(source, R.id.tvXxdz, "field 'tvXxdz'", TextView.class);
    target.tvNoPassContent = Utils.findRequiredViewAsType(source, R.id.tvNoPassContent, "field 'tvNoPassContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCxtj, "field 'tvCxtj' and method 'onViewClicked'");
    target.tvCxtj = Utils.castView(view, R.id.tvCxtj, "field 'tvCxtj'", TextView.class);
    tvCxtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyNoPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of running again.
    this.target = null;

    target.llClose = null;
    target.tvPhone = null;
    target.tvQbytype = null;
    target.tvSzhy = null;
    target.tvGsmc = null;
    target.tvZwms = null;
    target.tvDq = null;
    target.tvXxdz = null;
    target.tvNoPassContent = null;
    target.tvCxtj = null;
    target.tvName = null;

    // Removing the listeners stops the views from holding the listeners, which capture the
    // activity.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    tvCxtjView.setOnClickListener(null);
    tvCxtjView = null;
  }
}
