/*
 * Keeps an access token, a User and a key in a lazily created shared instance. The token and user
 * are written through to ACache; the key is held only in memory. Getters return the in-memory
 * value when it is set and otherwise read from the cache. clear() empties only the in-memory
 * fields, so later reads are filled from the stored entries.
 */
package com.torvalin.service.util;

import android.content.Context;

import com.torvalin.service.TorvaLinService;
import com.torvalin.service.model.User;

public class SDKCache {
    public static SDKCache instance;

    private String key;
    private String mToken;
    private User mUser;

    public static SDKCache getInstance() {
        if (instance == null) {
            instance = new SDKCache();
        }
        return instance;
    }

    public void clear() {
        mUser = null;
        mToken = null;
        key = null;
    }

    public String getAccessToken(Context context) {
        if (mToken == null) {
            // The token is stored under the account from TorvaLinService.getParamInfo(); without
            // param info there is nothing to look up, so an empty string is returned.
            if (TorvaLinService.getParamInfo() != null)
                return ACache.get(context).getAsString(TorvaLinService.getParamInfo().account);
            else
                return "";
        }
        return mToken;
    }

    public String getKey() {
        return key;
    }

    public User getUser(Context context) {
        if (mUser == null) {
            return (User) ACache.get(context).getAsObject(ACacheConsts.CACHE_USER);
        }
        return mUser;
    }

    public void setAccessToken(Context context, String token) {
        mToken = token;
        // Needs getParamInfo() to be non-null, because its account is the cache key.
        ACache.get(context).put(TorvaLinService.getParamInfo().account, token);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUser(Context context, User user) {
        mUser = user;
        ACache.get(context).put(ACacheConsts.CACHE_USER, user);
    }
}
