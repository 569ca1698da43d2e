/*
 * Binds HistoryFeedbackFragment's ListView field by view id, and on unbind clears it so the
 * fragment no longer holds the view.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class HistoryFeedbackFragment_ViewBinding implements Unbinder {
  private HistoryFeedbackFragment target;

  /**
   * Only the two-argument form exists; the caller supplies the root view that is searched for the
   * list.
   */
  public HistoryFeedbackFragment_ViewBinding(HistoryFeedbackFragment target, View source) {
    this.target = target;

    target.lvHistoreFeedback = Utils.findRequiredViewAsType(source, R.id.lvHistoreFeedback, "field 'lvHistoreFeedback'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryFeedbackFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHistoreFeedback = null;
  }
}
