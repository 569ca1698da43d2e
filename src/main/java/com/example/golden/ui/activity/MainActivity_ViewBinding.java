/*
 * Finds the two views MainActivity needs, nvpMian and ctlMianTab, in a root view, casts them and
 * stores them in the activity's fields, and unbind clears those fields. The one-argument
 * constructor uses the activity window's decor view as that root, and unbind may run only once.
 */
package com.example.golden.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.NoscrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or has another view type,
    // so a layout mismatch fails here rather than later.
    target.nvpMian = Utils.findRequiredViewAsType(source, R.id.nvpMian, "field 'nvpMian'", NoscrollViewPager.class);
    target.ctlMianTab = Utils.findRequiredViewAsType(source, R.id.ctlMianTab, "field 'ctlMianTab'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvpMian = null;
    target.ctlMianTab = null;
  }
}
