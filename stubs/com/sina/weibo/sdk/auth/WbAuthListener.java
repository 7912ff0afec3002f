// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry): no Weibo app
// or server is reachable here, so sign-in and sharing answer cancelled; the sign-in callback.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
