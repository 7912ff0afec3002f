/*
 * Base view for bottom-sheet editor panels, carrying the selection state, the target template
 * layout and an optional live subscription to privileges. show marks the panel selected, stores
 * the layout, applies parameters, subscribes when getSettings returns true, calls stopDownloads
 * and then sizes the sheet. deselect and detaching from the window both drop the subscription
 * again. Each privileges change runs onPrivilegesChanged, which by default starts downloads, so
 * subclasses pair startDownloads with stopDownloads.
 */
package app.editor.contextual

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.cache.PersistenceRealmManager
import app.cache.RealmConsumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.by.butter.camera.behavior.BottomSheetBehaviorEx
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.widget.edit.contextualeditor.ContextualEditor
import com.by.butter.camera.widget.template.TemplateLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.realm.RealmResults

/**
 * ContextualEditor 在按下不同按钮后，在底部展开的面板。
 */
abstract class EditorPanel(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    protected var layout: TemplateLayout? = null

    var select = false
        protected set
    /**
     * Holds whatever findAllAsync returned; only a RealmResults value gets its listeners removed
     * on release.
     */
    var privilegesStub: Any? = null
    var privilegesSubscribed = false

    var bottomSheetBehavior: BottomSheetBehaviorEx<ContextualEditor>? = null

    /* 订阅的权限数据发生变化时回调。*/
    protected open fun onPrivilegesChanged(privileges: Privileges?) {
        startDownloads()
    }

    open fun onHidden() = Unit

    /* 重置选中状态、布局以及权限订阅。 */
    open fun deselect() {
        // The hook runs before the state is cleared, so overrides still see the current layout and
        // selection.
        hasSelectedGroup()
        select = false
        layout = null
        (privilegesStub as? RealmResults<*>)?.removeAllChangeListeners()
        privilegesStub = null
        privilegesSubscribed = false
    }

    override fun onDetachedFromWindow() {
        // Ends the subscription when the view leaves the window; the next show makes it again.
        (privilegesStub as? RealmResults<*>)?.removeAllChangeListeners()
        privilegesStub = null
        privilegesSubscribed = false
        super.onDetachedFromWindow()
    }

    protected open fun setShowingParam(param: PanelParams) {}

    protected open fun startDownloads() = Unit

    abstract fun stopDownloads()

    protected open fun hasSelectedGroup() = Unit

    open fun show(layout: TemplateLayout?, show: PanelParams?, lp: CoordinatorLayout.LayoutParams) {
        select = true
        this.layout = layout
        show?.let { setShowingParam(it) }
        // Subclasses opt in to privilege updates by returning true from getSettings.
        if (getSettings()) {
            privilegesSubscribed = true
            privilegesStub = PersistenceRealmManager.findAllAsync(Privileges::class.java, false, false,
                RealmConsumer{
                    onPrivilegesChanged(it as Privileges)
                }
            )
        }
        stopDownloads()
        applyLayoutParams(lp)
    }

    /* 子类可以建议一些 LayoutParams 参数，也可以根据不同的类型设置 Behavior 的 expandable 属性 */
    protected open fun applyLayoutParams(lp: CoordinatorLayout.LayoutParams) {
        // Half the screen height; for example, 1920 pixels give 960.
        lp.height = context.resources.displayMetrics.heightPixels / 2
        bottomSheetBehavior?.setExpandable(expandable)
        // Each show starts the sheet collapsed, after the subclass's expandable value is passed to
        // the behaviour.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Null when the context is not a FragmentActivity.
     */
    protected val fragmentManager: FragmentManager?
        get() = (context as? FragmentActivity)?.supportFragmentManager

    protected open var expandable = false

    protected open fun getSettings(): Boolean = false
}
