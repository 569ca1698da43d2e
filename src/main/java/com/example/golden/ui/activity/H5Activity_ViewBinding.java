/*
 * Binds H5Activity's WebView field from the layout by id and clears it again in unbind, which
 * throws if called a second time.
 */
package com.example.golden.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    /**
     * Searches the activity's decor view, so the layout must already be set or the required lookup
     * fails.
     */
    public H5Activity_ViewBinding(H5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public H5Activity_ViewBinding(H5Activity target, View source) {
        this.target = target;

        target.webBannder = Utils.findRequiredViewAsType(source, R.id.webBannder, "field 'webBannder'", WebView.class);
    }

    @Override
    public void unbind() {
        H5Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webBannder = null;
    }
}
