/*
 * Connects NoVipNewsFlashDetailsActivity's annotated fields to views in a root view and wires its
 * tvOpeningVip tap to onViewClicked. The constructor looks up each id and casts it to the field
 * type; unbind reverses this. The one clickable view is kept in a field so its listener can be
 * removed later.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class NoVipNewsFlashDetailsActivity_ViewBinding implements Unbinder {
    private NoVipNewsFlashDetailsActivity target;

    /**
     * Keeps the tvOpeningVip view so unbind can clear its click listener after the target's fields
     * are nulled.
     */
    private View view7f09031b;

    public NoVipNewsFlashDetailsActivity_ViewBinding(NoVipNewsFlashDetailsActivity target) {
        // Uses the activity window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public NoVipNewsFlashDetailsActivity_ViewBinding(final NoVipNewsFlashDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.gvShareMenu = Utils.findRequiredViewAsType(source, R.id.gvShareMenu, "field 'gvShareMenu'", GridView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvOpeningVip, "field 'tvOpeningVip' and method 'onViewClicked'");
        target.tvOpeningVip = Utils.castView(view, R.id.tvOpeningVip, "field 'tvOpeningVip'", TextView.class);
        view7f09031b = view;
        // The debouncing listener drops repeated taps that arrive too close together, so
        // onViewClicked runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivEwmCode = Utils.findRequiredViewAsType(source, R.id.ivEwmCode, "field 'ivEwmCode'", ImageView.class);
        target.llBotView = Utils.findRequiredViewAsType(source, R.id.llBotView, "field 'llBotView'", LinearLayout.class);
        target.tvNianYue = Utils.findRequiredViewAsType(source, R.id.tvNianYue, "field 'tvNianYue'", TextView.class);
        target.tvrI = Utils.findRequiredViewAsType(source, R.id.tvrI, "field 'tvrI'", TextView.class);
        target.cvView = Utils.findRequiredViewAsType(source, R.id.cvView, "field 'cvView'", CardView.class);
        target.webViewsss = Utils.findRequiredViewAsType(source, R.id.webViewsss, "field 'webViewsss'", WebView.class);
    }

    @Override
    public void unbind() {
        NoVipNewsFlashDetailsActivity target = this.target;
        // A second unbind call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvShareMenu = null;
        target.tvTime = null;
        target.tvOpeningVip = null;
        target.ivEwmCode = null;
        target.llBotView = null;
        target.tvNianYue = null;
        target.tvrI = null;
        target.cvView = null;
        target.webViewsss = null;

        view7f09031b.setOnClickListener(null);
        view7f09031b = null;
    }
}
