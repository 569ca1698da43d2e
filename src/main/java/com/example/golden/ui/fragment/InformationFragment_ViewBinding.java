/*
 * Connects InformationFragment's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it, then attaches debounced click listeners to the search bar and the right menu, and
 * both forward to onViewClicked. unbind reverses all of this, and the target field doubles as a
 * flag, so a second unbind throws.
 */
package com.example.golden.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.view.CListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuezj.cardbanner.CardBanner;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  private View llSearchView;

  /**
   * llRightMenu has no field in the fragment, so this reference is the only way unbind can clear
   * its listener.
   */
  private View llRightMenuView;

  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab, "field 'mRecyclerViewTab'", RecyclerView.class);
    target.carBanner = Utils.findRequiredViewAsType(source, R.id.carBanner, "field 'carBanner'", CardBanner.class);
    target.lvInformationList = Utils.findRequiredViewAsType(source, R.id.lvInformationList, "field 'lvInformationList'", CListView.class);
    target.network_layout_restart = Utils.findRequiredViewAsType(source, R.id.networkView, "field 'network_layout_restart'", NetworkLayout.class);
    target.infoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.infoRefreshLayout, "field 'infoRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llRightMenu, "method 'onViewClicked'");
    llRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Clearing target before anything else makes a repeated call fail at once instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.mRecyclerViewTab = null;
    target.carBanner = null;
    target.lvInformationList = null;
    target.network_layout_restart = null;
    target.infoRefreshLayout = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llRightMenuView.setOnClickListener(null);
    llRightMenuView = null;
  }
}
