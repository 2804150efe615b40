package com.parkingwang.okhttp3.LogInterceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small working replacement of the parkingwang okhttp3 LogInterceptor: logs each request
 * (method, url) and its response (code, url, time taken) with android.util.Log. The bodies are
 * left unread.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url()
                + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
