package app.gson

import com.by.butter.camera.entity.config.ConfigAdapterFactory
import com.by.butter.camera.entity.config.ShareForbiddenConfigAdapterFactory
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig
import com.by.butter.camera.entity.config.app.EditorTip
import com.by.butter.camera.entity.edit.CropAdapterFactory
import com.by.butter.camera.entity.edit.FilterSchemaAdapterFactory
import com.by.butter.camera.entity.edit.element.ElementAdapterFactory
import com.by.butter.camera.entity.edit.stroke.StrokeAdapterFactory
import com.by.butter.camera.entity.feed.*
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
 * - [buildDefault]: the app's own type adapters (the [com.by.butter.camera.entity.JsonAdapterFactory]s) on top of [buildWithoutCustomAdapters];
 * - [buildWithoutCustomAdapters]: skips fields marked [Exclude], reads [com.by.butter.camera.gson.AsString] fields as text;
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
            .registerTypeAdapterFactory(AsStringTypeAdapterFactory(User::class.java, StrokePrivilege::class.java,
                    BubblePrivilege::class.java, EditorTip::class.java, CampaignSchemasConfig::class.java,
                    FeedUserRecommendation::class.java, FeedBanner::class.java, FeedImage::class.java,
                    FeedInteractiveCard::class.java, FeedAd::class.java, FeedButtons::class.java,
                    FeedMiniBanner::class.java, FeedArticle::class.java, FeedAgent::class.java))

    @JvmStatic
    fun buildDefault(): Gson = builder().apply {
        listOf(UserAdapterFactory, FeedAdapterFactory, ConfigAdapterFactory, ShareForbiddenConfigAdapterFactory,
                ElementAdapterFactory, StrokeAdapterFactory, CropAdapterFactory, FilterSchemaAdapterFactory)
                .forEach { registerTypeAdapter(it.getType(), it.create()) }
    }.create()

    @JvmStatic
    fun buildWithoutCustomAdapters(): Gson = builder().create()

    @JvmStatic
    fun buildClean(): Gson = Gson()
}
