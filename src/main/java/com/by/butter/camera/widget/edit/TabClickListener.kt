/*
 * A click listener that selects a fixed tab index on its panel.
 */
package com.by.butter.camera.widget.edit

import android.view.View

internal class TabClickListener(private val index: Int,
                                private val panel: EditMakeupPanel) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The setter also refreshes the tab highlight and the seek bar.
        panel.selectedParamIndex = index
    }
}
