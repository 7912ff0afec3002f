/*
 * Null-safe check that treats a null or zero-length CharSequence as empty.
 */
package app.font;

import androidx.annotation.Nullable;

public class StringUtils {

    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
