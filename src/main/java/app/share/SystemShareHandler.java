/*
 * Image share dialog that lists every registered channel with a share-image handler. toShareInfo
 * checks the activity and checkShareAllowed, resolves a ShareInfo from a Realm copy of the image
 * through the parent's findShareInfo, and runs the channel's image share on
 * ThreadUtils.runSerially. It also removes the print flag from the parent's flags and reduces the
 * save state to SAVE_OWNER or SAVE_NOT_ALLOWED.
 */
package app.share;

import android.app.Activity;

import com.by.butter.camera.entity.ShareInfo;

import app.cache.CacheRealmManager;
import app.launcher.icon.ThreadUtils;
import app.share.model.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class SystemShareHandler extends ImageSharingDialog {
    @Override
    public ShareInfo toShareInfo(final ShareTarget target) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return null;
        }

        if (!checkShareAllowed()) {
            return null;
        }

        // copyFromRealm gives an unmanaged in-memory copy of the image, which findShareInfo then
        // reads.
        final ShareInfo shareInfo = findShareInfo(target, CacheRealmManager.getRealm().copyFromRealm(image));
        if (shareInfo == null) {
            showShareInfoNotFound();
            return null;
        }

        ThreadUtils.runSerially(new Runnable() {
            @Override
            public void run() {
                Activity activity = activityRef.get();
                // The activity can be released between queuing and running. The task then does
                // nothing.
                if (activity == null) {
                    return;
                }
                target.getShareImage().shareImage(activityRef.get(), shareInfo);
            }
        });
        return shareInfo;
    }

    @Override
    public List<ShareTarget> getPlatforms() {
        List<ShareTarget> shareTargets = new ArrayList<>();
        for (ShareTarget shareTarget : ShareChannelRegistry.getAllChannels()) {
            if (shareTarget.getShareImage() != null) {
                shareTargets.add(shareTarget);
            }
        }
        return shareTargets;
    }

    @Override
    public int getShareFlags() {
        int result = super.getShareFlags();
        // Clears the print flag from the parent's share flags and keeps all others.
        result &= ~FLAG_PRINT;
        return result;
    }

    @Override
    public int getSaveState() {
        // Any save state from the parent other than SAVE_NOT_ALLOWED is reported as SAVE_OWNER.
        if (super.getSaveState() != SAVE_NOT_ALLOWED) {
            return SAVE_OWNER;
        }
        return SAVE_NOT_ALLOWED;
    }
}
