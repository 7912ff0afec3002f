/*
 * Builds the paint for each element and, for labels, resolves the label's font against the given
 * template. The typeface path is looked up first in the shared map by font family name, with the
 * font's own path as the fallback. When a path is found, the label is renamed to that family,
 * given the font's id, and the path is stored back in the map.
 */
package app.feed.edit.canvas;

import android.content.Context;
import android.graphics.Paint;

import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.edit.element.TextElement;
import com.by.butter.camera.entity.privilege.Font;

import app.manager.PrivilegeRepository;

import graphics.typeface.TypefacePaint;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FontPaintFactory extends ElementCanvas {

    public final Map<String, String> typefacePathCache;

    public FontPaintFactory(@NotNull Context context,
                            @NotNull Map<String, String> typefacePathCache) {
        super(context);
        this.typefacePathCache = typefacePathCache;
    }

    @Override
    @NotNull
    public Paint createTextPaint(@NotNull LiteElement element, @Nullable String templateId) {
        // Only labels get an anti-aliased paint; other elements get a default TypefacePaint.
        TypefacePaint paint = element.isLabel() ? new TypefacePaint(Paint.ANTI_ALIAS_FLAG) : new TypefacePaint();
        if (element.isLabel()) {
            TextElement label = (TextElement) element;
            Font font = PrivilegeRepository.INSTANCE.getFontForTemplate(label.getFontName(), templateId);
            if (font != null) {
                String fontPath = typefacePathCache.get(font.getFontFamilyName());
                if (fontPath == null) {
                    fontPath = font.getPath();
                }

                // If neither source yields a path, the label keeps its original font name and id.
                if (fontPath != null) {
                    label.setFontName(font.getFontFamilyName());
                    label.setFontId(font.getId());

                    typefacePathCache.put(label.getFontName(), fontPath);
                }
            }
        }
        // Runs for every element, label or not.
        element.setContainerLayoutWidth(getContainerLayoutWidth());
        return paint;
    }
}
