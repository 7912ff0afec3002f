/*
 * Produces the watermarked copy of a downloaded video for VideoDownloadCallback. It validates the
 * given name as a single file name, targets that name in the photo directory, and calls
 * processMedia with the callback's service, downloaded file and watermark text. It returns the
 * destination paired with the file that processMedia returns.
 */
package com.by.butter.camera.service;

import android.util.Pair;

import app.collections.AppFolders;
import app.camera.zoom.WatermarkUtils;

import io.reactivex.functions.Function;

import java.io.File;

public class WatermarkFunction implements Function<String, Pair<File, File>> {

    public final VideoDownloadCallback callback;

    public WatermarkFunction(VideoDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Pair<File, File> apply(String name) {
        // Same rule as ButterServiceImpl.requireFileName. An invalid name fails the Single, and
        // WatermarkResultSubscriber only prints the error.
        if (name == null || ".".equals(name) || "..".equals(name) || !new File(name).getName().equals(name)) {
            throw new IllegalArgumentException("Invalid file name");
        }
        File file = new File(AppFolders.getPhotoDirPath(), name);
        File tempFile;
        tempFile = WatermarkUtils.processMedia(callback.service, callback.file, file, callback.watermark);
        return new Pair<>(file, tempFile);
    }
}
