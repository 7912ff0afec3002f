// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): customer-service
// chat needs Qiyu's servers, which can't be reached here. init keeps the options, the user info is kept
// until logout, and the service fragment says that the chat is not available.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.view.ViewGroup;

public final class Unicorn {
    private static YSFOptions options;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.options = options;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup sdkIconContainer) {
        return ServiceMessageFragment.newInstance(title);
    }
}
