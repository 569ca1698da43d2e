/*
 * Binds editable form rows, one per DataBeanUnit, each with a title, an optional unit label and an
 * EditText whose typed text is written back into a bean. One shared TextWatcher does the writing,
 * and it updates whichever item the field index points to. index is set from the field's tag on a
 * touch, stepped forward on the keyboard's Next action and set to the position when a rebound
 * field already has focus. The watcher is attached on focus gain and removed on focus loss.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.DataBeanUnit;

public class UpDataAdapter extends BaseUiAdapter<DataBeanUnit> {
    /**
     * Position of the row being edited, or -1 for none; afterTextChanged writes nothing while it
     * is -1.
     */
    private int index = -1;

    public UpDataAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_up_data, null);
        }
        TextView tvTitleName = ViewHolder.get(convertView, R.id.tvTitleName);
        TextView tvDanwei = ViewHolder.get(convertView, R.id.tvDanwei);
        EditText etContent = ViewHolder.get(convertView, R.id.etPuContent);
        DataBeanUnit item = getItem(position);
        tvTitleName.setText(item.getTitle());
        String collectUnit = item.getCollectUnit();
        if (TextUtils.isEmpty(collectUnit)) {
            // INVISIBLE keeps the unit label's space, so rows without a unit keep the same layout.
            tvDanwei.setVisibility(View.INVISIBLE);
        }else {
            tvDanwei.setText(collectUnit);
            tvDanwei.setVisibility(View.VISIBLE);
        }
        // Each bind sets these listeners again, replacing the ones a recycled field carried.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText etPuContent = (EditText) v;
                    // The tag set later in this same bind holds the row position. Returning false
                    // lets the EditText still handle the touch and take focus.
                    index = (int) etPuContent.getTag();
                }
                return false;
            }
        });
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText edt = (EditText) v;
                if (hasFocus) {
                    // Adding on focus gain and removing on focus loss keeps text changes in
                    // unfocused fields out of the model.
                    edt.addTextChangedListener(mTextWatcher);
                }else {
                    edt.removeTextChangedListener(mTextWatcher);
                }
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT){//监听点下一项
                    // Next moves focus without a touch, so index is stepped by one instead of read
                    // from a tag. Example: editing row 2 and pressing Next makes index 3, so
                    // typing goes into item 3. Returning false keeps the default focus move.
                    index++;
                    System.out.println("===============监听点击了下一项:"+index);
                }
                return false;
            }
        });
        // This position is what the touch listener reads back into index.
        etContent.setTag(position);
        // The watcher is off while the row's own text is put in, so a recycled field that still
        // has focus does not write this row's text into the edited item; it then edits this row.
        etContent.removeTextChangedListener(mTextWatcher);
        etContent.setText(item.getEtContent());
        if (etContent.hasFocus()) {
            // Example: a focused field rebound from row 5 to row 12 sets index to 12, so typing
            // updates item 12, not item 5.
            index = position;
            etContent.addTextChangedListener(mTextWatcher);
        }
        return convertView;
    }
    /**
     * Shared by every row and unable to tell which field fired, so it relies entirely on index.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            System.out.println("===============shuru:"+s);
            System.out.println("===============index:"+index);
            if (index != -1) {
                // Replaces the bean's text with the whole current field text; the next getView
                // shows it again through setText.
                getItem(index).setEtContent(s.toString());
            }
        }
    };
}
