/*
 * A white view that starts fully transparent and, on each flash call, animates its alpha from 0 up
 * to 1 and back to 0. It also keeps a lazily created map from view id to view for lookups.
 */
package com.by.butter.camera.gallery.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class ShutterView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private var flashAnimator: ValueAnimator? = null

    init {
        alpha = 0.0f
        setBackgroundColor(Color.WHITE)
    }

    // Fades the white overlay in and back out again.
    fun flash() {
        // A flash still running is cancelled first, so two animators never write alpha at the same
        // time.
        flashAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f)
        animator.addUpdateListener { animation -> alpha = animation.animatedValue as Float }
        animator.start()
        flashAnimator = animator
    }

    fun getViewById(id: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        return viewCache?.get(id) ?: findViewById<View>(id).also { viewCache!![id] = it }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    var viewCache: HashMap<Int, View>? = null
}
