/*
 * Downloads a list of remote images passed in the launching intent into the app's photo folder,
 * then closes itself. onCreate checks the inputs, shows a start toast and runs an AsyncTask whose
 * background loop fetches each URL in order, stopping at the first failure. The result comes back
 * on the UI thread, where a success or failure toast is shown and the activity finishes.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.by.butter.camera.R;
import app.request.FileDownloader;
import com.by.butter.camera.util.ToastUtils;
import app.collections.AppFolders;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Download images and save the files locally.
 */
public class DownloadImagesActivity extends BaseActivity {

    private static final String TAG = "DownloadImagesActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) return;

        // The URLs arrive in the string-array extra "images".
        final String[] urls = intent.getStringArrayExtra("images");
        final String dir = AppFolders.getPhotoDirPath();

        /*
         * Exit if the source files or the target directory are unavailable.
         */
        if (urls == null || urls.length == 0 || TextUtils.isEmpty(dir)) {
            ToastUtils.show(this, R.string.error_value_empty);
            finish();
            return;
        }

        ToastUtils.show(this, R.string.download_images_started);

        /**
         * Download all files and save them to downloads directory.
         * Complete the Activity in the end.
         */
        new AsyncTask<String[], Integer, Boolean>() {

            @Override
            protected Boolean doInBackground(String[]... params) {

                /*
                 * Download asset one by one.
                 * Return false once failed.
                 */
                for (String remote : params[0]) {
                    Logger.log(TAG, "downloading " + remote);
                    // The file name is the last path segment of the URL, so a path ending in
                    // /photos/cat.jpg saves as cat.jpg; a URL with no path segment yields null and
                    // fails the whole batch.
                    final String name = Uri.parse(remote).getLastPathSegment();
                    if (name == null) {
                        return false;
                    }
                    final File file = new File(dir, name);
                    // Canonical paths resolve . and .. and links, so a name such as .. resolves to
                    // the parent of dir and is refused.
                    if (!isInsideDirectory(new File(dir), file)) {
                        return false;
                    }
                    // Files saved before a failing download are kept.
                    if (!FileDownloader.download(remote, file)) {
                        return false;
                    } else {
                        FileUtils.scanFile(DownloadImagesActivity.this, file);
                    }
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                onDownloadFinished(result);
            }

            protected void onDownloadFinished(Boolean result) {
                Logger.log(TAG, "result " + result);
                ToastUtils.show(DownloadImagesActivity.this, result ? R.string.download_images_succeeded : R.string.download_images_failed);
                DownloadImagesActivity.this.finish();
            }

        }.execute(urls);
    }

    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator keeps a sibling such as /photos2/x.jpg from matching a base
            // of /photos; an IOException while resolving counts as outside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
