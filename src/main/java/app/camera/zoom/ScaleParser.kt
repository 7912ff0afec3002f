/*
 * Parses a JSON string into ImageInfo and reads its "width:height" scale text as an integer pair.
 * Null or empty input, unparseable JSON, a missing scale, or a ratio without exactly two parts all
 * yield 1 to 1.
 */
package app.camera.zoom

import com.by.butter.camera.entity.edit.ImageInfo
import app.gson.GsonProvider
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

@Deprecated("In the future this class and its relatives will be replaced.")
object ScaleParser {
    private val gson = GsonProvider.instance.buildDefault()

    fun parseScale(scale: String?): Pair<Int, Int> {
        if (scale == null || scale.isEmpty()) {
            return 1 to 1
        }
        var width = 1
        var height = 1
        try {
            val info = try {
                gson.fromJson<ImageInfo>(
                    scale,
                    object : TypeToken<ImageInfo>() {}.type
                )
            } catch (e: JsonSyntaxException) {
                // JsonSyntaxException is a subclass of JsonParseException, and both give a null
                // info and so the default pair.
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

            val s = info?.scale ?: return width to height
            // dropLastWhile removes trailing empty pieces, so "16:9:" still gives two parts.
            val ratios = s.split(":").dropLastWhile { it.isEmpty() }

            if (ratios.size != 2) return width to height
            width = (ratios[0]).toInt()
            height = (ratios[1]).toInt()
        } catch (e: NumberFormatException) {
            // If the first number parses but the second does not, the parsed width is kept: "4:x"
            // gives 4 to 1.
            e.printStackTrace()
        } catch (e: JsonIOException) {
            e.printStackTrace()
            return 1 to 1
        }

        return width to height
    }
}
