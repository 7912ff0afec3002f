package com.by.butter.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config.AppIntents;
import app.upload.OssUploader;

import com.by.butter.camera.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The avatar on the settings pages: a tap picks a photo from the gallery through the host
 * fragment; the photo is shown and uploaded, and the uploaded URL goes to the callback.
 */
public class UploadableAvatarLayout extends FrameLayout {

    public interface Callback {
        void onResult(@Nullable String url);
    }

    private static final int REQUEST_PICK_AVATAR = 0x1A7A;

    private final ImageView avatarView;
    private Fragment host;
    private Callback callback;
    private Disposable upload;

    public UploadableAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = Math.round(72 * getResources().getDisplayMetrics().density);
        addView(avatarView, new LayoutParams(size, size, android.view.Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.startActivityForResult(AppIntents.galleryPickIntent(getContext(), false, true, false), REQUEST_PICK_AVATAR);
                }
            }
        });
    }

    public void setHost(Fragment host) {
        this.host = host;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri picked = data.getData();
        avatarView.setImageURI(picked);
        OssUploader.UploadTask task = OssUploader.UploadTask.fromUri(picked);
        if (task == null) {
            return;
        }
        if (upload != null) {
            upload.dispose();
        }
        upload = OssUploader.uploadAsync(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OssUploader.UploadStatus>() {
                    @Override
                    public void accept(OssUploader.UploadStatus status) {
                        if (status.isCompleted() && callback != null) {
                            callback.onResult(status.getUrl());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.error(throwable);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (upload != null) {
            upload.dispose();
            upload = null;
        }
        super.onDetachedFromWindow();
    }
}
