/*
 * Wires a SearchActivity to its layout: the constructor looks up each required view by id in the
 * source view, casts it and stores it in the activity's fields. It also hooks the cancel and
 * delete views to the activity's onViewClicked. unbind reverses this by nulling those fields and
 * detaching both click listeners, and it can run only once per binding.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.example.golden.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private SearchActivity target;

  /**
   * Raw views kept only so unbind can detach the click listeners set on them after the activity's
   * fields are nulled.
   */
  private View llSearchQXView;

  private View tvDelSearchLssuView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or a
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llSearchQX, "field 'llSearchQX' and method 'onViewClicked'");
    target.llSearchQX = Utils.castView(view, R.id.llSearchQX, "field 'llSearchQX'", LinearLayout.class);
    llSearchQXView = view;
    // The debouncing listener drops clicks that come too soon after one already handled. It passes
    // the clicked view, so one handler serves both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelSearchLssu, "field 'tvDelSearchLssu' and method 'onViewClicked'");
    target.tvDelSearchLssu = Utils.castView(view, R.id.tvDelSearchLssu, "field 'tvDelSearchLssu'", TextView.class);
    tvDelSearchLssuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearchLssu = Utils.findRequiredViewAsType(source, R.id.llSearchLssu, "field 'llSearchLssu'", RelativeLayout.class);
    target.lvSeacrData = Utils.findRequiredViewAsType(source, R.id.lvSeacrData, "field 'lvSeacrData'", LabelsView.class);
    target.viewSearchZw = Utils.findRequiredView(source, R.id.viewSearchZw, "field 'viewSearchZw'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // This guard makes unbind one-shot: a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.llSearchQX = null;
    target.tvDelSearchLssu = null;
    target.llSearchLssu = null;
    target.lvSeacrData = null;
    target.viewSearchZw = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // nulled just above.
    llSearchQXView.setOnClickListener(null);
    llSearchQXView = null;
    tvDelSearchLssuView.setOnClickListener(null);
    tvDelSearchLssuView = null;
  }
}
