package app.selnoto

import android.content.Context
import android.util.SparseArray
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener

object AnimationCache {
    /**
     * Keyed by animation id; entries are only added or replaced, never removed.
     */
    private val cache = SparseArray<LottieComposition>()

    /**
     * Load and cache the animation.
     */
    fun loadAnimation(context: Context, id: Int, onLoaded: ((LottieComposition) -> Unit)? = null) {
        val animation = cache.get(id)
        // Loads again when nothing is cached or there is no callback to hand the cached one to.
        if (animation == null || onLoaded?.invoke(animation) == null) {
            LottieCompositionFactory.fromRawRes(context, id).addListener(object : LottieListener<LottieComposition> {
                override fun onResult(result: LottieComposition?) {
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
