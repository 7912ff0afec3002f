package app.core

import android.content.Context
import com.by.butter.camera.layout.ResHelper

/**
 * Holds the resolver that maps a character (emoji or icon glyph code) to the resource drawn for
 * it. The application sets it at start; [resolve] answers 0 ("no resource") until then.
 */
object ResourceRegistry {

    @Volatile
    private var resolver: ResHelper.ResourceResolver? = null

    @JvmStatic
    fun setResolver(resolver: ResHelper.ResourceResolver?) {
        this.resolver = resolver
    }

    @JvmStatic
    fun resolve(context: Context, id: Int): Int = resolver?.resolve(context, id) ?: 0
}
