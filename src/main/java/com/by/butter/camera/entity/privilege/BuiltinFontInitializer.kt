package com.by.butter.camera.entity.privilege

import app.collections.ImageUtils
import com.by.butter.camera.ButterApplication
import io.realm.Realm
import java.io.IOException

internal object BuiltinFontInitializer {
    fun initializeBuiltinFonts(realm: Realm?) {
        val context = ButterApplication.getInstance()
        val assets = context.assets
        try {
            val files = assets.list("fonts")
            for (file in files) {
                // Each asset under fonts is copied to the same relative path; the realm argument
                // is not used.
                ImageUtils.copyAssetToFile(ButterApplication.getInstance(), "fonts/$file", "fonts/$file")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
