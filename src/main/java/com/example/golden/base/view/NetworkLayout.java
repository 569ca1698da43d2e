/*
 * A full-size overlay that switches between a loading state, a no-network state and two empty-data
 * states, and can hide itself entirely. The constructors inflate the failnetworkd layout into this
 * view, look up its child views and wire the restart button to an optional reload callback. Each
 * state method sets the visibility of jiazai, network_no and emptylays together with this view's
 * own visibility. Only setEmtyLayout and setCompeletEmtyLayout change tv_text and image_ty, so
 * those keep whatever the last empty-state call left them as.
 */
package com.example.golden.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.golden.R;

public class NetworkLayout extends RelativeLayout {
    private View rootView;
    private LinearLayout jiazai, emptylays;
    private TextView mRestart;
    private NoNetWorkLayoutCallback callback;
    private TextView tv_text;
    private ImageView image_ty;
    private TextView network_tv;
    private LinearLayout network_no;
    private AVLoadingIndicatorView mAVLoadingIndicatorView;

    /**
     * The callback may be set or replaced at any time; the restart click reads this field when it
     * fires and does nothing while it is null.
     */
    public void setOnReloadListeners(NoNetWorkLayoutCallback callback) {
        this.callback = callback;
    }

    public NetworkLayout(Context context) {
        this(context, null);
    }

    public NetworkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NetworkLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init must run before findViews, because the child ids only exist once the inflated
        // layout has been added to this view.
        init();
        findViews();
    }

    private void init() {
        // The layout is inflated with a null parent, so its root's XML layout params are not
        // applied; the explicit MATCH_PARENT params below make it fill this view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.failnetworkd, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootView, params);
    }

    private void findViews() {
        jiazai = findViewById(R.id.jiazai);
        emptylays = findViewById(R.id.emptylays);
        network_no = findViewById(R.id.network_no);
        mRestart = findViewById(R.id.network_layout_restart);

        network_tv = findViewById(R.id.network_tv);
        tv_text = findViewById(R.id.tv_text);
        image_ty = findViewById(R.id.image_ty);
        mAVLoadingIndicatorView = findViewById(R.id.avloadingIndicatorView_BallPulse);
        mRestart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.reloadData();
                }
            }
        });
    }

    public void setNetworkErroMsg(String msg) {
        network_tv.setText(msg);
    }

    public void setServerError() {
    }

    public void setNoDataMsg(String msg) {
        tv_text.setText(msg);
    }

    public void setNetworkImage(int imageResId) {
        image_ty.setImageResource(imageResId);
    }

    /**
     * Shows only network_no among the three sections and makes the whole overlay visible.
     */
    public void setNonetWorkVisible() {
        jiazai.setVisibility(View.GONE);
        emptylays.setVisibility(View.GONE);
        network_no.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the overlay itself; the inner sections keep their visibility, so the next state
     * call must set them again.
     */
    public void setHasGetMsgVisible() {
        this.setVisibility(View.GONE);
    }

    public void setAgainGetMsg() {
        jiazai.setVisibility(View.VISIBLE);
        network_no.setVisibility(View.GONE);
        emptylays.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides only the restart button, without affecting the surrounding section.
     */
    public void shownetwork_layout_restart(boolean isShow) {
        int visibility = isShow ? VISIBLE : GONE;
        mRestart.setVisibility(visibility);
    }

    /**
     * Turns tv_text and image_ty back on, because a preceding setCompeletEmtyLayout may have
     * hidden them.
     */
    public void setEmtyLayout() {
        jiazai.setVisibility(View.GONE);
        network_no.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
        emptylays.setVisibility(View.VISIBLE);
        tv_text.setVisibility(View.VISIBLE);
        image_ty.setVisibility(View.VISIBLE);
    }

    /**
     * Same as setEmtyLayout, except tv_text and image_ty are hidden, so emptylays shows without
     * that message and image.
     */
    public void setCompeletEmtyLayout() {
        jiazai.setVisibility(View.GONE);
        network_no.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
        emptylays.setVisibility(View.VISIBLE);
        tv_text.setVisibility(View.GONE);
        image_ty.setVisibility(View.GONE);
    }

    /**
     * Implemented by the owner to react to the restart button; reloadData runs on the click
     * handler.
     */
    public interface NoNetWorkLayoutCallback {
        void reloadData();
    }
}
