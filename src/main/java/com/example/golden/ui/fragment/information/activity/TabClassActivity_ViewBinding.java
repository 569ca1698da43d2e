/*
 * Binds the two views of TabClassActivity's layout to its fields by id and clears them again on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.example.golden.ui.fragment.information.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

public class TabClassActivity_ViewBinding implements Unbinder {
  private TabClassActivity target;

  public TabClassActivity_ViewBinding(TabClassActivity target) {
    // Without an explicit root, views are looked up in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TabClassActivity_ViewBinding(TabClassActivity target, View source) {
    this.target = target;

    target.dragFlowLayout = Utils.findRequiredViewAsType(source, R.id.drag_flowLayout, "field 'dragFlowLayout'", DragFlowLayout.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTab, "field 'mRecyclerViewTab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.dragFlowLayout = null;
    target.mRecyclerViewTab = null;
  }
}
