package app.shader.loader

import android.os.Build
import app.core.AppGlobals
import app.image.loader.PathResolver
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import gl.frame.BitmapTexture
import interop.FileHandle
import interop.Interop
import interop.PackageHandle
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

/**
 * Loads shader sources, bitmaps and videos from one package opened from an asset or a file; open
 * one of them before any read.
 */
class ShaderLoader {

    companion object {

        //Matches lines like `#include <some_lib.frag>`
        private val includePattern = Regex("""\s*#include\s*[<\"](.*)[>\"]""")

    }

    private var packageHandle: PackageHandle? = null
    private var sourcePath: String? = null

    fun openAsset(path: String, password: String?): Boolean {

        var path = path
        // Asset paths are relative to the asset root, so a leading separator is dropped before
        // opening.
        if (path.startsWith(File.separator)) {
            path = path.substring(1)
        }

        this.sourcePath = path
        // Any failure to open leaves the handle null and is reported as false, never thrown.
        this.packageHandle = try {
            Interop.newPackageFromAsset(this.sourcePath, password)
        } catch (ex: Exception) {
            null
        }
        return this.packageHandle != null

    }

    fun openFile(path: String, password: String?) : Boolean {

        this.sourcePath = path
        this.packageHandle = try {
            Interop.newPackageFromFile(this.sourcePath, password)
        } catch (ex: Exception) {
            null
        }
        return this.packageHandle != null

    }

    fun buildSource(fileLocation: String): String? {

        // The version defines go in front of the expanded source, so included files can test them
        // too.
        val excludedSource = this.expandIncludes(fileLocation) ?: return null
        return StringBuilder().apply {
            append("#define ANDROID_VERSION ").append(Build.VERSION.SDK_INT).append('\n')
            append("#define BUTTERCAM_VERSION ").append(AppGlobals.instance.configId).append('\n')
            append(excludedSource)
        }.toString()

    }

    fun readText(fileLocation: String): String? {
        // Throws if no package is open or the read fails, since both results are force-unwrapped;
        // the null return is never reached.
        val rawData = packageHandle!!.read(fileLocation, ReadBytesForText)!!
        return String(rawData, Charsets.UTF_8)
    }

    fun readBitmap(fileLocation: String, useMipmap: Boolean): BitmapTexture {
        val rawData = packageHandle!!.read(fileLocation, ReadBytesForBitmap)!!
        val bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(rawData, 0, rawData.size)
        return BitmapTexture(true, useMipmap).apply { uploadBitmap(bitmap) }
    }

    fun cacheVideo(fileLocation: String): File? {

        if (packageHandle == null) return null
        // Keyed by package path plus entry, so the same entry name in two packages gets two cache
        // files.
        val fileName = this.md5Name("$sourcePath#$fileLocation")
        val cachedFile = File(AppGlobals.instance.application.cacheDir, "${fileName}.mp4")
        // An existing file is reused without checking that its earlier copy finished.
        if (cachedFile.exists()) return cachedFile
        val copied = cachedFile.outputStream().use { cachedStream ->
            packageHandle!!.read<Unit>(fileLocation) { handle ->
                var done = false
                // Copies in chunks of up to 1,000,000 bytes until an empty read; a read error
                // fails the whole copy.
                while (!done) {
                    val bytes = handle.read(1_000_000)
                    cachedStream.write(bytes)
                    done = bytes.isEmpty()
                }
            }
        }
        if (copied == null) {
            cachedFile.delete()
            return null
        }
        return cachedFile

    }

    private object ReadBytesForBitmap : (FileHandle) -> ByteArray {
        override fun invoke(handle: FileHandle): ByteArray {
            return handle.readToEnd()
        }
    }

    private object ReadBytesForText : (FileHandle) -> ByteArray {
        override fun invoke(handle: FileHandle): ByteArray {
            return handle.readToEnd()
        }
    }

    //MD5 of the text as a hex string, or a random UUID if hashing fails.
    private fun md5Name(text: String) = try {
        // Leading zero bytes of the digest are dropped by BigInteger, so the hex name can be
        // shorter than 32 characters.
        MessageDigest.getInstance("MD5")
                .apply { update(text.toByteArray(Charsets.UTF_8)) }
                .let { BigInteger(1, it.digest()).toString(16) }
    } catch (ex: Exception) {
        UUID.randomUUID().toString()
    }

    //Recursively expand lines such as `#include <some_lib.frag>` in the code.
    //Reads the data from file location and searches for lines that start with `#include`.
    //then finds the quoted file name and read that file. The process is repeated for the included
    //file in case there are more includes. Returns the de-included source code.
    private fun expandIncludes(fileLocation: String): String? {

        val baseFolder = File(fileLocation).parent
        val code = this.readText(fileLocation) ?: return null
        return ShaderLoader.includePattern.replace(code) {

            val groups = it.groupValues
            // With one capture group, groupValues holds the whole match plus that group, so any
            // other size keeps the line as is.
            if (groups.size != 2) return@replace it.value
            // Include paths are resolved against the folder of the including file, not the package
            // root.
            val includePath = PathResolver.instance.resolvePath(baseFolder, groups[1])
            val includeCode = this.expandIncludes(includePath)
            // The newline keeps the included code off the line left before the match, since the
            // pattern also eats leading whitespace.
            StringBuilder("\n")
                .append(includeCode ?: it.value)
                .toString()

        }

    }

    //Runs the block on the file's handle and always closes it; returns null if the block throws.
    private inline fun <T> PackageHandle.read(fileLocation: String, block: (FileHandle) -> T?): T? {
        val handle = this.getFileHandle(
                PathResolver.instance.resolvePath("/", fileLocation)
        ) ?: return null
        return try {
            val result = block.invoke(handle)
            // Returns straight from read, so a throwing block yields null while finally still
            // closes the handle.
            return result
        } catch (ex: Throwable) {
            null
        } finally {
            try {
                handle.close()
            } catch (ex: Throwable) {
            }
        }
    }

}
