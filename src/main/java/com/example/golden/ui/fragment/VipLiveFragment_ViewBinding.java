/*
 * Binds the two LinearLayout entries of VipLiveFragment into its fields and forwards clicks on
 * both to onViewClicked; unbind undoes this once.
 */
package com.example.golden.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class VipLiveFragment_ViewBinding implements Unbinder {
  private VipLiveFragment target;

  private View llStartLiveView;

  private View llAddLiveView;

  public VipLiveFragment_ViewBinding(final VipLiveFragment target, View source) {
    this.target = target;

    View view;
    // Each entry is looked up once, cast to LinearLayout for the field and given a debouncing
    // listener. A missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.llStartLive, "field 'llStartLive' and method 'onViewClicked'");
    target.llStartLive = Utils.castView(view, R.id.llStartLive, "field 'llStartLive'", LinearLayout.class);
    llStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddLive, "field 'llAddLive' and method 'onViewClicked'");
    target.llAddLive = Utils.castView(view, R.id.llAddLive, "field 'llAddLive'", LinearLayout.class);
    llAddLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VipLiveFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStartLive = null;
    target.llAddLive = null;

    // Removing the listeners drops their hold on the fragment, which each anonymous listener
    // captured.
    llStartLiveView.setOnClickListener(null);
    llStartLiveView = null;
    llAddLiveView.setOnClickListener(null);
    llAddLiveView = null;
  }
}
