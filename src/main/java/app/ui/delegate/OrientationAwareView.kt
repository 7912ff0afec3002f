/*
 * Rotates a set of buttons to follow device orientation. animateRotation centers each view's
 * pivot, then one 300 ms animator sets the same rotation on every listed view; implementers supply
 * the views and a way to enable the buttons.
 */
package app.ui.delegate

import android.animation.ValueAnimator
import android.view.View
import app.gesture.DarkModeAware

/**
 * 随手机朝向旋转按钮的界面。本接口为所有需要旋转的按钮提供共通方法
 */
interface OrientationAwareView: DarkModeAware {


    /**
     * 需要随手机朝向旋转的按钮列表
     */
    val orientationAwareViews: Array<View>

    /**
     * 将变换的轴心设置为按钮中心。这个需要在按钮完全载入之后才能调用。
     * @see View.setPivotX
     * @see View.getWidth
     * @see View.getHeight
     */
    fun centerPivot(view: View) {
        // Needs laid-out sizes, because before layout width and height are zero and the pivot
        // would sit at the top-left corner.
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
    }

    /**
     * 启动从START到END转动的属性动画
     * @see ValueAnimator
     */
    fun animateRotation(start: Float,
                        end: Float) {
        if (start == end) return
        orientationAwareViews.forEach {
            centerPivot(it)
        }
        val animator = ValueAnimator.ofFloat(start, end)
        animator.duration = 300
        animator.addUpdateListener { animation->
            val value = animation.animatedValue as Float
            orientationAwareViews.forEach { it.rotation = value }
        }
        animator.start()
    }

    fun setButtonsEnabled(enabled:Boolean)

}
