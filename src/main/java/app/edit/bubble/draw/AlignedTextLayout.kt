/*
 * Lays out glyph lines on the state shared with TextLayoutBase, where lines holds triples whose
 * second value is a glyph width. applyLayout stores the spacings, then rewraps lines to the width
 * lineSpacing and keeps only lines that fit the height wordSpacing, recording the used height in
 * cachedHeight. computeWidth and computeHeight measure the wrapped lines. computeCharWidths places
 * whole lines by lineAlignment, and computeCharBounds places glyphs inside a line by
 * wordAlignment.
 */
package app.edit.bubble.draw

import android.graphics.RectF

/**
 * The horizontal counterpart of [JustifiedLineLayout]: lines run left to right and stack
 * downwards. Each glyph advances by its width; a line is as tall as the fixed font size, or the
 * layout height without one. Line offsets ([computeCharWidths]) are the lines' tops, char bounds
 * are relative to their line's top.
 */
class AlignedTextLayout : TextLayoutBase {

    constructor(wordSpace: Float) : super(wordSpace)

    private fun resolveLineHeight() = fixedFontSize ?: layoutHeight

    /**
     * Horizontal space between neighbouring glyphs; for example, fixedWidth 0.1 and layoutHeight
     * 40 give 4.
     */
    private fun gap() = fixedWidth * layoutHeight

    private fun List<Triple<Int, Float, Float>>.itemWidth(index: Int) = this[index].second

    /**
     * Width of the widest line, counting its glyph widths plus one gap per neighbouring pair; for
     * example, widths 10, 12 and 8 with gap 4 give 30 + 8 = 38. A null or empty lines list gives
     * 0.
     */
    override fun computeWidth() = lines?.map { line ->
        line.map { it.second }.sum().let {
            if (line.size > 1) it + gap() * (line.size - 1) else it
        }
    }?.maxOrNull() ?: 0f

    /**
     * Uses the line count, so no lines gives 0.
     */
    override fun computeHeight() = lines?.run { measureCharWidth(size) } ?: 0f

    /**
     * For example, line height 20, offsetY 5 and 3 lines give 60 + 10 = 70.
     */
    override fun measureCharWidth(length: Int): Float {
        // n lines plus n - 1 offsetY gaps.
        return resolveLineHeight() * length + if (length > 1) offsetY * (length - 1) else 0f
    }

    /**
     * Gives one top offset per line. "justified" spreads the tops evenly over wordSpacing, so
     * wordSpacing 90 and 3 lines give 0, 30 and 60. A null lines list gives an empty array.
     */
    override fun computeCharWidths() = lines?.run {
        val indices = 0 until size
        when (lineAlignment) {
            "justified" -> {
                (wordSpacing / size).let { diff -> indices.map { it * diff } }
            }
            else -> {
                // For example, line height 20 and offsetY 5 give tops 0, 25 and 50; with "center",
                // wordSpacing 100 and height 70 move each top down by 15.
                indices.map { it.toFloat() * resolveLineHeight() + offsetY * it.toFloat() }.let { lineOffsets ->
                    when (lineAlignment) {
                        "start" -> lineOffsets
                        "center" -> lineOffsets.map { it + (wordSpacing - height) / 2 }
                        "end" -> lineOffsets.map { it + wordSpacing - height }
                        else -> lineOffsets
                    }
                }
            }
        }.toFloatArray()
    } ?: floatArrayOf()

