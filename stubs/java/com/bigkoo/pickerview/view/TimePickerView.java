// Stand-in for Android-PickerView's TimePickerView: a small working replacement written from this app's calls; not the library's code.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * 年、月、日三个滚轮，默认选中今天；日的个数随年月变化。确定时回调所选日期（当天 0 点）。
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mYear = addWheel();
        mMonth = addWheel();
        mDay = addWheel();

        Calendar today = Calendar.getInstance();
        String[] years = new String[END_YEAR - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (START_YEAR + i) + "年";
        }
        setWheelItems(mYear, years);
        mYear.setValue(today.get(Calendar.YEAR) - START_YEAR);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        setWheelItems(mMonth, months);
        mMonth.setValue(today.get(Calendar.MONTH));
        updateDays();
        mDay.setValue(today.get(Calendar.DAY_OF_MONTH) - 1);

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(listener);
        mMonth.setOnValueChangedListener(listener);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mYear.getValue(), mMonth.getValue(), 1);
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[count];
        for (int i = 0; i < count; i++) {
            days[i] = (i + 1) + "日";
        }
        setWheelItems(mDay, days);
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mYear.getValue(), mMonth.getValue(), mDay.getValue() + 1);
        // The view argument is always null in this stub, whereas the library passes the view that
        // was clicked to confirm the date.
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
