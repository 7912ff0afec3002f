/*
 * Shows a small popup of copy, flip, raise and lower actions over the template layout. Each button
 * hands its action to templateLayout and then dismisses the popup, while showAtAnchor decides
 * whether flip is offered, measures the content and places it above the given point.
 */
package app.edit.brush

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.by.butter.camera.util.ViewUtil
import com.by.butter.camera.R
import com.by.butter.camera.widget.template.TemplateLayout
import timber.log.Timber

class ElementPopup(context: Context, private val templateLayout: TemplateLayout) : PopupWindow() {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.edit_elements_copy_flip_move_popup,
                templateLayout, false)
        // The popup takes the size of its measured content.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true

        // A background drawable is set so that the outside-touch setting can dismiss the popup.
        setBackgroundDrawable(BitmapDrawable())

        contentView.findViewById<View>(R.id.tv_copy).setOnClickListener {
            Timber.d("popup.onClick: copy")
            templateLayout.duplicateSelection()
            dismiss()
        }
        contentView.findViewById<View>(R.id.tv_flip).setOnClickListener {
            Timber.d("popup.onClick: flip")
            templateLayout.flipChosen()
            dismiss()
        }
        contentView.findViewById<View>(R.id.tv_top).setOnClickListener {
            Timber.d("popup.onClick: top")
            templateLayout.raiseChosenElement()
            dismiss()
        }
        contentView.findViewById<View>(R.id.tv_bottom).setOnClickListener {
            Timber.d("popup.onClick: bottom")
            templateLayout.lowerChosenElement()
            dismiss()
        }
    }

    /**
     * x and y are taken relative to templateLayout, then shifted by its left and top. Example:
     * width 200, height 100, x 300, y 400, left 0 and top 50 give px 200 and py 300, so the popup
     * is centered on x and its bottom ends 50px above the point.
     */
    fun showAtAnchor(x: Float, y: Float, withFlip: Boolean) {
        val tvFlip = contentView.findViewById<View>(R.id.tv_flip)
        // Flip is hidden with GONE before measuring, so the measured width leaves it out.
        tvFlip.visibility = if (withFlip) View.VISIBLE else View.GONE
        contentView.measure(ViewUtil.UNSPECIFIED_SPEC, ViewUtil.UNSPECIFIED_SPEC)

        val px = x + templateLayout.left - contentView.measuredWidth / 2
        val py = y + templateLayout.top - contentView.measuredHeight * 1.5f
        showAtLocation(templateLayout, Gravity.NO_GRAVITY, px.toInt(), py.toInt())
    }
}
