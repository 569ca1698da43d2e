/*
 * Wires FullQxtActivity's layout views into its four fields and sends taps on the city label and
 * the close layout to onViewClicked. The constructor looks each id up under the given root and
 * keeps the two clickable views so unbind can detach their listeners. unbind nulls the fields and
 * listeners and may run only once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.github.mikephil.charting.charts.LineChart;

public class FullQxtActivity_ViewBinding implements Unbinder {
  private FullQxtActivity target;

  private View tvSelcetCityView;

  private View llCloseView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public FullQxtActivity_ViewBinding(FullQxtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullQxtActivity_ViewBinding(final FullQxtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so each listed view must
    // exist.
    view = Utils.findRequiredView(source, R.id.tvSelcetCity, "field 'tvSelcetCity' and method 'onViewClicked'");
    target.tvSelcetCity = Utils.castView(view, R.id.tvSelcetCity, "field 'tvSelcetCity'", TextView.class);
    tvSelcetCityView = view;
    // The debouncing listener drops a click that arrives before its reset has been posted to the
    // main thread, so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTodayPigPrice = Utils.findRequiredViewAsType(source, R.id.tvTodayPigPrice, "field 'tvTodayPigPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.lcNewsFlashView, "field 'chart'", LineChart.class);
  }

  @Override
  public void unbind() {
    FullQxtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelcetCity = null;
    target.tvTodayPigPrice = null;
    target.llClose = null;
    target.chart = null;

    tvSelcetCityView.setOnClickListener(null);
    tvSelcetCityView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
