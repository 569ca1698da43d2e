// Stand-in for Android-PickerView's IPickerViewData: a small working replacement written from this app's calls; not the library's code.
package com.contrarywind.interfaces;

/**
 * 选择器里一项要显示的文字。
 */
public interface IPickerViewData {
    String getPickerViewText();
}
