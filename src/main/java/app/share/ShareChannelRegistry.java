/*
 * Keeps share channels in a static map keyed by channel id, filled once by the static initializer
 * with eight sharer implementations, and picks the ShareInfo entry for a channel type. The share
 * dialogs filter getAllChannels by the handler each one needs and call findShareInfo with the
 * chosen channel's share URL.
 */
package app.share;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.by.butter.camera.entity.ShareInfo;

import app.share.sharer.FacebookSharer;
import app.share.sharer.InstagramSharer;
import app.share.sharer.QqSharer;
import app.share.sharer.QzoneSharer;
import app.share.sharer.WeChatSessionSharer;
import app.share.sharer.WeChatTimelineSharer;
import app.share.sharer.WechatEmojiSharer;
import app.share.sharer.WeiboSharer;
import app.share.model.ShareTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareChannelRegistry {
    public static Map<Integer, ShareTarget> channels = new HashMap<>();

    static {
        register(new WeiboSharer());
        register(new WeChatSessionSharer());
        register(new WeChatTimelineSharer());
        register(new WechatEmojiSharer());
        register(new QqSharer());
        register(new QzoneSharer());
        register(new InstagramSharer());
        register(new FacebookSharer());
    }

    public static void register(ShareTarget target) {
        // A target whose id is already present replaces the earlier one.
        channels.put(target.getId(), target);
    }

    public static List<ShareTarget> getAllChannels() {
        // Copies into a new list so callers can filter or change it without touching the map. The
        // order follows HashMap iteration and is not defined.
        List<ShareTarget> shareTargets = new ArrayList<>();
        for (ShareTarget shareTarget : channels.values()) {
            shareTargets.add(shareTarget);
        }
        return shareTargets;
    }

    public synchronized static ShareTarget getChannel(int id) {
        return channels.get(id);
    }

    /**
     * 根据指定的分享平台从分享信息列表中提取分享信息
     * <p/>
     * 没有对应平台的分享信息时返回通用的分享信息。<br/> 如果也没有通用的分享信息，则返回
     * null
     *
     * @param shareInfos 分享信息列表
     * @param platform   需要分享的平台
     * @return 指定分享平台的分享信息
     */
    @Nullable
    public static ShareInfo findShareInfo(@Nullable List<ShareInfo> shareInfos, @Nullable String platform) {
        if (shareInfos == null) {
            return null;
        }

        ShareInfo result = null;
        ShareInfo defaultShareInfo = null;
        // Every entry is scanned with no early exit, so when several entries match, the last one
        // wins, for both the typed match and the generic entry.
        for (int i = 0; i < shareInfos.size(); i++) {
            ShareInfo shareInfo = shareInfos.get(i);
            if (shareInfo.getType() == null) {
                // 通用分享信息
                defaultShareInfo = shareInfo;
            }
            // 对应平台的分享信息
            if (TextUtils.equals(platform, shareInfo.getType())) {
                result = shareInfo;
            }
        }

        // Worked cases for types ["qq", null, "weibo"]: platform "weibo" returns the third entry,
        // "wechat" falls back to the second, and null returns the second too, because with a null
        // platform only null-typed entries can match.
        if (result != null && platform != null) {
            return result;
        } else {
            return defaultShareInfo;
        }
    }
}
