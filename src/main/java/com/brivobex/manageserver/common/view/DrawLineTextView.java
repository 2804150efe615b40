/*
 * Text view that draws its text with a line through it.
 */
package com.brivobex.manageserver.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

//可带删除线的textview
@SuppressLint("AppCompatCustomView")
public class DrawLineTextView extends TextView {

    public DrawLineTextView(Context context) {
        this(context, null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint=this.getPaint();
        // setFlags replaces every existing paint flag, keeping only strike-through and
        // anti-aliasing.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
