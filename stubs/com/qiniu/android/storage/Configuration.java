// Stand-in for the Qiniu upload SDK (com.qiniu.android; the app calls it under obfuscated names
// that no served version has): the upload host.
package com.qiniu.android.storage;

public class Configuration {
    final String upHost;

    private Configuration(Builder builder) {
        upHost = builder.upHost;
    }

    public static class Builder {
        private String upHost = "https://upload.qiniup.com";

        public Builder upHost(String upHost) {
            this.upHost = upHost;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
