package app.selnoto

import android.content.Context
import android.util.SparseArray
import f.a.a.f_2
import f.a.a.g_2
import f.a.a.i_2

object AnimationCache {
    /**
     * Keyed by animation id; entries are only added or replaced, never removed.
     */
    private val cache = SparseArray<f_2>()

    /**
     * Load and cache the animation.
     */
    fun loadAnimation(context: Context, id: Int, onLoaded: ((f_2) -> Unit)? = null) {
        val animation = cache.get(id)
        // Loads again when nothing is cached or there is no callback to hand the cached one to.
        if (animation == null || onLoaded?.invoke(animation) == null) {
            g_2.a(context, id).b(object : i_2<f_2> {
                override fun onResult(result: f_2?) {
                    if (result != null) {
                        // Only non-null results are cached, so a failed load is retried on the
                        // next call.
                        cache.put(id, result)
                        onLoaded?.invoke(result)
                    }
                }
            })
        }
    }

    /**
     * Preload animations.
     */
    fun preload(context: Context, vararg animationIds: Int) {
        for (id in animationIds) {
            // With no callback the cached branch cannot be taken, so preloading an id always
            // starts a fresh load.
            loadAnimation(context, id)
        }
    }

}
