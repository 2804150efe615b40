/*
 * Shows a full-screen splash screen whose image URL comes from a welcome-picture request, then
 * opens either the main screen or the login screen. When the request ends, whether it succeeds or
 * fails, a delayed message is posted to the handler. The handler picks the next screen from
 * whether the app holds user info. onDestroy removes any pending message, so leaving early opens
 * nothing.
 */
package com.brivobex.manageserver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.MainActivity;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.base.BaseActivity;
import com.brivobex.manageserver.common.base.BaseSubscriber;
import com.brivobex.manageserver.model.GlideApp;
import com.brivobex.manageserver.model2.BasicModel2;

public class WelcomeActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward rather than
        // started fresh, so this copy closes at once without making a request or scheduling any
        // navigation.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The fullscreen window flags are set before the layout is inflated, so the splash is
        // drawn without the status bar.
        full(true);
        setContentView(R.layout.activity_welcome);
        getHttpService2().getWelcomePic()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel2<String>>() {
                    @Override
                    protected void onDoNext(BasicModel2<String> stringBasicModel2) {
                        // The data field is used as the image source and loaded into the layout's
                        // iv view; a successful response only affects what is shown, not when the
                        // screen moves on.
                        GlideApp.with(WelcomeActivity.this)
                                .load(stringBasicModel2.getData())
                                .into((ImageView) findViewById(R.id.iv));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request moves on after the same hold as a completed one.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The 2-second hold starts only once the request completes, not when the
                        // image finishes loading, and not once the user has left this screen.
                        if (!isDestroyed())
                            handler.sendEmptyMessageDelayed(0, 2000);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the hold drops the pending message, so nothing is opened afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the activity, so
     * the navigation runs there. Either branch finishes this activity, so Back from the next
     * screen does not return to the splash.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MSApp.get().getmUserInfoModel() != null) {
                launch(MainActivity.class);
                finish();
            } else {
                launch(LoginActivity.class);
                finish();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * With true, FLAG_FULLSCREEN is ORed into the window attributes and FLAG_LAYOUT_NO_LIMITS is
     * added; with false, both are cleared again.
     */
    private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
