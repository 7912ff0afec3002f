package app.edit.bubble.draw

/**
 * A text cut at its line breaks, each line as its code points.
 */
class TextLines(text: String) {
    val codePoints: List<IntArray> = text.split("\n").map { line -> line.codePoints().toArray() }
}
