package com.brivobex.manageserver.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Title bar of activity_fragment. Its content comes from the layout; subclasses of
 * BaseActivityWithFragment receive it in onInitTitleBar.
 */
public class TitleBar extends LinearLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
