package app.share.sharer;

import android.app.Activity;
import android.os.Bundle;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 分享链接到 QQ 空间，经 QQ 互联 SDK 发出; a picture is published to Qzone as a mood.
 */
public final class QzoneSharer extends QqSharer {

    /** Publish type of QQ Connect for a mood with local pictures. */
    public static final int TYPE_PUBLISH_MOOD = 3;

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

    @Override
    public void shareFile(@NotNull Activity activity, @NotNull File imageFile, @NotNull ShareInfo shareInfo) {
        Bundle params = new Bundle();
        params.putInt("req_type", TYPE_PUBLISH_MOOD);
        ArrayList<String> images = new ArrayList<>();
        images.add(imageFile.getAbsolutePath());
        params.putStringArrayList("imageUrl", images);
        getTencent(activity).publishToQzone(activity, params, newListener());
    }

    @Override
    public int getId() {
        return R.id.sharer_qzone;
    }
}
