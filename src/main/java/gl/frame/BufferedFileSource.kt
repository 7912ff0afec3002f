package gl.frame

import android.media.MediaMetadataRetriever
import app.image.loader.PathResolver

/**
 * Frames of a video file decoded one by one, for rendering that does not run in real time: every
 * update() moves on by one frame at 30 frames per second, and the video starts over after its
 * end. get() gives the current frame whatever the offset.
 */
class BufferedFileSource(path: String, mipmap: Boolean) : FrameSource {
    private val retriever = MediaMetadataRetriever()
    private val texture = BitmapTexture(true, mipmap)
    private val durationUs: Long
    private var timeUs = 0L

    init {
        retriever.setDataSource(path)
        val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        durationUs = durationMs * 1000
    }

    override fun update() {
        retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)?.let { texture.uploadBitmap(it) }
        timeUs += FRAME_INTERVAL_US
        if (timeUs > durationUs) timeUs = 0
    }

    override fun get(offset: Int): Texture = texture

    override val width: Int
        get() = texture.width

    override val height: Int
        get() = texture.height

    override fun release() {
        retriever.release()
        texture.release()
    }

    companion object {
        private const val FRAME_INTERVAL_US = 1_000_000L / 30

        fun create(baseFolder: String, path: String, mipmap: Boolean): BufferedFileSource =
            BufferedFileSource(PathResolver.instance.resolvePath(baseFolder, path), mipmap)
    }
}
