/*
 * Drives the login screen against a StandInServer that is started before each test and closed
 * after it. The login helper fills both fields, clicks the button and waits until the activity
 * finishes or a new toast appears. The success case takes the account from dataUser and then
 * checks the recorded request, the state MSApp keeps, the activity started next and the user name
 * prefilled on a reopened screen. The failure case checks that empty fields send nothing and that
 * a refusal from the server leaves the user logged out.
 */
package com.brivobex.manageserver.activity;

import static com.brivobex.manageserver.MainActivityTest.dataUser;
import static com.brivobex.manageserver.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.MainActivity;
import com.brivobex.manageserver.R;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Login: token, profile and account stored, then the main screen; wrong and empty input. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new server per test means requests() holds only this test's calls, so index 0 below is the
     * login POST.
     */
    private StandInServer server;
    private LoginActivity a;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(null);
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void login(String user, String password) throws Exception {
        ((EditText) a.findViewById(R.id.et_username)).setText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        // The count taken before the click lets the wait tell a new toast from one left by an
        // earlier login call in the same test, which matters when three logins run in a row.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait: success finishes the activity, while empty fields or a
        // refused login only show a toast.
        waitFor(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void loginStoresTokenProfileAndAccountThenOpensMain() throws Exception {
        JsonObject u = dataUser();
        // dataUser supplies the account from the server's data, so the literal manager and
        // park2026 in the body check below must match that data.
        login(u.get("username").getAsString(), u.get("password").getAsString());

        RecordedRequest first = server.requests().get(0);
        // The request line includes an empty query after the path, so the login must go to exactly
        // this path, with its fields in the form body.
        assertEquals("POST /storepro/api/login? HTTP/1.1", first.getRequestLine());
        assertEquals("mall.example", first.getHeader("Host"));
        // getTlsVersion is null for a plain connection, so this fails if the login is sent over
        // http.
        assertNotNull("user name and password go over TLS", first.getTlsVersion());
        // The sid field carries the push client id, read here the same way for this context, so
        // the expected body stays in step with PushManager's state.
        assertEquals("username=manager&password=park2026&sid=" + PushManager.getInstance().getClientid(a),
                first.getBody().readUtf8());
        assertEquals(u.get("token").getAsString(), MSApp.get().getToken());
        assertTrue(MSApp.get().isLogin());
        assertEquals(u.get("dept").getAsString(), MSApp.get().getmUserInfoModel().getDept());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // the next time the screen opens, the last account is filled in
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the user name is checked here; a password is not asserted to be prefilled.
        assertEquals("manager", ((EditText) next.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void emptyFieldSendsNothingAndWrongPasswordShowsTheServersMessage() throws Exception {
        login("", "park2026");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("manager", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both empty-field logins ended on a toast, and this confirms that neither one reached the
        // server.
        assertTrue(server.requests().isEmpty());

        login("manager", "wrong");
        // The wrong password makes exactly one request, and the refusal leaves the token as the
        // empty string and the activity open.
        assertEquals(1, server.requests().size());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", MSApp.get().getToken());
        assertFalse(MSApp.get().isLogin());
    }
}
