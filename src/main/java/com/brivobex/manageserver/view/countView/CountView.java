/*
 * A TextView that starts out showing 0, replaces its text with the decimal form of a count, and
 * rescales its text to 60% of its own height whenever its size changes.
 */
package com.brivobex.manageserver.view.countView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One digit of CountTextView, centred in its box and sized to the box height.
 */
public class CountView extends TextView {

    public CountView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Dropping the font padding keeps the glyph centred in the box without extra space above
        // and below.
        setIncludeFontPadding(false);
        setText("0");
    }

    public void changeCount(long count) {
        setText(String.valueOf(count));
    }

    public void setTextNormalColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a box 50 px high gets 30 px text.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 0.6f);
    }
}
