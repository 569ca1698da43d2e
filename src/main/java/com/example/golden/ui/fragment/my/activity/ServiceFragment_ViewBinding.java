/*
 * Binds ServiceFragment's nine view fields from the given root view and sends clicks on the submit
 * view to onViewClicked() through a debouncing listener. The submit view is also kept privately,
 * so unbind can detach its listener after the fragment's fields are nulled. unbind may run only
 * once per binding.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View viewTvTijiao;

  /**
   * Unlike the activity bindings, there is no one-argument form: the caller must pass the root
   * view that holds these ids.
   */
  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.etWentiTitle = Utils.findRequiredViewAsType(source, R.id.etWentiTitle, "field 'etWentiTitle'", EditText.class);
    target.tvsctp = Utils.findRequiredViewAsType(source, R.id.tvsctp, "field 'tvsctp'", TextView.class);
    target.rvAddImage = Utils.findRequiredViewAsType(source, R.id.rvAddImage, "field 'rvAddImage'", RecyclerView.class);
    target.etWentiMoblie = Utils.findRequiredViewAsType(source, R.id.etWentiMoblie, "field 'etWentiMoblie'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTijiao, "field 'tvTijiao' and method 'onViewClicked'");
    target.tvTijiao = Utils.castView(view, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    viewTvTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    // viewJp stays a plain View, so it is looked up without a type cast.
    target.viewJp = Utils.findRequiredView(source, R.id.viewJp, "field 'viewJp'");
    target.llLxkf = Utils.findRequiredViewAsType(source, R.id.llLxkf, "field 'llLxkf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWentiTitle = null;
    target.tvsctp = null;
    target.rvAddImage = null;
    target.etWentiMoblie = null;
    target.etContent = null;
    target.tvTijiao = null;
    target.tvKefu = null;
    target.viewJp = null;
    target.llLxkf = null;

    // The listener is removed through the held view, so the fragment is no longer referenced from
    // the view after unbinding.
    viewTvTijiao.setOnClickListener(null);
    viewTvTijiao = null;
  }
}
