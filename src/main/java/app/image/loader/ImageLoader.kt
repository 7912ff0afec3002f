/*
 * Turns images from a file path, a folder-relative path, an HTTP URL or an app asset into
 * BitmapTexture objects. Each load method decodes a Bitmap synchronously on the calling thread,
 * creates a texture, passes the bitmap to uploadBitmap and returns the texture. Only the
 * file-based loaders let the caller choose mipmapping.
 */
package app.image.loader

import android.graphics.Bitmap
import app.core.AppGlobals
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import gl.frame.BitmapTexture
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

@NBSInstrumented
object ImageLoader {

    /** URL 下载图片（同步），IO 失败时返回 null */
    private fun downloadBitmap(url: String): Bitmap? {
        return try {
            // The connection is wrapped by the instrumentation helper before use, and any
            // IOException from opening, connecting or reading becomes a null result.
            val conn = NBSInstrumentation.openConnection(URL(url).openConnection()) as HttpURLConnection
            conn.doInput = true
            conn.connect()
            NBSBitmapFactoryInstrumentation.decodeStream(conn.inputStream)
        } catch (e: IOException) { null }
    }

    fun loadFile(path: String, mipmap: Boolean): BitmapTexture {
        val bmp = NBSBitmapFactoryInstrumentation.decodeFile(path)
        return BitmapTexture(true, mipmap).apply { uploadBitmap(bmp) }
    }
    fun loadUrl(url: String): BitmapTexture {
        val bmp = downloadBitmap(url)
        return BitmapTexture(true, false).apply { uploadBitmap(bmp) }
    }
    fun loadAsset(path: String): BitmapTexture {
        val bmp = decodeAsset(path)
        return BitmapTexture(true, false).apply { uploadBitmap(bmp) }
    }

    /**
     * PathResolver joins the folder and the relative path into one file path, which then takes the
     * same route as loadFile.
     */
    fun loadFileFromFolder(folder: String, path: String, mipmap: Boolean): BitmapTexture =
        loadFile(PathResolver.instance.resolvePath(folder, path), mipmap)

    /** 从 assets 解码图片（同步） */
    fun decodeAsset(path: String): Bitmap {
        // The use call closes the asset stream after decoding, even if decoding throws.
        return AppGlobals.application.assets.open(path).use { NBSBitmapFactoryInstrumentation.decodeStream(it) }
    }
}
