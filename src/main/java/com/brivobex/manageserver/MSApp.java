/*
 * Application singleton that starts crash handling, the push client and the MCRSDK, RtspClient and
 * VMSNetSDK libraries when the process starts. It then acts as the shared store for login state in
 * one SharedPreferences file. Other classes reach it through the static get() to read the token,
 * the admin values and a profile rebuilt from preferences. A profile whose department is empty
 * counts as logged out. It also posts system notifications: each call raises an event, makes sure
 * a channel exists on Android O and later, and takes a new id, so earlier notifications stay until
 * cleanNotify or cleanAllNotify removes them.
 */
package com.brivobex.manageserver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.hik.mcrsdk.MCRSDK;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.brivobex.manageserver.event.NotificationEvent;
import com.brivobex.manageserver.model.MessageModel;
import com.brivobex.manageserver.model2.UserInfoModel;
import com.brivobex.manageserver.utile.CrashHandler;

import org.greenrobot.eventbus.EventBus;

public class MSApp extends Application{
    private static final String TAG = "MSApp";
    public static StringBuilder payloadData = new StringBuilder();
    /**
     * Assigned first in onCreate and returned by get(), so it is null until the Application has
     * been created.
     */
    public static MSApp app;
    /**
     * Points at the live MainActivity, which sets it in its onCreate and clears it in its
     * onDestroy.
     */
    public static MainActivity demoActivity;
    /**
     * Created in onCreate, which runs on the main thread, so it is bound to the main looper; its
     * handleMessage is empty, so messages sent through sendMessage have no effect.
     */
    private static DemoHandler handler;

    public static final String ADMIN = "admin";
    public static final String PSD = "psd";
    public static final String HTTP = "http";
    private SharedPreferences mPreferences;
    /**
     * Id for the next notification; it starts at 0 in each process and grows by one per
     * sendNotification, so ids repeat after a restart.
     */
    private int notyId;
    private String token;
    private boolean hasClientId;
    private UserInfoModel mUserInfoModel;
    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Log.d(TAG, "DemoApplication onCreate");
        CrashHandler.getInstance().init(this);
        if (handler == null) {
            handler = new DemoHandler();
        }

