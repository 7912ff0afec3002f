package com.by.butter.camera.entity.privilege;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.cache.PersistenceRealmManager;
import app.collections.AppFolders;
import app.download.downloadable.Downloadable;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

/**
 * A piece of music for the video of an artwork: one audio file, downloaded into the sound folder
 * under its id; {@link #path} is set once it is there.
 */
public class Sound extends RealmObject implements Privilege, Downloadable, SoundItem {

    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("artist")
    private String artist;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("name")
    private String name;

    @SerializedName("order")
    private int order;

    @SerializedName("usageType")
    private String usageType;

    private String path;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getArtist() {
        return artist;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** A sound is on the device once its file path is known. */
    public boolean isDownloaded() {
        return !TextUtils.isEmpty(path);
    }

    public Uri getFileUri() {
        return isDownloaded() ? Uri.fromFile(new File(path)) : null;
    }

    private String getTargetFilePath() {
        return new File(getTargetFolder(), id).getAbsolutePath();
    }

    @Override
    public String getTargetFolder() {
        return AppFolders.INSTANCE.getSoundFolderPath();
    }

    @Override
    public String getDownloadableType() {
        return "sound";
    }

    /** The download is the audio file itself: it is copied in place, not unzipped. */
    @Override
    public List<String> unzip(String zipFilePath, String targetFolderPath) {
        if (zipFilePath == null) {
            return null;
        }
        File target = new File(getTargetFilePath());
        FilesKt.copyTo(new File(zipFilePath), target, true, 8 * 1024);
        return Collections.singletonList(target.getAbsolutePath());
    }

    @Override
    public void postUnzip(List<String> files) {
        if (!files.isEmpty()) {
            path = files.get(0);
        }
    }

    /** Records the file on the stored sound with this id. */
    @Override
    public void postDownload() {
        final String filePath = path;
        try (Realm realm = PersistenceRealmManager.openRealm()) {
            realm.executeTransaction(r -> {
                Sound stored = r.where(Sound.class).equalTo(FIELD_ID, id).findFirst();
                if (stored != null) {
                    stored.setPath(filePath);
                }
            });
        }
    }

    @Override
    public void delete(boolean deleteFile, Function0<Unit> onDeleted) {
        if (deleteFile && path != null) {
            new File(path).delete();
        }
        path = null;
        if (onDeleted != null) {
            onDeleted.invoke();
        }
    }

    @Override
    public String toString() {
        return "Sound(id=" + id + ", name=" + name + ", path=" + path + ")";
    }
}
