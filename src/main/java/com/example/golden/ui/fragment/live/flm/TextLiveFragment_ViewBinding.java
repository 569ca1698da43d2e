/*
 * Binds the list and empty-placeholder views of TextLiveFragment by id and throws if either is
 * missing or has the wrong type; unbind nulls both fields.
 */
package com.example.golden.ui.fragment.live.flm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class TextLiveFragment_ViewBinding implements Unbinder {
  private TextLiveFragment target;

  public TextLiveFragment_ViewBinding(TextLiveFragment target, View source) {
    this.target = target;

    target.lvTextLive = Utils.findRequiredViewAsType(source, R.id.lvTextLive, "field 'lvTextLive'", ListView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TextLiveFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTextLive = null;
    target.mFlEmpty = null;
  }
}
