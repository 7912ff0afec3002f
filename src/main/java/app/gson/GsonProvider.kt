package app.gson

import com.by.butter.camera.gson.Exclude
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the app's Gson instances:
 * - [buildDefault]: the app's own type adapters on top of [buildWithoutCustomAdapters];
 * - [buildWithoutCustomAdapters]: skips fields marked [Exclude], no type adapters;
 * - [buildClean]: a plain Gson.
 */
object GsonProvider {

    @JvmStatic
    val instance: GsonProvider
        get() = this

    private val excludeStrategy = object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(Exclude::class.java) != null

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }

    private fun builder(): GsonBuilder = GsonBuilder().setExclusionStrategies(excludeStrategy)

    @JvmStatic
    fun buildDefault(): Gson = builder().create()

    @JvmStatic
    fun buildWithoutCustomAdapters(): Gson = builder().create()

    @JvmStatic
    fun buildClean(): Gson = Gson()
}
