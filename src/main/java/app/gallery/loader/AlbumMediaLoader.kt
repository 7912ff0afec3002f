/*
 * Loads local media for one album through the camera media loader, converts each MediaItem with
 * LocalMedia, and passes the list to the callback.
 */
package app.gallery.loader

import android.content.Context
import app.camera.media.MediaItem

class AlbumMediaLoader(
        context: Context,
        val mediaFilter: Int
) : MediaLoader(context) {

    private val mediaSource = app.camera.media.MediaLoader()

    private val mediaMapper = LocalMedia()

    var albumId: String? = null

    /**
     * Local sources start enabled, unlike the feed loader.
     */
    private var enabled = true

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    override fun cancel() {
        mediaSource.dispose()
    }

    override fun load(callback: Callback) {
        // The previous query is disposed before a new one starts.
        cancel()
        // "all_album" means no bucket restriction
        val bucketId = when (albumId) {
            "all_album" -> null
            else -> albumId
        }
        mediaSource.loadBucketMedia(context, bucketId, mediaFilter, object : app.camera.media.MediaLoader.BucketMediaCallback {
            override fun onLoaded(medias: List<MediaItem>) {
                // Results are mapped item by item, so the list keeps the source order.
                callback.onLoaded(medias.map { mediaMapper.createMedia(it) })
            }
        })

    }

}
