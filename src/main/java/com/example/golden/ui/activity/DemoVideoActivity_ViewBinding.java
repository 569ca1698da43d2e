/*
 * Connects a DemoVideoActivity to its layout. The constructors look up the player view and the
 * image grid by id and store them in the activity's fields. unbind clears those fields again so
 * the activity no longer holds the views.
 */
package com.example.golden.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;
import com.example.golden.view.CGridView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class DemoVideoActivity_ViewBinding implements Unbinder {
    private DemoVideoActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must be set
     * before this runs or the required lookups fail.
     */
    public DemoVideoActivity_ViewBinding(DemoVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DemoVideoActivity_ViewBinding(DemoVideoActivity target, View source) {
        this.target = target;

        target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
        target.cgvImage = Utils.findRequiredViewAsType(source, R.id.cgvImage, "field 'cgvImage'", CGridView.class);
    }

    @Override
    public void unbind() {
        DemoVideoActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.superVodPlayerView = null;
        target.cgvImage = null;
    }
}
