/*
 * Lazily builds one Retrofit client for the scenic-area API and exposes the HttpService proxy it
 * generates. The first get() runs the private constructor, which chains Gson, a persistent cookie
 * jar, a logging OkHttp client and RxJava 2 adapters into a Retrofit instance. Every later call
 * reuses that instance and its proxy.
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

public class HttpManager {

    private static HttpManager instance = null;

    /**
     * Must end with '/' for Retrofit.Builder.baseUrl to accept it. HttpService's relative paths
     * are appended below this prefix.
     */
    private final String BASE_URL = "http://tickets.example:5001/bdca/scenic/v1/";
    /**
     * Seconds, applied to the connect and read timeouts only, so writes keep OkHttp's default.
     */
    private final int TIMEOUT = 60;

    private String cookie = null;

    private static final String TAG = "HttpManager";
    private HttpService mHttpService;

    private HttpManager() {

        Gson gson = new GsonBuilder()
                .create();

        // Response cookies are cached in memory, and persistent ones are stored through MSApp's
        // context. MSApp.get() must therefore return a usable context before the first get().
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(MSApp.get()));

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

        mHttpService = retrofit.create(HttpService.class);
    }

    public static HttpManager get() {
        // The outer check skips locking once the client is built. The inner check stops a thread
        // that waited on the lock from building a second client.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public HttpService getHttpService() {
        return mHttpService;
    }

}
