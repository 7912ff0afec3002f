/*
 * Single-file upload command with a target url, an optional label, an overwrite flag and a request
 * code. The constructor that takes no request code leaves it at the field default of -1, which
 * marks a request built without one. The fields are public and mutable, and no null checks are
 * made on url or file.
 */
package com.by.butter.camera.upload.model;

import androidx.annotation.Nullable;

import java.io.File;

public class UploadRequest extends UploadCommand {

    public String url;
    public String label;
    public boolean overwrite;
    public File file;
    public int requestCode = -1;

    public UploadRequest(String url, int requestCode, File file, @Nullable String label, boolean overwrite) {
        super();
        this.file = file;
        this.url = url;
        this.requestCode = requestCode;
        this.label = label;
        this.overwrite = overwrite;
    }

    public File getFile() {
        return file;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getUrl() {
        return url;
    }
    @Nullable
    public String getLabel() {
        return label;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public UploadRequest(String url, File file, @Nullable String label, boolean overwrite) {
        super();
        this.file = file;
        this.url = url;
        this.label = label;
        this.overwrite = overwrite;
    }
}
