/*
 * Supplies per-character decoration bitmaps by cycling through a list of CharacterDecoration
 * entries. setDecorations installs the list at index 0. For each character a caller reads the
 * current background and foreground, then calls nextDecoration to move on, wrapping back to the
 * start. Bitmaps are looked up by name in the shared LruCache; on a miss they are loaded from a
 * BitmapBrush in the brush folder. Both builders return the same reused DecorationBitmap, so a
 * background result must be read before the foreground is built.
 */
package app.edit.bubble.draw;

import android.graphics.Bitmap;

import app.collections.AppFolders;

import androidx.collection.LruCache;

import com.by.butter.camera.entity.edit.brush.BitmapBrush;
import com.by.butter.camera.entity.edit.brush.Brush;
import com.by.butter.camera.entity.edit.brush.BrushParser;
import com.by.butter.camera.entity.edit.bubble.CharacterDecoration;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DecorationRenderer {
    public DecorationBitmap decoration;
    public List<CharacterDecoration> decorations;
    /**
     * Position in decorations; setDecorations and nextDecoration keep it within the list.
     */
    public int index;
    public final LruCache<String, Bitmap> bitmapCache;

    public DecorationRenderer(@NotNull LruCache<String, Bitmap> bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    @Nullable
    public final DecorationBitmap getCurrentBackground(float textSize) {
        List<CharacterDecoration> decorations = this.decorations;
        // A null or empty list, or a null entry, yields null, which means no decoration for this
        // character.
        if (decorations != null && !decorations.isEmpty()) {
            CharacterDecoration current = decorations.get(this.index);
            if (current != null) {
                return this.buildBackground(current, textSize);
            }
        }
        return null;
    }

    @Nullable
    public final DecorationBitmap getCurrentForeground(float textSize) {
        List<CharacterDecoration> decorations = this.decorations;
        if (decorations != null && !decorations.isEmpty()) {
            CharacterDecoration current = decorations.get(this.index);
            if (current != null) {
                return this.buildForeground(current, textSize);
            }
        }
        return null;
    }

    public final void setDecorations(@Nullable List<CharacterDecoration> decorations) {
        this.decorations = decorations;
        this.index = 0;
    }

    public final void resetIndex() {
        this.index = 0;
    }

    @Nullable
    public final DecorationBitmap buildForeground(@NotNull CharacterDecoration characterDecoration, float textSize) {
        Bitmap bitmap = this.loadBitmap(characterDecoration.getForegroundString());
        if (bitmap != null) {
            // Size and offset scale with text size: a relative width of 1.2 at size 50 gives 60.
            return this.updateDecoration(bitmap, characterDecoration.getRelativeWidth() * textSize,
                    characterDecoration.getRelativeHeight() * textSize,
                    characterDecoration.getRelativeOffsetX() * textSize,
                    characterDecoration.getRelativeOffsetY() * textSize);
        }
        // Null when the entry names no foreground or no bitmap can be loaded for it.
        return null;
    }

    public final void nextDecoration() {
        ++this.index;
        int index = this.index;
        List<CharacterDecoration> decorations = this.decorations;
        // Wraps to 0 once past the end: with three entries, index 2 goes to 3 and then back to 0.
        // A null list keeps it at 0.
        if (index >= (decorations != null ? decorations.size() : 0)) {
            this.index = 0;
        }
    }

    @Nullable
    public final DecorationBitmap buildBackground(@NotNull CharacterDecoration characterDecoration, float textSize) {
        Bitmap bitmap = this.loadBitmap(characterDecoration.getBackgroundString());
        if (bitmap != null) {
            return this.updateDecoration(bitmap, characterDecoration.getRelativeWidth() * textSize,
                    characterDecoration.getRelativeHeight() * textSize,
                    characterDecoration.getRelativeOffsetX() * textSize,
                    characterDecoration.getRelativeOffsetY() * textSize);
        }
        return null;
    }

    // Reuses a single holder instead of allocating one per character
    private final DecorationBitmap updateDecoration(Bitmap bitmap, float width, float height, float offsetX, float offsetY) {
        DecorationBitmap decoration = this.decoration;
        if (decoration != null) {
            decoration.setBitmap(bitmap);
            decoration.setWidth(width);
            decoration.setHeight(height);
            decoration.setOffsetX(offsetX);
            decoration.setOffsetY(offsetY);
        } else {
            decoration = new DecorationBitmap(bitmap, width, height, offsetX, offsetY);
            this.decoration = decoration;
        }
        return decoration;
    }

    private final Bitmap loadBitmap(String name) {
        if (name != null) {
            // Cache hits skip parsing. A name that yields no bitmap is not stored, so it is parsed
            // again on every call.
            Bitmap bitmap = this.bitmapCache.get(name);
            if (bitmap == null) {
                Brush brush = BrushParser.INSTANCE.getOrNull(name);
                // Only bitmap brushes supply an image; any other brush type, or a null lookup
                // result, counts as missing.
                BitmapBrush bitmapBrush = (BitmapBrush) (!(brush instanceof BitmapBrush) ? null : brush);
                if (bitmapBrush != null) {
                    bitmap = bitmapBrush.getBitmap(new File(AppFolders.getBrushFolderPath()));
                } else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    this.bitmapCache.put(name, bitmap);
                } else {
                    bitmap = null;
                }
            }
            return bitmap;
        }
        return null;
    }
}
