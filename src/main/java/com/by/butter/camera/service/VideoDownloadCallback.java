/*
 * Receives the outcome of the video download that ButterServiceImpl.uploadFile starts and reports
 * it as a VideoDownloadedEvent. onResult posts an event that carries only a type code.
 * onStateChanged either posts the downloaded path directly or, when a watermark is wanted, runs
 * WatermarkFunction on the io scheduler and hands its result to WatermarkResultSubscriber. The
 * final fields carry the service, watermark text, force flag, URL and downloaded file to those two
 * classes.
 */
package com.by.butter.camera.service;

import android.net.Uri;
import android.text.TextUtils;

import com.by.butter.camera.event.VideoDownloadedEvent;

import app.event.EventBusUtils;
import app.request.StateListener;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import timber.log.Timber;

public class VideoDownloadCallback extends StateListener {

    public final ButterServiceImpl service;
    public final String watermark;
    public final boolean forceWatermark;
    public final String url;
    public final File file;

    public VideoDownloadCallback(ButterServiceImpl service, String watermark,
                                 boolean forceWatermark, String url, File file) {
        this.service = service;
        this.watermark = watermark;
        this.forceWatermark = forceWatermark;
        this.url = url;
        this.file = file;
    }

    @Override
    public void onResult(boolean isTimeout, boolean isUserCancel, boolean otherError) {
        // Type 2 marks a timeout, and 1 marks any other outcome, including a user cancel.
        int type = isTimeout ? 2 : 1;
        EventBusUtils.post(new VideoDownloadedEvent(type, null, null));
        Timber.d("onFailure,timeout:" + isTimeout + ",cancelled:" + isUserCancel + ",otherFailure:" + otherError);
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
        // Watermarking is skipped only when the watermark text is null or empty and forcing is
        // off.
        if (TextUtils.isEmpty(watermark) && !forceWatermark) {
            EventBusUtils.post(new VideoDownloadedEvent(url, file.getAbsolutePath()));
            Timber.d("downloaded w/o watermark");
        } else {// add watermark
            Timber.d("video file downloaded, about to attach watermark.");
            // The URL's last path segment becomes the name of the watermarked file in the photo
            // directory.
            Single.just(Uri.parse(url).getLastPathSegment())
                    .subscribeOn(Schedulers.io())
                    .map(new WatermarkFunction(this))
                    .subscribe(new WatermarkResultSubscriber(this));
        }
    }
}
