/*
 * Wires OpeningVipActivity to its layout. It looks up nine views into activity fields and routes
 * clicks on tvOpeningVip, tvRedeemCode, llClose and ivShareVip to the activity's
 * onViewClicked(View). The clickable views are also kept in private fields so unbind can remove
 * their listeners. llClose and ivShareVip have no activity field, so these private fields are the
 * only references to them. Each lookup is a required one: Butter Knife throws if the id is missing
 * from the layout, and the description string names the field or method in that error.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.CGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class OpeningVipActivity_ViewBinding implements Unbinder {
  private OpeningVipActivity target;

  private View tvOpeningVipView;

  private View tvRedeemCodeView;

  private View llCloseView;

  private View ivShareVipView;

  public OpeningVipActivity_ViewBinding(OpeningVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpeningVipActivity_ViewBinding(final OpeningVipActivity target, View source) {
    this.target = target;

    target.ivIsVip = Utils.findRequiredViewAsType(source, R.id.ivIsVip, "field 'ivIsVip'", ImageView.class);
    target.sdvUserImage = Utils.findRequiredViewAsType(source, R.id.sdvUserImage, "field 'sdvUserImage'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNoVip = Utils.findRequiredViewAsType(source, R.id.tvNoVip, "field 'tvNoVip'", TextView.class);
    target.llYesVip = Utils.findRequiredViewAsType(source, R.id.llYesVip, "field 'llYesVip'", LinearLayout.class);
    // One local View is reused for each clickable lookup: it is found, cast into the activity
    // field where there is one, saved and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvOpeningVip, "field 'tvOpeningVip' and method 'onViewClicked'");
    target.tvOpeningVip = Utils.castView(view, R.id.tvOpeningVip, "field 'tvOpeningVip'", TextView.class);
    tvOpeningVipView = view;
    // DebouncingOnClickListener drops rapid repeat taps. The clicked view is passed through, so
    // the activity can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRedeemCode, "field 'tvRedeemCode' and method 'onViewClicked'");
    target.tvRedeemCode = Utils.castView(view, R.id.tvRedeemCode, "field 'tvRedeemCode'", TextView.class);
    tvRedeemCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipYxTime = Utils.findRequiredViewAsType(source, R.id.tvVipYxTime, "field 'tvVipYxTime'", TextView.class);
    target.cgMoney = Utils.findRequiredViewAsType(source, R.id.cgMoney, "field 'cgMoney'", CGridView.class);
    // Bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.llClose, "method 'onViewClicked'");
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareVip, "method 'onViewClicked'");
    ivShareVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpeningVipActivity target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIsVip = null;
    target.sdvUserImage = null;
    target.tvUserName = null;
    target.tvNoVip = null;
    target.llYesVip = null;
    target.tvOpeningVip = null;
    target.tvRedeemCode = null;
    target.tvVipYxTime = null;
    target.cgMoney = null;

    // The listeners still hold the activity, so clearing them stops taps on these views from
    // reaching an unbound activity.
    tvOpeningVipView.setOnClickListener(null);
    tvOpeningVipView = null;
    tvRedeemCodeView.setOnClickListener(null);
    tvRedeemCodeView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    ivShareVipView.setOnClickListener(null);
    ivShareVipView = null;
  }
}
