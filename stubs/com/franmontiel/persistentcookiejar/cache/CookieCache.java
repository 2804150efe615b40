package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Small working replacement of PersistentCookieJar's CookieCache: the cookies kept in memory.
 * Iterating may remove cookies through the iterator.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds the cookies, each replacing a kept one of the same name, domain and path.
     */
    void addAll(Collection<Cookie> cookies);
}
