/*
 * Binds a switch to the stored push preference and a button that ends the session. Turning the
 * switch on starts the push service and registers DemoIntentService, turning it off stops the
 * service, and either way the choice is saved in MSApp. Logout wipes the profile and token, clears
 * notifications, posts a LoginOutEvent, then opens LoginActivity and closes this screen.
 */
package com.brivobex.manageserver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.base.BaseActivity;
import com.brivobex.manageserver.event.LoginOutEvent;
import com.brivobex.manageserver.service.DemoIntentService;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the push switch and logout.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Switch swPush = findViewById(R.id.sw_push);
        // The saved state is applied before the listener is attached, so restoring it here does
        // not start or stop the push service.
        swPush.setChecked(MSApp.get().isHasClientId());
        swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                    PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
                } else {
                    PushManager.getInstance().stopService(getApplicationContext());
                }
                // The flag is saved after the push call in both branches, so this switch shows the
                // last choice the next time the screen opens.
                MSApp.get().setHasClientId(b);
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the profile makes isLogin false; the event closes MainActivity and stops
                // the dashboard polling.
                MSApp.get().setUserInfoModel(null);
                MSApp.get().setToken("");
                MSApp.get().cleanAllNotify();
                EventBus.getDefault().post(new LoginOutEvent());
                launch(LoginActivity.class);
                finish();
            }
        });
    }
}
