/*
 * Binds the views of NewsFlashFragment's layout into the fragment's fields, among them two
 * LineChart views, two CListView lists and a SmartRefreshLayout, and sends clicks on four views to
 * its onViewClicked method. Every id is required, so construction fails if the layout lacks any of
 * them. unbind reverses the binding once: it clears the fields first and then detaches the
 * listeners kept in the private View fields.
 */
package com.example.golden.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.CListView;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFlashFragment_ViewBinding implements Unbinder {
  private NewsFlashFragment target;

  /**
   * Views with click listeners, kept only so unbind can detach them.
   */
  private View tvSelcetCityView;

  private View llTopNewsFlshView;

  private View llSearchView;

  private View ivQuanPingQxView;

  public NewsFlashFragment_ViewBinding(final NewsFlashFragment target, View source) {
    this.target = target;

    View view;
    // Field names need not match ids: mLineChart comes from lineChar, and chart further down comes
    // from lcNewsFlashView. Renaming either side must keep each pair in step.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChar, "field 'mLineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tvSelcetCity, "field 'tvSelcetCity' and method 'onViewClicked'");
    target.tvSelcetCity = Utils.castView(view, R.id.tvSelcetCity, "field 'tvSelcetCity'", TextView.class);
    tvSelcetCityView = view;
    // After debouncing, every listener forwards the clicked view to onViewClicked, and the
    // fragment tells the four views apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTodayPigPrice = Utils.findRequiredViewAsType(source, R.id.tvTodayPigPrice, "field 'tvTodayPigPrice'", TextView.class);
    target.tvSysyemTime = Utils.findRequiredViewAsType(source, R.id.tvSysyemTime, "field 'tvSysyemTime'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.lcNewsFlashView, "field 'chart'", LineChart.class);
    target.clvTimeNewsFlash = Utils.findRequiredViewAsType(source, R.id.clvTimeNewsFlash, "field 'clvTimeNewsFlash'", CListView.class);
    view = Utils.findRequiredView(source, R.id.llTopNewsFlsh, "field 'llTopNewsFlsh' and method 'onViewClicked'");
    target.llTopNewsFlsh = Utils.castView(view, R.id.llTopNewsFlsh, "field 'llTopNewsFlsh'", LinearLayout.class);
    llTopNewsFlshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.clvTopNewsFlash = Utils.findRequiredViewAsType(source, R.id.clvTopNewsFlash, "field 'clvTopNewsFlash'", CListView.class);
    // viewLine is kept as a plain View, so no cast is made and only a missing id can fail.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.infoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.infoRefreshLayout, "field 'infoRefreshLayout'", SmartRefreshLayout.class);
    // llSearch and ivQuanPingQx have no fragment field; they are bound here only as click targets.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuanPingQx, "method 'onViewClicked'");
    ivQuanPingQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewsFlashFragment target = this.target;
    // this.target serves as the bound flag: null means unbind already ran, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.tvSelcetCity = null;
    target.tvTodayPigPrice = null;
    target.tvSysyemTime = null;
    target.chart = null;
    target.clvTimeNewsFlash = null;
    target.llTopNewsFlsh = null;
    target.clvTopNewsFlash = null;
    target.viewLine = null;
    target.infoRefreshLayout = null;

    // The listeners capture the fragment, so each one is cleared from its view to stop the views
    // from keeping the fragment reachable.
    tvSelcetCityView.setOnClickListener(null);
    tvSelcetCityView = null;
    llTopNewsFlshView.setOnClickListener(null);
    llTopNewsFlshView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivQuanPingQxView.setOnClickListener(null);
    ivQuanPingQxView = null;
  }
}
