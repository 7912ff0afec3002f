/*
 * Keeps six raw weights and derives the FaceAdjustments strengths from them by multiplying each
 * weight by a fixed factor. applyWeights pushes the scaled values into adjustments and must run
 * again after weights change. getValue and setValue work on adjustments directly, while
 * getScaledWeight reads from weights; both use five slots 0..4. The companion stores a preset as
 * JSON in AppPreferences and falls back to the default preset when nothing is stored or parsing
 * fails.
 */
package app.makeup

import android.content.Context
import app.config.AppPreferences
import app.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class MakeupPreset : Serializable {
    /**
     * 0 brighten
     * 1 sharpen
     * 2 smooth
     * 3 tint
     * 4 glow
     * 5 shade
     */
    private var weights = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * Written both by applyWeights and by setValue. A later applyWeights overwrites any setValue
     * edits with values derived from weights.
     */
    val adjustments = FaceAdjustments()

    /**
     * Weights are all zero here, so a new preset starts with every strength at 0.
     */
    init {
        applyWeights()
    }

    /**
     * Slot 3 reads max(tint, glow) and slot 4 reads shade. Any index outside 0..4 yields 0.
     */
    fun getValue(i: Int): Float {
        return when (i) {
            0 -> {
                adjustments.brighten
            }
            1 -> {
                adjustments.sharpen
            }
            2 -> {
                adjustments.smooth
            }
            3 -> {
                adjustments.getStrongest()
            }
            4 -> {
                adjustments.shade
            }
            else -> 0f
        }
    }

    /**
     * Indexes outside 0..4 are ignored. Slot 3 writes the same value to both tint and glow.
     */
    fun setValue(i: Int, value: Float) {
        when (i) {
            0 -> {
                adjustments.brighten = value
            }
            1 -> {
                adjustments.sharpen = value
            }
            2 -> {
                adjustments.smooth = value
            }
            3 -> {
                adjustments.setTintAndGlow(value)
            }
            4 -> {
                adjustments.shade = value
            }
        }
    }

    fun applyWeights() {
        adjustments.brighten = scaledBrighten()
        adjustments.sharpen = scaledSharpen()
        adjustments.tint = scaledTint()
        adjustments.glow = scaledGlow()
        adjustments.smooth = scaledSmooth()
        adjustments.shade = scaledShade()
    }

    /**
     * Slot 3 returns only the scaled tint weight. The glow weight, weights[4], reaches adjustments
     * only through applyWeights.
     */
    fun getScaledWeight(i: Int): Float {
        return when (i) {
            0 -> {
                scaledBrighten()
            }
            1 -> {
                scaledSharpen()
            }
            2 -> {
                scaledSmooth()
            }
            3 -> {
                scaledTint()
            }
            4 -> {
                scaledShade()
            }
            else -> 0f
        }
    }

    private fun scaledBrighten(): Float {
        return weights[0] * FACTOR_A
    }

    private fun scaledSharpen(): Float {
        return weights[1] * FACTOR_B
    }

    private fun scaledSmooth(): Float {
        return weights[2] * FACTOR_C
    }

    private fun scaledTint(): Float {
        return weights[3] * FACTOR_D
    }

    /**
     * Glow shares FACTOR_D with tint, so equal tint and glow weights give equal strengths.
     */
    private fun scaledGlow(): Float {
        return weights[4] * FACTOR_D
    }

    private fun scaledShade(): Float {
        return weights[5] * FACTOR_E
    }

    companion object {
        const val FACTOR_A = 0.40f
        const val FACTOR_B = 0.40f
        const val FACTOR_C = 0.30f
        const val FACTOR_D = 0.80f
        const val FACTOR_E = 0.60f

        @JvmStatic
        fun defaultFactor(i: Int): Float {
            return when (i) {
                0 -> 0.4f
                1 -> 0.4f
                2 -> 0.3f
                3 -> 0.8f
                4 -> 0.6f
                else -> 1f
            }
        }

        private val gson: Gson = GsonProvider.instance.buildWithoutCustomAdapters()

        fun createDefault(): MakeupPreset {
            val preset = MakeupPreset()
            // Worked values: brighten 0.25*0.4=0.1, sharpen 0.15*0.4=0.06, smooth 0.12*0.3=0.036,
            // tint and glow 0.3*0.8=0.24, shade 0.2*0.6=0.12.
            preset.weights = floatArrayOf(0.25f, 0.15f, 0.12f, 0.3f, 0.3f, 0.2f)
            // Weights are replaced after the constructor ran, so without this call adjustments
            // would stay all zero.
            preset.applyWeights()
            return preset
        }

        @Suppress("unused")
        @JvmStatic
        fun load(context: Context): MakeupPreset {
            val json = AppPreferences.getString("makeup_preset_180725")
            // A missing key skips parsing. Malformed JSON is logged and treated as absent, and a
            // null parse result also ends in createDefault.
            val preset = if (json == null) null else try {
                val type = object : TypeToken<MakeupPreset>() {}.type
                gson.fromJson<MakeupPreset>(json, type)
            } catch (ignore: JsonSyntaxException) {
                ignore.printStackTrace()
                null
            } catch (ignore: JsonParseException) {
                ignore.printStackTrace()
                null
            }
            return preset ?: createDefault()
        }

        /**
         * A null preset writes nothing. Both private fields go into the JSON, so load restores
         * adjustments as saved rather than re-deriving them from weights.
         */
        fun save(context: Context, preset: MakeupPreset?) {
            if (preset != null) {
                val json = gson.toJson(preset)
                AppPreferences.putString("makeup_preset_180725", json)
            }
        }
    }
}
