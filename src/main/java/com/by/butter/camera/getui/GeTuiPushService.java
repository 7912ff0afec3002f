package com.by.butter.camera.getui;

import com.igexin.sdk.PushService;

/**
 * The service the Getui SDK runs its push connection in, inside the app's process. GetuiPushHelper
 * hands it to PushManager.initialize; the SDK's callbacks arrive at ButterPushService.
 */
public class GeTuiPushService extends PushService {
}
