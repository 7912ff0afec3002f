/*
 * Runs an optional callback once an animation ends; a null callback leaves the end event with no
 * effect.
 */
package com.by.butter.camera.widget.edit

import android.animation.Animator

import com.by.butter.camera.util.anim.AnimatorListeners

class EndCallbackListener(private val onEnd: (() -> Unit)?) : AnimatorListeners.AnimatorEndListener() {
    override fun onAnimationEnd(animation: Animator?) {
        onEnd?.invoke()
    }

}
