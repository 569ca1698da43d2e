/*
 * Binds the activity's ListView field by view id, and on unbind clears the field so the activity
 * no longer holds the view.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class CollectionNewsFlashActivity_ViewBinding implements Unbinder {
  private CollectionNewsFlashActivity target;

  public CollectionNewsFlashActivity_ViewBinding(CollectionNewsFlashActivity target) {
    // With no explicit source, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionNewsFlashActivity_ViewBinding(CollectionNewsFlashActivity target, View source) {
    this.target = target;

    // A missing view or one of another type throws here, naming the field in the message.
    target.lvCollectioNewsFlash = Utils.findRequiredViewAsType(source, R.id.lvCollectioNewsFlash, "field 'lvCollectioNewsFlash'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectionNewsFlashActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCollectioNewsFlash = null;
  }
}
