// Stand-in for the NetEase NIM instant-messaging SDK (com.netease.nimlib, only an old base SDK is
// served): no IM server is reachable here; the sending state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
