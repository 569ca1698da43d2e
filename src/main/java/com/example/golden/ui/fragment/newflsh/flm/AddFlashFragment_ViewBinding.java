/*
 * Connects the fragment's layout to its fields and click handler. The constructor looks up each
 * required view in the given root and stores it in the matching fragment field. It also attaches
 * debounced click listeners that all forward to onViewClicked. unbind undoes this and may run only
 * once per binding.
 */
package com.example.golden.ui.fragment.newflsh.flm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.CGridView;
import com.example.golden.view.CListView;
import com.github.mikephil.charting.charts.LineChart;

public class AddFlashFragment_ViewBinding implements Unbinder {
  private AddFlashFragment target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View viewIvQuanPingQx;

  private View viewLlTopNewsFlsh;

  private View viewTvSelcetCity;

  private View viewTvTopContent;

  public AddFlashFragment_ViewBinding(final AddFlashFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tvSelcetCity, "field 'tvSelcetCity' and method 'onViewClicked'");
    target.tvSelcetCity = Utils.castView(view, R.id.tvSelcetCity, "field 'tvSelcetCity'", TextView.class);
    viewTvSelcetCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTodayPigPrice = Utils.findRequiredViewAsType(source, R.id.tvTodayPigPrice, "field 'tvTodayPigPrice'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.lcNewsFlashView, "field 'chart'", LineChart.class);
    target.clvTimeNewsFlash = Utils.findRequiredViewAsType(source, R.id.clvTimeNewsFlash, "field 'clvTimeNewsFlash'", CListView.class);
    view = Utils.findRequiredView(source, R.id.llTopNewsFlsh, "field 'llTopNewsFlsh' and method 'onViewClicked'");
    target.llTopNewsFlsh = Utils.castView(view, R.id.llTopNewsFlsh, "field 'llTopNewsFlsh'", LinearLayout.class);
    viewLlTopNewsFlsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopContent, "field 'tvTopContent' and method 'onViewClicked'");
    target.tvTopContent = Utils.castView(view, R.id.tvTopContent, "field 'tvTopContent'", TextView.class);
    viewTvTopContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cgvImage = Utils.findRequiredViewAsType(source, R.id.cgvImage, "field 'cgvImage'", CGridView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // ivQuanPingQx has a click binding but no field, so only its view is stored here.
    view = Utils.findRequiredView(source, R.id.ivQuanPingQx, "method 'onViewClicked'");
    viewIvQuanPingQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddFlashFragment target = this.target;
    // A second call throws; target is cleared before the fields so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed views.
    target.tvSelcetCity = null;
    target.tvTodayPigPrice = null;
    target.chart = null;
    target.clvTimeNewsFlash = null;
    target.llTopNewsFlsh = null;
    target.tvTopContent = null;
    target.cgvImage = null;
    target.viewLine = null;

    // Each listener is removed before its view reference is released.
    viewTvSelcetCity.setOnClickListener(null);
    viewTvSelcetCity = null;
    viewLlTopNewsFlsh.setOnClickListener(null);
    viewLlTopNewsFlsh = null;
    viewTvTopContent.setOnClickListener(null);
    viewTvTopContent = null;
    viewIvQuanPingQx.setOnClickListener(null);
    viewIvQuanPingQx = null;
  }
}
