/*
 * Gives edit panels a live feed of Privileges records while they are attached to a window.
 * Attaching starts an asynchronous query whose consumer forwards each delivered record to
 * onPrivilegesChanged, which subclasses override. Detaching removes the query's change listeners
 * and drops the handle, so each attach starts a fresh subscription.
 */
package app.edit.brush.panel

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import app.cache.PersistenceRealmManager
import app.cache.RealmConsumer
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.widget.edit.panel.EditPanel
import io.realm.RealmResults

abstract class PrivilegedPanel(context: Context, attrs: AttributeSet?) : EditPanel(context, attrs) {
    /**
     * Holds the handle returned by findAllAsync, which is null while detached; it is cleaned up
     * only when it is a RealmResults.
     */
    private var privilegeSubscription: Any? = null

    fun getFragmentManager() = (context as? FragmentActivity)?.supportFragmentManager

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        privilegeSubscription = PersistenceRealmManager.findAllAsync(Privileges::class.java, false, false, object : RealmConsumer<Privileges> {
            override fun accept(realmObject: Privileges) {
                onPrivilegesChanged(realmObject)
            }
        })
    }

    override fun onDetachedFromWindow() {
        // Ends the subscription made in onAttachedToWindow.
        (privilegeSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        privilegeSubscription = null
        super.onDetachedFromWindow()
    }

    open fun onPrivilegesChanged(privileges: Privileges?) {
        // nop
    }
}
