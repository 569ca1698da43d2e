/*
 * Binds the activity's ListView by looking up R.id.lvSubmit in a root view, by default the
 * window's decor view, and assigning it to the field; unbind clears that field and the target.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class SubmitIntellgenceActivity_ViewBinding implements Unbinder {
    private SubmitIntellgenceActivity target;

    public SubmitIntellgenceActivity_ViewBinding(SubmitIntellgenceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubmitIntellgenceActivity_ViewBinding(SubmitIntellgenceActivity target, View source) {
        this.target = target;

        target.lvSubmit = Utils.findRequiredViewAsType(source, R.id.lvSubmit, "field 'lvSubmit'", ListView.class);
    }

    @Override
    public void unbind() {
        SubmitIntellgenceActivity target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvSubmit = null;
    }
}
