package com.brivobex.manageserver.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivobex.manageserver.common.http.HttpManager;
import com.brivobex.manageserver.common.http.HttpManager2;
import com.brivobex.manageserver.common.http.HttpService;
import com.brivobex.manageserver.common.http.HttpService2;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.ObservableTransformer;

/**
 * Base of every fragment: inflates getLayoutId(), gives the two HTTP services and the io/main-thread
 * transformer, tells its OnLoadListener once when the view is created, and is registered with
 * EventBus from onCreate to onDestroy when it has @Subscribe methods.
 */
public abstract class BaseFragment extends Fragment {

    protected OnLoadListener mOnLoadListener;

    public interface OnLoadListener {
        void onLoadEnd();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseActivity.hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is told once and then dropped, so BaseLazyLoadFragment.onResume does not
        // tell it a second time.
        if (mOnLoadListener != null) {
            OnLoadListener listener = mOnLoadListener;
            mOnLoadListener = null;
            listener.onLoadEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutId();

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    protected void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public HttpService getHttpService() {
        return HttpManager.get().getHttpService();
    }

    public HttpService2 getHttpService2() {
        return HttpManager2.get().getHttpService();
    }

    public <T> ObservableTransformer<T, T> apply() {
        return BaseActivity.ioToMain();
    }
}
