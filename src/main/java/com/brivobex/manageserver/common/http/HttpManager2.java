/*
 * Mirrors HttpManager for the store API. It is a lazily created singleton whose constructor
 * assembles Gson, a cookie jar, a logging OkHttp client with 30-second timeouts and RxJava 2 call
 * adapters into Retrofit. It then generates the HttpService2 proxy that getHttpService() returns.
 */
package com.brivobex.manageserver.common.http;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivobex.manageserver.MSApp;
import com.parkingwang.okhttp3.LogInterceptor.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager2 {

    private static HttpManager2 instance = null;

    private final String BASE_URL = "https://mall.example/storepro/api/";
    private final int TIMEOUT = 30;

    private String cookie = null;

    private static final String TAG = "HttpManager";
    private HttpService2 mHttpService;

    private HttpManager2() {

        Gson gson = new GsonBuilder()
                .create();

        // This is a separate jar instance from HttpManager's, so in-memory cookies are not shared
        // between the two clients. Each still writes persistent cookies through the app context.
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(MSApp.get()));

        // LogInterceptor is added as an application interceptor, so it sees each call once, before
        // any redirects or retries.
        OkHttpClient mClient = new OkHttpClient
                .Builder()
                .cookieJar(cookieJar)
                .addInterceptor(new LogInterceptor())
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mClient)
                .build();

        // Retrofit validates HttpService2's annotations lazily, when a method is first invoked, so
        // a malformed declaration surfaces then rather than here.
        mHttpService = retrofit.create(HttpService2.class);
    }

    public static HttpManager2 get() {
        // The instance is checked before and after taking the class lock. Only callers racing on
        // first use contend, and just one constructor run is kept.
        if (instance == null) {
            synchronized (HttpManager2.class) {
                if (instance == null) {
                    instance = new HttpManager2();
                }
            }
        }
        return instance;
    }

    public HttpService2 getHttpService() {
        return mHttpService;
    }

}
