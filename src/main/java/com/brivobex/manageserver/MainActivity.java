/*
 * Home screen that hosts four tab fragments behind a bottom EasyRadioGroup, plus a badge with an
 * unread count fetched from the server. Selecting a tab shows a cached fragment or creates and
 * adds it once, keeping one fragment visible at a time. On creation it asks for storage and
 * phone-state permissions and starts the push client when the stored flag allows it. It opens the
 * message tab when launched with the notification action that MSApp.sendNotification puts on its
 * default intent. On each resume it sends the user to LoginActivity if no profile is stored, then
 * refreshes the badge.
 */
package com.brivobex.manageserver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.brivobex.manageserver.activity.LoginActivity;
import com.brivobex.manageserver.common.base.BaseActivity;
import com.brivobex.manageserver.common.base.BaseSubscriber;
import com.brivobex.manageserver.common.view.EasyRadioGroup;
import com.brivobex.manageserver.event.LoginOutEvent;
import com.brivobex.manageserver.fragment.MainFragment;
import com.brivobex.manageserver.fragment.MessageFragment;
import com.brivobex.manageserver.fragment.MineFragment;
import com.brivobex.manageserver.fragment.OfficeFragment;
import com.brivobex.manageserver.model2.QueryWDCountModel;
import com.brivobex.manageserver.service.DemoIntentService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

  private static final String TAG = "MainActivity";
  /**
   * Fragments already created, keyed by tab id (0 to 3), so switching back shows the existing
   * instance instead of building another.
   */
  private SparseArray<Fragment> mFragment=new SparseArray<>();

  /**
   * Service class handed to PushManager.initialize.
   */
  private Class userPushService = PushService.class;
    private static final int REQUEST_PERMISSION = 0;
    private RxPermissions rxPermissions;
    private TextView textView14;
    EasyRadioGroup mEasyRadioGroup;
    /**
     * Intent action shared with MSApp's default notification intent; a launch carrying it opens
     * tab 2.
     */
    public static final String action = "notification_getui";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout is drawn under a transparent status bar; KitKat only
        // supports a translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        // Publishes this instance to MSApp; onDestroy clears it.
        MSApp.demoActivity=this;
        rxPermissions = new RxPermissions(this);
        textView14=findViewById(R.id.textView14);
        mEasyRadioGroup=findViewById(R.id.bnv);
        mEasyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            // These two fields belong to the listener, so the last transaction and the visible
            // fragment persist between tab selections.
            FragmentTransaction mTransaction;
            Fragment curFragment;
            @Override
            public void onSelect(View view, int tabId) {
                // A new transaction is begun on each selection, since a committed transaction
                // cannot be reused.
                mTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment=mFragment.get(tabId);
                // Reselecting the tab that is already visible does nothing.
                if (fragment!=null&&fragment==curFragment){
                    return;
                }else {
                    boolean isAdd=fragment!=null;
                    switch (tabId) {
                        case 0://第一个fragment，首页fragment
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            if (!isAdd)
                                fragment = Fragment.instantiate(MainActivity.this,MainFragment.class.getName());
                            break;
                        case 1://第二个fragment，办公fragment
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            if (!isAdd)
                                fragment = Fragment.instantiate(MainActivity.this,OfficeFragment.class.getName());
                            break;
                        case 2://第三个fragment，消息fragment
                            // Dark status bar icons need API 23; below that, the flags left by the
                            // previous tab stay in place.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//状态栏使用深色图标
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                            if (!isAdd)
                                fragment = Fragment.instantiate(MainActivity.this,MessageFragment.class.getName());
                            break;
                        case 3://第四个fragment，我的fragment
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            if (!isAdd)
                                fragment = Fragment.instantiate(MainActivity.this,MineFragment.class.getName());
                            break;
                        default:
                            break;
                    }
                    // On the very first selection there is nothing to hide, so the fragment is
                    // only added. Later selections hide the current fragment and either show the
                    // cached one or add the new one. commitAllowingStateLoss avoids the exception
                    // a plain commit throws after state is saved, at the cost of losing the change
                    // on restore.
                    if (curFragment == null) {
                        mTransaction.add(R.id.fragment_container, fragment).commitAllowingStateLoss();
                    } else{
                        if (isAdd) {
                            mTransaction.hide(curFragment).show(fragment).commitAllowingStateLoss();
                        } else {
                            mTransaction.hide(curFragment).add(R.id.fragment_container, fragment).commitAllowingStateLoss();
                        }
                    }

                    // Even a reused fragment is stored again, so the cache and curFragment agree
                    // after each switch.
                    mFragment.put(tabId,fragment);
                    curFragment=fragment;
                }
            }
        });
        requestPermission();
        // Push setup runs only when the stored flag, true by default, is set: the service is
        // stopped and reinitialized, then DemoIntentService is registered and the client id
        // logged.
        if (MSApp.get().isHasClientId()){
            PushManager.getInstance().stopService(getApplicationContext());
            PushManager.getInstance().initialize(getApplicationContext(), userPushService);
            // SDK 会调用该类来接收消息。
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
            Log.v("sid==",""+PushManager.getInstance().getClientid(this));
        }
        // A launch from a notification opens the message tab; any other launch opens the home tab.
        if (action.equals(getIntent().getAction())){
            mEasyRadioGroup.select(2);
        }else {
            mEasyRadioGroup.select(0);
        }

        requestPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No stored profile means logged out, so LoginActivity is started and this screen is
        // finished.
        if (!MSApp.get().isLogin()){
            launch(LoginActivity.class);
            finish();
        }
        queryWDCount();
    }

    /**
     * Tests the debuggable bit in the app's flags; any exception is reported as not debug.
     */
    public static boolean isApkInDebug(Context context) {

        try {
            ApplicationInfo info = context.getApplicationInfo();

            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the saved token and an empty second argument. On success a positive count is shown as
     * text (a count of 3 shows "3"); otherwise the badge is made invisible but keeps its layout
     * space.
     */
    private void queryWDCount() {
        getHttpService2().queryWDCount(MSApp.get().getToken(),"")
                .compose(apply())
                .subscribe(new BaseSubscriber<QueryWDCountModel>() {
                    @Override
                    protected void onDoNext(QueryWDCountModel queryWDCountModel) {
                        if (queryWDCountModel.getCount()>0){
                            textView14.setVisibility(View.VISIBLE);
                        textView14.setText(""+queryWDCountModel.getCount());}
                        else {
                            textView14.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Lets fragments and other callers switch tabs by index, 0 to 3.
     */
    public void selectPosition(int position){
        mEasyRadioGroup.select(position);
    }

    private void requestPermission(){
        // Storage is requested on its own only when it is not yet granted. A denial shows a dialog
        // saying that setting an avatar needs album and storage access, to be turned on in
        // settings.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (!aBoolean){
                                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                                        .setMessage("设置头像需要访问设备上的相册和本地存储的权限,请在设置中打开该权限")
                                        .create();
                                alertDialog.show();
                            }
                        }
                    });
        }
        // A second request covers storage and phone-state permissions; RxPermissions emits one
        // result that is true only if all were granted, and this subscriber ignores it.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_PHONE_STATE,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
    }
});
    }


    /**
     * Closes this screen when a LoginOutEvent is posted on the EventBus.
     */
    @Subscribe
    public void onEvent(LoginOutEvent loginOutEvent){
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the activity, so the
        // tabs survive; moveTaskToBack(false) only acts when this is the task's root activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer MainActivity that
        // already replaced it keeps its entry.
        if (MSApp.demoActivity == this) {
            MSApp.demoActivity = null;
        }
    }

}
