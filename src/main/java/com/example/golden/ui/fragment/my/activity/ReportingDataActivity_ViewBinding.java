/*
 * Binds the views of ReportingDataActivity's layout into its fields and sends clicks on three of
 * them to its onViewClicked(View), and unbind undoes all of it. The constructor looks up each view
 * by id in the source view and casts it to the field's type. It also keeps the three clickable
 * views in private fields, so unbind can still detach their listeners after the activity's fields
 * are nulled. unbind may run only once per binding, because a second call throws.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.CListView;

public class ReportingDataActivity_ViewBinding implements Unbinder {
  private ReportingDataActivity target;

  /**
   * Each of these three holds a clickable view separately from the activity's field, so unbind
   * does not depend on the activity's state to remove the listener.
   */
  private View viewLlSelcetCity;

  private View viewRlSlecetlDiqu;

  private View viewTvUpData;

  @UiThread
  public ReportingDataActivity_ViewBinding(ReportingDataActivity target) {
    // With no source given, lookups run against the activity window's decor view, so the layout
    // must already be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportingDataActivity_ViewBinding(final ReportingDataActivity target, View source) {
    this.target = target;

    View view;
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.llgsdz = Utils.findRequiredViewAsType(source, R.id.llgsdz, "field 'llgsdz'", LinearLayout.class);
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tvDiqu, "field 'tvDiqu'", TextView.class);
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // handler so the failure shows what needed the view.
    view = Utils.findRequiredView(source, R.id.llSelcetCity, "field 'llSelcetCity' and method 'onViewClicked'");
    target.llSelcetCity = Utils.castView(view, R.id.llSelcetCity, "field 'llSelcetCity'", LinearLayout.class);
    viewLlSelcetCity = view;
    // DebouncingOnClickListener ignores further clicks until the first one's reset has run on the
    // main thread, so a quick double tap calls onViewClicked once. All three views share that
    // handler, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAddImage = Utils.findRequiredViewAsType(source, R.id.rvAddImage, "field 'rvAddImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlSlecetlDiqu, "field 'rlSlecetlDiqu' and method 'onViewClicked'");
    target.rlSlecetlDiqu = Utils.castView(view, R.id.rlSlecetlDiqu, "field 'rlSlecetlDiqu'", RelativeLayout.class);
    viewRlSlecetlDiqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clvUpData = Utils.findRequiredViewAsType(source, R.id.clvUpData, "field 'clvUpData'", CListView.class);
    view = Utils.findRequiredView(source, R.id.tvUpData, "field 'tvUpData' and method 'onViewClicked'");
    target.tvUpData = Utils.castView(view, R.id.tvUpData, "field 'tvUpData'", TextView.class);
    viewTvUpData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingDataActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtDetailAddress = null;
    target.edtDesc = null;
    target.etUserName = null;
    target.llgsdz = null;
    target.tvDiqu = null;
    target.llSelcetCity = null;
    target.rvAddImage = null;
    target.rlSlecetlDiqu = null;
    target.clvUpData = null;
    target.tvUpData = null;

    // Listeners are removed from the held views so they stop referring to the activity after
    // unbinding.
    viewLlSelcetCity.setOnClickListener(null);
    viewLlSelcetCity = null;
    viewRlSlecetlDiqu.setOnClickListener(null);
    viewRlSlecetlDiqu = null;
    viewTvUpData.setOnClickListener(null);
    viewTvUpData = null;
  }
}
