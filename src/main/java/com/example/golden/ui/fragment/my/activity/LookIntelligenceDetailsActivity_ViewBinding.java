/*
 * Binds the ten view fields of LookIntelligenceDetailsActivity to their layout ids and clears them
 * again. The one-argument constructor searches the activity's window decor view, the two-argument
 * one searches any given root. unbind drops the activity reference before nulling the fields, so
 * it can run only once.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.CGridView;
import com.example.golden.view.CListView;

public class LookIntelligenceDetailsActivity_ViewBinding implements Unbinder {
  private LookIntelligenceDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LookIntelligenceDetailsActivity_ViewBinding(LookIntelligenceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookIntelligenceDetailsActivity_ViewBinding(LookIntelligenceDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field type; a missing id
    // or a wrong type throws, naming the field in the message.
    target.tcTime = Utils.findRequiredViewAsType(source, R.id.tcTime, "field 'tcTime'", TextView.class);
    target.tcStatus = Utils.findRequiredViewAsType(source, R.id.tcStatus, "field 'tcStatus'", TextView.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
    target.tvGongsiName = Utils.findRequiredViewAsType(source, R.id.tvGongsiName, "field 'tvGongsiName'", TextView.class);
    target.tvGongsiAddress = Utils.findRequiredViewAsType(source, R.id.tvGongsiAddress, "field 'tvGongsiAddress'", TextView.class);
    target.clvDataMenu = Utils.findRequiredViewAsType(source, R.id.clvDataMenu, "field 'clvDataMenu'", CListView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tvMiaoshu, "field 'tvMiaoshu'", TextView.class);
    target.tvShangboashuj = Utils.findRequiredViewAsType(source, R.id.tvShangboashuj, "field 'tvShangboashuj'", TextView.class);
    target.llJuje = Utils.findRequiredViewAsType(source, R.id.llJuje, "field 'llJuje'", LinearLayout.class);
    target.cgvImage = Utils.findRequiredViewAsType(source, R.id.cgvImage, "field 'cgvImage'", CGridView.class);
  }

  @Override
  public void unbind() {
    LookIntelligenceDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once unbound.
    target.tcTime = null;
    target.tcStatus = null;
    target.tvYuanyin = null;
    target.tvGongsiName = null;
    target.tvGongsiAddress = null;
    target.clvDataMenu = null;
    target.tvMiaoshu = null;
    target.tvShangboashuj = null;
    target.llJuje = null;
    target.cgvImage = null;
  }
}
