package com.by.butter.camera.util.file;

import java.io.File;

import app.collections.AppFolders;
import com.by.butter.camera.ButterApplication;

/**
 * Paths of the app's storage: the files folder (where older versions kept fonts, frames and
 * other downloads side by side), the download and cache folders, and the typed folders of
 * {@link AppFolders}.
 */
public final class StoragePaths {

    private StoragePaths() {
    }

    /** The files folder, where files are kept by name. */
    public static File getDirectory() {
        return ButterApplication.getInstance().getFilesDir();
    }

    public static String getPath(String fileName) {
        return new File(getDirectory(), fileName).getAbsolutePath();
    }

    public static File getDownloadDir() {
        return ensure(new File(AppFolders.getCacheDir(), "downloads"));
    }

    public static File getCacheDirectory() {
        return AppFolders.getCacheDir();
    }

    public static File getCacheFile(String name) {
        return new File(AppFolders.getCacheDir(), name);
    }

    /** A new file to download a template archive into. */
    public static File getTemplateZipFile() {
        return new File(getDownloadDir(), "template_" + System.currentTimeMillis() + ".zip");
    }

    public static String getBubbleDirPath() {
        return AppFolders.getBubbleFolderPath();
    }

    public static File getFilterDirectory() {
        return new File(AppFolders.getFilterFolderPath());
    }

    private static File ensure(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
