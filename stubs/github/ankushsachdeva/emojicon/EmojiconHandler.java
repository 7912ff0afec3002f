// Stand-in for the emojicon library (github.ankushsachdeva.emojicon, not served by any registry):
// its emoji drawables are named emoji_<code point in hex>, and the look-up from a code point to
// such a drawable is made here by that name in the app's resources; 0 when there is none.
package github.ankushsachdeva.emojicon;

import android.content.Context;

public class EmojiconHandler {
    public static int getEmojiResource(Context context, int codePoint) {
        return context.getResources().getIdentifier("emoji_" + Integer.toHexString(codePoint), "drawable",
                context.getPackageName());
    }
}
