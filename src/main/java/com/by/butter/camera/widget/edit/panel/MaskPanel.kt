/*
 * Drives mask editing on a TemplateLayout. The four pen and eraser buttons each choose a tool on
 * the layout, and selectedTool keeps exactly one of them selected. The zoom buttons are enabled
 * from the layout's canZoomIn and canDecreaseScale. These are rechecked after setLayout, after
 * each zoom click and whenever the layout reports a mask scale change. While no layout is set,
 * every tool and zoom call is skipped.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.by.butter.camera.R
import com.by.butter.camera.widget.template.TemplateLayout

class MaskPanel(context: Context, attrs: AttributeSet) : EditPanel(context, attrs) {

    override val caption: String = context.getString(R.string.mask_panel_name)

    private var layout: TemplateLayout? = null

    fun setLayout(layout: TemplateLayout) {
        this.layout = layout

        // The layout holds this listener, so scale changes that don't come from this panel's
        // buttons also refresh the zoom buttons.
        this.layout?.onMaskScaleChangedListener = object : TemplateLayout.MaskScaleListener {
            override fun onMaskScaleChanged() {
                updateZoomButtons()
            }
        }

        updateZoomButtons()
    }

    private var selectedTool: View? = null

    /**
     * The previous button is deselected first so that only one tool shows as selected.
     */
    private fun selectTool(view: View) {
        selectedTool?.isSelected = false
        view.isSelected = true
        selectedTool = view
    }

    private fun updateZoomButtons() {
        layout?.let {
            findViewById<ImageView>(R.id.zoomIn).isEnabled = it.canZoomIn()
            findViewById<ImageView>(R.id.zoomOut).isEnabled = it.canDecreaseScale()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ImageView>(R.id.eraserHard).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                selectTool(view)
                layout?.chooseHardEraser()
            }
        })

        findViewById<ImageView>(R.id.eraserSoft).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                selectTool(view)
                layout?.chooseSoftEraser()
            }
        })

        findViewById<ImageView>(R.id.penHard).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                selectTool(view)
                layout?.chooseHardPen()
            }
        })

        findViewById<ImageView>(R.id.penSoft).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                selectTool(view)
                layout?.chooseSoftPen()
            }
        })

        findViewById<ImageView>(R.id.zoomOut).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                layout?.zoomOut()
                updateZoomButtons()
            }
        })

        findViewById<ImageView>(R.id.zoomIn).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                layout?.zoomIn()
                updateZoomButtons()
            }
        })

        findViewById<ImageView>(R.id.restore).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Clearing the mask doesn't recheck the zoom buttons.
                layout?.clearMask()
            }
        })

        // The first selection is set directly rather than through selectTool, so selectedTool is
        // filled in by hand for the next selectTool to clear it.
        findViewById<ImageView>(R.id.eraserHard).isSelected = true
        selectedTool = findViewById<ImageView>(R.id.eraserHard)
        // This call has an effect only if setLayout has already run, because layout stays null
        // until then.
        layout?.chooseHardPen()
    }
}
