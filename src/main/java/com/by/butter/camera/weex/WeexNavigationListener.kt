package com.by.butter.camera.weex

/**
 * What a rendered Weex page asks of the screen that shows it: closing the screen, opening a URL and
 * sharing a link.
 */
interface WeexNavigationListener {
    fun onClose()

    fun openUrl(url: String?)

    fun share(socialMediaText: String?, iconUrl: String?, title: String?, url: String?)
}
