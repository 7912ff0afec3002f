/*
 * Android helpers for navigation bar styling, network state checks, launching intents through
 * route, and turning code point placeholders in string resources into characters. The JvmName
 * annotation fixes the Java-facing class name.
 */
@file:JvmName("AndroidUtilsKt")

package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.context.wrap.ToastUtil
import app.router.route
import com.by.butter.camera.R

/**
 * Only acts on API 26 and above. The flag is OR-ed in so other system UI flags are kept, and the
 * bar color is set to bg_gray.
 */
fun setLightNavigationBar(activity: Activity) = activity.run {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        window?.decorView?.run {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window?.navigationBarColor = ContextCompat.getColor(activity, R.color.bg_gray)
        }
    }
}

fun setDefaultNavigationBar(activity: Activity) = activity.run {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        window?.decorView?.run {
            // ANDing with the inverted flag clears only the light navigation bit and leaves every
            // other flag as it was.
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            window?.navigationBarColor = Color.BLACK
        }
    }
}

fun Context.isWifiConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    return networkInfo.isConnected
}

fun Context.startActivitySafely(intent: Intent?, showErrorToast: Boolean = false) {
    // A null intent returns silently and launches nothing.
    intent ?: return
    try {
        route(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        if (showErrorToast) {
            ToastUtil.showTextRes(R.string.scheme_not_recognize)
        }
    }

}

fun Context.getEmojiCompatString(stringRes: Int): String {
    return this.getString(stringRes)
        .replace("U\\+([0-9,a-f,A-F]{1,6});".toRegex()) {
            val code = it.groups[1]!!.value.toInt(16)
            // Building the string from an int array of code points lets values above 0xFFFF become
            // a surrogate pair.
            String(IntArray(1) { code }, 0, 1)
        }
        .replace("\\\\U\\\\\\+([0-9,a-f,A-F]{1,6})\\\\;".toRegex()) {
            it.value.replace("\\", "")
        }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val allNetworkInfo = connectivityManager.allNetworkInfo
    // Returns true if any network reports itself both connected and available.
    return allNetworkInfo.any { it.isConnected && it.isAvailable }
}

fun Context.getNetworkType(): String? {
    return try {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Wi-Fi yields "wifi"; any other type yields the lowercased extra info of the active
        // network. Any exception thrown in this block yields null.
        activeNetworkInfo.typeName.lowercase().let {
            if (it != "wifi") {
                activeNetworkInfo.extraInfo.lowercase()
            } else {
                it
            }
        }
    } catch (e: Exception) {
        null
    }
}
