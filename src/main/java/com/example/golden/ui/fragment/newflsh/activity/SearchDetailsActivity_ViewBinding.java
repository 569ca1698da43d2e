/*
 * Binds a SearchDetailsActivity to its layout: the constructor finds the search box, cancel area,
 * list and network layout by id in the source view and stores them in the activity. Cancel-area
 * clicks go to the activity's no-argument onViewClicked. unbind nulls those fields, removes the
 * listener, and throws if called a second time.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.base.view.NetworkLayout;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  private View llSearchQXView;

  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Uses the window's decor view, so the layout must be set before binding, or a required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llSearchQX, "field 'llSearchQX' and method 'onViewClicked'");
    target.llSearchQX = Utils.castView(view, R.id.llSearchQX, "field 'llSearchQX'", LinearLayout.class);
    // Raw view kept only so unbind can detach its listener after the activity field is nulled.
    llSearchQXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.lvPurchaseList = Utils.findRequiredViewAsType(source, R.id.lvPurchaseList, "field 'lvPurchaseList'", ListView.class);
    target.nlSousuo = Utils.findRequiredViewAsType(source, R.id.nlSousuo, "field 'nlSousuo'", NetworkLayout.class);
  }

  @Override
  public void unbind() {
    SearchDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.llSearchQX = null;
    target.lvPurchaseList = null;
    target.nlSousuo = null;

    llSearchQXView.setOnClickListener(null);
    llSearchQXView = null;
  }
}
