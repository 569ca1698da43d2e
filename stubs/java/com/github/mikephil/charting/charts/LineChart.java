// Stand-in for MPAndroidChart's LineChart: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：左右纵轴、横轴（网格线、轴线、标签），每个数据集画成一条折线（可虚线、圆点、填充、数值），
 * 图例，被点中的点画高亮线和标记。可横向拖动和缩放（见 ChartTouchListener）。
 */
public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    private boolean mDrawGridBackground = false;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled = false;

    /** 横轴和左纵轴当前的范围。 */
    private float mXAxisMin = 0f;
    private float mXAxisMax = 1f;
    private float mLeftMin = 0f;
    private float mLeftMax = 1f;
    private float mRightMin = 0f;
    private float mRightMax = 1f;

    private final ChartTouchListener mTouchListener;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private final ValueFormatter mValueFormatter = new ValueFormatter();

    public LineChart(Context context) {
        super(context);
        mTouchListener = new ChartTouchListener(this);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchListener = new ChartTouchListener(this);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchListener = new ChartTouchListener(this);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    // ---------------------------------------------------------------- 设置

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /**
     * true 时两指同时按比例缩放两个方向，否则按两指的主要方向只缩放一个方向。
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    /**
     * 横向拖动时允许越过数据边缘的距离（dp）。
     */
    public void setDragOffsetX(float offset) {
        mViewPortHandler.setDragOffsetX(offset);
    }

    /**
     * 恢复到不缩放、不平移。
     */
    public void fitScreen() {
        Matrix save = new Matrix();
        mViewPortHandler.refresh(save, this, true);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        calcRanges();
        invalidate();
    }

    public float getXChartMin() {
        return mXAxisMin;
    }

    public float getXChartMax() {
        return mXAxisMax;
    }

    /**
     * 可见区域最左边的 x 值（不小于数据最小 x）。
     */
    public float getLowestVisibleX() {
        if (mViewPortHandler.contentWidth() <= 0f) {
            return mXAxisMin;
        }
        return Math.max(mXAxisMin, xValueAt(mViewPortHandler.contentLeft()));
    }

    /**
     * 可见区域最右边的 x 值（不大于数据最大 x）。
     */
    public float getHighestVisibleX() {
        if (mViewPortHandler.contentWidth() <= 0f) {
            return mXAxisMax;
        }
        return Math.min(mXAxisMax, xValueAt(mViewPortHandler.contentRight()));
    }

    // ---------------------------------------------------------------- 触摸

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !mTouchEnabled) {
            return false;
        }
        return mTouchListener.onTouch(this, event);
    }

    /**
     * 选中离 (x, y) 像素最近的点；再点同一个点取消选中。
     */
    public void highlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return;
        }
        Highlight best = null;
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                double dist = Math.hypot(pixelX(e.getX()) - x, pixelY(e.getY()) - y);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        if (best != null && best.equalTo(mHighlight)) {
            best = null;
        }
        highlightValue(best);
    }

    // ---------------------------------------------------------------- 范围与坐标

    private void calcRanges() {
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        mXAxisMin = mData.getXMin();
        mXAxisMax = mData.getXMax();
        if (mXAxisMax - mXAxisMin == 0f) {
            mXAxisMin -= 0.5f;
            mXAxisMax += 0.5f;
        }
        float[] left = axisRange(mAxisLeft, mData.getYMin(), mData.getYMax());
        mLeftMin = left[0];
        mLeftMax = left[1];
        float[] right = axisRange(mAxisRight, mData.getYMin(), mData.getYMax());
        mRightMin = right[0];
        mRightMax = right[1];
    }

    /**
     * 纵轴范围：上下各留 10% 空白；设了最小值就从最小值开始。
     */
    private static float[] axisRange(YAxis axis, float dataMin, float dataMax) {
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMin;
        float max = Math.max(dataMax, min);
        if (max - min == 0f) {
            max += 1f;
            if (!axis.isAxisMinCustom()) {
                min -= 1f;
            }
        }
        float range = max - min;
        if (!axis.isAxisMinCustom()) {
            min -= range * 0.1f;
        }
        max += range * 0.1f;
        return new float[]{min, max};
    }

    private float pixelX(float x) {
        ViewPortHandler vp = mViewPortHandler;
        return vp.contentLeft() + (x - mXAxisMin) / (mXAxisMax - mXAxisMin) * vp.contentWidth() * vp.getScaleX() + vp.getTransX();
    }

    private float pixelY(float y) {
        ViewPortHandler vp = mViewPortHandler;
        return vp.contentTop() + (1f - (y - mLeftMin) / (mLeftMax - mLeftMin)) * vp.contentHeight() * vp.getScaleY() + vp.getTransY();
    }

    private float pixelYRight(float y) {
        ViewPortHandler vp = mViewPortHandler;
        return vp.contentTop() + (1f - (y - mRightMin) / (mRightMax - mRightMin)) * vp.contentHeight() * vp.getScaleY() + vp.getTransY();
    }

    private float xValueAt(float px) {
        ViewPortHandler vp = mViewPortHandler;
        return mXAxisMin + (px - vp.contentLeft() - vp.getTransX()) / (vp.contentWidth() * vp.getScaleX()) * (mXAxisMax - mXAxisMin);
    }

    private float yValueAt(float py, float min, float max) {
        ViewPortHandler vp = mViewPortHandler;
        return min + (1f - (py - vp.contentTop() - vp.getTransY()) / (vp.contentHeight() * vp.getScaleY())) * (max - min);
    }

    /**
     * 在 [min, max] 内取标签位置：强制个数时等分，否则取整齐的间隔（不小于最小间隔）。
     */
    private static List<Float> axisValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        double range = max - min;
        if (range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            return values;
        }
        if (axis.isForceLabelsEnabled()) {
            double step = range / (count - 1);
            for (int i = 0; i < count; i++) {
                values.add((float) (min + step * i));
            }
            return values;
        }
        double step = niceStep(range / count);
        if (axis.getGranularity() > 0 && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        double first = Math.ceil(min / step) * step;
        for (double v = first; v <= max + step * 1e-6 && values.size() < 100; v += step) {
            values.add((float) (Math.abs(v) < step * 1e-6 ? 0 : v));
        }
        return values;
    }

    private static double niceStep(double raw) {
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice;
        if (residual <= 1) {
            nice = 1;
        } else if (residual <= 2) {
            nice = 2;
        } else if (residual <= 5) {
            nice = 5;
        } else {
            nice = 10;
        }
        return nice * magnitude;
    }

    // ---------------------------------------------------------------- 绘制

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    private boolean hasLegend() {
        if (!mLegend.isEnabled() || mData == null || mLegend.getForm() == Legend.LegendForm.NONE) {
            return false;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                return true;
            }
        }
        return false;
    }

    private float maxLabelWidth(YAxis axis, float min, float max) {
        mTextPaint.setTextSize(axis.getTextSize());
        float width = 0;
        for (float v : axisValues(axis, min, max)) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }

    private void calculateOffsets() {
        float space = Utils.convertDpToPixel(10f);
        float left = space;
        float right = space;
        float top = space;
        float bottom = space;
        if (mData != null && mData.getEntryCount() > 0) {
            if (mAxisLeft.isEnabled()) {
                left += maxLabelWidth(mAxisLeft, mLeftMin, mLeftMax) + Utils.convertDpToPixel(5f);
            }
            if (mAxisRight.isEnabled()) {
                right += maxLabelWidth(mAxisRight, mRightMin, mRightMax) + Utils.convertDpToPixel(5f);
            }
            if (mXAxis.isEnabled()) {
                mTextPaint.setTextSize(mXAxis.getTextSize());
                float labelHeight = mTextPaint.getFontSpacing() + Utils.convertDpToPixel(4f);
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    bottom += labelHeight;
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    top += labelHeight;
                }
            }
            if (hasLegend()) {
                mTextPaint.setTextSize(mLegend.getTextSize());
                bottom += Math.max(mTextPaint.getFontSpacing(), Utils.convertDpToPixel(8f)) + space;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
            }
            return;
        }
        calcRanges();
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawXAxis(canvas, content);
        drawYAxis(canvas, content, mAxisLeft, true);
        drawYAxis(canvas, content, mAxisRight, false);

        int save = canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, content, set);
        }
        drawHighlight(canvas, content);
        canvas.restoreToCount(save);

        for (ILineDataSet set : mData.getDataSets()) {
            drawValues(canvas, content, set);
        }
        if (hasLegend()) {
            drawLegend(canvas);
        }
        drawMarker(canvas, content);
    }

    private void setupLinePaint(int color, float width, android.graphics.PathEffect effect) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(color);
        mAxisPaint.setStrokeWidth(width);
        mAxisPaint.setPathEffect(effect);
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        canvas.drawPath(path, mAxisPaint);
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float low = Math.max(mXAxisMin, xValueAt(content.left));
        float high = Math.min(mXAxisMax, xValueAt(content.right));
        List<Float> values = axisValues(mXAxis, low, high);
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE
                || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                || pos == XAxis.XAxisPosition.BOTH_SIDED;

        if (mXAxis.isDrawGridLinesEnabled()) {
            setupLinePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (float v : values) {
                float x = pixelX(v);
                drawLine(canvas, x, content.top, x, content.bottom);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            setupLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            if (bottom) {
                drawLine(canvas, content.left, content.bottom, content.right, content.bottom);
            }
            if (top) {
                drawLine(canvas, content.left, content.top, content.right, content.top);
            }
        }
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float gap = Utils.convertDpToPixel(4f);
        ValueFormatter formatter = mXAxis.getValueFormatter();
        for (float v : values) {
            String label = formatter.getFormattedValue(v);
            if (label == null) {
                continue;
            }
            float x = pixelX(v);
            if (bottom) {
                float y = pos == XAxis.XAxisPosition.BOTTOM_INSIDE ? content.bottom - gap - fm.descent : content.bottom + gap - fm.ascent;
                canvas.drawText(label, x, y, mTextPaint);
            }
            if (top) {
                float y = pos == XAxis.XAxisPosition.TOP_INSIDE ? content.top + gap - fm.ascent : content.top - gap - fm.descent;
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = left ? mLeftMin : mRightMin;
        float max = left ? mLeftMax : mRightMax;
        float low = yValueAt(content.bottom, min, max);
        float high = yValueAt(content.top, min, max);
        List<Float> values = axisValues(axis, low, high);
        if (axis.isDrawGridLinesEnabled()) {
            setupLinePaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
            for (float v : values) {
                float y = left ? pixelY(v) : pixelYRight(v);
                drawLine(canvas, content.left, y, content.right, y);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            setupLinePaint(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
            float x = left ? content.left : content.right;
            drawLine(canvas, x, content.top, x, content.bottom);
        }
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(5f);
        float textOffset = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        ValueFormatter formatter = axis.getValueFormatter();
        for (float v : values) {
            String label = formatter.getFormattedValue(v);
            if (label == null) {
                continue;
            }
            float y = (left ? pixelY(v) : pixelYRight(v)) + textOffset;
            canvas.drawText(label, left ? content.left - gap : content.right + gap, y, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * 动画进度内要画的点数。
     */
    private int visibleCount(ILineDataSet set) {
        int count = set.getEntryCount();
        return Math.max(Math.min(count, (int) Math.ceil(count * mPhaseX)), Math.min(count, 1));
    }

    private void drawDataSet(Canvas canvas, RectF content, ILineDataSet set) {
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX());
            float y = pixelY(e.getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(line);
            fill.lineTo(pixelX(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            mFillPaint.setColor(set.getFillColor());
            mFillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mFillPaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth());
        mLinePaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(line, mLinePaint);
        mLinePaint.setPathEffect(null);

        if (set.isDrawCirclesEnabled()) {
            mLinePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                float y = pixelY(e.getY());
                mLinePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), mLinePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mLinePaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleRadius() / 2f, mLinePaint);
                }
            }
        }
    }

    private void drawValues(Canvas canvas, RectF content, ILineDataSet set) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mTextPaint.setTextSize(set.getValueTextSize());
        mTextPaint.setColor(set.getColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int count = visibleCount(set);
        float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : Utils.convertDpToPixel(5f);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX());
            float y = pixelY(e.getY());
            if (x < content.left || x > content.right || y < content.top || y > content.bottom) {
                continue;
            }
            canvas.drawText(mValueFormatter.getFormattedValue(e.getY()), x, y - lift, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawHighlight(Canvas canvas, RectF content) {
        if (mHighlight == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float x = pixelX(mHighlight.getX());
        float y = pixelY(mHighlight.getY());
        setupLinePaint(set.getHighLightColor(), Utils.convertDpToPixel(0.5f), set.getDashPathEffectHighlight());
        drawLine(canvas, x, content.top, x, content.bottom);
        drawLine(canvas, content.left, y, content.right, y);
    }

    private void drawMarker(Canvas canvas, RectF content) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        Entry entry = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                entry = e;
                break;
            }
        }
        if (entry == null) {
            return;
        }
        float x = pixelX(entry.getX());
        float y = pixelY(entry.getY());
        if (x < content.left || x > content.right || y < content.top || y > content.bottom) {
            return;
        }
        mMarker.refreshContent(entry, mHighlight);
        mMarker.draw(canvas, x, y);
    }

    private void drawLegend(Canvas canvas) {
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float space = Utils.convertDpToPixel(10f);
        float lineHeight = Math.max(mTextPaint.getFontSpacing(), Utils.convertDpToPixel(8f));
        float centerY = getHeight() - space - lineHeight / 2f;
        float x = space;
        for (ILineDataSet set : mData.getDataSets()) {
            if (TextUtils.isEmpty(set.getLabel())) {
                continue;
            }
            float formSize = set.getFormSize();
            Legend.LegendForm form = mLegend.getForm();
            mLinePaint.setColor(set.getColor());
            if (form == Legend.LegendForm.LINE) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeWidth(set.getFormLineWidth());
                mLinePaint.setPathEffect(set.getFormLineDashEffect());
                Path path = new Path();
                path.moveTo(x, centerY);
                path.lineTo(x + formSize, centerY);
                canvas.drawPath(path, mLinePaint);
                mLinePaint.setPathEffect(null);
            } else if (form == Legend.LegendForm.CIRCLE) {
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mLinePaint);
            } else if (form != Legend.LegendForm.EMPTY) {
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mLinePaint);
            }
            x += formSize + Utils.convertDpToPixel(5f);
            float textOffset = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            canvas.drawText(set.getLabel(), x, centerY + textOffset, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + Utils.convertDpToPixel(8f);
        }
    }
}
