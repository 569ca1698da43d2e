/*
 * ReplacementSpan that draws its text over a rounded, colored box, with fixed 12 px side padding
 * and 8 px corner radius.
 */
package com.example.golden.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的文字标签(如搜索结果里的"快讯"、"内参")：背景色、文字色
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    /** 左右内边距，px */
    private static final int PADDING = 12;
    /** 圆角，px */
    private static final int RADIUS = 8;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reported width is the text width plus 12 px on each side plus 6 px more. For example, 40
        // px of text takes 70 px, which leaves a 6 px gap after the 64 px box drawn in draw.
        return (int) paint.measureText(text, start, end) + PADDING * 2 + PADDING / 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end);
        paint.setColor(bgColor);
        // The box spans the line height, inset by 2 px at top and bottom. The text sits on
        // baseline y, shifted right by the left padding.
        RectF rect = new RectF(x, top + 2, x + width + PADDING * 2, bottom - 2);
        canvas.drawRoundRect(rect, RADIUS, RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + PADDING, y, paint);
        // The same Paint draws the rest of the line, so its color is put back.
        paint.setColor(oldColor);
    }
}
