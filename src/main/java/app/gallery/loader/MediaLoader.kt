/*
 * Base contract for gallery media sources: load reports results or failure through Callback,
 * cancel stops pending work, and each source keeps its own enabled flag.
 */
package app.gallery.loader

import android.content.Context
import com.by.butter.camera.gallery.media.MediaWrapper

abstract class MediaLoader(
        context: Context
) {

    var context: Context = context

    abstract fun isEnabled(): Boolean

    abstract fun setEnabled(enable: Boolean)

    abstract fun load(callback: Callback)

    abstract fun cancel()

    interface Callback {

        fun onLoaded(medias: List<MediaWrapper>)

        fun onError()
    }

}
