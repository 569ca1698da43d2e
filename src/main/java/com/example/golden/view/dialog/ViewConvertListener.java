/*
 * Callback through which a caller fills in a dialog's inflated layout.
 */
package com.example.golden.view.dialog;

import java.io.Serializable;

public interface ViewConvertListener extends Serializable {
    long serialVersionUID = System.currentTimeMillis();

    void convertView(DialogViewHolder holder, BaseDialog dialog);

}