    override fun computeCharBounds(lineNumber: Int) = lines?.get(lineNumber)?.let { line ->
        val size = line.size
        val indices = 0 until size
        val lineHeight = resolveLineHeight()
        when (wordAlignment) {
            "justified" -> {
                // An empty line still yields one empty bound.
                when (size) {
                    0 -> arrayOf(RectF())
                    // A single glyph cannot be justified, so it is centred within lineSpacing.
                    1 -> arrayOf(RectF((lineSpacing - line.itemWidth(0)) / 2, 0f, (lineSpacing + line.itemWidth(0)) / 2, lineHeight))
                    else -> {
                        // The leftover space is spread evenly over the size - 1 gaps.
                        val diff = (lineSpacing - indices.sumOf { line.itemWidth(it).toDouble() }.toFloat()) / (size - 1)
                        var offset = 0f
                        // Each glyph starts after the widths before it plus index shares of the
                        // leftover space; for example, lineSpacing 100 and widths 20, 30 and 20
                        // give diff 15 and lefts 0, 35 and 80, so the last glyph ends at 100.
                        indices.map { index ->
                            val left = offset + index * diff
                            RectF(left, 0f, left + line.itemWidth(index), lineHeight)
                                .also { offset += line.itemWidth(index) }
                        }.toTypedArray()
                    }
                }
            }
            else -> {
                // Glyphs are packed with a gap after each one, and offset ends as the packed width
                // once the trailing gap is taken back. For example, widths 20 and 30 with gap 4
                // give 54; in lineSpacing 100, "center" shifts every glyph by 23. Here an empty
                // line gives no bounds.
                var offset = 0f
                indices.map { index ->
                    RectF(offset, 0f, offset + line.itemWidth(index), lineHeight)
                            .also { offset += line.itemWidth(index) + gap() }
                }.also { offset -= gap() }.let { r ->
                    when (wordAlignment) {
                        "center" -> (lineSpacing - offset) / 2
                        "end" -> lineSpacing - offset
                        else -> 0f
                    }.let { move ->
                        r.forEach { it.offset(move, 0f) }
                    }
                    r.toTypedArray()
                }
            }
        }
    } ?: arrayOf(RectF())

    override fun measureCharOffset(lineNumber: Int, charIndex: Int) = getCharBound(lineNumber, charIndex).left

    override fun applyLayout(newLineSpacing: Float, newWordSpacing: Float) {
        lineSpacing = newLineSpacing
        wordSpacing = newWordSpacing
        // With null lines only the two spacings change.
        lines?.let {
            cachedWidth = null
            // Clearing cachedHeight makes the height filter below count from the first kept line.
            cachedHeight = null
            // A line wraps before the glyph that would overflow newLineSpacing; lines that no
            // longer fit into newWordSpacing are dropped.
            lines = lines?.asSequence()?.map { line ->
                val cutIndices = mutableListOf(0)
                // The running width of the current piece restarts at a glyph's width when adding
                // that glyph and its gap would pass the limit by more than 0.1. For example,
                // widths 40, 40 and 40 with gap 4 and limit 100 run 40, 84, then 128, which cuts
                // at index 2.
                line.foldIndexed(0f) { index, lineWidth, _ ->
                    val width = line.itemWidth(index)
                    val next = (if (index == 0) width else width + gap()) + lineWidth
                    if (next > newLineSpacing + 0.1) {
                        cutIndices += index
                        width
                    } else next
                }
                // Consecutive cut indices bound the pieces, and the last piece runs to the line's
                // end. A first glyph wider than the limit adds index 0 twice, which yields an
                // empty piece.
                if (cutIndices.size == 1) listOf(line)
                else cutIndices.indices.map {
                    if (it < cutIndices.size - 1) line.subList(cutIndices[it], cutIndices[it + 1])
                    else line.subList(cutIndices[it], line.size)
                }
            }?.flatten()?.filter {
                // The first kept line costs one line height, and each later line costs offsetY
                // plus a line height. A dropped line leaves cachedHeight unchanged, so every later
                // line tests the same height and is dropped too.
                val testHeight = cachedHeight.let { height ->
                    if (height == null) resolveLineHeight() else offsetY + resolveLineHeight() + height
                }
                if (testHeight - 0.1f > newWordSpacing) false
                else {
                    cachedHeight = testHeight
                    true
                }
            }?.toList()
        }
    }
}
