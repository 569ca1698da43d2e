/*
 * ButterKnife binding that assigns ImageviewFlm's PhotoView field from the source view and clears
 * it again on unbind.
 */
package com.example.golden.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds ImageviewFlm's zoomable image. R.id.photo_view maps to photo_view.
 */
public class ImageviewFlm_ViewBinding implements Unbinder {
  private ImageviewFlm target;

  public ImageviewFlm_ViewBinding(ImageviewFlm target, View source) {
    this.target = target;

    target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageviewFlm target = this.target;
    // A second unbind call throws. The target is cleared before its field so that this binding
    // cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_view = null;
  }
}
