/*
 * Dialog that shows a loading view with an optional message. Each constructor passes a theme or
 * cancel settings to Dialog and then calls init, which uses a given content view or inflates the
 * default one, finds the text view and tints the background.
 */
package com.brivobex.manageserver.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivobex.manageserver.R;

public class LoadingDialog extends Dialog {

    /**
     * When a constructor receives a view, it is set before init runs, so init keeps it instead of
     * inflating the default layout.
     */
    protected View contentView;
    protected TextView textView;


    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        // Here contentView is still null, so init inflates the default loading layout.
        init(context);
        // init() makes the dialog cancelable; the value given here wins.
        setCancelable(cancelable);
    }


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }



    public LoadingDialog(Context context){
        // Uses the loading dialog style as the theme.
        this(context, R.style.LoadingDialogStyle);
    }



    public LoadingDialog(Context context,View contentView){
        super(context,R.style.LoadingDialogStyle);
        this.contentView=contentView;
        init(context);

    }


    public LoadingDialog(Context context,int themeResId,View contentView){
        super(context,themeResId);
        this.contentView=contentView;

        init(context);
    }



    /**
     * Makes the dialog cancelable, fills the content to its full size, and looks up
     * tv_loading_text; that view is null when a custom content view lacks the id.
     */
    public void init(Context context){
        setCancelable(true);
        if(contentView==null){
            contentView= LayoutInflater.from(context).inflate(R.layout.dialog_loading,null);
        }
        setContentView(contentView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        textView=findViewById(R.id.tv_loading_text);

        // Tints the content background with the black_50 color.
        setBackgroundColor(context.getResources().getColor(R.color.black_50));
    }

    /**
     * The background must be a GradientDrawable for the cast to work; a view with no background is
     * left as it is.
     */
    public void setBackgroundColor(int color){
        GradientDrawable drawable = (GradientDrawable) contentView.getBackground();
        if(drawable!=null){
            drawable.setColor(color);
        }

    }



    /**
     * Returns this so calls can be chained; it needs the tv_loading_text view to be present.
     */
    public LoadingDialog setText(String text){
        textView.setText(text);

        return this;
    }

    public LoadingDialog setText(int res){
        textView.setText(getContext().getResources().getString(res));

        return this;
    }

    public View getContentView(){
        return contentView;
    }

    public TextView getTextView(){
        return textView;
    }

}
