/*
 * Binds the lvCollectioZx ListView of CollectionInformationActivity. unbind nulls it again and
 * throws if called a second time.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class CollectionInformationActivity_ViewBinding implements Unbinder {
  private CollectionInformationActivity target;

  /**
   * Looks up under the window's decor view, so the content view must be set first.
   */
  public CollectionInformationActivity_ViewBinding(CollectionInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionInformationActivity_ViewBinding(CollectionInformationActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ListView.
    target.lvCollectioZx = Utils.findRequiredViewAsType(source, R.id.lvCollectioZx, "field 'lvCollectioZx'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectionInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.lvCollectioZx = null;
  }
}
