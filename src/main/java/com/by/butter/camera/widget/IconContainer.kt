/*
 * Lays out a user's icons as image views inside this LinearLayout. Each icon is full height and as
 * wide as its content, and a custom transform scales the image so its height fits the view.
 * setIcons rebuilds the children on every call and hides the container when the list is null.
 * Click listeners are attached only when the caller asks for them.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.by.butter.camera.entity.user.UserIcon
import com.by.butter.camera.widget.styled.ButterDraweeView

import com.facebook.drawee.drawable.ScalingUtils

/**
 * 用户图标容器
 */
class IconContainer : LinearLayout {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Scales uniformly so the image height equals the parent rect's height, then places it
     * vertically with x left at 0. Example: a parent of height 40 at top 10 and an image of height
     * 80 give scale 0.5 and translateY 10 + (40 - 40) / 2 = 10.
     */
    private class CropMatrixProvider : ScalingUtils.ScaleType {
        override fun getTransform(outTransform: Matrix?, parentRect: Rect?, childWidth: Int, childHeight: Int, focusX: Float, focusY: Float): Matrix? {
            if (parentRect != null && outTransform != null) {
                val scale = (parentRect.height() / childHeight.toFloat())
                val translateY = parentRect.top + (parentRect.height() - childHeight * scale) / 2
                outTransform.setScale(scale, scale)
                outTransform.postTranslate(0f, java.lang.Math.round(translateY).toFloat())
                return outTransform
            }
            // Without a parent rect or an output matrix, the given matrix is returned untouched.
            return outTransform
        }
    }

    fun setIcons(icons: List<UserIcon>?, clickable: Boolean) {
        // Old icons are removed first so repeated calls do not stack views; an empty list leaves
        // the container visible but empty.
        removeAllViews()
        if (icons == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        for (i in icons) {
            val view = ButterDraweeView(context)
            view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            val hierarchy = view.hierarchy
            hierarchy.setActualImageScaleType(CropMatrixProvider())
            view.setImageUriWithOptions(i.url, true, true)
            addView(view)
            if (clickable) {
                view.setOnClickListener(IconClickListener(i, this, clickable))
            }
        }
    }
}
