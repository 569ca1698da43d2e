/*
 * Binds MyIntellgenceDetailsActivity's five RecyclerView fields to their layout ids, searching the
 * window decor view or a given root, and clears them on unbind. Each lookup throws if its id is
 * missing or the view found is not a RecyclerView.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class MyIntellgenceDetailsActivity_ViewBinding implements Unbinder {
  private MyIntellgenceDetailsActivity target;

  public MyIntellgenceDetailsActivity_ViewBinding(MyIntellgenceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntellgenceDetailsActivity_ViewBinding(MyIntellgenceDetailsActivity target, View source
      ) {
    this.target = target;

    target.rvTopTitle = Utils.findRequiredViewAsType(source, R.id.rv_top_title, "field 'rvTopTitle'", RecyclerView.class);
    // The field named mRecyclerView is bound to R.id.rv_form, the centre grid; the other field
    // names match their ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'mRecyclerView'", RecyclerView.class);
    target.rvLeftTitle = Utils.findRequiredViewAsType(source, R.id.rv_left_title, "field 'rvLeftTitle'", RecyclerView.class);
    target.rvRightTitle = Utils.findRequiredViewAsType(source, R.id.rv_right_title, "field 'rvRightTitle'", RecyclerView.class);
    target.rv_right_look = Utils.findRequiredViewAsType(source, R.id.rv_right_look, "field 'rv_right_look'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyIntellgenceDetailsActivity target = this.target;
    // unbind drops the activity reference first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopTitle = null;
    target.mRecyclerView = null;
    target.rvLeftTitle = null;
    target.rvRightTitle = null;
    target.rv_right_look = null;
  }
}
