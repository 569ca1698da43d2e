// Stand-in for Android-PickerView's OnOptionsSelectListener: a small working replacement written from this app's calls; not the library's code.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
