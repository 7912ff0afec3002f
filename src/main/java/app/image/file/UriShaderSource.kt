/*
 * Builds an ImageInfo from a URI that names a shader package. create checks the URI, then opens
 * the package as an asset or a file using the optional salt. It reads and parses the entity at the
 * position query, and keeps the open loader beside the parsed config. The properties below read
 * that config on each access.
 */
package app.image.file

import android.net.Uri
import app.image.loader.PathResolver
import app.render.api.ImageInfo
import app.shader.entity.model.EffectConfig
import app.shader.entity.model.ShaderEntityLoader
import app.shader.loader.ShaderLoader
import java.io.File

class UriShaderSource(

        override val uri: Uri,
        val shaderData: EffectConfig,
        val loader: ShaderLoader

) : ImageInfo {

    companion object {

        const val QUERY_POSITION = "position"
        const val QUERY_SALT = "salt"

        /**
         * Returns null when any step is missing: the URI, its path, the position query or its
         * resolved path, the host-or-file check, the package open, or the parse.
         */
        fun create(uri: Uri?): ImageInfo? {

            if (uri == null) return null
            val rawPath = uri.path ?: return null
            val positionQuery = uri.getQueryParameter(QUERY_POSITION) ?: return null
            val locationInBundle = PathResolver.instance.resolvePath("/", positionQuery) ?: return null
            val salt = uri.getQueryParameter(QUERY_SALT)
            // Elvis binds looser than ||, so a non-null host passes only if it is nonempty. File
            // existence is checked only when the host is null.
            if ((uri.host?.isNotEmpty() ?: false || File(rawPath).exists()).not()) return null

            val isAsset = uri.host == "android_asset"
            val shaderLoader = ShaderLoader()
            val status = if (isAsset) shaderLoader.openAsset(rawPath, salt)
                         else shaderLoader.openFile(rawPath, salt)
            if (status.not()) return null
            val shaderText = shaderLoader.readText(locationInBundle)
            val data = ShaderEntityLoader.INSTANCE.parseEntity(shaderText) ?: return null
            // For example, an entity at "/fx/glow/entity.json" gets the base folder "/fx/glow".
            val relativePath = File(locationInBundle).parent
            data.baseFolder = relativePath
            return UriShaderSource(uri, data, shaderLoader)

        }

    }

    /**
     * Each getter yields null whenever defaultUniform is null.
     */
    override val radius: Float?
        get() = shaderData.defaultUniform?.totalGestureScale

    override val strength: Float?
        get() = shaderData.defaultUniform?.currentGestureScale

    override val points: FloatArray?
        get() = shaderData.defaultUniform?.currentGesturePosition

    override val landmarks: FloatArray?
        get() = shaderData.defaultUniform?.totalGesturePosition

    override val matrix: FloatArray?
        get() = shaderData.defaultUniform?.cursorPosition

    override val scale: Float
        get() = shaderData.targetVideoLength

    override val isFlipped: Boolean
        get() = shaderData.isDynamic

    override val angle: Float?
        get() = shaderData.defaultUniform?.totalGestureScale

}
