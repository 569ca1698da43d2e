/*
 * Connects NoVipInformationDetailsActivity to its layout: the constructor looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on six views to onViewClicked.
 * unbind reverses this once, clearing the fields and listeners so the activity is no longer
 * referenced from here. The constructor must run after the layout is set, because the lookups
 * search the given view tree.
 */
package com.example.golden.ui.fragment.information.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class NoVipInformationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private NoVipInformationDetailsActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; ivPayMp4 has no activity
   * field, so this is its only reference.
   */
  private View viewTvOpeningVipBot;

  private View viewIvPayMp4;

  private View viewIvMp3Pay;

  private View viewIvMp3Zanting;

  private View viewIvMp3BofangIng;

  private View viewTvOpeningVipTop;

  public NoVipInformationDetailsActivity_ViewBinding(NoVipInformationDetailsActivity target) {
    // With only an activity given, the lookups search its window's decor view, which holds the
    // whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public NoVipInformationDetailsActivity_ViewBinding(final NoVipInformationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the tree or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", ImageView.class);
    target.tvUserNmae = Utils.findRequiredViewAsType(source, R.id.tvUserNmae, "field 'tvUserNmae'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvYuedu = Utils.findRequiredViewAsType(source, R.id.tvYuedu, "field 'tvYuedu'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    // For clickable views the view is found once, then cast into the field and kept for unbind;
    // the message names both the field and the method for a clearer error.
    view = Utils.findRequiredView(source, R.id.tvOpeningVipTop, "field 'tvOpeningVipTop' and method 'onViewClicked'");
    target.tvOpeningVipTop = Utils.castView(view, R.id.tvOpeningVipTop, "field 'tvOpeningVipTop'", TextView.class);
    viewTvOpeningVipTop = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once; the clicked view is passed on so its id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpeningVipBot, "field 'tvOpeningVipBot' and method 'onViewClicked'");
    target.tvOpeningVipBot = Utils.castView(view, R.id.tvOpeningVipBot, "field 'tvOpeningVipBot'", TextView.class);
    viewTvOpeningVipBot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    // The layout id mProgressBar is bound to the seekBar field.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'seekBar'", SeekBar.class);
    target.rlMp3View = Utils.findRequiredViewAsType(source, R.id.rlMp3View, "field 'rlMp3View'", RelativeLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMp3Pay, "field 'ivMp3Pay' and method 'onViewClicked'");
    target.ivMp3Pay = Utils.castView(view, R.id.ivMp3Pay, "field 'ivMp3Pay'", ImageView.class);
    viewIvMp3Pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMp3Zanting, "field 'ivMp3Zanting' and method 'onViewClicked'");
    target.ivMp3Zanting = Utils.castView(view, R.id.ivMp3Zanting, "field 'ivMp3Zanting'", ImageView.class);
    viewIvMp3Zanting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.ivVideoImage, "field 'ivVideoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivMp3BofangIng, "field 'ivMp3BofangIng' and method 'onViewClicked'");
    target.ivMp3BofangIng = Utils.castView(view, R.id.ivMp3BofangIng, "field 'ivMp3BofangIng'", ImageView.class);
    viewIvMp3BofangIng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // ivPayMp4 gets only a click handler, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ivPayMp4, "method 'onViewClicked'");
    viewIvPayMp4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoVipInformationDetailsActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as unbound before the fields are nulled.
    this.target = null;

    // After these lines the activity's view fields are null.
    target.tvTitle = null;
    target.ivUserImage = null;
    target.tvUserNmae = null;
    target.tvTime = null;
    target.tvYuedu = null;
    target.tvDetails = null;
    target.tvOpeningVipTop = null;
    target.tvOpeningVipBot = null;
    target.mCardView = null;
    target.seekBar = null;
    target.rlMp3View = null;
    target.tv_start = null;
    target.tv_end = null;
    target.ivMp3Pay = null;
    target.ivMp3Zanting = null;
    target.ivVideoImage = null;
    target.ivMp3BofangIng = null;
    target.webView = null;

    // Listeners are removed from each clicked view, so the views no longer hold the anonymous
    // listeners that reference the activity.
    viewTvOpeningVipTop.setOnClickListener(null);
    viewTvOpeningVipTop = null;
    viewTvOpeningVipBot.setOnClickListener(null);
    viewTvOpeningVipBot = null;
    viewIvMp3Pay.setOnClickListener(null);
    viewIvMp3Pay = null;
    viewIvMp3Zanting.setOnClickListener(null);
    viewIvMp3Zanting = null;
    viewIvMp3BofangIng.setOnClickListener(null);
    viewIvMp3BofangIng = null;
    viewIvPayMp4.setOnClickListener(null);
    viewIvPayMp4 = null;
  }
}
