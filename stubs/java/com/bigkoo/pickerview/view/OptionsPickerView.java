// Stand-in for Android-PickerView's OptionsPickerView: a small working replacement written from this app's calls; not the library's code.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 一到三级联动的条件选择器：第二级随第一级变，第三级随前两级变。确定时回调三个序号。
 * 项的文字取 IPickerViewData.getPickerViewText()，否则取 toString()。
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private NumberPicker mWheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = optionsItems;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheelsLayout.removeAllViews();
        mWheel1 = addWheel();
        mWheel2 = options2Items == null ? null : addWheel();
        mWheel3 = options2Items == null || options3Items == null ? null : addWheel();

        setWheelItems(mWheel1, texts(optionsItems));
        mWheel1.setValue(0);
        updateWheel2();
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateWheel2();
            }
        });
        if (mWheel2 != null) {
            mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateWheel3();
                }
            });
        }
    }

    private void updateWheel2() {
        if (mWheel2 == null) {
            return;
        }
        int o1 = mWheel1.getValue();
        setWheelItems(mWheel2, texts(o1 < mOptions2Items.size() ? mOptions2Items.get(o1) : null));
        updateWheel3();
    }

    private void updateWheel3() {
        if (mWheel3 == null) {
            return;
        }
        int o1 = mWheel1.getValue();
        int o2 = mWheel2.getValue();
        List<T> items = null;
        if (o1 < mOptions3Items.size() && mOptions3Items.get(o1) != null && o2 < mOptions3Items.get(o1).size()) {
            items = mOptions3Items.get(o1).get(o2);
        }
        setWheelItems(mWheel3, texts(items));
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            if (item instanceof IPickerViewData) {
                texts[i] = ((IPickerViewData) item).getPickerViewText();
            } else {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.optionsSelectListener == null || mWheel1 == null) {
            return;
        }
        int o1 = mWheel1.getValue();
        int o2 = mWheel2 == null ? 0 : mWheel2.getValue();
        int o3 = mWheel3 == null ? 0 : mWheel3.getValue();
        // The view argument is always null in this stub, whereas the library passes the view that
        // was clicked to confirm the choice.
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, (View) null);
    }
}
