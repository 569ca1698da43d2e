/*
 * Wires ForPasswordActivity to its layout. It looks up the phone field, the code field, the two
 * password fields and the two text buttons by id, and assigns them to the activity's fields. It
 * also attaches click listeners that forward both buttons to the activity's single onViewClicked.
 * The two button views are kept here as well, so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.example.golden.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.golden.R;

public class ForPasswordActivity_ViewBinding implements Unbinder {
    private ForPasswordActivity target;

    /**
     * Kept separately from the activity fields because unbind nulls those before removing the
     * listeners.
     */
    private View viewTvGetCode;
    private View viewTvRegister;

    /**
     * Uses the decor view as the lookup root, so the content view must already be set.
     */
    public ForPasswordActivity_ViewBinding(ForPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForPasswordActivity_ViewBinding(final ForPasswordActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        // The debouncing listener passes the clicked view through, and onViewClicked tells the two
        // buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ForPasswordActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhone = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.etPassword1 = null;
        target.etPassword2 = null;
        target.tvRegister = null;

        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
    }
}
