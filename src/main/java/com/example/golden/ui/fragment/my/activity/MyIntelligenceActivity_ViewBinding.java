/*
 * Finds lvMyIntelligence in the activity's decor view, or in the view it is given, and stores it
 * in the activity field. unbind clears that field and the stored target.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class MyIntelligenceActivity_ViewBinding implements Unbinder {
  private MyIntelligenceActivity target;

  public MyIntelligenceActivity_ViewBinding(MyIntelligenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntelligenceActivity_ViewBinding(MyIntelligenceActivity target, View source) {
    this.target = target;

    target.lvMyIntelligence = Utils.findRequiredViewAsType(source, R.id.lvMyIntelligence, "field 'lvMyIntelligence'", ListView.class);
  }

  @Override
  public void unbind() {
    MyIntelligenceActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyIntelligence = null;
  }
}
