/*
 * Binds MessageActivity's single list field to R.id.lvMessage, found under the window decor view
 * or a given root, and throws if it is missing or not a ListView. unbind nulls the field and the
 * activity reference, so a second unbind throws.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lvMessage, "field 'lvMessage'", ListView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessage = null;
  }
}
