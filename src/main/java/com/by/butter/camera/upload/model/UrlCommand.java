/*
 * Upload command carrying only a url string, stored as given and read back through getUrl.
 */
package com.by.butter.camera.upload.model;

public class UrlCommand extends UploadCommand {
    public String url;
    public UrlCommand(String url) {
        super();
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
