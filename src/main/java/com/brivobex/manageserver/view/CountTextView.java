/*
 * Shows an integer as a row of CountView digit cells, left-padded with zeros to a requested
 * minimum count, which is five by default. The cells are held in countViewList as well as being
 * the layout's children. When the number of cells needed matches the list, the existing cells are
 * updated in place, and otherwise all of them are rebuilt. init sets the cell size and gap from
 * defaults or XML attributes and must run before any setNum call, because the rebuild reads them.
 */
package com.brivobex.manageserver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brivobex.manageserver.R;
import com.brivobex.manageserver.view.countView.CountView;

import java.util.ArrayList;
import java.util.List;

public class CountTextView extends LinearLayout {
    private int indicatorWidth;
    private int indicatorHeight;
    private int horSpace;
    private int color;
    private int selColor;

    private Drawable indicatorDrawable;

    private List<CountView> countViewList = new ArrayList<>();

    private Context context;

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // By default a cell is 48dp wide and 60dp tall (width × 5/4), with a 12dp gap (width / 4).
        // XML attributes can replace any of these.
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        indicatorHeight = (int) (indicatorWidth * 5.0 / 4);
        horSpace = indicatorWidth / 4;
        color = 0xff888888;
        selColor = 0xFF00FF00;

        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CountTextView);
            indicatorWidth = (int) arr.getDimension(R.styleable.CountTextView_indicatorWidth, indicatorWidth);
            indicatorHeight = (int) arr.getDimension(R.styleable.CountTextView_indicatorHeight, indicatorHeight);
            horSpace = (int) arr.getDimension(R.styleable.CountTextView_indicatorSpacing, horSpace);
            indicatorDrawable = arr.getDrawable(R.styleable.CountTextView_indicatorDrawable);
            arr.recycle();

        }

        // The colorless divider draws nothing. Its width horSpace, shown only between cells, is
        // what spaces them apart.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, null);
        gradientDrawable.setSize(horSpace, 5);
        setDividerDrawable(gradientDrawable);
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        if (isInEditMode()) {
            // The editor preview shows five zero cells.
            initIndicators(0, 5);
        }
    }

    /**
     * This is shorthand for a minimum of five cells.
     */
    public void setNum(int num) {
        initIndicators(num, 5);
    }

    public void setNum(int num, int count) {
        initIndicators(num, count);
    }

    private void initIndicators(int progress, int count) {
        int tmpCount = ("" + progress).length();
        // count is only a minimum, and a longer number widens the row. For example, 123456 with
        // count 5 yields six cells, and a following call with count 5 shrinks the row back to
        // five, rebuilding both times.
        if (count < tmpCount) {
            count = tmpCount;
        }
        // rebuild the digit views only when the digit count changes
        if (countViewList != null && countViewList.size() != count) {
            removeAllViews();
            countViewList.clear();
            for (int i = 0; i < count; i ++) {
                CountView countView = new CountView(context);
                // Digit i is the number divided by 10^(count-i-1), taken mod 10 and truncated. For
                // 4213 over five cells this gives 0.4213→0, 4.213→4, 42.13%10=2.13→2,
                // 421.3%10=1.3→1 and 4213%10=3→3, so the cells read 0,4,2,1,3.
                countView.changeCount((long) (progress / Math.pow(10, count - i - 1)  % 10));
                countView.setTextNormalColor(context.getResources().getColor(R.color.white));
                countView.setBackgroundResource(R.drawable.shape_white_radius_1dp);
                countView.setLayoutParams(new LinearLayoutCompat.LayoutParams(indicatorWidth, indicatorHeight));

                countViewList.add(countView);
                addView(countView);
            }
        }else {
            // The sizes match, so each existing cell only receives its new digit, and no views are
            // recreated or re-added.
            for (int i = 0; i < count; i ++) {
                CountView countView = countViewList.get(i);
                countView.changeCount((long) (progress / Math.pow(10, count - i - 1) % 10));
                // The logged value is the double before truncation, for example 2.13 rather than
                // 2.
                Log.v("countext", "" + (progress / Math.pow(10, count - i - 1) % 10));

                // This requests a redraw of the whole row after each cell is updated.
                invalidate();
            }
        }
    }
}
