/*
 * Connects UpdateUserInfoActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up the three field views by id and stores them on the activity. It also looks
 * up the three clickable views and keeps them so unbind can detach their listeners. unbind clears
 * everything once and throws if called again.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  private View viewSelectUserImage;

  private View viewSelectSex;

  private View viewPreservationUserinfo;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is absent or the view is of another type.
    target.sdvUserImage = Utils.findRequiredViewAsType(source, R.id.sdvUserImage, "field 'sdvUserImage'", SimpleDraweeView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
    // All three clickable views route to the same onViewClicked, which switches on the view id.
    // DebouncingOnClickListener filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.rlSelcetUserImage, "method 'onViewClicked'");
    viewSelectUserImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelectSex, "method 'onViewClicked'");
    viewSelectSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreservationUserinfo, "method 'onViewClicked'");
    viewPreservationUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvUserImage = null;
    target.etUserName = null;
    target.tvUserSex = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    viewSelectUserImage.setOnClickListener(null);
    viewSelectUserImage = null;
    viewSelectSex.setOnClickListener(null);
    viewSelectSex = null;
    viewPreservationUserinfo.setOnClickListener(null);
    viewPreservationUserinfo = null;
  }
}
