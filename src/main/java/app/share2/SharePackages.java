/*
 * Android package names of sharing and login apps. The QQ and WeChat entries are checked with
 * AndroidUtils.isPackageInstalled before their SDK login starts.
 */
package app.share2;

public final class SharePackages {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
}
