package com.daldario.tracking

import android.app.Activity
import app.analytics2.AnalyticsTracker

/**
 * Reports a screen as a page, named after its activity, while it is started.
 */
object ScreenTracker {

    fun onStart(activity: Activity?) {
        activity?.let { AnalyticsTracker.onPageStart(it.javaClass.simpleName) }
    }

    fun onStop(activity: Activity?) {
        activity?.let { AnalyticsTracker.onPageEnd(it.javaClass.simpleName) }
    }
}
