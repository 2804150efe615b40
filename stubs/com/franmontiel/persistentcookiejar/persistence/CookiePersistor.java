package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Small working replacement of PersistentCookieJar's CookiePersistor: where the persistent
 * cookies outlive the process.
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    /**
     * Stores the cookies, each replacing a stored one of the same name, domain and path.
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
