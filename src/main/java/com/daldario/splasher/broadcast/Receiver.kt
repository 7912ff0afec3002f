/*
 * Starts or stops the shared Watcher instance according to the boolean "watching" extra of a
 * broadcast; broadcasts whose action differs from the string resource are ignored.
 */
package com.daldario.splasher.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.daldario.splasher.R
import splasher.watcher.Watcher

class Receiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("SplasherConfig", "onReceive")
        if (context != null && intent != null) {
            if (intent.action != context.getString(R.string.action_name)) {
                return
            }
            // A missing extra defaults to true, so the watcher starts.
            val watching = intent.getBooleanExtra("watching", true)
            if (watching) {
                Watcher.instance.startWatching()
            } else {
                Watcher.instance.stopWatching()
            }
        }
    }
}
