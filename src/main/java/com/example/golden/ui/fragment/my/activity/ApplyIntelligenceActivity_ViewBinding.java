/*
 * Binds the views of ApplyIntelligenceActivity's layout to nine of its fields and sends clicks on
 * five views to its single onClick method. The constructor finds each id under the given root,
 * assigns the fields and attaches click listeners. unbind undoes this by nulling the fields and
 * detaching the listeners. It can run only once, after construction; a second call throws.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class ApplyIntelligenceActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ApplyIntelligenceActivity target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener; four of them have no
   * matching field on the activity.
   */
  private View rlSelcetAddressView;

  private View btnIntelligenceTypeView;

  private View btnIndustryView;

  private View btnSubmitView;

  private View llCloseView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public ApplyIntelligenceActivity_ViewBinding(ApplyIntelligenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyIntelligenceActivity_ViewBinding(final ApplyIntelligenceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong type,
    // so a changed layout fails here at construction instead of leaving a null field.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.etUserPhone, "field 'etUserPhone'", EditText.class);
    target.tvQingbaoyuanleixing = Utils.findRequiredViewAsType(source, R.id.tvQingbaoyuanleixing, "field 'tvQingbaoyuanleixing'", TextView.class);
    target.tvSuozaihangye = Utils.findRequiredViewAsType(source, R.id.tvSuozaihangye, "field 'tvSuozaihangye'", TextView.class);
    target.etGongsiName = Utils.findRequiredViewAsType(source, R.id.etGongsiName, "field 'etGongsiName'", EditText.class);
    target.etZhiyeinfo = Utils.findRequiredViewAsType(source, R.id.etZhiyeinfo, "field 'etZhiyeinfo'", EditText.class);
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tvDiqu, "field 'tvDiqu'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlSelcetAddress, "field 'rlSelcetAddress' and method 'onClick'");
    target.rlSelcetAddress = Utils.castView(view, R.id.rlSelcetAddress, "field 'rlSelcetAddress'", RelativeLayout.class);
    rlSelcetAddressView = view;
    // Every click view forwards to the same target.onClick, which must tell them apart by
    // v.getId(); the debouncing listener drops a repeat click that arrives before the previous one
    // is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_intelligence_type, "method 'onClick'");
    btnIntelligenceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_industry, "method 'onClick'");
    btnIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClose, "method 'onClick'");
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyIntelligenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.etUserName = null;
    target.etUserPhone = null;
    target.tvQingbaoyuanleixing = null;
    target.tvSuozaihangye = null;
    target.etGongsiName = null;
    target.etZhiyeinfo = null;
    target.tvDiqu = null;
    target.etAddress = null;
    target.rlSelcetAddress = null;

    // Detaching listeners stops the views from holding the anonymous listeners, which capture
    // target.
    rlSelcetAddressView.setOnClickListener(null);
    rlSelcetAddressView = null;
    btnIntelligenceTypeView.setOnClickListener(null);
    btnIntelligenceTypeView = null;
    btnIndustryView.setOnClickListener(null);
    btnIndustryView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
