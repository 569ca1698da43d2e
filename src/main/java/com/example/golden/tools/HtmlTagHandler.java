package com.example.golden.tools;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

/**
 * 处理html标签
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * Compared ignoring case, so "BlueFont" also matches; every other tag is left to Html's
     * default handling.
     */
    private static final String TAG_BLUE_FONT = "bluefont";
    /**
     * Only one start position is kept, so a nested bluefont overwrites the outer start before the
     * outer close uses it.
     */
    private int                startIndex = 0;//  字体在正文中的位置
    private int                stopIndex = 0;
    //保存标签属性的hashmap
    final HashMap<String, String> attributes = new HashMap<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        //先把标签属性保存到hashmap
        processAttributes(xmlReader);
        if (tag.equalsIgnoreCase(TAG_BLUE_FONT)) {
            if (opening) {
                //手动设置font标签的样式
                startFont(tag, output, xmlReader);
            } else {
                endFont(tag, output, xmlReader);
            }
        }
    }

    public void startFont(String tag, Editable output, XMLReader xmlReader) {
        startIndex = output.length();
    }

    public void endFont(String tag, Editable output, XMLReader xmlReader) {
        // The span covers the text appended between open and close. An output length of 10 at open
        // and 15 at close gives characters 10 to 14.
        stopIndex = output.length();
        String color =attributes.get("color");
        // A value such as "14px" becomes "14", which AbsoluteSizeSpan then takes as pixels. A tag
        // without size gives null.
        String size = TextUtils.isEmpty(attributes.get("size")) ? null : attributes.get("size").split("px")[0];
        if (!TextUtils.isEmpty(color)&&!TextUtils.isEmpty(size)) {
            // A colour Color.parseColor does not know, such as "#fff", sets no colour span.
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
            }
        }
        Log.i("测试", "endFont: -------size---"+size);
        // The size span is set even when the colour is empty, but not when the size is missing or
        // not a whole number, such as "14.5" or "1em".
        try {
            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (NumberFormatException e) {
        }
    }

    //获取所有标签的属性值，保存在hashmap
    private void processAttributes(final XMLReader xmlReader) {
        // Reads the current element's attributes through private fields of the reader. Any failure
        // is swallowed. The map is cleared only when a new element's attributes are read, so a
        // closing tag, which has none, keeps those of its opening tag.
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            // Each attribute takes five entries in data: the key at offset 1, the value at offset 4.
            attributes.clear();
            for(int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
        }
    }
}
