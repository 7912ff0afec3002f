/*
 * A settings row whose switch state is kept in AppPreferences under a key taken from XML
 * attributes. The attribute default seeds the state, and a stored value replaces it. Taps on the
 * row or the switch share one listener that flips the state, stores it, shows it and reports it.
 * Subclasses can change where the state is kept by overriding persistChecked and loadChecked.
 */
package com.by.butter.camera.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.config.AppPreferences
import app.ui.divider.DividerLinearLayout
import app.util.use
import com.by.butter.camera.R

open class SwitchPreference(context: Context, attrs: AttributeSet?) : DividerLinearLayout(context, attrs) {

    /**
     * Looked up lazily so the search runs only after init has inflated the layout that contains
     * the switch.
     */
    private val toggleSwitch: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.toggle_button) }
    private var checked = false
    var onToggled: ((Boolean) -> Unit)? = null
    var preferenceKey: String? = null

    /**
     * Shared by the row and the switch, so a tap on either flips the state once. The new value is
     * stored before the switch and onToggled see it.
     */
    var listener = OnClickListener {
        checked = !checked
        persistChecked(checked)
        toggleSwitch.isChecked = checked
        onToggled?.invoke(checked)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.preference_switch, this, true)
        // Key, default state and title from the Preference attributes
        context.obtainStyledAttributes(attrs, R.styleable.Preference).use {
            preferenceKey = getString(R.styleable.Preference_prefKey)
            checked = getBoolean(
                R.styleable.Preference_prefDefaultChecked,
                false
            )
            findViewById<TextView>(R.id.title).setText(
                getResourceId(
                    R.styleable.Preference_prefTitle,
                    0
                )
            )
        }
        // Runs after the attribute default is read because loadChecked passes the current checked
        // value as the fallback when nothing is stored yet.
        checked = (loadChecked(context))
        toggleSwitch.isChecked = checked
        toggleSwitch.setOnClickListener(listener)
        setOnClickListener(listener)
    }

    fun syncToggle() {
        checked = loadChecked(context)
        toggleSwitch.isChecked = checked
    }

    /**
     * Returning true while disabled keeps touches from reaching the switch, so it cannot be
     * flipped directly.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercept all touch event down to children if not enabled.
        return !isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    /**
     * Changes only the visible switch. Both checked and the stored value stay as they were, so the
     * next tap flips from the old checked value.
     */
    fun setToggleChecked(value: Boolean) {
        toggleSwitch.isChecked = value
    }

    open fun persistChecked(value: Boolean) {
        AppPreferences.putBoolean(preferenceKey, value)
    }

    open fun loadChecked(context: Context): Boolean {
        return AppPreferences.getBoolean(preferenceKey, checked)
    }

    companion object {
        const val DISABLED_ALPHA = 0.45f
    }
}
