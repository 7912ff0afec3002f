/*
 * Opens the package installer when the download this app last recorded completes successfully.
 * Each completion broadcast reads the id stored under LAST_DOWNLOAD_ID_KEY and resets it to -1.
 * Only a completion whose id equals the stored value leads to a query.
 */
package com.by.butter.camera.broadcastreceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.by.butter.camera.util.PreferenceUtils;

/*
* Class Name : com.by.butter.camera.broadcastreceiver.DownloadManagerReceiver.java
* Description : Listen for download complete intent then open install page
*/
public class DownloadManagerReceiver extends BroadcastReceiver {

    public static final String LAST_DOWNLOAD_ID_KEY = "last_download_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        long lastDownloadId = PreferenceUtils.getLong(context, LAST_DOWNLOAD_ID_KEY);
        // The reset happens before the comparison, so a completion for some other download also
        // clears the stored id.
        PreferenceUtils.putLong(context, LAST_DOWNLOAD_ID_KEY, -1L);
        long downloadId = bundle.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
        DownloadManager.Query query = new DownloadManager.Query();
        if (lastDownloadId == downloadId) {
            query.setFilterById(downloadId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            // The status is read from the first cursor row. Only STATUS_SUCCESSFUL opens the local
            // URI with the APK MIME type, and it does so in a new task because a receiver has no
            // activity.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse(uriString), "application/vnd.android.package-archive");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }
            cursor.close();
        }
    }
}
