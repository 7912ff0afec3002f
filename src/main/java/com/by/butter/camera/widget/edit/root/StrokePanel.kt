/*
 * Editor panel for strokes that, once its children are inflated, wires its add button to the
 * shared StrokeAddClickListener, so each tap posts an AddElementEvent with code 4.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterTextView
import app.filter.tip.TipVisibilityListener

class StrokePanel(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    TipVisibilityListener {
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ButterTextView>(R.id.strokeAdd).setOnClickListener(StrokeAddClickListener)
    }
}
