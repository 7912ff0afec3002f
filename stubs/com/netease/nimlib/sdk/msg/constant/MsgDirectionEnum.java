// Stand-in for the NetEase NIM instant-messaging SDK (com.netease.nimlib, only an old base SDK is
// served): no IM server is reachable here; whether a message came in or went out.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
