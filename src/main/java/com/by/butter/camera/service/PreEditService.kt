/*
 * Android service that hands a plain Binder to any binding client and calls stopSelf as soon as it
 * is created.
 */
package com.by.butter.camera.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class PreEditService : Service() {

    @JvmField
    val binder = Binder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        stopSelf()
    }

}
