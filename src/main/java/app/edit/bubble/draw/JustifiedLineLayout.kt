/*
 * Lays out lines of characters that stack along y, each line a band of thickness fixedFontSize (or
 * layoutWidth) just left of x = 0, with each character's extent taken from its item's third
 * component. applyLayout stores lineSpacing and wordSpacing as the limits along and across lines,
 * rewraps and trims the lines and clears the cached sizes. The compute methods then derive overall
 * size, line offsets and character rectangles from those lines and the alignment settings.
 */
package app.edit.bubble.draw

import android.graphics.RectF

class JustifiedLineLayout : TextLayoutBase {

    constructor(wordSpace: Float) : super(wordSpace)

    private fun resolveWordSpace() = fixedFontSize ?: layoutWidth

    /**
     * Longest line, with one fixedWidth × layoutHeight gap between neighbours, e.g. items 10, 12,
     * 8 with gap 2 give 34; no lines give 0.
     */
    override fun computeWidth() = lines?.map { line ->
        line.map { it.third }.sum().let {
            if (line.size > 1) it + fixedWidth * (line.size - 1) * layoutHeight else it
        }
    }?.maxOrNull() ?: 0f

    override fun computeHeight() = lines?.run { measureCharWidth(size) } ?: 0f

    override fun measureCharWidth(length: Int): Float {
        // Length bands plus length − 1 offsetY gaps, e.g. 3 lines of thickness 20 with offsetY 5
        // give 60 + 10 = 70.
        return (fixedFontSize ?: layoutWidth) * length + if (length > 1) offsetY * (length - 1) else 0f
    }

    override fun computeCharWidths() = lines?.run {
        val size = size
        val indices = 0 until size
        // Justified spaces lines at wordSpacing / count, e.g. 90 over 3 gives 0, 30, 60; otherwise
        // lines step by thickness + offsetY, shifted by (wordSpacing − height) / 2 for center or
        // by wordSpacing − height for end.
        when (lineAlignment) {
            "justified" -> {
                (wordSpacing / size).let { diff -> indices.map { it * diff } }
            }
            else -> {
                indices.map { it.toFloat() * resolveWordSpace() + offsetY * it.toFloat() }.let { charOffsets ->
                    when (lineAlignment) {
                        "start" -> charOffsets
                        "center" -> charOffsets.map { it + (wordSpacing - height) / 2 }
                        "end" -> charOffsets.map { it + wordSpacing - height }
                        else -> charOffsets
                    }
                }
            }
        }.toFloatArray()
    } ?: floatArrayOf()

    override fun computeCharBounds(lineNumber: Int) = lines?.get(lineNumber)?.let { word ->
        val size = word.size
        val indices = 0 until size
        when (wordAlignment) {
            "justified" -> {
                when (size) {
                    0 -> arrayOf(RectF())
                    1 -> arrayOf(RectF(-resolveWordSpace(), (lineSpacing - word.itemWidth(0)) / 2, 0f, (lineSpacing + word.itemWidth(0)) / 2))
                    else -> {
                        // Leftover length is split into size − 1 equal gaps so the last character
                        // ends at lineSpacing, e.g. 100 with three items of 20 gives tops 0, 40,
                        // 80.
                        val diff = (lineSpacing - indices.sumByDouble { word.itemWidth(it).toDouble() }.toFloat()) / (size - 1)
                        var offset = 0f
                        indices.map { index ->
                            val top = offset + index * diff
                            RectF(-resolveWordSpace(), top, 0f, top + word.itemWidth(index))
                                .also { offset += word.itemWidth(index) }
                        }.toTypedArray()
                    }
                }
            }
            else -> {
                // The trailing gap is removed after the map so offset is the used length that
                // center and end subtract from lineSpacing; an empty line gives an empty array
                // here.
                var offset = 0f
                indices.map { char ->
                    RectF(-resolveWordSpace(), offset, 0f, offset + word.itemWidth(char))
                            .also { offset += word.itemWidth(char) + fixedWidth * layoutHeight }
                }.also { offset -= fixedWidth * layoutHeight }.let { r ->
                    when (wordAlignment) {
                        "start" -> 0f
                        "center" -> (lineSpacing - offset) / 2
                        "end" -> lineSpacing - offset
                        else -> 0f
                    }.let { move ->
                        r.forEach { it.offset(0f, move) }
                    }
                    r.toTypedArray()
                }
            }
        }
    } ?: arrayOf(RectF())

    private fun List<Triple<Int, Float, Float>>.itemWidth(index: Int) = this[index].third

    override fun measureCharOffset(lineNumber: Int, charIndex: Int) = getCharBound(lineNumber, charIndex).top

    override fun applyLayout(newLineSpacing: Float, newWordSpacing: Float) {
        lineSpacing = newLineSpacing
        wordSpacing = newWordSpacing
        lines?.let {
            cachedWidth = null
            cachedHeight = null
            lines = lines?.asSequence()?.map { line ->
                val cutIndices = mutableListOf(0)
                // The running extent restarts at the overflowing character, e.g. limit 50, items
                // of 20 and gap 2 run 20, 42, then 64 cuts at index 2, giving [a, b] and [c].
                line.foldIndexed(0f) { index, lineWidth, _ ->
                    val width = line.itemWidth(index)
                    ((if (index == 0) width else width + fixedWidth * layoutHeight) + lineWidth)
                            .let { next ->
                                // wrap before the character that overflows the line
                                if (next > newLineSpacing + 0.1) {
                                    cutIndices += index
                                    width
                                } else next
                            }
                }
                // cutIndices starts with 0, so a single entry means the line did not wrap.
                when (cutIndices.size) {
                    0, 1 -> listOf(line)
                    else -> {
                        val size = cutIndices.size
                        (0 until size).map {
                            if (it < size - 1) line.subList(cutIndices[it], cutIndices[it + 1])
                            else line.subList(cutIndices[it], line.size)
                        }
                    }
                }
            }?.flatten()?.filter {
                // lines that no longer fit into the available height are dropped
                val testCharHeight = cachedHeight.run {
                    // cachedHeight is the running cross-line size: one thickness for the first
                    // kept line, then offsetY plus a thickness for each further one.
                    if (this == null) resolveWordSpace()
                    else offsetY + (resolveWordSpace() + (this ?: 0f))
                }
                // Once a line is dropped cachedHeight stops growing, so every later line tests the
                // same value and is dropped too.
                if (testCharHeight - 0.1f > newWordSpacing) false
                else {
                    cachedHeight = testCharHeight
                    true
                }
            }?.toList()
        }
    }

}
