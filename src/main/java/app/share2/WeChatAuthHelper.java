/*
 * Starts a WeChat OAuth request for the user-info scope, or shows a toast and stops if WeChat is
 * not installed. The method only sends the request through the WeChat open SDK. It returns nothing
 * and receives no reply itself, and each call creates and registers a new IWXAPI before sending.
 */
package app.share2;

import android.content.Context;

import com.by.butter.camera.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.launcher.icon.AndroidUtils;
import app.context.wrap.ToastUtil;

public class WeChatAuthHelper {

    public static void loginWeChat(Context context) {
        if (!AndroidUtils.isPackageInstalled(context, SharePackages.WECHAT_PACKAGE)) {
            ToastUtil.showTextRes(R.string.package_not_installed_wechat);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        // 用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = "butter_camera";

        IWXAPI api = WXAPIFactory.createWXAPI(context, "", true);
        // 将应用的appId注册到微信
        api.registerApp("");
        // 请求授权
        api.sendReq(req);
    }
}
