package app.edit.stroke.render;

import kotlin.jvm.internal.Intrinsics;

public final class CjkCharUtil {
    /**
     * True only for the listed CJK blocks, so symbols and punctuation in those blocks count too,
     * not just ideographs.
     */
    public static final boolean isCjkUnicodeBlock(int codePoint) {
        Character.UnicodeBlock b = Character.UnicodeBlock.of(codePoint);
        return Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_COMPATIBILITY) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_STROKES) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) || Intrinsics.areEqual(b, Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) || Intrinsics.areEqual(b, Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS);
    }

    /**
     * Kept apart from isCjkUnicodeBlock because the layouters give the two tests different widths
     * and heights.
     */
    public static final boolean isCjkCharacter(int codePoint) {
        return Character.isIdeographic(codePoint);
    }
}
