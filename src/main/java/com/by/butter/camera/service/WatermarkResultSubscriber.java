/*
 * Finishes the watermarking job. On success it shows a notification whose id is the hash of the
 * destination path, asks the media scanner to index the destination, and shows a success toast.
 * The pair's first file is the destination and its second is the file returned by processMedia;
 * both paths go to the notification.
 */
package com.by.butter.camera.service;

import android.util.Pair;

import com.by.butter.camera.R;

import app.collections.ImageUtils;
import app.config.NotificationHelper;
import app.context.wrap.ToastUtil;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;

import timber.log.Timber;

public class WatermarkResultSubscriber extends DisposableSingleObserver<Pair<File, File>> {

    public final VideoDownloadCallback callback;

    public WatermarkResultSubscriber(VideoDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Pair<File, File> downloaded) {
        File dest = downloaded.first;
        File tempFile = downloaded.second;
        NotificationHelper.notifyVideoDownloaded(dest.getAbsolutePath().hashCode(), dest.getAbsolutePath(), tempFile.getAbsolutePath());
        ImageUtils.notifyMediaScanner(callback.service, dest);
        Timber.d("downloaded with watermark");
        ToastUtil.showTextRes(R.string.download_images_succeeded);
    }

    @Override
    public void onError(Throwable e) {
        // Failures are only printed; no event, toast or notification reports them.
        e.printStackTrace();
    }
}
