// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry): no Weibo app
// or server is reachable here, so sign-in and sharing answer cancelled; an SDK failure.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
