/*
 * Classifies code points for the bubble text measurer, which tests isCjkCharacter first and uses
 * the block test only for the rest.
 */
package app.edit.stroke.render;

import java.util.Objects;

public final class CjkCharUtil {
    public static final boolean isCjkUnicodeBlock(int codePoint) {
        Character.UnicodeBlock b = Character.UnicodeBlock.of(codePoint);
        // True when the code point lies in one of 13 CJK-related Unicode blocks, including
        // punctuation and compatibility forms. A code point outside every block gives a null block
        // and false. For example, U+3001 is in CJK Symbols and Punctuation but is not ideographic,
        // so only this test accepts it.
        return Objects.equals(b, Character.UnicodeBlock.CJK_COMPATIBILITY) || Objects.equals(b, Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS) || Objects.equals(b, Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || Objects.equals(b, Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) || Objects.equals(b, Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT) || Objects.equals(b, Character.UnicodeBlock.CJK_STROKES) || Objects.equals(b, Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) || Objects.equals(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || Objects.equals(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || Objects.equals(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) || Objects.equals(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) || Objects.equals(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) || Objects.equals(b, Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS);
    }

    public static final boolean isCjkCharacter(int codePoint) {
        return Character.isIdeographic(codePoint);
    }
}
