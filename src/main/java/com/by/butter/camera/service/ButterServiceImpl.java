/*
 * Runs download and upload jobs in a service that can be both started and bound. A start intent
 * carries a serialized UploadCommand under EXTRA_COMMAND, and dispatchCommand routes it by
 * concrete type to one of four job methods. Bound clients in the same process get the service
 * object through LocalBinder and call those methods directly. uploadFile downloads a video and
 * leaves watermarking to VideoDownloadCallback, uploadPaths downloads images and may watermark
 * them, uploadBatch downloads files and checks their MD5, and uploadProfileBackground uploads a
 * square thumbnail and patches the user's background. Results reach the rest of the app as
 * event-bus posts, toasts and notifications.
 */
package com.by.butter.camera.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.entity.user.UserChangesPatch;
import com.by.butter.camera.event.VideoDownloadedEvent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import app.event.EventBusUtils;
import app.event.model.ShareFileInfo;
import app.event.model.OnUploadedProfileBackgroundEvent;
import app.request.FileDownloader;
import app.network.callback.ResponseCallback;
import app.remote.api.UserApi;
import app.upload.OssUploader;
import app.upload.OssUploader.UploadStatus;
import com.by.butter.camera.upload.UploadCallback;
import com.by.butter.camera.upload.model.BatchUploadCommand;
import com.by.butter.camera.upload.model.FileUpload;
import com.by.butter.camera.upload.model.PathsUploadCommand;
import com.by.butter.camera.upload.model.UploadCommand;
import com.by.butter.camera.upload.model.UploadRequest;
import com.by.butter.camera.upload.model.UrlCommand;
import app.account.AccountManager;
import app.collections.AppFolders;
import app.collections.ImageUtils;
import app.security.HashUtil;
import app.config.NotificationHelper;
import app.context.wrap.ToastUtil;
import app.camera.zoom.WatermarkUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ButterServiceImpl extends Service implements UploadCallback {

    /**
     * Intent extra key whose value must be a Serializable UploadCommand.
     */
    public static final String EXTRA_COMMAND = "command";

    /**
     * Lets clients in the same process that bind to the service get this instance and call its
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public ButterServiceImpl getService() {
            return ButterServiceImpl.this;
        }
    }

    public final IBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering lets uploadProfileBackground receive String events posted on the bus;
        // onDestroy unregisters before the service goes away.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Intents without the extra, or with a null command, are ignored. START_NOT_STICKY still
        // tells the system not to recreate the service with a null intent after killing it.
        if (intent != null && intent.hasExtra(EXTRA_COMMAND)) {
            UploadCommand command = (UploadCommand) intent.getSerializableExtra(EXTRA_COMMAND);
            if (command != null) {
                dispatchCommand(command);
            }
        }
        return Service.START_NOT_STICKY;
    }

    private void dispatchCommand(UploadCommand command) {
        if (command == null) {
            return;
        }
        // The checks run in order and the first matching type wins. A command of none of these
        // four types is dropped silently.
        if (command instanceof UploadRequest) {
            UploadRequest request = (UploadRequest) command;
            // The request's overwrite flag is passed on as forceAddWatermark.
            uploadFile(request.getUrl(), request.getRequestCode(), request.getFile(), request.getLabel(), request.isOverwrite());
        } else if (command instanceof UrlCommand) {
            uploadProfileBackground(((UrlCommand) command).getUrl());
        } else if (command instanceof PathsUploadCommand) {
            PathsUploadCommand images = (PathsUploadCommand) command;
            uploadPaths(images.getPaths(), images.getTag());
        } else if (command instanceof BatchUploadCommand) {
            uploadBatch(((BatchUploadCommand) command).getCommands());
        }
    }

    /**
     * As a main-thread event-bus subscriber, this also runs for any String posted to the bus, not
     * only for direct calls. A null or empty URL returns without posting anything. Otherwise
     * success posts the boolean result, and an error anywhere in the chain posts false.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProfileBackground(final String urlValue) {
        if (TextUtils.isEmpty(urlValue)) {
            return;
        }
        // Loading the thumbnail, saving it and uploading it all run on the io scheduler.
        Flowable.just(urlValue).subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String url) {
                        Bitmap bitmap = app.ui.web.ImageUtils.loadSquareThumbnail(ButterServiceImpl.this, url);
                        // A null thumbnail, or one whose width and height are both zero or less,
                        // ends the chain with an error.
                        if (bitmap == null || bitmap.getWidth() <= 0 && bitmap.getHeight() <= 0) {
                            throw new RuntimeException("Failed to get central bitmap");
                        }
                        // The thumbnail is written as a JPEG into a new temp file, and that file
                        // is what gets uploaded.
                        File file = AppFolders.newTempFile();
                        ImageUtils.saveAsJpeg(bitmap, file);
                        return file;
                    }
                })
                .flatMap(new Function<File, Flowable<UploadStatus>>() {
                    @Override
                    public Flowable<UploadStatus> apply(File file) {
                        // A null task from fromFile is turned into an error; otherwise uploadAsync
                        // emits a stream of progress statuses.
                        OssUploader.UploadTask task = OssUploader.UploadTask.fromFile(file);
                        if (task == null) {
                            throw new IllegalArgumentException("Failed to create upload task");
                        }
                        return OssUploader.uploadAsync(task);
                    }
                })
                .doOnNext(new Consumer<UploadStatus>() {
                    @Override
                    public void accept(UploadStatus status) {
                        Timber.d("upload background status: %f", status.getProgress());
                    }
                })
                .lastOrError()
                .doOnSuccess(new Consumer<UploadStatus>() {
                    @Override
                    public void accept(UploadStatus status) {
                        // A final status that is not completed fails the Single, so the user patch
                        // runs only after a finished upload.
                        if (!status.isCompleted()) {
                            throw new IllegalArgumentException("last but not completed");
                        }
                    }
                })
                .flatMap(new Function<UploadStatus, Single<User>>() {
                    @Override
                    public Single<User> apply(UploadStatus uploadStatus) {
                        // The URL reported by the completed upload becomes the user's new
                        // background URL in the patch request.
                        UserChangesPatch.Builder builder = new UserChangesPatch.Builder().setBackgroundUrl(uploadStatus.getUrl());
                        Timber.d("upload background about to patch user: %s", uploadStatus.getUrl());
                        return UserApi.INSTANCE.updateUser(builder.build());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<User, Boolean>() {
                    @Override
                    public Boolean apply(User user) {
                        // Runs on the main thread because of the observeOn above. A null user
                        // skips the local account update and yields false.
                        if (user != null) {
                            Timber.d("upload background about save unmanaged user");
                            AccountManager.INSTANCE.updateUser(user);
                        }
                        return user != null;
                    }
                })
                .subscribe(new ResponseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // result is true only when the patch returned a user.
                        EventBusUtils.post(new OnUploadedProfileBackgroundEvent(result));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Timber.d("upload background error: %s", throwable.getMessage());
                        // Errors from any step (thumbnail, upload, incomplete final status or
                        // patch) are reported as false.
                        EventBusUtils.post(new OnUploadedProfileBackgroundEvent(false));
                    }
                });
    }

    @Override
    public void uploadFileWithTag(String urlValue, File image, @Nullable String tag, boolean forceAddWatermark) {
        // Uses -1 as the request code and passes the tag on as watermark text.
        uploadFile(urlValue, -1, image, tag, forceAddWatermark);
    }

    @Override
    public void uploadFile(String urlValue, int requestCode, File image, @Nullable final String tag, final boolean forceAddWatermark) {
        // A missing URL or file posts an empty VideoDownloadedEvent instead of downloading.
        // Otherwise VideoDownloadCallback receives the download outcome and uses the tag and force
        // flag to decide on watermarking.
        if (!TextUtils.isEmpty(urlValue) && image != null) {
            FileDownloader.download(urlValue, requestCode, image, new VideoDownloadCallback(this, tag, forceAddWatermark, urlValue, image));
        } else {
            EventBusUtils.post(new VideoDownloadedEvent());
        }
    }

    @Override
    public void uploadPaths(List<String> paths, @Nullable final String tag) {
        // Images are saved into the photo directory. When there are no paths or no directory, an
        // error toast is shown and nothing starts.
        final String dir = AppFolders.getPhotoDirPath();
        if (paths == null || paths.size() == 0 || TextUtils.isEmpty(dir)) {
            ToastUtil.showTextRes(R.string.error_value_empty);
            return;
        }
        ToastUtil.showTextRes(R.string.download_images_started);
        // URLs are processed one after another on io. The first failure ends the stream, so later
        // URLs are not downloaded.
        Observable.fromIterable(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Pair<String, File>>() {
                    @Override
                    public Pair<String, File> apply(String url) {
                        Timber.d("downloading %s", url);
                        // The file name is the URL's last path segment, checked by requireFileName
                        // so that it stays inside dir. Example: a path ending /img/cat.jpg is
                        // saved as dir/cat.jpg.
                        String name = requireFileName(Uri.parse(url).getLastPathSegment());
                        File dest = new File(dir, name);
                        // A failed download throws, which reaches onError and shows the failure
                        // toast.
                        if (!FileDownloader.download(url, dest)) {
                            throw new RuntimeException("Failed to download file");
                        }
                        return new Pair<>(url, dest);
                    }
                })
                .map(new Function<Pair<String, File>, Pair<String, File>>() {
                    @Override
                    public Pair<String, File> apply(Pair<String, File> downloaded) {
                        File file = downloaded.second;
                        // Without a tag, the downloaded file is passed on unchanged. With a tag,
                        // the file is decoded as a mutable bitmap, and the watermarked result
                        // overwrites the same file as a JPEG.
                        if (tag != null) {
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            opt.inMutable = true;
                            Bitmap origin = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), opt);
                            final Bitmap bitmap = WatermarkUtils.addWatermark(ButterServiceImpl.this, origin, tag);
                            try {
                                ImageUtils.saveAsJpeg(bitmap, file);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                bitmap.recycle();
                            }
                        }
                        return downloaded;
                    }
                })
                .subscribe(new DisposableObserver<Pair<String, File>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showTextRes(R.string.download_images_failed);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Pair<String, File> downloaded) {
                        String url = downloaded.first;
                        File file = downloaded.second;
                        // Each downloaded file gets its own success toast and a notification whose
                        // id is the URL's hash code, so the same URL reuses one notification id.
                        ToastUtil.showTextRes(R.string.download_images_succeeded);
                        NotificationHelper.notifyImageDownloaded(url.hashCode(), file.getAbsolutePath());
                        ImageUtils.notifyMediaScanner(ButterServiceImpl.this, file);
                    }
                });
    }

    /**
     * Accepts only a plain single file name. null, "." and ".." are rejected, and so is any name
     * that File.getName changes, which covers names with a path separator. Example: "cat.jpg"
     * passes, while "a/cat.jpg" becomes "cat.jpg" and is rejected.
     */
    private static String requireFileName(String name) {
        if (name == null || ".".equals(name) || "..".equals(name) || !new File(name).getName().equals(name)) {
            throw new IllegalArgumentException("Invalid file name");
        }
        return name;
    }

    @Override
    public void uploadBatch(List<FileUpload> batch) {
        // Files are handled in list order on io; the concatMap passes each item through unchanged.
        Observable.fromIterable(batch)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<FileUpload, Observable<FileUpload>>() {
                    @Override
                    public Observable<FileUpload> apply(FileUpload fileUpload) {
                        return Observable.just(fileUpload);
                    }
                })
                .doOnNext(new Consumer<FileUpload>() {
                    @Override
                    public void accept(FileUpload fileUpload) {
                        String url = fileUpload.getUrl();
                        File dest = fileUpload.getFile();
                        Timber.d("downloading file:%s", url);
                        // A failed download ends the whole batch. onError posts one failed
                        // ShareFileInfo with the error message and a null file and tag, and the
                        // remaining items are skipped.
                        if (!FileDownloader.download(url, dest)) {
                            throw Exceptions.propagate(new IllegalStateException("Failed to download file"));
                        }
                    }
                })
                .map(new Function<FileUpload, ShareFileInfo>() {
                    @Override
                    public ShareFileInfo apply(FileUpload fileUpload) {
                        String md5 = fileUpload.getName();
                        File f = fileUpload.getFile();
                        // A null name means there is no checksum to verify, so the file is
                        // reported as enabled with a null message.
                        if (fileUpload.getName() == null) {
                            return new ShareFileInfo(true, null, f, fileUpload.getTag());
                        }
                        // The expected hash is lowercased before an exact string comparison, so a
                        // match also needs md5File to return lowercase text. A match gives enabled
                        // with an empty message; a mismatch gives disabled with "md5 validation
                        // failed".
                        md5 = md5.toLowerCase();
                        Timber.d("checking file, original md5:%s", md5);
                        String fileMd5 = HashUtil.instance.md5File(f.getAbsolutePath());
                        Timber.d("checking file, result md5:%s", fileMd5);
                        boolean result = TextUtils.equals(fileMd5, md5);
                        return new ShareFileInfo(result, result ? "" : "md5 validation failed", f, fileUpload.getTag());
                    }
                })
                .subscribe(new DisposableObserver<ShareFileInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        EventBusUtils.post(new ShareFileInfo(false, e.getMessage(), null, null));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ShareFileInfo info) {
                        Timber.d("file downloaded, md5 checking :%s", info.isEnabled());
                        // Each checked file is posted separately, in batch order.
                        EventBusUtils.post(info);
                    }
                });

    }
}
