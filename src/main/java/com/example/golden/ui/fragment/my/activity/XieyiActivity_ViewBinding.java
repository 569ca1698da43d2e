/*
 * Binds XieyiActivity's webView field to the WebView with id webXieyi and sets it back to null on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class XieyiActivity_ViewBinding implements Unbinder {
  private XieyiActivity target;

  public XieyiActivity_ViewBinding(XieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieyiActivity_ViewBinding(XieyiActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks webXieyi or if it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webXieyi, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    XieyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
