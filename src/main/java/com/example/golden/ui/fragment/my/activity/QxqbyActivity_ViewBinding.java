/*
 * Binds tvCxtj in QxqbyActivity's decor view, or in the view it is given, and sends its debounced
 * clicks to the activity's onViewClicked(). The view is also kept in tvCxtjView so unbind can
 * remove the listener after clearing the activity field.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class QxqbyActivity_ViewBinding implements Unbinder {
  private QxqbyActivity target;

  private View tvCxtjView;

  public QxqbyActivity_ViewBinding(QxqbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QxqbyActivity_ViewBinding(final QxqbyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCxtj, "field 'tvCxtj' and method 'onViewClicked'");
    target.tvCxtj = Utils.castView(view, R.id.tvCxtj, "field 'tvCxtj'", TextView.class);
    tvCxtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, matching the activity's signature, so the clicked
        // view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QxqbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCxtj = null;

    // Removing the listener drops its reference to the activity, so later taps no longer reach it.
    tvCxtjView.setOnClickListener(null);
    tvCxtjView = null;
  }
}
