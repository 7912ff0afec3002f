/*
 * Entry points for starting uploads: a single file with or without a result code, a batch of
 * FileUpload entries, path lists with a label, or a profile background url.
 */
package com.by.butter.camera.upload;

import com.by.butter.camera.upload.model.FileUpload;

import java.io.File;
import java.util.List;

public interface UploadCallback {
    void uploadFile(String path, int resultCode, File file, String typeTag, boolean autoAccept);

    void uploadFileWithTag(String path, File file, String typeTag, boolean autoAccept);

    void uploadBatch(List<FileUpload> multiple);

    void uploadPaths(List<String> imageUrlList, String label);

    void uploadProfileBackground(String url);
}
