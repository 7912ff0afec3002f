// Stand-in for Walle (com.meituan.android.walle, not served by any registry), which reads the
// extra data, such as the channel, that its packer writes into the APK signing block: reads the channel
// of the installed APK, stored as JSON under Walle's channel id; null when it has none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        byte[] payload = PayloadReader.get(new File(apkPath), CHANNEL_BLOCK_ID);
        if (payload == null) {
            return null;
        }
        try {
            JSONObject info = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            return info.has("channel") ? info.getString("channel") : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
