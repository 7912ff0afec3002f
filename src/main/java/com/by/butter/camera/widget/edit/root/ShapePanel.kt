/*
 * Editor panel for shapes whose two buttons are wired once inflation finishes. The more button
 * opens the shape promotion URI taken from the cached EditorConfig, and the add button uses the
 * shared listener that posts a shape add-element event. If the cached config, its promotion or the
 * URI is missing, tapping more does nothing.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.widget.styled.ButterTextView
import app.cache.CacheRealmManager
import app.util.startActivitySafely
import app.config.AppIntents
import app.filter.tip.TipVisibilityListener

class ShapePanel(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    TipVisibilityListener {
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ButterTextView>(R.id.shapeMore).setOnClickListener {
            CacheRealmManager.findCached(EditorConfig::class.java)?.shapePromotion?.uri?.let { uri ->
                context.startActivitySafely(AppIntents.uriStringIntent(uri))
            }
        }
        findViewById<ButterTextView>(R.id.shapeAdd).setOnClickListener(ShapeAddClickListener)
    }
}
