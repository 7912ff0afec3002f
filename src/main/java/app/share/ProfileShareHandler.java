/*
 * Builds a share dialog for a user profile from an activity, the profile user and a refresh
 * callback given to setup. getPlatforms keeps only registered channels whose id is in the static
 * sharerIds set. The extra actions are a copy-link item and, when the profile belongs to the
 * signed-in account, a toggle of the "show_private_image_in_profile_page" preference that then
 * asks the callback to refresh. toShareInfo resolves the profile's ShareInfo for the chosen
 * channel, then on ThreadUtils.runSerially shares a rendered profile card bitmap to Weibo and
 * Instagram, or a web link with the avatar to any other channel.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;
import com.by.butter.camera.entity.user.User;

import app.launcher.icon.ThreadUtils;
import app.account.AccountManager;
import app.config.AppPreferences;
import app.context.wrap.ToastUtil;
import app.share.sharer.ShareItemImpl;
import app.share.model.ShareTarget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfileShareHandler extends BaseSharingDialog {
    /**
     * Channel ids that getPlatforms lets through. The set is public, static and mutable, so a
     * change affects every instance of this dialog.
     */
    public static Set<Integer> sharerIds;

    static {
        sharerIds = new HashSet<>();
        sharerIds.add(R.id.sharer_facebook);
        sharerIds.add(R.id.sharer_qq);
        sharerIds.add(R.id.sharer_wechat);
        sharerIds.add(R.id.sharer_wechat_moments);
        sharerIds.add(R.id.sharer_qzone);
        sharerIds.add(R.id.sharer_weibo);
        sharerIds.add(R.id.sharer_instagram);
    }

    public User user;
    public Callback callback;

    public interface Callback {
        void refresh();
    }

    public void setup(Activity activity, User profileUser, Callback callback) {
        setActivity(activity);
        this.user = profileUser;
        this.callback = callback;
    }

    @Override
    public List<ShareTarget> getPlatforms() {
        List<ShareTarget> shareTargets = new ArrayList<>();

        List<ShareTarget> allChannels = ShareChannelRegistry.getAllChannels();

        for (ShareTarget eachShareTarget : allChannels) {
            if (sharerIds.contains(eachShareTarget.getId())) {
                shareTargets.add(eachShareTarget);
            }
        }
        return shareTargets;
    }

    @Override
    public void loadAdditionalActions(List<ShareItemImpl> shareItems) {
        // Copy link is offered unconditionally. The link is looked up only when the item is
        // tapped, and a missing link shows the error toast then.
        shareItems.add(new ShareItemImpl(R.drawable.more_btn_copylink, R.string.copy_link));

        if (user != null) {
            // TextUtils.equals is also true when both ids are null.
            final boolean isMyself = TextUtils.equals(user.getId(), AccountManager.INSTANCE.getUid());
            if (isMyself) {
                ShareItemImpl privateImageShare = new ShareItemImpl();
                // Defaults to true, so before the preference is ever written the item offers to
                // hide private images.
                final boolean showPrivateImage = AppPreferences.getBoolean("show_private_image_in_profile_page", true);
                // The label names the action that flips the current state: visible now gives the
                // hide item, hidden gives the show item.
                if (showPrivateImage) {
                    privateImageShare.setIconRes(R.drawable.more_btn_hide);
                    privateImageShare.setLabelRes(R.string.hide_private_image);
                } else {
                    privateImageShare.setIconRes(R.drawable.more_btn_show);
                    privateImageShare.setLabelRes(R.string.show_private_image);
                }
                shareItems.add(privateImageShare);
            }
        }
    }

    @Override
    public void onAdditionalAction(ShareItemImpl shareItem) {
        // Dispatches on the label resource, which is why each label in loadAdditionalActions must
        // stay distinct.
        switch (shareItem.getLabelRes()) {
            case R.string.hide_private_image:
                // The preference is written before refresh, so the callback sees the new value.
                AppPreferences.putBoolean("show_private_image_in_profile_page", false);
                if (callback != null) {
                    callback.refresh();
                }
                break;
            case R.string.show_private_image:
                AppPreferences.putBoolean("show_private_image_in_profile_page", true);
                if (callback != null) {
                    callback.refresh();
                }
                break;
            case R.string.copy_link:
                final List<ShareInfo> shareInfos = user.getShareInfos();
                // A null platform makes findShareInfo return only a generic entry. For entry types
                // "weibo" and null, the null-typed one is returned.
                ShareInfo shareInfo = ShareChannelRegistry.findShareInfo(shareInfos, null);
                String link = null;
                if (shareInfo != null) {
                    link = shareInfo.getLink();
                }
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Both a missing clipboard service and an empty link end in the same error toast.
                if (clipboard != null && !TextUtils.isEmpty(link)) {
                    ClipData clip = ClipData.newPlainText("share link", link);
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showTextRes(R.string.copy_link_finished);
                } else {
                    ToastUtil.showTextRes(R.string.copy_link_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public ShareInfo toShareInfo(final ShareTarget target) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return null;
        }

        // On failure this dialog shows the not-found message, where the link dialog returns null
        // silently.
        final ShareInfo shareInfo = ShareChannelRegistry.findShareInfo(user.getShareInfos(), target.getShareUrl());
        if (shareInfo == null) {
            showShareInfoNotFound();
            return null;
        }

        ThreadUtils.runSerially(new Runnable() {
            @Override
            public void run() {
                final int id = target.getId();
                // Weibo and Instagram receive an image. Every other channel, including ids not in
                // sharerIds, takes the web-link path.
                switch (id) {
                    case R.id.sharer_weibo:
                    case R.id.sharer_instagram:
                        shareImage(target, shareInfo);
                        break;
                    default:
                        shareWeb(target, shareInfo);
                        break;
                }
            }
        });
        return shareInfo;
    }

    private void shareImage(ShareTarget target, ShareInfo shareInfo) {
        final Context context = getContext();
        // The profile card is rendered when the queued task runs. A null bitmap ends the share
        // without any message.
        final Bitmap bitmap = ProfileCardRenderer.createProfileCard(context, user);
        if (bitmap == null) {
            return;
        }
        target.getSharePlatform().shareBitmap(activityRef.get(), bitmap, shareInfo);
    }

    private void shareWeb(ShareTarget target, ShareInfo shareInfo) {
        // Link, content and title come from the resolved entry, but the picture is replaced by the
        // user's low-resolution avatar URL.
        ShareInfo.ShareInfoBuilder builder = new ShareInfo.ShareInfoBuilder();
        builder.setLink(shareInfo.getLink())
                .setPicture(user.getAvatar().getLowUrl())
                .setContent(shareInfo.getContent())
                .setTitle(shareInfo.getTitle());
        target.getShareContent().shareContent(activityRef.get(), builder.build());
    }
}
