/*
 * Configures BaseSharer for WeChat chats with scene 0, the key wechatSession, its own icon, label
 * and id, and the package com.tencent.mm; the timeline sharer uses the same package but its own
 * scene, key and resources.
 */
package app.share.sharer;

import com.by.butter.camera.R;

import org.jetbrains.annotations.NotNull;

/**
 * 分享至微信好友
 */
public class WeChatSessionSharer extends BaseSharer {

    @Override
    public int getIconRes() {
        return R.drawable.logo_wechat;
    }

    @Override
    public int getLabelRes() {
        return R.string.wechat;
    }

    @Override
    public int getScene() {
        // 会话场景
        return 0;
    }

    @NotNull
    @Override
    public String getShareUrl() {
        return "wechatSession";
    }

    @Override
    public int getId() {
        return R.id.sharer_wechat;
    }

    @NotNull
    @Override
    public String getPackageName() {
        return "com.tencent.mm";
    }
}
