/*
 * Configures BaseSharer for the WeChat moments feed with scene 1, the key wechatTimeline, the
 * moments icon, label and id, and the same com.tencent.mm package that the session sharer uses
 * with scene 0.
 */
package app.share.sharer;

import com.by.butter.camera.R;

import org.jetbrains.annotations.NotNull;

/**
 * 分享到微信朋友圈
 */
public final class WeChatTimelineSharer extends BaseSharer {

    @Override
    public int getIconRes() {
        return R.drawable.logo_wechatmoments;
    }

    @Override
    public int getLabelRes() {
        return R.string.weixin_friends;
    }

    @Override
    public int getScene() {
        // 朋友圈场景
        return 1;
    }

    @NotNull
    @Override
    public String getShareUrl() {
        return "wechatTimeline";
    }

    @Override
    public int getId() {
        return R.id.sharer_wechat_moments;
    }

    @NotNull
    @Override
    public String getPackageName() {
        return "com.tencent.mm";
    }
}
