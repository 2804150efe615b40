/*
 * Persists cookies in private SharedPreferences as their Set-Cookie text, not in the library's
 * serialized form.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Small working replacement of PersistentCookieJar's SharedPrefsCookiePersistor: keeps each
 * cookie in SharedPreferences as its Set-Cookie text, under "scheme://domain/path|name".
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // The key starts with the cookie's own url, whose host a host-only cookie takes.
            HttpUrl url = HttpUrl.get(entry.getKey().substring(0, entry.getKey().indexOf('|')));
            // A value that Cookie.parse rejects is added here as null, whereas the library skips
            // it.
            cookies.add(Cookie.parse(url, (String) entry.getValue()));
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(createKey(cookie), cookie.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(createKey(cookie));
        }
        editor.apply();
    }

    private static String createKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
