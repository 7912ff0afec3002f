// Stand-in for the NetEase NIM instant-messaging SDK (com.netease.nimlib, only an old base SDK is
// served): no IM server is reachable here; the callback of an SDK request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
