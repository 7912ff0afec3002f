package app.core

/**
 * Character → resource lookup for emoji and icon glyphs. The table the app ships for it is not
 * part of this source, so no character has a resource here and every lookup answers 0
 * ("no resource"); callers then draw the character as text.
 */
object CharResourceMap {

    private val table: Map<Int, Int> = emptyMap()

    @JvmStatic
    fun lookup(id: Int): Int = table[id] ?: 0

    @JvmStatic
    fun getResourceId(codePoint: Int): Int = lookup(codePoint)
}
