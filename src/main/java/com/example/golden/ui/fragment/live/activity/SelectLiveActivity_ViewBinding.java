/*
 * Attaches a SelectLiveActivity to its layout: it fills the activity's five view fields and makes
 * the close view call onViewClicked. unbind, allowed once, nulls those fields and detaches the
 * close listener.
 */
package com.example.golden.ui.fragment.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class SelectLiveActivity_ViewBinding implements Unbinder {
  private SelectLiveActivity target;

  private View llCloseView;

  public SelectLiveActivity_ViewBinding(SelectLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLiveActivity_ViewBinding(final SelectLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked takes no view, which works because only the close view is
        // wired to it.
        target.onViewClicked();
      }
    });
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.gvLive = Utils.findRequiredViewAsType(source, R.id.gvLive, "field 'gvLive'", GridView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelectLiveActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.etSearchContent = null;
    target.gvLive = null;
    target.mTvTitle = null;
    target.mFlEmpty = null;

    // llCloseView stays referenced here after the activity's field is nulled, so the listener can
    // still be removed.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
