/*
 * RxJava observer base that ties a request's result to the screen that started it. An optional
 * target fragment or activity and an optional LoadingDialog are set in the constructors. onNext
 * stops the target list's refresh spinner, closes the dialog, then treats a BasicModel whose code
 * is not "0", or a BasicModel2 whose ret is -1, as a server error for onResultError. Any other
 * value goes to the subclass's onDoNext.
 */
package com.brivobex.manageserver.common.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.model.BasicModel;
import com.brivobex.manageserver.model2.BasicModel2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {

    /**
     * The fragment or activity that started the request; only list fragments get their spinner
     * stopped, and only a RefreshAbleFragment is cleared on error.
     */
    private Object target;
    private static final String TAG = "BaseSubscriber";
    /**
     * Shown at construction and closed on the first of onNext, onError or onComplete.
     */
    LoadingDialog mDialog = null;

    public BaseSubscriber() {
    }

    /**
     * The dialog is built from the fragment's context or from the activity itself, and shown right
     * away.
     */
    public BaseSubscriber(Object target, boolean showDialog) {
        this.target = target;
        if (showDialog) {
            if (target instanceof Fragment) {
                mDialog = new LoadingDialog(((Fragment) target).getContext());
            } else if (target instanceof Activity) {
                mDialog = new LoadingDialog((Context) target);
            }
            mDialog.show();
        }
    }

    /**
     * Shows a dialog without a target, so no list spinner is touched later.
     */
    public BaseSubscriber(Context context) {
        mDialog = new LoadingDialog(context);
        mDialog.show();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final T t) {
        if (target != null) {
            // Each known list base has its own onRefreshComplete, so the target is checked against
            // the three types one by one.
            if (target instanceof BaseListFragment) {
                ((BaseListFragment) target).onRefreshComplete();
            } else if (target instanceof BaseMultiTypeListFragment) {
                ((BaseMultiTypeListFragment) target).onRefreshComplete();
            } else if (target instanceof BaseLazyLoadListFragment) {
                ((BaseLazyLoadListFragment) target).onRefreshComplete();
            }
        }

        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Example: a BasicModel with code "2" calls onResultError("2", its message) and never
        // reaches onDoNext; code "0" counts as success.
        if (t != null && t instanceof BasicModel && !((BasicModel) t).getCode().equals("0")) {
            BasicModel basicModel = ((BasicModel) t);
            onResultError(basicModel.getCode(), basicModel.getMessage());
        } else if (t != null && t instanceof BasicModel2 && ((BasicModel2) t).getRet() == -1) {
            BasicModel2 basicModel = ((BasicModel2) t);
            onResultError("" + basicModel.getRet(), basicModel.getMsg());
        } else {
            // Exceptions thrown by onDoNext are printed and swallowed here, so they never reach
            // onError.
            try {
                onDoNext(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Clears the target list's data so stale rows are not left on screen, then shows the server
     * message as a short toast.
     */
    protected void onResultError(String resultCode, String resultMsg) {
        if (target instanceof RefreshAbleFragment) {
            ((RefreshAbleFragment) target).clearData();
        }
        Toast.makeText(MSApp.get(), resultMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives only values that did not fail the result-code checks.
     */
    protected abstract void onDoNext(T t);


    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        Log.e(TAG, "" + t);
        // Stops the target's spinner as in onNext, so a failed request does not leave the list
        // stuck refreshing.
        if (target != null && target instanceof BaseListFragment) {
            ((BaseListFragment) target).onRefreshComplete();
        } else if (target instanceof BaseMultiTypeListFragment) {
            ((BaseMultiTypeListFragment) target).onRefreshComplete();
        } else if (target instanceof BaseLazyLoadListFragment) {
            ((BaseLazyLoadListFragment) target).onRefreshComplete();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        // Closes the dialog when the stream ends.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
