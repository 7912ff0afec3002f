package com.by.butter.camera.service;

import android.net.Uri;
import android.text.TextUtils;

import com.by.butter.camera.eventbus.event.VideoDownloadedEvent;

import app.event.bus.EventBus;
import app.request.StateListener;

import j.a.Single;
import j.a.e1.Schedulers;

import java.io.File;

import s.a.a_2;

/**
 * Receives the result of a single video download; on success either posts it as-is or runs the
 * watermark step off the main thread.
 */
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
        // Event type 2 marks a timeout; every other failure, cancellation included, is reported as
        // 1.
        int type = isTimeout ? 2 : 1;
        EventBus.postEventRemote(new VideoDownloadedEvent(type, null, null));
        a_2.c("onFailure,timeout:" + isTimeout + ",cancelled:" + isUserCancel + ",otherFailure:" + otherError);
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
        // A watermark is applied when text is present or when forceWatermark is set, even with
        // empty text.
        if (TextUtils.isEmpty(watermark) && !forceWatermark) {
            EventBus.postEventRemote(new VideoDownloadedEvent(url, file.getAbsolutePath()));
            a_2.c("downloaded w/o watermark");
        } else {// add watermark
            a_2.c("video file downloaded, about to attach watermark.");
            Single.c(Uri.parse(url).getLastPathSegment())
                    .b(Schedulers.b())
                    .h(new WatermarkFunction(this))
                    .a(new WatermarkResultSubscriber(this));
        }
    }
}
