package app.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.by.butter.camera.splash.SplashScreenActivity

/**
 * Base of the launcher entries (the default icon and the alternate ones). It only hands the start
 * on: it opens the splash, which then routes to the main screen or the guest preview, and closes.
 */
open class LaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, SplashScreenActivity::class.java))
        finish()
    }
}
