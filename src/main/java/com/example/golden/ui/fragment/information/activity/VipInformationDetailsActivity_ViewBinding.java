/*
 * Connects VipInformationDetailsActivity's fields to the views of its layout by id and routes
 * clicks on six of them to the activity's onViewClicked. Each view is looked up under the given
 * root, and the lookup fails with a message naming the field when the id is missing or the view
 * has the wrong type. unbind nulls every bound field, detaches the six click listeners and drops
 * its own references, after which the binder cannot be used again.
 */
package com.example.golden.ui.fragment.information.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VipInformationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value tells unbind that it already ran.
   */
  private VipInformationDetailsActivity target;

  /**
   * Each of the six View fields keeps a clickable view that got a listener, so unbind can detach
   * that listener even after the activity's typed field has been set to null.
   */
  private View llCollectionView;

  private View llShareView;

  private View ivMp3PayView;

  private View ivMp3ZantingView;

  private View ivMp3BofangIngView;

  private View ivPayMp4View;

  public VipInformationDetailsActivity_ViewBinding(VipInformationDetailsActivity target) {
    // The one-argument form searches the activity's entire decor view, so the layout's views must
    // already be attached to the window when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public VipInformationDetailsActivity_ViewBinding(final VipInformationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A clickable view is fetched as a plain View, stored in the typed field through castView and
    // in llCollectionView, then given a listener; the same steps repeat for each of the six.
    view = Utils.findRequiredView(source, R.id.llCollection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    // Every listener forwards only the clicked view, so onViewClicked must tell the six sources
    // apart from the view it gets; DebouncingOnClickListener suppresses rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and cast in one call and keep no extra reference
    // in the binder.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", ImageView.class);
    target.tvUserNmae = Utils.findRequiredViewAsType(source, R.id.tvUserNmae, "field 'tvUserNmae'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvYuedu = Utils.findRequiredViewAsType(source, R.id.tvYuedu, "field 'tvYuedu'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvOpeningVipTop = Utils.findRequiredViewAsType(source, R.id.tvOpeningVipTop, "field 'tvOpeningVipTop'", TextView.class);
    target.tvOpeningVipBot = Utils.findRequiredViewAsType(source, R.id.tvOpeningVipBot, "field 'tvOpeningVipBot'", TextView.class);
    // viewLine, viewLeft and viewRight are bound as plain View, so any View type in the layout
    // satisfies them.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tvShoucang, "field 'tvShoucang'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tvWzlaiyuan = Utils.findRequiredViewAsType(source, R.id.tvWzlaiyuan, "field 'tvWzlaiyuan'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    // The field name and the id differ here: the field seekBar is filled from R.id.mProgressBar,
    // so renaming either side must keep the other in step.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'seekBar'", SeekBar.class);
    target.rlMp3View = Utils.findRequiredViewAsType(source, R.id.rlMp3View, "field 'rlMp3View'", RelativeLayout.class);
    target.rlWenlaiyuan = Utils.findRequiredViewAsType(source, R.id.rlWenlaiyuan, "field 'rlWenlaiyuan'", RelativeLayout.class);
    // ivMp3Pay, ivMp3Zanting and ivMp3BofangIng follow the clickable pattern; they and ivPayMp4
    // share the one onViewClicked handler with the two bar buttons.
    view = Utils.findRequiredView(source, R.id.ivMp3Pay, "field 'ivMp3Pay' and method 'onViewClicked'");
    target.ivMp3Pay = Utils.castView(view, R.id.ivMp3Pay, "field 'ivMp3Pay'", ImageView.class);
    ivMp3PayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMp3Zanting, "field 'ivMp3Zanting' and method 'onViewClicked'");
    target.ivMp3Zanting = Utils.castView(view, R.id.ivMp3Zanting, "field 'ivMp3Zanting'", ImageView.class);
    ivMp3ZantingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMp3BofangIng, "field 'ivMp3BofangIng' and method 'onViewClicked'");
    target.ivMp3BofangIng = Utils.castView(view, R.id.ivMp3BofangIng, "field 'ivMp3BofangIng'", ImageView.class);
    ivMp3BofangIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.ivShoucang, "field 'ivShoucang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPayMp4, "field 'ivPayMp4' and method 'onViewClicked'");
    target.ivPayMp4 = Utils.castView(view, R.id.ivPayMp4, "field 'ivPayMp4'", ImageView.class);
    ivPayMp4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBootView = Utils.findRequiredViewAsType(source, R.id.llBootView, "field 'llBootView'", LinearLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.llTopView, "field 'llTopView'", LinearLayout.class);
    target.rlMp4View = Utils.findRequiredViewAsType(source, R.id.rlMp4View, "field 'rlMp4View'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    target.viewLeft = Utils.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.viewRight, "field 'viewRight'");
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.ivVideoImage, "field 'ivVideoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipInformationDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise find target null and fail on the first
    // field access.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the bound views be collected once nothing else holds them,
    // even if the activity object lives on.
    target.llCollection = null;
    target.llShare = null;
    target.tvTitle = null;
    target.ivUserImage = null;
    target.tvUserNmae = null;
    target.tvTime = null;
    target.tvYuedu = null;
    target.tvDetails = null;
    target.tvOpeningVipTop = null;
    target.tvOpeningVipBot = null;
    target.viewLine = null;
    target.tv = null;
    target.tvShoucang = null;
    target.tv_start = null;
    target.tvWzlaiyuan = null;
    target.tv_end = null;
    target.seekBar = null;
    target.rlMp3View = null;
    target.rlWenlaiyuan = null;
    target.ivMp3Pay = null;
    target.ivMp3Zanting = null;
    target.ivMp3BofangIng = null;
    target.ivShoucang = null;
    target.ivPayMp4 = null;
    target.llBootView = null;
    target.llTopView = null;
    target.rlMp4View = null;
    target.mScrollView = null;
    target.superVodPlayerView = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.mCardView = null;
    target.webView = null;
    target.ivVideoImage = null;

    // The anonymous listeners capture the final target, so detaching them stops the views from
    // keeping the activity reachable; each View reference is cleared only after its listener is
    // removed, because it is needed to reach that listener.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivMp3PayView.setOnClickListener(null);
    ivMp3PayView = null;
    ivMp3ZantingView.setOnClickListener(null);
    ivMp3ZantingView = null;
    ivMp3BofangIngView.setOnClickListener(null);
    ivMp3BofangIngView = null;
    ivPayMp4View.setOnClickListener(null);
    ivPayMp4View = null;
  }
}
