/*
 * Passes FeedImage and Template objects between screens through Intents and Bundles, and updates
 * cached FeedImage records in Realm. An image is never serialized whole: the put methods first
 * write it into the main-thread Realm, then store only its managedId and schemaPayload in an
 * ImageExtra. getImageExtra later finds the image again by managedId, so a matching put must have
 * run before. Templates travel as Gson JSON in Intents and as Serializable objects in Bundles.
 * Favorite, like, follow, comment and visibility changes are posted to the Realm handler thread,
 * where ImageQueryCallback runs them inside a transaction.
 */
package app.data.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.UiThread
import app.cache.RealmCache
import app.cache.RealmHandlerThread
import app.gson.GsonProvider
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.feed.FeedImage
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import java.io.Serializable

object FeedImageHelper {

    /**
     * putTemplateExtra and getTemplateExtra share this instance, so the JSON written and the JSON
     * read use the same settings.
     */
    private val gson = GsonProvider.instance.buildDefault()
    /**
     * A getter rather than a stored value, so each access asks RealmCache for the main-thread
     * instance; this is why the methods that use it are marked UiThread.
     */
    private val realm get() = RealmCache.getMainThreadInstance()

    /**
     * putImageExtra 以 Extra 形式将图片传递给 Intent
     * @param intent 接收图片信息的 Intent
     * @param extraKey 存储 Extra 所使用的 key
     * @param image 被存入 Intent 的图片
     */
    @UiThread
    fun putImageExtra(intent: Intent?, extraKey: String?, image: FeedImage?): Intent? {
        // If any argument is null, nothing is written and the intent is returned unchanged.
        if (intent != null && image != null && extraKey != null) {
            // Writes the image to Realm so that getImageExtra can look it up by managedId on the
            // receiving side.
            realm.executeTransaction(ImageUpdateTransaction(image))
            val extra = ImageExtra().apply {
                managedId = image.managedId
                schemaPayload = image.schemaPayload
            }
            intent.putExtra(extraKey, extra)
        }
        return intent
    }

    /**
     * putImageBundle 将图片存入 Bundle
     * @param bundle 接收图片信息的 Bundle
     * @param bundleKey 存储 Bundle 所使用的 key
     * @param image 被存入 Bundle 的图片
     */
    @UiThread
    fun putImageBundle(bundle: Bundle?, bundleKey: String?, image: FeedImage?): Bundle? {
        if (bundle != null && bundleKey != null && image != null) {
            realm.executeTransaction(ImageUpdateBundleTransaction(image))
            val extra = ImageExtra().apply {
                managedId = image.managedId
                schemaPayload = image.schemaPayload
            }
            bundle.putSerializable(bundleKey, extra)
        }
        return bundle
    }

    /**
     * getImageExtra 从 Intent 中获得一个图片
     * @param intent 包含图片信息的 Intent
     * @param extraKey 存储 Extra 所使用的 key
     * @return 存储的图片，如果 intent 中不包含或无法解析则返回 null
     */
    @UiThread
    fun getImageExtra(intent: Intent?, extraKey: String): FeedImage? {
        if (intent != null && intent.hasExtra(extraKey)) {
            // A value of another type under this key gives null rather than a cast exception.
            val extra: ImageExtra? = intent.getSerializableExtra(extraKey) as? ImageExtra
            extra?.let {
                realm
                        .where(FeedImage::class.java)
                        .equalTo("managedId", it.managedId)
                        .findFirst()?.let { image ->
                            image.schemaPayload = it.schemaPayload
                            // The stored record is returned with its schemaPayload replaced by the
                            // one carried in the extra.
                            return image
                        }
            }
        }
        return null
    }

