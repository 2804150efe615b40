/*
 * Reads a username and password, rejects empty ones on the device, then chains two server calls:
 * the login call returns a token, and only after it succeeds is that token used to fetch the
 * user's profile. The push client id from PushManager is sent with the login request. If the
 * profile call fails, this screen stays open even though the token and credentials were already
 * saved by the first call.
 */
package com.brivobex.manageserver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.MainActivity;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.base.BaseActivity;
import com.brivobex.manageserver.common.base.BaseSubscriber;
import com.brivobex.manageserver.common.http.HttpService2;
import com.brivobex.manageserver.model2.BasicModel2;
import com.brivobex.manageserver.model2.UserInfoModel;

/**
 * Login screen. The last account is prefilled; a successful login stores the token and the
 * profile, then opens MainActivity. Server errors are toasted by BaseSubscriber.
 */
public class LoginActivity extends BaseActivity {

    private EditText etUsername;
    private EditText etPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        // The saved account name is read with an empty default, so on first use the field starts
        // blank.
        etUsername.setText(MSApp.get().getAdmin(MSApp.ADMIN, ""));
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The username is trimmed but the password is not, so spaces typed in a password are sent
        // as they are.
        final String user = etUsername.getText().toString().trim();
        final String pwd = etPassword.getText().toString();
        // An empty field is caught here, so no request is sent.
        if (user.isEmpty()) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        getHttpService2().login(user, pwd, PushManager.getInstance().getClientid(this))
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel2<String>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel2<String> basicModel2) {
                        MSApp.get().setToken(basicModel2.getData());
                        // Credentials are saved with the current HttpService2.IP, and before the
                        // profile is fetched, so they persist even if that second call fails.
                        MSApp.get().setAdmin(user, pwd, HttpService2.IP);
                        getUserInfo(basicModel2.getData());
                    }
                });
    }

    /**
     * Runs only after a successful login; the token is passed in directly instead of being read
     * back from MSApp.
     */
    private void getUserInfo(String token) {
        getHttpService2().getUserInfo(token)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel2<UserInfoModel>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel2<UserInfoModel> basicModel2) {
                        MSApp.get().setUserInfoModel(basicModel2.getData());
                        launch(MainActivity.class);
                        finish();
                    }
                });
    }
}
