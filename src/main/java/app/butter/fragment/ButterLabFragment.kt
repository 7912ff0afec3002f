/*
 * Inflates a debug layout, wires its HTTP DNS switch, and keeps a lazily built map from view id to
 * child view. getCachedView fills the map, and onDestroyView empties it, so lookups made after the
 * view is recreated reach the new hierarchy.
 */
package app.butter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.httpdns.DplusHttpDns
import com.by.butter.camera.R
import com.by.butter.camera.widget.preference.SwitchPreference

/**
 * Debug screen whose switch calls DplusHttpDns.setEnabled directly, so the change applies
 * process-wide as soon as it is toggled.
 */
class ButterLabFragment : BasePermissionFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_butter_lab, container, false)
        // The ?. skips wiring when the layout has no view with this id; otherwise the lambda
        // receives the switch's new on/off state.
        view.findViewById<SwitchPreference>(R.id.http_dns_switch)?.onToggled = {
            DplusHttpDns.setEnabled(it)
        }
        return view
    }

    companion object {
        const val TAG = "ButterLabFragment"
    }

    override fun getPageName() = "ButterLabFragment"
    private var viewCache: HashMap<Int, View?>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A map hit is returned as is; on a miss the root view is searched, and only non-null
        // results are stored, so an absent id is searched again each call. With no root view, the
        // result is null.
        return viewCache?.get(id) ?: view?.findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