    @UiThread
    fun getTemplateExtra(intent: Intent?, extraKey: String): Template? {
        var template: Template? = null
        if (intent != null && intent.hasExtra(extraKey)) {
            intent.getStringExtra(extraKey)?.let {
                try {
                    // Malformed JSON is caught and logged, and template stays null.
                    template = gson.fromJson(it, TemplateTypeToken().type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }
            }
        }

        return template
    }

    @UiThread
    fun putTemplateBundle(bundle: Bundle?, bundleKey: String?, template: Template?): Bundle? {
        if (bundle != null && bundleKey != null && template != null) {
            // The Bundle path stores the Template object itself, while putTemplateExtra stores
            // JSON; read it back with getTemplate, not getTemplateExtra.
            bundle.putSerializable(bundleKey, template)
        }
        return bundle
    }

    @UiThread
    fun getTemplate(bundle: Bundle?, key: String): Template? {
        if (bundle == null) {
            return null
        }
        return bundle.getSerializable(key) as? Template
    }

    @UiThread
    fun putTemplateExtra(intent: Intent?, extraKey: String?, template: Template?): Intent? {

        if (intent != null && template != null && extraKey != null) {
            intent.putExtra(extraKey, gson.toJson(template))
        }
        return intent
    }

    @UiThread
    fun deleteImage(image: FeedImage?) {
        // A null image or a null managedId returns without touching Realm.
        val id = image?.managedId ?: return
        val managedImage = realm
                .where(FeedImage::class.java)
                .equalTo("managedId", id)
                .findFirst() ?: return
        // Deletes the managed copy found by the query, not the object that was passed in.
        realm.executeTransaction(ImageDeleteTransaction(managedImage))
    }

    fun saveImageWithSource(image: FeedImage, sourceId: String) {
        // Runs later on the Realm thread, so the caller's image may be saved after this method
        // returns.
        RealmCache.post(ImageSourceSaveTransaction(sourceId, image))
    }

    fun setFavorited(imageStoredId: String, favorited: Boolean) {
        updateImage(imageStoredId) { _, image ->
            image.run {
                setFavorited(favorited)
                // A count of -1 counts as 0 here. For example, -1 with favorited true gives 1, and
                // -1 with favorited false gives -1.
                favoritedCount = (if (favoritedCount == -1) 0 else favoritedCount) + if (favorited) 1 else -1
            }
        }
    }

    // 在 Realm 线程中查找指定 managedId 的图片，并在事务中执行 callback
    private fun updateImage(imageStoredId: String, callback: ((realm: Realm, image: FeedImage) -> Unit)?): Boolean {
        // Returns false only for an empty id. A true result means the work was queued, not that a
        // matching image exists.
        if (TextUtils.isEmpty(imageStoredId)) {
            return false
        }

        RealmCache.post(ImageQueryCallback(imageStoredId, callback))
        return true
    }

    fun setLiked(imageStoredId: String, liked: Boolean) {
        updateImage(imageStoredId) { _, image ->
            image.run {
                // Unlike setFavorited, this does not treat -1 specially, so a count of 0 with
                // liked false becomes -1.
                likedCount += if (liked) 1 else -1
                setLiked(liked)
            }
        }
    }

    fun setAuthorFollowed(imageStoredId: String, followed: Boolean) {
        updateImage(imageStoredId) { _, image ->
            image.author?.setFollowed(followed)
        }
    }

    fun setCommentCount(imageStoredId: String, count: Int) {
        updateImage(imageStoredId) { _, image ->
            image.commentCount = count
        }
    }

    fun toggleVisibility(imageStoredId: String) {
        updateImage(imageStoredId) { _, image ->
            image.visibility = if ("public" == image.visibility)
                "private" else "public"
        }
    }

    internal class ImageSourceSaveTransaction(private val sourceId: String, private val image: FeedImage) : RealmHandlerThread.RealmCallback {
        override fun onRealmReady(context: Context, realm: Realm) {
            // The feed context is fetched before the transaction begins. The image update and the
            // schema inserted at index 0 of that context are then committed together.
            val feedContext = FeedRequestContext.findOrCreate(realm, sourceId)
            realm.beginTransaction()
            image.update(realm)
            feedContext.insertImage(0, image.createSchema(sourceId))
            realm.commitTransaction()
        }
    }

    /**
     * Carries only the lookup key and the payload; the full image comes from Realm when the extra
     * is read.
     */
    class ImageExtra : Serializable {
        var managedId: String? = null
        var schemaPayload: String? = null
    }

    private class ImageUpdateBundleTransaction(private val image: FeedImage) : Realm.Transaction {
        override fun execute(realm: Realm) {
            image.update(realm)
        }
    }

    private class ImageUpdateTransaction(private val image: FeedImage) : Realm.Transaction {
        override fun execute(realm: Realm) {
            image.update(realm)
        }
    }

    private class ImageDeleteTransaction(private val image: FeedImage) : Realm.Transaction {
        override fun execute(realm: Realm) {
            image.deleteWithSchema(FeedImageHelper.realm)
        }
    }

    /**
     * Subclassing TypeToken gives Gson the Template type to deserialize into.
     */
    private class TemplateTypeToken : TypeToken<Template>()

    private class ImageQueryCallback(private val imageId: String, private val callback: ((realm: Realm, image: FeedImage) -> Unit)?) : RealmHandlerThread.RealmCallback {
        /**
         * If no image matches imageId, no transaction opens and the callback never runs.
         */
        override fun onRealmReady(context: Context, realm: Realm) {
            realm.where(FeedImage::class.java)
                    .equalTo("managedId", imageId)
                    .findFirst()?.let { image ->
                        realm.executeTransaction {
                            callback?.invoke(realm, image)
                        }
                    }
        }
    }


}