        // Token, profile, admin values and the push flag all share this one file.
        mPreferences = getSharedPreferences("jbzMerchant",MODE_PRIVATE);
        token = mPreferences.getString("token","");
        hasClientId = mPreferences.getBoolean("clientid",false);
        // Restarts the push service by stopping it and then initializing it with PushService;
        // isHasClientId treats a missing key as true, so this also runs on a fresh install.
        if (isHasClientId()){
            PushManager.getInstance().stopService(getApplicationContext());
            PushManager.getInstance().initialize(this, PushService.class);
        }
        notyId = 0;
        // Library setup and logging switches run here once per process, before any activity
        // starts.
        MCRSDK.init();
        RtspClient.initLib();
        MCRSDK.setPrint(1, null);
        VMSNetSDK.getInstance().openLog(true);

    }

    public String getMacAddr() {
        WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        // A null address is returned as an empty string.
        String ma = wm.getConnectionInfo().getMacAddress();
        return ma == null ? "" : ma;
    }

    /**
     * Reads the stored flag, not the field loaded in onCreate, and treats a missing key as true.
     */
    public boolean isHasClientId() {
        return mPreferences.getBoolean("clientid",true);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the next read in this process already sees the new value.
     */
    public void setHasClientId(boolean hasClientId) {

        get().getSp().edit().putBoolean("clientid",hasClientId).apply();
    }

    public static MSApp get() {
        return app;
    }

    public SharedPreferences getSp() {
        return mPreferences;
    }

    public void setToken(String token) {
        get().getSp().edit().putString("token",token).apply();
    }

    public String getToken() {
        return mPreferences.getString("token","");
    }
    /**
     * Logged in means the stored profile has a non-empty department; see getmUserInfoModel.
     */
    public boolean isLogin(){
        return getmUserInfoModel()!=null;
    }
    public String getAdmin(String key,String def){
        return getSp().getString(key,def);
    }

    /**
     * Each value is written with its own editor and apply(), so the three keys are saved
     * separately; read them back through getAdmin with these key constants.
     */
    public void setAdmin(String admin,String psd,String http) {
        getSp().edit().putString(ADMIN,admin).apply();
        getSp().edit().putString(PSD,psd).apply();
        getSp().edit().putString(HTTP,http).apply();
    }

    /**
     * A null profile sets name, department and avatar to empty strings and the flags to -1, which
     * makes isLogin false. A null department from a real profile removes the key, because
     * putString with null acts as remove, and reading it back gives the empty default.
     */
    public void setUserInfoModel(UserInfoModel userInfoModel) {

        if (userInfoModel==null){
            getSp().edit().putString("name","").apply();
            getSp().edit().putString("Dept","").apply();
            getSp().edit().putString("head","").apply();
            getSp().edit().putInt("bZhuanyuan",-1).apply();
            getSp().edit().putInt("isLeader",-1).apply();
        }else {
            getSp().edit().putString("name",userInfoModel.getXm()).apply();
            getSp().edit().putString("Dept",userInfoModel.getDept()).apply();
            getSp().edit().putString("head",userInfoModel.getHeader()).apply();
            getSp().edit().putInt("bZhuanyuan",userInfoModel.getBZhuanyuan()).apply();
            getSp().edit().putInt("lZhuanyuan",userInfoModel.getlZhuanyuan()).apply();
            getSp().edit().putInt("isLeader",userInfoModel.getIsLeader()).apply();

        }
    }

    /**
     * Builds a new model from preferences on every call, using "" and -1 as defaults. It returns
     * null when the department is empty: right after setUserInfoModel(null), Dept is "", so the
     * result is null.
     */
    public UserInfoModel getmUserInfoModel() {
        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setDept(getSp().getString("Dept",""));
        userInfoModel.setXm(getSp().getString("name",""));
        userInfoModel.setHeader(getSp().getString("head",""));
        userInfoModel.setBZhuanyuan(getSp().getInt("bZhuanyuan",-1));
        userInfoModel.setlZhuanyuan(getSp().getInt("lZhuanyuan",-1));
        userInfoModel.setIsLeader(getSp().getInt("isLeader",-1));
        if (userInfoModel.getDept().equals("")){
            return  null;
        }else {
            return userInfoModel;
        }
    }



    /**
     * Returns height first, then width: a 1080 by 1920 portrait screen gives {1920, 1080}.
     */
    public  int[] getHW(){
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        return new int[]{screenHeight,screenWidth};

    }

    public static class DemoHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Static access to the shared handler, which is null until onCreate has run.
     */
    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * The event is posted before the manager check, so subscribers hear of every call even when
     * nothing is shown.
     */
    public void sendNotification(MessageModel messageModel, @Nullable Intent intent) {
        EventBus.getDefault().post(new NotificationEvent());
        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager == null) {
            return;
        }
        Notification.Builder mBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only the first time; later calls reuse it, and changing these
            // settings does not alter a channel that already exists.
            String channelId = "str";
            if (mManager.getNotificationChannel(channelId) == null) {

                NotificationChannel mChannel = new NotificationChannel(channelId, "zhll",
                        NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                mChannel.setShowBadge(true);
                mChannel.setLightColor(Color.GREEN);
                mManager.createNotificationChannel(mChannel);
            }
            mBuilder = new Notification.Builder(this, channelId);
        } else {
            // Before O there are no channels, so the importance is set as builder priority.
            mBuilder = new Notification.Builder(this);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        // Without a caller intent, MainActivity opens with its notification action, which makes it
        // select the message tab (index 2).
        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
            intent.setAction(MainActivity.action);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        // With request code 0 and FLAG_UPDATE_CURRENT, intents that match by action, component and
        // categories share one PendingIntent, and the newest call replaces its extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis()).setContentTitle(messageModel.getTitle())
                .setContentText(messageModel.getDescription())
                .setPriority(Notification.PRIORITY_HIGH).setContentIntent(pi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Every notification joins the group "my_getui" and is marked as a group summary.
            mBuilder.setGroupSummary(true);
            mBuilder.setGroup("my_getui");
        }
        Notification notification = mBuilder.build();
        // Post-increment: the first notification uses id 0, the next 1, and so on; pass those ids
        // to cleanNotify.
        mManager.notify(notyId++, notification);
    }

    /**
     * Cancels one notification by the id sendNotification gave it; a null manager is ignored.
     */
    public void cleanNotify(int id) {
        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager != null) {
            mManager.cancel(id);
        }
    }

    /**
     * 清除所有的通知
     */
    public void cleanAllNotify() {
        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager != null) {
            mManager.cancelAll();
        }
    }
}
