package com.by.butter.camera.entity.privilege

import app.collections.AppFolders
import com.by.butter.camera.ButterApplication
import io.realm.Realm
import java.io.File
import java.io.IOException

internal object BuiltinFontInitializer {
    fun initializeBuiltinFonts(realm: Realm?) {
        val context = ButterApplication.getInstance()
        val assets = context.assets
        try {
            val files = assets.list("fonts")
            for (file in files.orEmpty()) {
                // Each asset under fonts is copied into the font folder under its own name; the
                // realm argument is not used.
                assets.open("fonts/$file").use { input ->
                    File(AppFolders.fontFolderPath, file).outputStream().use { input.copyTo(it) }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
