/*
 * Splits the color channels of a single source image by refracting red, green and blue at slightly
 * different indices, and the split grows with shift. The class defines no render method of its
 * own; it supplies the shaders and a skip rule that draws nothing unless shiftParam reports a
 * change.
 */
package app.gpu.filter

import app.render.uniform.ProgramBinder
import app.render.uniform.Uniform1f

class RgbShiftFilter : GlFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    /**
     * Uses ShiftMapper, so an input of 100 reaches the shader as a strength of 1.
     */
    val shiftParam: Uniform1f = Uniform1f("shift", 0f, ShiftMapper)

    init {
        ProgramBinder.bind(this, RgbShiftFilter::class)
    }

    override fun shouldSkip(): Boolean {
        return !shiftParam.isChanged()
    }

    companion object {
        const val VERTEX_SHADER: String =
            "\nattribute highp vec4 position;\nattribute highp vec4 inputTextureCoordinate;\n\nvarying highp vec4 textureCoordinate;\n\nvoid main() {\n    gl_Position = position;\n\n    textureCoordinate = inputTextureCoordinate;\n}\n        "
        /**
         * Texture coordinates are moved to the range [-1, 1], refracted through a plane facing the
         * viewer, divided by z and moved back to [0, 1]. Red keeps index 0.999, while green and
         * blue rise from 0.985 and 0.97 toward 0.999 as the strength falls. At shift 0 all three
         * indices are 0.999 and the channels line up; at shift 1 green and blue sample farther
         * from red than at any lower shift. Alpha is always written as 1.
         */
        const val FRAGMENT_SHADER: String =
            "\nuniform sampler2D source;\nuniform lowp float shift;\nvarying highp vec4 textureCoordinate;\n\nlowp vec4 getSampler(highp vec2 textureCoordinate){\n    return texture2D(source, textureCoordinate.xy);\n}\n\nhighp vec4 rgbShift(highp vec2 uv, highp float strength) {\n    highp vec3 refractiveIndex = vec3(0.999, 0.985 + (1. - strength) * 0.014,\n                                      0.97 + (1. - strength) * 0.029);\n    highp vec2 normalizedTexCoord = vec2(2.0, 2.0) * uv - vec2(1.0, 1.0);\n    highp vec3 texVec = vec3(normalizedTexCoord, 1.0);\n    highp vec3 normalVec = vec3(0.0, 0.0, -1.0);\n    highp vec3 redRefractionVec = refract(texVec, normalVec, refractiveIndex.r);\n    highp vec3 greenRefractionVec = refract(texVec, normalVec, refractiveIndex.g);\n    highp vec3 blueRefractionVec = refract(texVec, normalVec, refractiveIndex.b);\n    highp vec2 redTexCoord =\n        ((redRefractionVec / redRefractionVec.z).xy + vec2(1.0, 1.0)) /\n        vec2(2.0, 2.0);\n    highp vec2 greenTexCoord =\n        ((greenRefractionVec / greenRefractionVec.z).xy + vec2(1.0, 1.0)) /\n        vec2(2.0, 2.0);\n    highp vec2 blueTexCoord =\n        ((blueRefractionVec / blueRefractionVec.z).xy + vec2(1.0, 1.0)) /\n        vec2(2.0, 2.0);\n\n    return vec4(getSampler(redTexCoord).r,\n                getSampler(greenTexCoord).g,\n                getSampler(blueTexCoord).b, 1.0);\n}\n\nvoid main()\n{\n    highp vec4 srcColor = rgbShift(textureCoordinate.xy, shift);\n    gl_FragColor = srcColor;\n}\n        "
    }
}
