/*
 * Keeps the layout square by measuring both sides from the width spec.
 */
package com.by.butter.camera.widget.squared

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SquareConstraintLayout(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A 300px-wide spec also gives a height of 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
