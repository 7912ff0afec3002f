/*
 * Downloads the images whose URLs are parsed from the launching link once write storage permission
 * is granted; it closes right away when no URL is found, and closes after any permission result.
 */
package com.by.butter.camera.activity

import android.Manifest
import android.os.Bundle
import com.by.butter.camera.permission.Permissions
import app.activity.BaseActivity
import app.font.UrlUtils
import app.collections.ImageUtils

/**
 * 通过 url 保存图片
 */
@Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
class UrlImageSavingActivity : BaseActivity() {
    private var imageUrls: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.apply {
            imageUrls = UrlUtils.parseUrlParams(data?.toString())
        }
        if ((imageUrls?.size ?: 0) <= 0) {
            finish()
            super.onCreate(savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPermissionResult(passed: Boolean) {
        finish()
    }

    override fun onPermissionGranted() {
        // The isFinishing check skips the download, and its !!, when onCreate has already finished
        // because no URL was found.
        if (!isFinishing) ImageUtils.downloadImages(imageUrls!!.toMutableList(), null)
        finish()
    }
}
