// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog, not served by any
// registry): analytics upload can't run here, so events are taken and sent nowhere; its sign-up and purchase
// events.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
