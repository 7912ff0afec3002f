// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry): no Weibo app
// or server is reachable here, so sign-in and sharing answer cancelled; a post to share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
