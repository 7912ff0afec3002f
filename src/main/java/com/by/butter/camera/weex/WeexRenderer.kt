package com.by.butter.camera.weex

import android.content.Context
import com.taobao.weex.WXSDKInstance

/**
 * The Weex instance of one screen; the native modules a page calls reach that screen through
 * [navigationListener].
 */
class WeexRenderer(context: Context, private val listener: WeexNavigationListener) : WXSDKInstance(context) {

    fun navigationListener(): WeexNavigationListener = listener
}
