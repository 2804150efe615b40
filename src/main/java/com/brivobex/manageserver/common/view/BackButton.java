/*
 * Image view that acts as a back button: each of its three constructors calls init, which installs
 * a click listener that passes the click on as a back press to the hosting Activity.
 */
package com.brivobex.manageserver.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class  BackButton extends AppCompatImageView{


    public  BackButton(Context context) {
        super(context);
        init();
    }

    public  BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public  BackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The context is cast to Activity only when the click happens, so this view must be
        // created with an Activity context.
        setOnClickListener(new  OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)(getContext())).onBackPressed();
            }
        });
    }
}
