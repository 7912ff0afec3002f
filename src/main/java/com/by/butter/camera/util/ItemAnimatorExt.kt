package com.by.butter.camera.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Makes the animator finish every add, change, move and removal at once, so items changed in
 * quick succession show their new state without animating.
 */
fun RecyclerView.ItemAnimator.disableItemAnimations() {
    addDuration = 0
    changeDuration = 0
    moveDuration = 0
    removeDuration = 0
    (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
