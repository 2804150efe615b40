package com.brivobex.manageserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The host's start of the app (README, "Start"), not a test: it runs only when asked for by name.
 * It starts the stand-in server (-DdataFile=... names another data file), grants the manifest's permissions as a
 * phone's user would, starts the launcher activity like a phone's launcher, waits out the splash, logs in with
 * -Duser=... -Dpassword=..., and waits on the main screen for the dashboard and one polling cycle. It prints the
 * texts of each screen reached and saves a picture of each under target/screens/. With -Dpush=JSON the push
 * stand-in then hands that message on, and the notification it gives is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    /** Keeps the server's per-request log lines out of the output. */
    private static final Logger SERVER_LOG = Logger.getLogger("okhttp3.mockwebserver.MockWebServer");

    private StandInServer server;

    @Test
    public void start() throws Exception {
        SERVER_LOG.setLevel(Level.WARNING);
        server = StandInServer.start(System.getProperty("dataFile"));
        try {
            run();
        } finally {
            server.close();
        }
    }

    private void run() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions);

        // The splash, as a phone's launcher starts the app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<ResolveInfo> found = pm.queryIntentActivities(launch, 0);
        launch.setClassName(packageName, found.get(0).activityInfo.name);
        Activity splash = open(launch);
        settle();
        show("splash", splash);
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("== the splash opened no other screen");
            return;
        }

        // The login screen: type the account given on the command line and tap login.
        Activity login = open(next);
        settle();
        ((TextView) login.findViewById(R.id.et_username)).setText(System.getProperty("user", ""));
        ((TextView) login.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
        show("login", login);
        login.findViewById(R.id.btn_login).performClick();
        next = null;
        for (int i = 0; i < 500 && next == null && ShadowToast.shownToastCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(login).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("== login refused, still on " + login.getClass().getSimpleName()
                    + ": " + ShadowToast.getTextOfLatestToast());
            return;
        }

        // The main screen: the dashboard's requests, then one polling cycle (15 s after its counted requests).
        Activity main = open(next);
        int first = settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        int second = settle();
        System.out.println("== dashboard: " + first + " requests answered, " + (second - first)
                + " more in the polling cycle 15 s later");
        show("dashboard", main);

        // -Dpush={"title":...,"description":...}: the push stand-in hands that message on, the notification is tapped.
        if (System.getProperty("push") != null) {
            Intent message = PushManager.getInstance().getMessageIntent(main,
                    System.getProperty("push").getBytes(StandardCharsets.UTF_8));
            Robolectric.buildService(Class.forName(message.getComponent().getClassName())
                    .asSubclass(Service.class), message).create().startCommand(0, 1);
            NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                System.out.println("== notification | " + shadowOf(n).getContentTitle() + " | "
                        + shadowOf(n).getContentText());
                Activity tapped = open(shadowOf(n.contentIntent).getSavedIntent());
                settle();
                show("notification", tapped);
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the server has received no new request for about a second; the count so far. */
    private int settle() throws InterruptedException {
        int count = -1;
        for (int quiet = 0; quiet < 50; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (server.requests().size() != count) {
                count = server.requests().size();
                quiet = 0;
            }
        }
        return count;
    }

    /** Prints the screen's visible texts and saves its picture as target/screens/NAME.png. */
    private static void show(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")" + texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            boolean hidden = text.getTransformationMethod() instanceof PasswordTransformationMethod;
            out.append(" | ").append(hidden ? text.getText().toString().replaceAll(".", "•") : text.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
