/*
 * Keeps OkHttp calls in memory under string keys so they can be looked up or dropped later. One
 * shared instance is created on the first getInstance call, and every method ignores null or empty
 * keys.
 */
package app.request;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * to save in memory
 */

public class RequestCache {

    public static RequestCache instance;

    public ConcurrentHashMap<String, Call> cache;

    public RequestCache(){
        cache = new ConcurrentHashMap<String,Call>();
    }

    public static RequestCache getInstance(){
        if(instance == null){
            instance = new RequestCache();
        }
        return instance;
    }

    public void remove(String key) {
        if(!TextUtils.isEmpty(key)){
            cache.remove(key);
        }
    }

    public void put(String key,Call t){
        // Both checks matter because ConcurrentHashMap throws on a null key or value, so such
        // input is dropped silently instead.
        if(t!= null&&!TextUtils.isEmpty(key)){
            cache.put(key,t);
        }
    }

    public Call get(String key){
        if(!TextUtils.isEmpty(key)){
            return cache.get(key);
        }
        return null;
    }

}
