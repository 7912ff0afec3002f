// Stand-in for the NetEase NIM instant-messaging SDK (com.netease.nimlib, only an old base SDK is
// served): no IM server is reachable here; the attachment of a message (image, or the app's own custom ones).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
