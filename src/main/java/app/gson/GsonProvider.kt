/*
 * One base builder, made fresh on each call, sets the Exclude skip rule and the raw-JSON-string
 * factory. buildDefault adds each JsonAdapterFactory's deserializer together with a runtime-type
 * writer, buildWithoutCustomAdapters stops at the base, and buildClean bypasses it. Every call
 * returns a new Gson, so callers keep the one they need.
 */
package app.gson

import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import com.by.butter.camera.entity.JsonAdapterFactory
import com.by.butter.camera.entity.config.ConfigAdapterFactory
import com.by.butter.camera.entity.config.ShareForbiddenConfigAdapterFactory
import com.by.butter.camera.entity.edit.CropAdapterFactory
import com.by.butter.camera.entity.edit.FilterSchemaAdapterFactory
import com.by.butter.camera.entity.edit.element.ElementAdapterFactory
import com.by.butter.camera.entity.edit.stroke.StrokeAdapterFactory
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig
import com.by.butter.camera.entity.config.app.EditorTip
import com.by.butter.camera.entity.feed.FeedAd
import com.by.butter.camera.entity.feed.FeedAdapterFactory
import com.by.butter.camera.entity.feed.FeedAgent
import com.by.butter.camera.entity.feed.FeedArticle
import com.by.butter.camera.entity.feed.FeedBanner
import com.by.butter.camera.entity.feed.FeedButtons
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.feed.FeedInteractiveCard
import com.by.butter.camera.entity.feed.FeedMiniBanner
import com.by.butter.camera.entity.feed.FeedUserRecommendation
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.entity.privilege.StrokePrivilege
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.entity.user.UserAdapterFactory
import com.by.butter.camera.gson.Exclude
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the app's Gson instances:
 * - [buildDefault]: the app's own deserializers ([JsonAdapterFactory] objects) on top of [buildWithoutCustomAdapters];
 * - [buildWithoutCustomAdapters]: skips fields marked [Exclude], reads AsString fields, no deserializers;
 * - [buildClean]: a plain Gson.
 */
object GsonProvider {

    /**
     * Returns the object itself, which gives Java callers a getInstance() as on a singleton.
     */
    @JvmStatic
    val instance: GsonProvider
        get() = this

    /**
     * Gson applies this rule both when writing and when reading, so a field marked Exclude is
     * neither written out nor filled in.
     */
    private val excludeStrategy = object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(Exclude::class.java) != null

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }

    /** Reads the fields marked [com.by.butter.camera.gson.AsString] of these classes as raw JSON strings. */
    private val asStringFields = AsStringTypeAdapterFactory(User::class.java, FeedImage::class.java, FeedAgent::class.java,
            FeedAd::class.java, FeedArticle::class.java, FeedBanner::class.java, FeedButtons::class.java,
            FeedInteractiveCard::class.java, FeedMiniBanner::class.java, FeedUserRecommendation::class.java,
            EditorTip::class.java, CampaignSchemasConfig::class.java, StrokePrivilege::class.java, BubblePrivilege::class.java)

    private fun builder(): GsonBuilder = GsonBuilder().setExclusionStrategies(excludeStrategy)
            .registerTypeAdapterFactory(asStringFields)

    /** The app's polymorphic and raw-JSON deserializers, each registered under its own type. */
    private val adapterFactories: List<JsonAdapterFactory> = listOf(FeedAdapterFactory, UserAdapterFactory,
            ConfigAdapterFactory, ShareForbiddenConfigAdapterFactory, ElementAdapterFactory, StrokeAdapterFactory,
            CropAdapterFactory, FilterSchemaAdapterFactory)

    @JvmStatic
    fun buildDefault(): Gson = builder().apply {
        adapterFactories.forEach {
            registerTypeAdapter(it.getType(), it.create())
            // Registered after its deserializer on purpose: Gson asks later registrations first,
            // so this factory is reached first and getDelegateAdapter then lands on that
            // deserializer. In the other order the deserializer would answer first and this writer
            // would never run.
            registerTypeAdapterFactory(RuntimeTypeWriter(it.getType()))
        }
    }.create()

    /**
     * A deserializer alone writes a value of its type with that type's fields only (a template's
     * elements lost their "type" and own fields): values are written as their own class.
     */
    private class RuntimeTypeWriter(private val type: Type) : TypeAdapterFactory {
        // Matches only the exact raw type, so subclasses and other types get null and go on to the
        // next factory.
        override fun <T> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T>? {
            if (token.rawType != type) return null
            val registered = gson.getDelegateAdapter(this, token)
            return object : TypeAdapter<T>() {
                // For example, a value whose class is a subclass of the registered type is written
                // by that subclass's adapter and keeps its own fields, while null or an instance
                // of exactly that type goes through the registered adapter. The cast is needed
                // because getAdapter returns an adapter of the runtime class.
                @Suppress("UNCHECKED_CAST")
                override fun write(out: JsonWriter, value: T?) =
                        (if (value == null || value.javaClass == token.rawType) registered
                        else gson.getAdapter(value.javaClass) as TypeAdapter<T>).write(out, value)

                // Reading is unchanged; only writing depends on the runtime class.
                override fun read(input: JsonReader): T? = registered.read(input)
            }
        }
    }

    /**
     * Without the deserializers and writers, the types of adapterFactories fall back to Gson's
     * usual adapters.
     */
    @JvmStatic
    fun buildWithoutCustomAdapters(): Gson = builder().create()

    /**
     * Applies neither the Exclude rule nor the AsString reading.
     */
    @JvmStatic
    fun buildClean(): Gson = Gson()
}
