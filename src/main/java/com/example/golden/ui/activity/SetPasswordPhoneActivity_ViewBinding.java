/*
 * Binds SetPasswordPhoneActivity's two password fields and tvSub from a root view and routes
 * debounced tvSub clicks to the activity's no-argument onViewClicked. tvSub is also kept in
 * tvSubView, so unbind can detach its listener after clearing the activity's fields. A second
 * unbind throws IllegalStateException.
 */
package com.example.golden.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class SetPasswordPhoneActivity_ViewBinding implements Unbinder {
  private SetPasswordPhoneActivity target;

  private View tvSubView;

  public SetPasswordPhoneActivity_ViewBinding(SetPasswordPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordPhoneActivity_ViewBinding(final SetPasswordPhoneActivity target, View source
  ) {
    this.target = target;

    View view;
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tvSub, "field 'tvSub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword1 = null;
    target.etPassword2 = null;
    target.tvSub = null;

    // The listener is removed so tvSub no longer holds a callback into the unbound activity.
    tvSubView.setOnClickListener(null);
    tvSubView = null;
  }
}
