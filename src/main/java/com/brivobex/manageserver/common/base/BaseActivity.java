package com.brivobex.manageserver.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.brivobex.manageserver.common.http.HttpManager;
import com.brivobex.manageserver.common.http.HttpManager2;
import com.brivobex.manageserver.common.http.HttpService;
import com.brivobex.manageserver.common.http.HttpService2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every activity: the two HTTP services, the io/main-thread transformer, fragment
 * attaching, and EventBus registration from onCreate to onDestroy for subclasses with @Subscribe
 * methods.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus throws when a class without @Subscribe methods registers, so only public annotated
     * methods (the ones EventBus accepts) count.
     */
    static boolean hasSubscriber(Object o) {
        for (Method method : o.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public void launch(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public HttpService getHttpService() {
        return HttpManager.get().getHttpService();
    }

    public HttpService2 getHttpService2() {
        return HttpManager2.get().getHttpService();
    }

    public <T> ObservableTransformer<T, T> apply() {
        return ioToMain();
    }

    /**
     * Requests run on the io scheduler and their results arrive on the main thread.
     */
    static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Adds a new fragment of the given class, with args as its arguments, to the container and
     * returns it.
     */
    public Fragment attacheFragment(int containerId, Class<? extends Fragment> cls, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, cls.getName(), args);
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        return fragment;
    }
}
