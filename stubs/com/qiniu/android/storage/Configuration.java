// Stand-in for the Qiniu upload SDK (com.qiniu.android). The served com.qiniu:qiniu-android-sdk
// 7.3.15 takes the app's calls unchanged, but the app makes its UploadManager with the default
// configuration, whose upload hosts are Qiniu's cloud, out of reach here: the upload host (the butter.backend.url setting when it is set).
package com.qiniu.android.storage;

public class Configuration {
    final String upHost;

    private Configuration(Builder builder) {
        upHost = builder.upHost;
    }

    public static class Builder {
        // The app's backend setting (app.network.BackendUrl) also points the default upload host at
        // the backend stand-in, which answers Qiniu's form upload at its root.
        private String upHost = System.getProperty("butter.backend.url", "https://upload.qiniup.com");

        public Builder upHost(String upHost) {
            this.upHost = upHost;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
