// Stand-in for the MPAndroidChart chart library (no registry serves it): only what this app calls,
// with the library's names and signatures. Base of the chart views: keeps the data it is given (shown on the
// next invalidate()) and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mDensity;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Legend item: a square in the colour, then the label; y is the text baseline. Returns the x after it. */
    protected float drawLegendItem(Canvas canvas, int color, String label, float x, float y) {
        float size = mPaint.getTextSize();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.LEFT);
        String text = label == null ? "" : label;
        canvas.drawText(text, x + size * 1.2f, y, mPaint);
        return x + size * 2.4f + mPaint.measureText(text);
    }
}
