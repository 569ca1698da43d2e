/*
 * Looks up each bound view of HudongFragment by id and assigns it to the fragment's field. The
 * required lookups throw when a view is missing or has the wrong type. Taps on the send button and
 * on the root view go through DebouncingOnClickListener, which drops repeat clicks that arrive too
 * close together, and unbind clears the fields and listeners once.
 */
package com.example.golden.ui.fragment.live.flm;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class HudongFragment_ViewBinding implements Unbinder {
  private HudongFragment target;

  private View tvSendMessageView;

  private View rootView;

  public HudongFragment_ViewBinding(final HudongFragment target, View source) {
    this.target = target;

    View view;
    target.lvHudongLive = Utils.findRequiredViewAsType(source, R.id.lvHudongLive, "field 'lvHudongLive'", ListView.class);
    target.tvPutContent = Utils.findRequiredViewAsType(source, R.id.tvPutContent, "field 'tvPutContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendMessage, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.tvSendMessage, "field 'tvSendMessage'", TextView.class);
    // The send button view is kept so unbind can detach its listener after the fragment's field is
    // nulled.
    tvSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewJP = Utils.findRequiredView(source, R.id.viewJP, "field 'viewJP'");
    target.mFlBan = Utils.findRequiredViewAsType(source, R.id.fl_ban, "field 'mFlBan'", FrameLayout.class);
    target.mRlBoot = Utils.findRequiredViewAsType(source, R.id.llBoot, "field 'mRlBoot'", RelativeLayout.class);
    // The root view itself is bound to onRootViewClicked, so taps on the root that no child consumes
    // land there.
    view = source;
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HudongFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHudongLive = null;
    target.tvPutContent = null;
    target.tvSendMessage = null;
    target.viewJP = null;
    target.mFlBan = null;
    target.mRlBoot = null;

    // Removing the listeners stops the views from holding references to the fragment.
    tvSendMessageView.setOnClickListener(null);
    tvSendMessageView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
