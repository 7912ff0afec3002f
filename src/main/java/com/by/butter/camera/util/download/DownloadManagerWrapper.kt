/*
 * Starts a system download of a URL into the public Downloads folder. downloadFile first checks
 * storage write permission and, when it is denied, shows a dialog that leads to the app settings.
 * It then takes the file name from the last segment of the URL path. A FragmentActivity gets a
 * confirmation bottom sheet first, and any other context enqueues at once. enqueueDownload hands
 * the request to DownloadManager with a completion notification and an optional toast.
 */
package com.by.butter.camera.util.download

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.by.butter.camera.R
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import app.config.AppIntents
import app.context.wrap.ToastUtil
import com.navigation.core.route

object DownloadManagerWrapper {
    fun downloadFile(context: Context, url: String, showStartToast: Boolean) {
        // Denied permission ends the call here; the user must start the download again after
        // granting it.
        if (!ensureStoragePermission(context)) {
            return
        }

        // A path of /files/a.zip gives a.zip, and the query is not part of the path. A URL with no
        // path returns silently, and a path ending in "/" gives an empty name.
        val fileName = Uri.parse(url)
            .path?.substringAfterLast("/") ?: return

        // Only a FragmentActivity can host the bottom sheet, so other contexts skip confirmation.
        if (context !is FragmentActivity) {
            enqueueDownload(context, url, fileName, showStartToast)
            return
        }

        ButterBottomSheetDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.confirm_download, fileName))
            .setConfirmText(context.resources.getString(R.string.dialog_confirm))
            .setOnConfirmListener(object : ButterBottomSheetDialog.ActionListener() {
                override fun onAction(actionId: Int) {
                    // Only the confirm action enqueues; closing the sheet any other way starts
                    // nothing.
                    enqueueDownload(context, url, fileName, showStartToast)
                }
            })
            .build()
            .show(context.supportFragmentManager, "DownloadManagerWrapper")
    }

    private fun ensureStoragePermission(context: Context): Boolean {
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The dialog is only shown, and the method still returns false right away, so
            // downloadFile returns without waiting for the user.
            val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                .d(R.string.warning)
                .c(R.string.permission_disabled_external_storage)
                .d(R.string.go_to_settings) { dialog, _ ->
                    dialog.dismiss()
                    val intent = AppIntents.appSettingsIntent(context)
                    try {
                        // A device with no matching settings activity is ignored, and the dialog
                        // is already dismissed.
                        context.route(intent)
                    } catch (e: ActivityNotFoundException) {
                        // ignore
                    }
                }
                .a()
            dialog.show()
        }
        return permission == PackageManager.PERMISSION_GRANTED
    }

    private fun enqueueDownload(
        context: Context,
        url: String,
        fileName: String,
        showStartToast: Boolean
    ) {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE)
                // Returns silently when the download service is unavailable.
                as? DownloadManager ?: return
        val request = DownloadManager.Request(Uri.parse(url))
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.allowScanningByMediaScanner()
        // The notification is shown while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        dm.enqueue(request)
        if (showStartToast) {
            // The toast confirms only that the request was queued, not that the download
            // succeeded.
            ToastUtil.showText(context.resources.getString(R.string.start_download, fileName))
        }
    }
}
