// Stand-in for the MPAndroidChart chart library (no registry serves it): only what this app calls,
// with the library's names and signatures. A full pie of the slices in their colours, starting at the top,
// with the centre text (when on and not empty) in the middle and a legend of the slice labels beside it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        float pad = 4 * mDensity;
        float textSize = mPaint.getTextSize();
        float radius = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), getWidth() / 2f - getPaddingLeft()) / 2 - pad;
        float cx = getPaddingLeft() + pad + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        IPieDataSet set = mData.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        if (total > 0) {
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float angle = 270;
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getValue() / total * 360;
                mPaint.setColor(set.getColor(i));
                // Slices are drawn solid, with no hole and no entry or value labels, where the
                // library by default draws a hole and those labels.
                canvas.drawArc(oval, angle, sweep, true, mPaint);
                angle += sweep;
            }
        }
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText.toString(), cx, cy + textSize / 3, mPaint);
        }

        float y = cy - set.getEntryCount() * textSize * 1.6f / 2 + textSize;
        for (int i = 0; i < set.getEntryCount(); i++) {
            // The legend stands to the right of the pie, while the library's default legend runs
            // along the bottom.
            drawLegendItem(canvas, set.getColor(i), set.getEntryForIndex(i).getLabel(), cx + radius + 3 * pad, y);
            y += textSize * 1.6f;
        }
    }
}
