/*
 * Binds ImageLookActivity's counter text and close area from the layout by id, and routes clicks
 * on the close area to onViewClicked. unbind clears both fields and detaches the listener from the
 * kept view.
 */
package com.example.golden.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class ImageLookActivity_ViewBinding implements Unbinder {
    private ImageLookActivity target;

    /**
     * Kept so unbind can remove the click listener after target.llClose is nulled.
     */
    private View viewLlClose;

    /**
     * The decor view is the lookup root, so the content view must be set first.
     */
    public ImageLookActivity_ViewBinding(ImageLookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageLookActivity_ViewBinding(final ImageLookActivity target, View source) {
        this.target = target;

        target.tvImageNum = Utils.findRequiredViewAsType(source, R.id.tvImageNum, "field 'tvImageNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
        target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
        viewLlClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ImageLookActivity target = this.target;
        // Throws on a second unbind, since target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvImageNum = null;
        target.llClose = null;

        viewLlClose.setOnClickListener(null);
        viewLlClose = null;
    }
}
