// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry): no Weibo app
// or server is reachable here, so sign-in and sharing answer cancelled; the text of a post.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
