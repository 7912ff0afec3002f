/*
 * A panel with confirm and dismiss buttons that tells a listener which one was tapped, then slides
 * itself down and removes itself from its parent. While attached to a window it queries Privileges
 * through RealmConfigProvider and passes the result to onPrivilegesLoaded for subclasses.
 * Detaching removes change listeners from the query result and drops it. isShowing turns false
 * when dismiss's animation ends and the panel leaves its parent.
 */
package com.by.butter.camera.widget.edit

import android.animation.Animator
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.realm.RealmCallback
import com.by.butter.camera.realm.RealmConfigProvider
import com.by.butter.camera.util.animation.AnimatorListeners
import io.realm.RealmResults

open class EffectPanel(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    interface EffectPanelListener {
        fun onDismiss()
        fun onConfirm()
    }

    var onDismissListener: EffectPanelListener? = null

    /**
     * The listener is called before the slide-out starts, so isShowing is still true inside
     * onConfirm.
     */
    @OnClick(R.id.confirm)
    fun onClickConfirm() {
        onDismissListener?.onConfirm()
        dismiss()
    }

    open @OnClick(R.id.dismiss)
    fun onClickDismiss() {
        onDismissListener?.onDismiss()
        dismiss()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Click handlers bound here expect views with ids confirm and dismiss among the inflated
        // children.
        ButterKnife.bind(this, this)
    }

    /**
     * Held as Any; onDetachedFromWindow only cleans it up when it is a RealmResults.
     */
    private var privilegesQuery: Any? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        privilegesQuery = RealmConfigProvider.query(Privileges::class.java,
                primaryKey = false,
                subscribe = false,
                callback = object : RealmCallback<Privileges> {
                    override fun onResult(entity: Privileges?) {
                        onPrivilegesLoaded(entity)
                    }
                })
    }

    override fun onDetachedFromWindow() {
        // Ends the query made in onAttachedToWindow, so its callback no longer reaches this panel.
        (privilegesQuery as? RealmResults<*>)?.removeAllChangeListeners()
        privilegesQuery = null
        super.onDetachedFromWindow()
    }

    protected open fun onPrivilegesLoaded(privileges: Privileges?) {
        // NOOP.
    }

    val isShowing: Boolean
        get() = parent != null

    /**
     * Null when the context is not itself a FragmentActivity, for example a wrapped context.
     */
    protected val fragmentManager: FragmentManager?
        get() = if (context is FragmentActivity) (context as FragmentActivity).supportFragmentManager else null

    fun dismiss() {
        // The slide distance is the panel's own height, so it ends just below its starting
        // position. Removal from the parent happens only when the animation ends, and that removal
        // detaches the panel and ends the privileges query.
        animate()
                .translationY(height.toFloat())
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListeners.AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        (parent as? ViewGroup)?.removeView(this@EffectPanel)
                    }
                })
                .setDuration(resources.getInteger(R.integer.default_anim_duration_fast).toLong())
                .start()
    }
}
