// Stand-in for the NetEase NIM instant-messaging SDK (com.netease.nimlib, only an old base SDK is
// served): no IM server is reachable here; an image attached to a message.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment implements MsgAttachment {
    private final String path;
    private final String thumbPath;
    private final String url;
    private final int width;
    private final int height;

    public ImageAttachment(String path, String thumbPath, String url, int width, int height) {
        this.path = path;
        this.thumbPath = thumbPath;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
