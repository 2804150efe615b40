// Stand-in for the MPAndroidChart chart library (no registry serves it): only what this app calls,
// with the library's names and signatures. Plot with x and y axes: legend on top, y labels on the left,
// x labels (through the x axis formatter) below; bar series as rectangles, then line series as polylines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        float d = mDensity;
        float textSize = mPaint.getTextSize();

        // Ranges: x from the axis when fixed, else from the entries (half a step wider for bars);
        // y from 0 (or below) to the highest value, in four equal steps.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        int barSets = 0;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set instanceof IBarDataSet) {
                barSets++;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
        }
        if (barSets > 0) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        if (mXAxis.isAxisMinCustom()) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (mXAxis.isAxisMaxCustom()) {
            xMax = mXAxis.getAxisMaximum();
        }
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax = xMin + 1;
        }
        float yStep = (float) Math.ceil((yMax - yMin) / 4);
        if (yStep <= 0) {
            yStep = 1;
        }
        yMax = yMin + 4 * yStep;

        float left = getPaddingLeft() + Math.max(mPaint.measureText(format(yMax)), mPaint.measureText(format(yMin))) + 4 * d;
        float top = getPaddingTop() + textSize * 2;
        float right = getWidth() - getPaddingRight() - 8 * d;
        float bottom = getHeight() - getPaddingBottom() - textSize * 1.6f;
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // Legend
        float lx = left;
        for (IDataSet<?> set : mData.getDataSets()) {
            lx = drawLegendItem(canvas, set.getColor(), set.getLabel(), lx, getPaddingTop() + textSize);
        }

        // Grid lines with y labels
        mPaint.setStrokeWidth(1);
        for (int k = 0; k <= 4; k++) {
            float v = yMin + k * yStep;
            float y = bottom - (v - yMin) * yScale;
            mPaint.setColor(Color.LTGRAY);
            canvas.drawLine(left, y, right, y, mPaint);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(v), left - 2 * d, y + textSize / 3, mPaint);
        }

        // X labels at whole values, about getLabelCount() of them
        int first = (int) Math.ceil(xMin);
        int last = (int) Math.floor(xMax);
        int step = Math.max(1, (int) Math.ceil((last - first) / (float) mXAxis.getLabelCount()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int x = first; x <= last; x += step) {
            canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(x, mXAxis), left + (x - xMin) * xScale, bottom + textSize * 1.3f, mPaint);
        }

        // Bars: the series of one x side by side within 0.85 of a step
        float barWidth = 0.85f / Math.max(1, barSets);
        int barIndex = 0;
        mPaint.setStyle(Paint.Style.FILL);
        for (IDataSet<?> set : mData.getDataSets()) {
            if (!(set instanceof IBarDataSet)) {
                continue;
            }
            mPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x0 = e.getX() - 0.425f + barIndex * barWidth;
                float y0 = bottom - (0 - yMin) * yScale;
                float y1 = bottom - (e.getY() - yMin) * yScale;
                canvas.drawRect(left + (x0 - xMin) * xScale, Math.min(y0, y1), left + (x0 + barWidth - xMin) * xScale, Math.max(y0, y1), mPaint);
            }
            barIndex++;
        }

        // Lines, with a dot at each point
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set instanceof IBarDataSet) {
                continue;
            }
            mPaint.setColor(set.getColor());
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) * xScale;
                float py = bottom - (e.getY() - yMin) * yScale;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(px, py, 2.5f * d, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * d);
            canvas.drawPath(path, mPaint);
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    private static String format(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }
}
