/*
 * Applies size, color and style spans to a TextView's text. Every overload ends in the
 * SparseArrayCompat variant, which maps start offsets to end offsets, spans each range and then
 * calls setText. Substring overloads find the first match with indexOf. foregroundSpan passes
 * percentage 0 and style 0, so only the color visibly changes.
 */
package com.example.golden.tools;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

public class RichTextUtils {

    public static void setSpan(TextView tv, int start, int end, int percentage, int colorInt, int style) {
        // The view's text is flattened to a String, so any spans it already had are dropped.
        setSpan(tv, tv.getText().toString(), start, end, percentage, colorInt, style);
    }

    public static void setSpan(TextView tv, String text, int start, int end, int percentage, int colorInt, int style) {
        SparseArrayCompat<Integer> arrayCompat = new SparseArrayCompat<>();
        arrayCompat.put(start, end);
        setSpan(tv, arrayCompat, text, percentage, colorInt, style);
    }

    public static void setSpan(TextView tv, String text, String targetText, int percentage, int colorInt, int style) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(targetText)) {
            // A missing targetText gives start -1, which makes setSpan throw; the catch then shows
            // the plain text.
            int start = text.indexOf(targetText);
            int end = targetText.length() + start;

            SparseArrayCompat<Integer> arrayCompat = new SparseArrayCompat<>();
            arrayCompat.put(start, end);
            setSpan(tv, arrayCompat, text, percentage, colorInt, style);
        }
    }


    public static void setSpan(TextView tv, SparseArrayCompat<Integer> arrayCompat, String text, int percentage,
                               int colorInt, int style) {
        // Keys are unique, so ranges sharing a start keep only the last end. Empty text or no
        // ranges leaves the view unchanged.
        if (TextUtils.isEmpty(text) || arrayCompat.size() <= 0) {
            return;
        }

        try {
            // Relative size: requested text size divided by the view's current text size
            float relativeSize = percentage / tv.getTextSize();
            // percentage is read as a size in getTextSize's pixel units, e.g. 48 on a 32px view
            // gives 1.5; zero or less keeps size 1.0.
            if (percentage <= 0) {
                relativeSize = 1.0f;
            }

            SpannableString spannableString = new SpannableString(text);
            for (int i = 0; i < arrayCompat.size(); i++) {
                int key = arrayCompat.keyAt(i);
                int end = arrayCompat.valueAt(i);

                RelativeSizeSpan span = new RelativeSizeSpan(relativeSize);
                spannableString.setSpan(span, key, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // colorInt is a color resource id resolved through the view's context. The
                // inclusive end lets text typed at a range's end take the color too.
                ForegroundColorSpan colorSpan =
                        new ForegroundColorSpan(ContextCompat.getColor(tv.getContext(), colorInt));
                spannableString.setSpan(colorSpan, key, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // Style 0 maps to Typeface.NORMAL; any other value, such as Typeface.BOLD, becomes
                // the StyleSpan style as is.
                if (style == 0) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
                    spannableString.setSpan(boldSpan, key, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    StyleSpan boldSpan = new StyleSpan(style);
                    spannableString.setSpan(boldSpan, key, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            tv.setText(spannableString);
        } catch (Exception e) {
            // Reached when color lookup or span placement fails, e.g. a range past the text's end.
            tv.setText(text);
        }
    }

    public static void foregroundSpan(TextView tv, int start, int end, int colorInt) {
        foregroundSpan(tv, tv.getText().toString(), start, end, colorInt);
    }


    public static void foregroundSpan(TextView tv, String text, String targetText, int colorInt) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(targetText)) {

            int start = text.indexOf(targetText);
            int end = start + targetText.length();
            foregroundSpan(tv, text, start, end, colorInt);
        }
    }

    public static void foregroundSpan(TextView tv, String text, int start, int end, int colorInt) {
        setSpan(tv, text, start, end, 0, colorInt, 0);
    }
}
