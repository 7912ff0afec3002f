/*
 * Runs a one-to-one chat screen whose peer id is the "id" query parameter of the launching
 * intent's data URI. onCreate binds the views and hands one shared message list to both the
 * adapter and SessionManager. It then looks up the chat accounts of the current user and the peer
 * and logs in with the current user's credentials. Only after login does applySession enable
 * sending, history paging, stickers, images and the saved draft. SessionManager reports new
 * messages and history pages back through the listener callbacks, which update the adapter. finish
 * saves the draft, releases the manager, disposes the stored subscriptions, logs out and marks the
 * session inactive for the push service.
 */
package com.by.butter.camera.nim.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.support.v4.h.m;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import app.activity.BaseActivity;
import app.network.callback.CompletableCallback;
import com.by.butter.camera.api.RequestCallback2;
import com.by.butter.camera.api.model.ApiResult;
import com.by.butter.camera.api.service.ConfigRepository;
import com.by.butter.camera.api.service.ReportRepository;
import com.by.butter.camera.api.service.SessionRepository;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.ReportReason;
import com.by.butter.camera.entity.ReportReasonGroup;
import com.by.butter.camera.entity.ReportRequest;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.gallery.GalleryActivity;
import com.by.butter.camera.gallery.GalleryConfig;
import com.by.butter.camera.getui.ButterPushService;
import com.by.butter.camera.nim.NimManager;
import com.by.butter.camera.nim.model.NimAccount;
import com.by.butter.camera.nim.model.Sticker;
import com.by.butter.camera.nim.model.StickerGroup;
import com.by.butter.camera.nim.session.SessionManager;
import com.by.butter.camera.nim.ui.input.PanelUnderKeyboard;
import com.by.butter.camera.nim.ui.input.StickerPanel;
import com.by.butter.camera.nim.ui.messagelist.MessageAdapter;
import app.cache.RealmHandlerThread.RealmCallback;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.NetworkUtils;
import app.account.AccountManager;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.dialog.InputDialog;
import com.by.butter.camera.util.pref.PreferenceUtil;
import com.by.butter.camera.util.recyclerview.EndlessScrollListener;
import com.by.butter.camera.util.file.StoragePaths;
import com.by.butter.camera.util.text.SimpleTextWatcher;
import com.by.butter.camera.util.toast.Toaster;
import com.by.butter.camera.widget.RippleImageView;
import com.google.gson.f;
import com.google.gson.o;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.a.c_2;
import io.reactivex.ak;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天Activity
 * 复写{@link SessionManager.MessageListener}方法，用于处理Message发送/接收等情况。
 *
 */
public class SessionActivity extends BaseActivity implements SessionManager.MessageListener, StickerPanel.OnStickerSelectListener {


    private static final String TAG = "SessionActivity";

    /**
     * Request code for the gallery picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_GALLERY = 1110;

    /**
     * Joined with the peer id so that each conversation keeps its own draft; finish writes it and
     * applySession reads it back.
     */
    private static final String DRAFT_KEY_PREFIX = "last_im_message_draft_";

    /**
     * The same list instance is given to MessageAdapter and SessionManager, so both see every
     * change; reassigning this field would leave them on the old list.
     */
    private List<IMMessage> messages = new LinkedList<>();

    private SessionManager presenter;

    private MessageAdapter messageAdapter;

    /**
     * Created in applySession once login has succeeded, and told about each finished page in
     * onHistoryLoaded.
     */
    private EndlessScrollListener historyScrollListener;

    @BindView(R.id.text_input)
    EditText mInput;

    @BindView(R.id.send_image)
    View mSendImage;

    @BindView(R.id.send_sticker)
    View mSendSticker;

    @BindView(R.id.send_text)
    View mSendText;

    @BindView(R.id.input_panel)
    PanelUnderKeyboard mPanel;

    @BindView(R.id.messages)
    RecyclerView mMessageList;

    @BindView(R.id.sticker_panel)
    StickerPanel mStickerPanel;

    @BindView(R.id.menu)
    RippleImageView mMenu;

    /**
     * Handle for the pending local-image compression; a newer pick disposes it, and finish
     * disposes whatever is left.
     */
    private c_2 imageDisposable;

