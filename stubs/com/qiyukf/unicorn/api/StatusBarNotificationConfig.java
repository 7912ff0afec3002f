// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the screen
// that a customer-service notification opens, and the intent it opens it with.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Intent;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public Intent notificationIntent;
}
