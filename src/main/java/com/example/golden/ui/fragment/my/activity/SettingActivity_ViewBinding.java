/*
 * Binds SettingActivity's list view and attaches a debouncing click listener that calls
 * onViewClicked() on the logout view. The logout view has no field in the activity, so only this
 * binding holds it, and unbind uses that reference to detach the listener.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTvOutLogin;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without a source view, ids are resolved against the activity's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.lvSetting = Utils.findRequiredViewAsType(source, R.id.lvSetting, "field 'lvSetting'", ListView.class);
    // The message names only the method because tvOutLogin has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.tvOutLogin, "method 'onViewClicked'");
    viewTvOutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target first means a second unbind throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSetting = null;

    viewTvOutLogin.setOnClickListener(null);
    viewTvOutLogin = null;
  }
}
