// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the options
// handed to Unicorn.init.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UnicornGifImageLoader gifImageLoader;
}
