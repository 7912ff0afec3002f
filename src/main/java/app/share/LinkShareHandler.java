/*
 * Builds a share dialog around a list of ShareInfo entries. setup stores the activity and the
 * list, then remembers the first non-empty link; that link decides whether a copy-link action is
 * offered and is what gets copied. getPlatforms offers every registered channel that has a
 * share-content handler. toShareInfo picks the entry for the chosen channel's URL type, or the
 * generic entry, and passes it to that handler on ThreadUtils.runSerially. setup must run before
 * the dialog calls these methods, because they read the fields it fills.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;

import app.launcher.icon.ThreadUtils;
import app.context.wrap.ToastUtil;
import app.share.sharer.ShareItemImpl;
import app.share.model.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class LinkShareHandler extends BaseSharingDialog {
    public List<ShareInfo> shareInfos;
    public String link;

    public void setup(Activity activity, List<ShareInfo> shareInfos) {
        setActivity(activity);
        this.shareInfos = shareInfos;
        // Runs after shareInfos is assigned. A null list leaves link as it was.
        findFirstLink();
    }

    private void findFirstLink() {
        if (shareInfos == null) {
            return;
        }

        for (ShareInfo shareInfo : shareInfos) {
            String link = shareInfo.getLink();
            if (!TextUtils.isEmpty(link)) {
                this.link = link;
                // Stops at the earliest usable entry: for links "", "a", "b" the stored link is
                // "a".
                break;
            }
        }
    }

    @Override
    public List<ShareTarget> getPlatforms() {
        List<ShareTarget> shareTargets = new ArrayList<>();
        for (ShareTarget shareTarget : ShareChannelRegistry.getAllChannels()) {
            if (shareTarget.getShareContent() != null) {
                shareTargets.add(shareTarget);
            }
        }
        return shareTargets;
    }

    @Override
    public void loadAdditionalActions(List<ShareItemImpl> shareItems) {
        // The copy item is added only when some entry carried a link, so the copy branch below
        // never runs with an empty link from this dialog.
        if (!TextUtils.isEmpty(link)) {
            shareItems.add(new ShareItemImpl(R.drawable.more_btn_copylink, R.string.copy_link));
        }
    }

    @Override
    public void onAdditionalAction(ShareItemImpl shareItem) {
        // Items are told apart by label resource, so this label must match the one added in
        // loadAdditionalActions.
        if (shareItem.getLabelRes() == R.string.copy_link) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context
                    .CLIPBOARD_SERVICE);
            if (clipboard == null) {
                ToastUtil.showTextRes(R.string.copy_link_error);
            } else {
                ClipData clip = ClipData.newPlainText("share link", link);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showTextRes(R.string.copy_link_finished);
            }
        }
    }

    @Override
    public ShareInfo toShareInfo(final ShareTarget target) {
        // Returns null without sharing when the activity is gone or finishing.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return null;
        }

        // The channel's share URL is used as the ShareInfo type to match. A null here means the
        // list had neither a matching entry nor a generic (null-typed) one.
        final ShareInfo shareInfo = ShareChannelRegistry.findShareInfo(shareInfos, target.getShareUrl());
        if (shareInfo == null) {
            return null;
        }

        ThreadUtils.runSerially(new Runnable() {
            @Override
            public void run() {
                // The activity is read again from activityRef when the task runs, not when it was
                // queued.
                target.getShareContent().shareContent(activityRef.get(), shareInfo);
            }
        });

        return shareInfo;
    }
}
