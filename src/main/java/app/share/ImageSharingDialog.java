/*
 * Builds the share sheet for one feed image: it lists every registered share channel, then adds
 * extra actions picked by a bit mask that depends on whether the signed-in user wrote the image
 * and whether saving is permitted. init must run first, because it stores the activity, image and
 * listener and loads the cached report reasons that later actions read. Each action and each share
 * request first checks that the activity is still alive and the image still valid. It then shares
 * on the chosen platform, calls the image or report API, or hands the work to the listener, for
 * example to start an intent or to react to a save, delete, visibility or report event.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ServiceError;
import com.by.butter.camera.entity.ShareInfo;
import com.by.butter.camera.entity.VisibilityReq;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.ClientConfigKt;
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.ReportReason;
import com.by.butter.camera.entity.ReportReasonGroup;
import com.by.butter.camera.entity.ReportRequest;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;

import app.cache.CacheRealmManager;
import app.network.callback.CompletableCallback;
import app.remote.api.ImageApi;
import app.remote.api.ReportApi;
import app.share.sharer.ShareItemImpl;
import app.share.model.ShareTarget;
import app.launcher.icon.ThreadUtils;
import app.account.AccountManager;
import app.artwork.info.dialog.ButterDialog;
import app.config.AppIntents;
import app.event.logger.LoginManager;
import app.context.wrap.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSharingDialog extends BaseSharingDialog {

    public static final String TAG = "ImageSharingDialog";

    /**
     * Save states returned by getSaveState; getShareFlags adds the download action for any state
     * other than SAVE_NOT_ALLOWED.
     */
    public static final int SAVE_NOT_ALLOWED = 0;
    public static final int SAVE_ALLOWED = 1;
    public static final int SAVE_OWNER = 2;

    //BIT OPS
    public static final int FLAG_PRINT = 1 << 11;
    /**
     * Each flag is a distinct bit, so getShareFlags can combine them with OR and
     * loadAdditionalActions can test each one with AND.
     */
    public static final int FLAG_COPY_LINK = 1 << 9;
    public static final int FLAG_VISIBILITY = 1 << 8;
    public static final int FLAG_DELETE = 1 << 6;
    public static final int FLAG_REPORT = 1 << 5;
    public static final int FLAG_DOWNLOAD = 1 << 4;

    /**
     * Set by init. Every action reads image, and the listener receives intents and result events;
     * most call sites check the listener for null first.
     */
    public FeedImage image;
    public ShareActionListener listener;
    /**
     * Read from the local cache in init and may be null, in which case showReportReasons offers
     * only the custom report entry.
     */
    public ReportReasonGroup reportReasonGroup;

    @Override
    public List<ShareTarget> getPlatforms() {
        List<ShareTarget> list = new ArrayList<>();
        for (ShareTarget shareChannel : ShareChannelRegistry.getAllChannels()) {
            list.add(shareChannel);
        }
        return list;
    }

    /**
     * Sharing needs a bound mobile number. Without one this returns false whether or not a
     * forbidden config is cached; a cached config is first copied out of Realm and then passed to
     * showForbiddenDialog, which may start an error screen.
     */
    public boolean checkShareAllowed() {
        if (!LoginManager.INSTANCE.hasBindMobile()) {
            ShareForbiddenConfig config = CacheRealmManager.findCached(ShareForbiddenConfig.class);
            if (config != null) {
                showForbiddenDialog(CacheRealmManager.getRealm().copyFromRealm(config));
            }
            return false;
        }
        return true;
    }

    /**
     * Non-authors get copy link and report. The author gets copy link, delete, visibility and
     * print instead, with no report. Download is then OR-ed in when saving is permitted; e.g. an
     * author of a saveable image gets 512 + 64 + 256 + 2048 + 16 = 2896.
     */
    public int getShareFlags() {
        int shareFlags = FLAG_COPY_LINK | FLAG_REPORT;
        User author = image.getAuthor();
        if (author != null && TextUtils.equals(author.getId(), AccountManager.INSTANCE.getUid())) {
            shareFlags = FLAG_COPY_LINK | FLAG_DELETE | FLAG_VISIBILITY | FLAG_PRINT;
        }
        if (getSaveState() != SAVE_NOT_ALLOWED) {
            shareFlags |= FLAG_DOWNLOAD;
        }
        return shareFlags;
    }

    /**
     * An image with no author id can't be saved. Otherwise saving is refused only when the image
     * disallows it and the current user is not its author, so the author can save their own image
     * even when saving is disallowed.
     */
    public int getSaveState() {
        User author = image.getAuthor();
        if (author == null || TextUtils.isEmpty(author.getId())) {
            return SAVE_NOT_ALLOWED;
        } else if (!image.allowSaved() && !image.getAuthor().getId().equals(AccountManager.INSTANCE.getUid())) {
            return SAVE_NOT_ALLOWED;
        } else {
            return SAVE_ALLOWED;
        }
    }

    @Override
    public Context getContext() {
        // Prefers the activity held in activityRef and falls back to the base class context when
        // the reference is missing or cleared.
        return activityRef != null && activityRef.get() != null ? activityRef.get() : super.getContext();
    }

    /**
     * Items are added in a fixed order (print, copy link, visibility, delete, report, download),
     * and each one is present only when its flag bit is set.
     */
    @RequiresApi
    @Override
    public void loadAdditionalActions(List<ShareItemImpl> loader) {
        int shareFlags = getShareFlags();
        if ((shareFlags & FLAG_PRINT) != 0) {
            loader.add(new ShareItemImpl(R.drawable.more_btn_print, R.string.print));
        }
        if ((shareFlags & FLAG_COPY_LINK) != 0) {
            loader.add(new ShareItemImpl(R.drawable.more_btn_copylink, R.string.copy_link));
        }
        // The label depends on the current visibility, and onAdditionalAction sends both labels to
        // toggleVisibility.
        if ((shareFlags & FLAG_VISIBILITY) != 0) {
            ShareItemImpl item = new ShareItemImpl();
            if (!image.isPublic()) {
                //私有到共有
                item.setIconRes(R.drawable.more_btn_topublic);
                item.setLabelRes(R.string.picture_private_to_public);
            } else {
                //共有到私有
                item.setIconRes(R.drawable.more_btn_toprivate);
                item.setLabelRes(R.string.picture_public_to_private);
            }
            loader.add(item);
        }
        if ((shareFlags & FLAG_DELETE) != 0) {
            loader.add(new ShareItemImpl(R.drawable.more_btn_delete, R.string.delete));
        }
        if ((shareFlags & FLAG_REPORT) != 0) {
            loader.add(new ShareItemImpl(R.drawable.more_btn_report, R.string.report));
        }
        if ((shareFlags & FLAG_DOWNLOAD) != 0) {
            loader.add(new ShareItemImpl(R.drawable.more_btn_download, R.string.save_option_title));
        }
    }

    /**
     * Must be called before the dialog is used. listener.toString() is called for logging, so
     * listener must be non-null here. The report reasons are read from the cache with key 0 and
     * may be absent.
     */
    public void init(Activity activity, FeedImage image, ShareActionListener listener) {
        setActivity(activity);
        this.image = image;

        timber.log.Timber.d("listener is " + listener.toString());
        this.listener = listener;

        LoginManager.INSTANCE.checkAuthorization();

        reportReasonGroup = CacheRealmManager.findCached(ReportReasonGroup.class, 0);
    }

    @Override
    public void onAdditionalAction(ShareItemImpl item) {
        // Does nothing when the activity is gone or the image is invalid. Items are dispatched by
        // label resource id, so each label must stay unique among the items loadAdditionalActions
        // adds.
        if (!hasLiveActivity() || !hasValidImage()) {
            return;
        }
        switch (item.getLabelRes()) {
            case R.string.print:
                openPrintPage();
                break;
            case R.string.copy_link:
                copyShareLink();
                break;
            case R.string.picture_private_to_public:
            case R.string.picture_public_to_private:
                toggleVisibility(image);
                break;
            case R.string.delete:
                showDeleteDialog();
                break;
            case R.string.report:
                showReportReasons();
                break;
            case R.string.save_option_title:
                if (listener == null) {
                    return;
                }
                // Only SAVE_ALLOWED and SAVE_OWNER reach the listener; any other state falls to
                // default and does nothing.
                switch (getSaveState()) {
                    case SAVE_ALLOWED:
                        listener.onSaveAllowed();
                        break;
                    case SAVE_OWNER:
                        listener.onSaveBlocked();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public ShareInfo toShareInfo(final ShareTarget target) {
        // Returns null without sharing when the activity is gone, the image is invalid, sharing
        // isn't allowed, or no share info matches the target's URL. The image is copied out of
        // Realm before the lookup, and the platform share is handed to ThreadUtils.runSerially,
        // which reads activityRef only when the runnable runs.
        if (!hasLiveActivity() || !hasValidImage() || !checkShareAllowed()) {
            return null;
        }
        final ShareInfo info = findShareInfo(target, CacheRealmManager.getRealm().copyFromRealm(image));
        if (info == null) {
            showShareInfoNotFound();
            return null;
        }
        ThreadUtils.runSerially(new Runnable() {
            @Override
            public void run() {
                target.getSharePlatform().shareImage(activityRef.get(), info);
            }
        });
        return info;
    }

    public ShareInfo findShareInfo(ShareTarget item, FeedImage feedImage) {
        // The registry matches the image's share infos against the target's share URL;
        // copyShareLink passes null here instead of a URL.
        return ShareChannelRegistry.findShareInfo(feedImage.getShareInfos(), item.getShareUrl());
    }

    private void openPrintPage() {
        if (listener != null) {
            // The base print URL comes from the cached client config, and the image's managed id
            // is appended as a query parameter, so an id abc adds ?imageId=abc. Nothing happens
            // without a listener, because the listener starts the web intent.
            Uri.Builder builder = Uri.parse(ClientConfigKt.getPrintUrl(CacheRealmManager.findCached(ClientConfig.class))).buildUpon();
            builder.appendQueryParameter("imageId", image.getManagedId());
            Intent intent = AppIntents.webIntent(builder.build().toString(), true, true);
            listener.startIntent(intent);
        }
    }

    private void copyShareLink() {
        // A missing clipboard service shows an error toast. A missing share info returns silently
        // with no toast. The lookup passes null as the URL.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            ToastUtil.showTextRes(R.string.copy_link_error);
        } else {
            ShareInfo info = ShareChannelRegistry.findShareInfo(image.getShareInfos(), null);
            if (info == null) {
                return;
            }
            ClipData clip = ClipData.newPlainText("share link", info.getLink());
            clipboard.setPrimaryClip(clip);
            ToastUtil.showTextRes(R.string.copy_link_finished);
        }
    }

    private void toggleVisibility(final FeedImage image) {
        // Requests the opposite of the current state: a public image is sent "private" and a
        // private one "public". The request runs on the io scheduler and completes on the main
        // thread, where a toast and onVisibilityChanged follow; the local image object is not
        // updated here.
        String visibility = image.isPublic() ? "private" : "public";
        ImageApi.INSTANCE.changeVisibility(image.getManagedId(), new VisibilityReq(visibility), image.getContextId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showTextRes(R.string.picture_transform_succeed);
                        if (listener != null) {
                            listener.onVisibilityChanged();
                        }
                    }
                });
    }

    private void showDeleteDialog() {

        // Only one action is added, so any click confirms the delete. The activity and image are
        // checked again at click time, and listener.onDeleting runs before the request starts.
        new ButterBottomSheetDialog.Builder(getContext())
                .setTitle(R.string.dialog_choose_confirm_delete)
                .addAction(R.string.delete, true)
                .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onActionClick(int which) {
                        if (hasLiveActivity() && hasValidImage()) {
                            String managedId = image.getManagedId();
                            String contextId = image.getContextId();
                            if (listener != null) {
                                listener.onDeleting();
                            }
                            deleteImage(managedId, contextId);
                        }
                    }
                }).build().show(getFragmentManager(), getTag());
    }

    private boolean hasValidImage() {
        // The image must be non-null, report itself valid and carry a non-empty managed id, which
        // every server call in this class sends.
        return image != null && image.isValid() && !TextUtils.isEmpty(image.getManagedId());
    }

    private boolean hasLiveActivity() {
        // The activity is held only by reference and may be cleared or finishing by the time a
        // callback runs.
        return activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing();
    }

    private void showReportReasons() {
        Activity activity = activityRef.get();
        // A null group gives an empty list, which leaves only the custom report entry.
        final List<ReportReason> reasonList = reportReasonGroup != null ? reportReasonGroup.getReasons() : Collections.<ReportReason>emptyList();
        ButterBottomSheetDialog.Builder builder = new ButterBottomSheetDialog.Builder(activity)
                .setTitle(R.string.report);
        // Entries with empty content or id are not shown, and the click index is matched against
        // the shown entries only. Every index from shownReasons.size() up selects the
        // custom-report dialog, which is the last item added.
        final List<ReportReason> shownReasons = new ArrayList<>();
        for (ReportReason reportReason : reasonList) {
            if (!TextUtils.isEmpty(reportReason.getContent()) && !TextUtils.isEmpty(reportReason.getId())) {
                builder.addAction(reportReason.getContent());
                shownReasons.add(reportReason);
            }
        }
        builder.addAction(R.string.dialog_choose_confirm_other_report)
                .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onActionClick(int which) {
                        if (!hasLiveActivity() || !hasValidImage()) {
                            return;
                        }
                        // Example: with three stored reasons where the second has an empty id,
                        // shownReasons holds two, so which 0 and 1 send those reasons and which 2,
                        // the custom entry, opens showReportDialog.
                        if (which < shownReasons.size()) {
                            sendReport(shownReasons.get(which));
                        } else {
                            showReportDialog();
                        }
                    }
                })
                .build()
                .show(getFragmentManager(), TAG);
    }

    private void showForbiddenDialog(ShareForbiddenConfig forbiddenState) {
        // Starts the error screen for the config's service error only when the config allows
        // showing it and a listener exists to start the intent.
        if (forbiddenState != null && forbiddenState.canShowDialog()) {
            if (listener != null) {
                ServiceError serviceError = forbiddenState.getError();
                Intent intent = AppIntents.errorIntent(getContext(), serviceError);
                listener.startIntent(intent);
            }
        }
    }

    private void deleteImage(String imageId, String context) {
        // Runs on the io scheduler; success shows a toast on the main thread. The listener gets no
        // completion callback here, since onDeleting was already sent before the request.
        ImageApi.INSTANCE.deleteImage(imageId, context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showTextRes(R.string.delete_succeed);
                    }
                });
    }

    private void showReportDialog() {
        // Editable dialog for free text. On confirm it checks the activity and image again, wraps
        // the input with ReportReason.createCustomReason and submits it through sendReport.
        // Nothing is shown if create() returns null.
        ButterDialog dialog = new ButterDialog.Builder(getContext())
                .setEditable(true)
                .setHint(R.string.input_report_content)
                .setConfirmText(R.string.dialog_choose_confirm_report)
                .setContent(R.string.dialog_cancel)
                .setCancelText(R.string.dialog_report_title)
                .setCallback(new ButterDialog.NoOpCallback() {
                    @Override
                    public void onConfirm(@Nullable String input) {
                        if (!hasLiveActivity() || !hasValidImage()) {
                            return;
                        }
                        ReportReason reportReason = ReportReason.createCustomReason(input);
                        sendReport(reportReason);
                    }
                })
                .create();
        if (dialog != null) {
            dialog.showAndSelect(true);
        }
    }

    private void sendReport(ReportReason reportReason) {
        // Reports the image's managed id with type "image" and a null second field. On completion,
        // on the main thread, it shows a toast and calls listener.onReported.
        ReportApi.INSTANCE.submitReport(new ReportRequest(image.getManagedId(), null, "image", reportReason))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showTextRes(R.string.report_succeed);
                        listener.onReported();
                    }
                });
    }

    /**
     * Implemented by the host screen. The dialog starts screens through startIntent and reports
     * the results of the save, delete, visibility and report actions.
     */
    public interface ShareActionListener {
        void startIntent(Intent intent);

        void onReported();

        void onDeleting();

        void onVisibilityChanged();

        void onSaveBlocked();

        void onSaveAllowed();

    }
}
