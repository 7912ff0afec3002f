package app.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import app.route.AppScheme
import app.router.manager
import app.router.route
import com.by.butter.camera.splash.SplashScreenActivity

/**
 * Base of the launcher entries (the default icon and the alternate ones). It only hands the start
 * on: it opens the splash, which then routes to the main screen or the guest preview, and closes.
 * A link that opened it (an outside link, a push tap) goes to the splash as its "next" target: the
 * router opens that target after the splash, and the splash leaves the next screen to it. A link that no
 * route takes is dropped: the router would hand it back to the system, which opens this launcher again.
 */
open class LaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splash = Intent(this, SplashScreenActivity::class.java).putExtras(intent)
        intent.data?.takeIf { manager.findRouter(Intent(Intent.ACTION_VIEW, it)) != null }?.let {
            val next = Base64.encodeToString(it.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            splash.data = Uri.parse(AppScheme.SCHEME).buildUpon().appendQueryParameter("next", next).build()
        }
        route(splash)
        finish()
    }
}
