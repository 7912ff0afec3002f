/*
 * Reads the install channel and an embedded image from payload data in the app's own APK file.
 * Both the channel and the APK path are computed lazily on first use. The image is read again on
 * each subscription to loadBitmap.
 */
package app.channel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.by.butter.camera.ButterApplication
import com.meituan.android.walle.PayloadReader
import com.meituan.android.walle.WalleChannelReader
import io.reactivex.Maybe
import timber.log.Timber
import java.io.File

object AppInfo {

    /**
     * Key under which the image payload is stored in the APK.
     */
    private const val FILE_KEY = 1903654776
    private const val DEFAULT_CHANNEL = "Official"

    /**
     * Falls back to DEFAULT_CHANNEL when WalleChannelReader finds no channel.
     */
    @JvmStatic
    val channel: String
        get() = actualChannel ?: DEFAULT_CHANNEL

    /**
     * Completes empty when the APK path is unknown or PayloadReader finds nothing under FILE_KEY in the
     * APK.
     */
    fun loadBitmap(): Maybe<Bitmap> {
        return apkPath?.let { apkPath ->
            Maybe.create<Bitmap> { single ->
                val bits = PayloadReader.get(File(apkPath), FILE_KEY)
                // Without a payload, the Maybe completes empty. After onSuccess, the later
                // onComplete has no effect because the emitter has already terminated.
                if (bits != null) {
                    single.onSuccess(BitmapFactory.decodeByteArray(bits, 0, bits.size))
                }
                single.onComplete()
            }
        } ?: Maybe.empty<Bitmap>()
    }

    @JvmStatic
    val actualChannel: String? by lazy {
        // Computed and logged once, on first access. It is null when the APK carries no channel.
        WalleChannelReader.getChannel(ButterApplication.getInstance()).also { Timber.d("channel is $it") }
    }

    /**
     * Null when applicationInfo is null, which makes loadBitmap return Maybe.empty.
     */
    private val apkPath by lazy { ButterApplication.getInstance().applicationInfo?.sourceDir }

    @JvmStatic
    fun release() {
    }

    @JvmStatic
    fun prefetch() {
    }

}
