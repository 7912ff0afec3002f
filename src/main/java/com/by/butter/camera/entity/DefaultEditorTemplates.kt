package com.by.butter.camera.entity

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.EditorTemplateApi
import com.by.butter.camera.entity.edit.Template
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The templates the editor offers first (the recommended ones), kept as one cached row. A
 * template is no Realm model, so the list is stored as its JSON.
 */
open class DefaultEditorTemplates() : RealmObject(), SingleCacheable {
    @PrimaryKey
    var id: Int = 0

    var templatesJson: String? = null

    constructor(templates: List<Template>) : this() {
        templatesJson = Template.Builder.GSON.toJson(templates)
    }

    /** Parsed anew on every read; empty when nothing is stored or it can't be read. */
    val templates: List<Template>
        get() = templatesJson?.let {
            try {
                Template.Builder.GSON.fromJson<List<Template>>(it, object : TypeToken<List<Template>>() {}.type)
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        } ?: emptyList()

    override fun getObservable(id: Int): Single<out CacheableRealmObject> =
            EditorTemplateApi.INSTANCE.getRecommendedTemplates().map { DefaultEditorTemplates(it) }
}
