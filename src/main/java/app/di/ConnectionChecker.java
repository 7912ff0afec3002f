package app.di;

import android.content.Context;

import app.launcher.icon.AndroidUtils;

/**
 * 本类提供了获取当前网络状态的接口
 */
public class ConnectionChecker {

    public Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    /**
     * 检查当前连接状态。
     */
    public boolean isConnected() {
        return AndroidUtils.isNetworkAvailable(context);
    }

    /**
     * This returns whether the connection is not over Wi-Fi.
     */
    public boolean isMetered() {
        return !AndroidUtils.isWifiConnected(context);
    }
}
