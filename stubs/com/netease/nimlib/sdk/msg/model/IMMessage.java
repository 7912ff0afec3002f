// Stand-in for the NetEase NIM instant-messaging SDK (com.netease.nimlib, only an old base SDK is
// served): no IM server is reachable here; the message the chat screen shows.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public interface IMMessage {
    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    String getContent();

    MsgAttachment getAttachment();

    MsgStatusEnum getStatus();

    long getTime();
}