    private c_2 sessionDisposable;

    private c_2 stickerDisposable;

    /**
     * Guards against overlapping history requests: set in applySession and loadMoreHistory,
     * cleared in onHistoryLoaded.
     */
    private boolean loadingHistory = false;

    /**
     * Becomes false once SessionManager reports no older messages, after which loadMoreHistory
     * does nothing.
     */
    private boolean hasMoreHistory = true;

    /**
     * Makes sure the image passed in the "originp" extra is sent at most once, even if
     * applySession runs again.
     */
    private boolean originImageSent;

    private Object reasonQueryHandle;

    /**
     * Filled asynchronously by the Realm query in onCreate; while it is null the report dialog
     * offers only the custom-reason item.
     */
    private ReportReasonGroup reportReasonGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate; the top bar is instead padded by the status bar height a few
        // lines below.
        defaultStatusBarEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nim_session);
        // Must run before any bound view field is used, because the fields stay null until binding
        // assigns them.
        ButterKnife.a(this);
        if (getIntent() != null && getIntent().getData() != null) {
            // Marks this conversation's URI as active for the push service; finish clears the flag
            // using the same URI string.
            ButterPushService.setSessionActive(getIntent().getData().toString(), true);
        }
        final View barLayout = findViewById(R.id.bar_layout);
        if (barLayout != null) {
            barLayout.setPadding(0, NetworkUtils.getStatusBarHeight(this), 0, 0);
        }

        mMenu.setRippleColor(R.color.gray);

        messageAdapter = new MessageAdapter(this, messages);
        // The layout is reversed, so adapter position 0 is drawn at the bottom; scrollToLatest
        // relies on this by scrolling to 0.
        mMessageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mMessageList.setAdapter(messageAdapter);

        // The manager gets the same message list as the adapter and reports back to this activity
        // through the listener methods.
        presenter = new SessionManager(this, this, getSessionId(), messages);

        messageAdapter.setSessionManager(presenter);

        mInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE, so the send button keeps its space and the input
                // does not resize as text is typed or cleared.
                mSendText.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        loadSessionUser();

        loginSession();

        RealmHelper.sync(ReportReasonGroup.class, 6);
        // The result is kept only in reportReasonGroup, for showReportReasons.
        reasonQueryHandle = RealmHelper.query(ReportReasonGroup.class, 6, false, false, new RealmCallback<ReportReasonGroup>() {
            @Override
            public void onResult(ReportReasonGroup item) {
                reportReasonGroup = item;
            }
        });
    }

    /**
     * Puts the peer's profile into the adapter and uses the peer's name as the title; nothing
     * happens when there is no peer id.
     */
    private void loadSessionUser() {
        if (getSessionId() != null) {
            ConfigRepository.INSTANCE.getUser(getSessionId())
                    .b(io.reactivex.j.b_2.b())
                    .a(io.reactivex.android.b.a_2.a())
                    .a(new RequestCallback2<User>() {
                        @Override
                        public void onSuccess(User item) {
                            // isAlive stops a late reply from touching views after the activity
                            // has finished.
                            if (isAlive() && item != null) {
                                messageAdapter.setSessionUser(item);
                                setTitle(item.getName());
                            }
                        }
                    });
        }
    }

    private void loginSession() {
        String id = getSessionId();
        // A missing or empty peer id ends the screen with an error toast.
        if (TextUtils.isEmpty(id)) {
            showErrorRes(R.string.error_value_empty);
        } else {
            // Chatting with oneself ends the screen with its own message.
            if (id.equals(AccountManager.INSTANCE.getUid())) {
                showErrorRes(R.string.same_session_id);
            }
            // Both account lookups run and their results are combined into one value: field a
            // holds the current user's account and field b the peer's. loginNim runs only when
            // both arrive and the activity is still alive.
            sessionDisposable = SessionRepository.INSTANCE.getNimAccount(AccountManager.INSTANCE.getUid())
                    .b(io.reactivex.j.b_2.b())
                    .a(SessionRepository.INSTANCE.getNimAccount(getSessionId()).b(io.reactivex.j.b_2.b()), new io.reactivex.d.c_2<NimAccount, NimAccount, m<NimAccount, NimAccount>>() {
                        @Override
                        public m<NimAccount, NimAccount> a(NimAccount nimAccount, NimAccount nimAccount2) {
                            return new m<>(nimAccount, nimAccount2);
                        }
                    })
                    .a(io.reactivex.android.b.a_2.a())
                    .c(new RequestCallback2<m<NimAccount, NimAccount>>() {
                        @Override
                        public void onSuccess(m<NimAccount, NimAccount> item) {
                            if (isAlive()) {
                                loginNim(item);
                            }
                        }
                    });
        }
    }

    /**
     * Logs in with the current user's accid and token. On success, applySession receives the
     * current user's isOfficial flag as its blackList argument and the peer's account. Both a
     * failure code and an exception end the screen with login_failed.
     */
    private void loginNim(@NonNull final m<NimAccount, NimAccount> pair) {
        NimManager.login(pair.a.getAccid(), pair.a.getToken(), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.debug(TAG, "onSuccess");
                if (isAlive()) {
                    applySession(pair.a.isOfficial(), pair.b);
                }
            }

            @Override
            public void onFailed(int code) {
                Logger.debug(TAG, "onFailed " + code);
                if (isAlive()) {
                    showErrorRes(R.string.login_failed);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.debug(TAG, "onException " + exception.toString());
                if (isAlive()) {
                    showErrorRes(R.string.login_failed);
                }
            }
        });
    }

    private void showErrorRes(@StringRes int res) {
        stopWithMessage(getString(res));
    }

    /**
     * Logs, shows the message when it is not null, and then always finishes the activity.
     */
    private void stopWithMessage(String message) {
        Logger.debug(TAG, "stop!");
        if (message != null) {
            Toaster.showText(message);
        }
        finish();
    }

    /**
     * Read fresh from the intent on each call. Returns null when the intent has no data URI, and
     * also when the URI has no "id" parameter.
     */
    private String getSessionId() {
        return (getIntent() != null && getIntent().getData() != null) ?
                getIntent().getData().getQueryParameter("id") :
                null;
    }

    /**
     * Runs once login succeeds and turns on every sending and history feature. The
     * report/blacklist menu appears only when the peer is not official and blackList is false; for
     * example, an official peer keeps the menu hidden.
     */
    private void applySession(boolean blackList, @NonNull NimAccount sessionUser) {
        if (!sessionUser.isOfficial() && !blackList) {
            mMenu.setVisibility(View.VISIBLE);
        }

        // Tells the manager which account to send to; it is set before any send handler below can
        // fire.
        presenter.setTargetAccount(sessionUser.getAccid());

        // Starts true so that the scroll listener cannot ask for more history until the first
        // onHistoryLoaded clears the flag.
        loadingHistory = true;
        historyScrollListener = new EndlessScrollListener(SessionActivity.this) {

            @Override
            public void onLoadMore() {
                loadMoreHistory();
            }
        };
        mMessageList.a(historyScrollListener);

        final String draftKey = DRAFT_KEY_PREFIX + getSessionId();
        // Restores the draft saved under this peer's key by finish.
        mInput.setText(PreferenceUtil.getString(this, draftKey));

        mSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        stickerDisposable = SessionRepository.INSTANCE.getStickerGroups().b(io.reactivex.j.b_2.b())
                .a(io.reactivex.android.b.a_2.a())
                .c(new RequestCallback2<ApiResult<StickerGroup>>() {
                    @Override
                    public void onSuccess(ApiResult<StickerGroup> item) {
                        if (isAlive()) {
                            mStickerPanel.setGroups(item.getData());
                        }
                    }
                });

        mSendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SessionActivity.this, GalleryActivity.class);
                // The picker allows one item, matching onActivityResult, which acts only when
                // exactly one entry comes back.
                intent.putExtra("gallery_config",
                        new GalleryConfig.Builder()
                                .setSingleChoice(true)
                                .setCompressTypes(new int[]{0})
                                .setMediaTypes(new int[]{0, 1})
                                .build());
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

        mSendSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPanel.togglePanel();
            }
        });
        mStickerPanel.setListener(this);

        // Called last, so the target account and the handlers are in place before the "originp"
        // image is sent.
        sendOriginImage();
    }

    private void loadMoreHistory() {
        // Requests another page only when none is in flight and the manager has not reported the
        // end of history.
        if (!loadingHistory && hasMoreHistory) {
            Logger.debug(TAG, "load more history");
            loadingHistory = true;
            presenter.loadMoreHistory();
        }
    }

    @Override
    public void finish() {
        // The current text is always stored, including an empty string, so a cleared draft does
        // not come back next time.
        PreferenceUtil.putString(this, DRAFT_KEY_PREFIX + getSessionId(), mInput.getText().toString());
        if (presenter != null) {
            presenter.release();
        }
        if (imageDisposable != null) {
            imageDisposable.dispose();
        }
        if (sessionDisposable != null) {
            sessionDisposable.dispose();
        }
        if (stickerDisposable != null) {
            stickerDisposable.dispose();
        }
        // Ends the login made in loginNim; the session URI is then marked inactive again.
        NimManager.logout();
        if (getIntent() != null && getIntent().getData() != null) {
            ButterPushService.setSessionActive(getIntent().getData().toString(), false);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful gallery results that carry the "media_wrappers" extra are handled; any
        // other result is ignored.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data.hasExtra("media_wrappers")) {
            final Type typeOfSrc = new com.google.gson.b.a_2<ArrayList<o>>() {
            }.getType();
            final String result = data.getStringExtra("media_wrappers");
            // The extra string is converted into a list of entries using the type built above.
            final List<o> wrappers = new f().a(result, typeOfSrc);
            if (wrappers != null && wrappers.size() == 1) {
                o wrapper = wrappers.get(0);
                // "imageId" is checked first, so an entry that has both keys is sent as a feed
                // image rather than as a local file.
                if (wrapper.b("imageId")) {
                    sendFeedImage(wrapper.c("imageId").d());
                } else if (wrapper.b("url")) {
                    sendLocalImage(wrapper.c("url").d());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the sticker panel if it is open; leaving the screen takes
        // another press.
        if (!mPanel.hidePanelIfShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStickerSelected(@NonNull Sticker sticker) {
        sendSticker(sticker);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.menu)
    void onClickMenu() {
        // Item 0 is always Report and item 1 the blacklist toggle, whose label follows the current
        // blacklist state; onItemClick maps positions in that order.
        new ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(this)
                .addItem(R.string.report)
                .addItem(presenter.isInBlacklist() ? R.string.delete_from_blacklist : R.string.add_to_blacklist)
                .setListener(new ButterBottomSheetDialog.DialogActionAdapter() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                showReportReasons();
                                break;
                            case 1:
                                showBlacklistConfirm();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build().a(j(),
                TAG);
    }

    /**
     * The confirm sheet's title follows the current state, and any item click toggles the
     * blacklist.
     */
    private void showBlacklistConfirm() {
        new ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(this)
                .setTitle(presenter.isInBlacklist() ? R.string.delete_from_blacklist_confrim : R.string.add_to_blacklist_confrim)
                .setPositiveButton(R.string.ok, true)
                .setListener(new ButterBottomSheetDialog.DialogActionAdapter() {
                    @Override
                    public void onItemClick(int position) {
                        presenter.toggleBlacklist();
                    }
                })
                .build().a(j(), TAG);
    }

    private void sendSticker(@NonNull Sticker sticker) {
        presenter.sendSticker(sticker);
    }

    private void sendText() {
        // The input is cleared only when the manager accepts the text, so rejected text stays for
        // editing.
        if (presenter.sendText(mInput.getText().toString())) {
            mInput.setText("");
        }
    }

    private void sendFeedImage(String id) {
        if (id != null) {
            // Looks up the image by managedId; an id with no stored image is silently ignored.
            FeedImage image = RealmHelper.getRealm().b(FeedImage.class).a("managedId", id).i();
            if (image != null) {
                // Private images are refused with a toast; only public ones are handed to the
                // manager.
                if (!image.isPublic()) {
                    Toaster.showRes(R.string.cant_send_private);
                } else {
                    presenter.sendFeedImage(RealmHelper.getRealm().e(image));
                }
            }
        }
    }

    private void sendLocalImage(String url) {
        final Uri uri = Uri.parse(url);
        // Only hierarchical URIs with a "file" scheme are sent; any other picked URI is ignored.
        if (uri != null && !uri.isOpaque() && uri.getScheme().equalsIgnoreCase("file")) {
            // A compression still pending from an earlier pick is disposed, so only the latest
            // pick is sent.
            if (imageDisposable != null) {
                imageDisposable.dispose();
            }

            imageDisposable = ak.a(Uri.parse(url).getPath())
                    .b(io.reactivex.j.b_2.a())
                    .h(new io.reactivex.d.h<String, File>() {
                        @Override
                        public File apply(String s) throws Exception {
                            return compressImage(s);
                        }
                    }).a(io.reactivex.android.b.a_2.a())
                    .c(new io.reactivex.f.f<File>() {
                        @Override
                        public void onSuccess(File file) {
                            if (isAlive()) {
                                presenter.sendImageFile(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure is only logged; nothing is sent and the user
                            // is not told.
                            Logger.error(TAG, e);
                        }
                    });
        }
    }

    /**
     * Returns the file to send, or null when the path is null, the file does not exist or the
     * write fails. GIFs and images that are not larger than 2000 on both sides are returned
     * unchanged; for example, 2500x1800 is sent as is.
     */
    private File compressImage(String imagePath) {
        File file = null;
        if (imagePath != null && new File(imagePath).exists()) {
            // The extension keeps its leading dot, such as ".jpg", and is reused in the output
            // name.
            final String extension = (imagePath.lastIndexOf(".") >= 0) ?
                    imagePath.substring(imagePath.lastIndexOf(".")) :
                    null;
            final int MAX_LENGTH = 2000;
            if (".gif".equalsIgnoreCase(extension)) {
                file = new File(imagePath);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // Decodes only the bounds to read outWidth and outHeight, without allocating
                // pixels.
                BitmapFactory.decodeFile(imagePath, options);
                if (options.outHeight > MAX_LENGTH && options.outWidth > MAX_LENGTH) {
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inSampleSize = 1;
                    final double rh = (double) options.outHeight / MAX_LENGTH;
                    final double rw = (double) options.outWidth / MAX_LENGTH;
                    final int height;
                    final int width;
                    final double ratio;
                    // The shorter side becomes 2000 and the longer side keeps the ratio: a
                    // 6000x4000 image gives rh 2.0, height 2000 and width 3000.
                    if (options.outHeight < options.outWidth) {
                        height = MAX_LENGTH;
                        ratio = rh;
                        width = (int) (options.outWidth / rh);
                    } else {
                        height = (int) (options.outHeight / rw);
                        ratio = rw;
                        width = MAX_LENGTH;
                    }
                    // The whole-number part of the ratio becomes the decode sample size. For
                    // 6000x4000 it is 2, so the decoded bitmap is already 3000x2000; for 4500x3000
                    // (ratio 1.5) it is 1, so the bitmap is still full size.
                    options.inSampleSize = (int) Math.floor(ratio);
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                    // When sampling did not land on the target width, as with 4500x3000, the
                    // bitmap is scaled exactly to 3000x2000.
                    if (bitmap.getWidth() != width) {
                        try {
                            final Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
                            bitmap.recycle();
                            bitmap = resized;
                        } catch (OutOfMemoryError e) {
                            Logger.error(TAG, e);
                        }
                    }

                    // The file name keeps the original extension, but the content is always JPEG
                    // at quality 100.
                    final File output = new File(StoragePaths.getCacheDirectory(), "message_" + System.currentTimeMillis() + extension);

                    BufferedOutputStream stream = null;
                    try {
                        stream = new BufferedOutputStream(new FileOutputStream(output));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        bitmap.recycle();
                        file = output;
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    } finally {
                        // The stream is closed even when compress or flush throws; file then stays
                        // null.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                Logger.error(TAG, e);
                            }
                        }
                    }
                } else {
                    file = new File(imagePath);
                }
            }
        }
        return file;
    }

    private void showReportReasons() {
        // If the Realm query has not delivered yet, the list is empty and only the custom-reason
        // item is shown.
        final List<ReportReason> reasons = reportReasonGroup != null ? reportReasonGroup.getReasons() : Collections.<ReportReason>emptyList();
        final ButterBottomSheetDialog.ButterBottomSheetDialogBuilder dialogBuilder = new ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(this)
                .setTitle(R.string.report);
        final List<ReportReason> shownReasons = new ArrayList<>();
        for (ReportReason reason : reasons) {
            if (!TextUtils.isEmpty(reason.getContent()) && !TextUtils.isEmpty(reason.getId())) {
                dialogBuilder.addTextItem(reason.getContent());
                shownReasons.add(reason);
            }
        }
        dialogBuilder
                .addItem(R.string.dialog_choose_confirm_other_report)
                .setListener(new ButterBottomSheetDialog.DialogActionAdapter() {
                    @Override
                    public void onItemClick(int position) {
                        // Dialog positions are compared with the reasons shown, since the loop
                        // above skips reasons with an empty content or id. Any position at or past
                        // their count opens the custom report input.
                        if (position < shownReasons.size()) {
                            reportWithReason(shownReasons.get(position));
                        } else {
                            showCustomReportDialog();
                        }
                    }
                })
                .build().a(j(), TAG);
    }

    private void reportWithReason(ReportReason reason) {
        // The peer id fills both of the first two request fields, and the type is "im".
        ReportRequest request = new ReportRequest(getSessionId(), getSessionId(), "im", reason);
        submitReport(request);
    }

    private void showCustomReportDialog() {
        new InputDialog.Builder(this)
                .setCancelable(true)
                .setHint(R.string.input_report_content)
                .setConfirmText(R.string.dialog_choose_confirm_report)
                .setCancelText(R.string.dialog_cancel)
                .setTitle(R.string.dialog_report_title)
                .setListener(new InputDialog.InputListener() {
                    @Override
                    public void onInput(@Nullable String content) {
                        // The content passed in is nullable and goes straight into a custom
                        // reason.
                        reportCustomReason(content);
                    }
                })
                .build()
                .show(true);
    }

    private void reportCustomReason(String s) {
        final ReportRequest request = new ReportRequest(getSessionId(), getSessionId(), "im", ReportReason.createCustomReason(s));
        submitReport(request);
    }

    private void submitReport(ReportRequest request) {
        // Only success is reported to the user, with a toast; no failure handling is given here.
        ReportRepository.INSTANCE.report(request)
                .b(io.reactivex.j.b_2.b())
                .a(io.reactivex.android.b.a_2.a())
                .a(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        Toaster.showRes(R.string.report_succeed);
                    }
                });
    }

    @Override
    public void onIncomingMessage(IMMessage incoming) {
        messageAdapter.addIncomingMessage(incoming);
    }

    @Override
    public void onOutgoingMessage(IMMessage outgoing) {
        messageAdapter.addOutgoingMessage(outgoing);
    }

    @Override
    public void onMessagesUpdated() {
        messageAdapter.f();
    }

    @Override
    public void scrollToLatest() {
        // Position 0 is the newest message, because the list layout is reversed.
        mMessageList.d(0);
    }

    @Override
    public void onHistoryLoaded(boolean hasMore) {
        // Clears the in-flight guard and tells the scroll listener that the page is done;
        // setFinished stops further load-more calls once no history is left.
        loadingHistory = false;
        hasMoreHistory = hasMore;
        historyScrollListener.setLoaded();
        historyScrollListener.setFinished(!hasMore);

        Logger.debug(TAG, "more history loaded," + "has More ? " + hasMore);

        // if no scroll bar, load all history
        if (hasMoreHistory &&
                !mMessageList.canScrollVertically(-1) &&
                !mMessageList.canScrollVertically(1)) {
            loadMoreHistory();
        }
    }

    /**
     * The "originp" extra is treated as a feed image id. Sending is posted to the view's queue, so
     * it runs after the current work on the UI thread.
     */
    private void sendOriginImage() {
        final String originImage = getIntent().getStringExtra("originp");
        if ((!TextUtils.isEmpty(originImage)) && (!originImageSent)) {
            originImageSent = true;
            mSendImage.post(new Runnable() {
                @Override
                public void run() {
                    sendFeedImage(originImage);
                }
            });
        }
    }
}
