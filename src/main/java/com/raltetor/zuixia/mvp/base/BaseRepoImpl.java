/*
 * Tracks enqueued Retrofit calls by key so cancel can stop every call still reachable. Calls are
 * held through weak references, so one already collected is skipped, and the map is emptied
 * afterwards.
 */
package com.raltetor.zuixia.mvp.base;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class BaseRepoImpl implements BaseRepo {

    public Map<String, WeakReference<Call>> calls = new HashMap<>();

    public void enqueueCall(String key, Call call, Callback callback) {
        call.enqueue(callback);
        // Reusing a key replaces the earlier entry, so cancel no longer reaches that earlier call.
        calls.put(key, new WeakReference<>(call));
    }

    @Override
    public void cancel() {
        for (WeakReference<Call> reference : calls.values()) {
            Call call = reference.get();
            if (call != null) {
                call.cancel();
            }
        }
        calls.clear();
    }


}
