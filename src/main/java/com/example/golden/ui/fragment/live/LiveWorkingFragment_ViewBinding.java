/*
 * Binds the working-record ListView into LiveWorkingFragment from the inflated view. unbind clears
 * that field and throws if it is called a second time.
 */
package com.example.golden.ui.fragment.live;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class LiveWorkingFragment_ViewBinding implements Unbinder {
  private LiveWorkingFragment target;

  public LiveWorkingFragment_ViewBinding(LiveWorkingFragment target, View source) {
    this.target = target;

    // Throws if rv_live_working is missing or is not a ListView.
    target.rv_live_working = Utils.findRequiredViewAsType(source, R.id.rv_live_working, "field 'rv_live_working'", ListView.class);
  }

  @Override
  public void unbind() {
    LiveWorkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_live_working = null;
  }
}
