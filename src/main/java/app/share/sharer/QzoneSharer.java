package app.share.sharer;

import android.app.Activity;
import android.os.Bundle;

import com.by.butter.camera.R;

import app.share.model.ImageSharer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享链接到 QQ 空间，经 QQ 互联 SDK 发出
 */
public final class QzoneSharer extends QqSharer {

    @Override
    protected void share(Activity activity, Bundle params) {
        getTencent(activity).shareToQzone(activity, params, newListener());
    }

    @Override
    public int getIconRes() {
        return R.drawable.logo_qzone;
    }

    @Override
    public int getLabelRes() {
        return R.string.qzone;
    }

    @NotNull
    @Override
    public String getShareUrl() {
        return "qzone";
    }

    /** Qzone takes links only. */
    @Nullable
    @Override
    public ImageSharer getSharePlatform() {
        return null;
    }

    @Override
    public int getId() {
        return R.id.sharer_qzone;
    }
}
