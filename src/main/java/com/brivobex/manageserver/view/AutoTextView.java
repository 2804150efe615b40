/*
 * Shows an integer as a row of boxed digits: each setNum call clears the row and rebuilds one
 * white, fading-in TextView per character of the zero-padded number. init sets the box size and
 * gap once, from defaults or XML attributes. It also installs an empty divider whose width becomes
 * the gap between boxes. These sizes must be settled before setNum, because each rebuild reads
 * them for every child.
 */
package com.brivobex.manageserver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivobex.manageserver.R;

public class AutoTextView extends LinearLayout {
    private int indicatorWidth;
    private int indicatorHeight;
    private int horSpace;
    private int color;
    private int selColor;

    private Drawable indicatorDrawable;

    private Context context;

    public AutoTextView( Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The defaults come from 48dp. At density 2.0 a box is 96px wide and 120px tall (width ×
        // 5/4), and the gap is 24px (width / 4).
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        indicatorHeight = (int) (indicatorWidth * 5.0 / 4);
        horSpace = indicatorWidth / 4;
        color = 0xff888888;
        selColor = 0xFF00FF00;

        if (attrs != null) {
            // XML attributes replace the defaults, and recycle must follow the reads so the
            // TypedArray goes back to the system.
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.AutoTextView);
            indicatorWidth = (int) arr.getDimension(R.styleable.AutoTextView_indicatorWidth, indicatorWidth);
            indicatorHeight = (int) arr.getDimension(R.styleable.AutoTextView_indicatorHeight, indicatorHeight);
            horSpace = (int) arr.getDimension(R.styleable.AutoTextView_indicatorSpacing, horSpace);
            indicatorDrawable = arr.getDrawable(R.styleable.AutoTextView_indicatorDrawable);
            arr.recycle();

        }

        // The gradient has no colors, so the divider draws nothing. Its width horSpace, shown only
        // between children, is what spaces the boxes apart.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, null);
        gradientDrawable.setSize(horSpace, 5);
        setDividerDrawable(gradientDrawable);
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        // The layout editor shows a preview of 0 here, because no caller runs setNum there.
        if (isInEditMode()) {
            initIndicators(0);
        }
    }

    public void setNum(int num) {
        initIndicators(num);
    }

    /**
     * Every call discards all existing children, so the whole row fades in again even when only
     * one digit changes.
     */
    private void initIndicators(int progress) {
        removeAllViews();
        String tmpPrice = progress + "";
        int priceLength = tmpPrice.length();
        // A number shorter than five characters is left-padded to five, and a five-character
        // number gets one extra zero, so 42 becomes 00042 and 12345 becomes 012345. Longer strings
        // are kept as they are.
        if (tmpPrice.length() < 5) {
            for (int i = 0; i < 5 - priceLength; i++) {
                tmpPrice = "0" + tmpPrice;
            }
        }else if (tmpPrice.length() == 5) {
            tmpPrice = "0" + tmpPrice;
        }

        char[] price = tmpPrice.toCharArray();

        for (int i = 0; i < tmpPrice.length(); i++) {
            TextView text = new TextView(context);
            // setTextSize without a unit means sp, so the glyphs scale with the user's font
            // setting while the box stays dp-based.
            text.setTextSize(48);
            text.setTextColor(Color.WHITE);
            text.setIncludeFontPadding(false);
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

            text.setAnimation(animation);
            // A comma keeps its wrapped size, sits at the bottom and has no box. Any other
            // character gets the fixed box size and the rounded background.
            if (",".equals(String.valueOf(price[i]))) {
                text.setText(String.valueOf(price[i]));
                text.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }else {
                text.setText(String.valueOf(price[i]));
                text.setGravity(Gravity.CENTER);
                text.setBackgroundResource(R.drawable.shape_white_radius_1dp);
                text.setLayoutParams(new LinearLayoutCompat.LayoutParams(indicatorWidth, indicatorHeight));
            }
            addView(text);
        }
    }

    private void updateState(int state) {
        initIndicators(state);
    }
}
