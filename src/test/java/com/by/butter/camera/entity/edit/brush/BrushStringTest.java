/*
 * Parses brush strings with BrushParser, prints each resulting brush with toString, and parses the
 * printed form again, checking that the second parse keeps the type and the fields. The cases are
 * a solid colour, a bitmap with and without a group and fill mode, the themeColor enumeration, an
 * unparseable string, and a linear gradient.
 */
package com.by.butter.camera.entity.edit.brush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.gradient.model.ColorStop;
import app.gradient.model.ScaleType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A brush written back as its string (as a saved template stores its background) reads back as
 * the same brush.
 */
@RunWith(RobolectricTestRunner.class)
public class BrushStringTest {

    /**
     * Asserts the type match itself, so callers can cast the result straight away; it returns the
     * reparsed brush, not the first one.
     */
    private static Brush readBack(String brushString) {
        Brush brush = BrushParser.INSTANCE.get(brushString);
        Brush again = BrushParser.INSTANCE.get(brush.toString());
        assertEquals(brush.getType(), again.getType());
        return again;
    }

    @Test
    public void brushStringsReadBackAsTheSameBrush() {
        // "#80ff0000" reads as ARGB, alpha 0x80 on pure red, so the colour comes back as the int
        // 0x80FF0000.
        assertEquals(0x80FF0000, ((SolidColorBrush) readBack("#80ff0000")).getColor());

        BitmapBrush bitmap = (BitmapBrush) readBack("@{group1/paper.png}:{centerCrop}");
        assertEquals("group1", bitmap.getBrushGroupId());
        assertEquals("paper.png", bitmap.getFileName());
        assertEquals(ScaleType.CENTER_CROP, bitmap.getFilterFillMode());
        // With no group prefix and no ":{...}" suffix, both the group and the fill mode stay null,
        // and they must still be null after printing.
        bitmap = (BitmapBrush) readBack("@{paper.png}");
        assertNull(bitmap.getBrushGroupId());
        assertNull(bitmap.getFilterFillMode());

        assertEquals(EnumerationBrush.THEME_COLOR, ((EnumerationBrush) readBack("themeColor")).getValue());
        // An unparseable string maps to the InvalidBrush singleton, and its printed form must map
        // to that same instance again.
        assertSame(InvalidBrush.INSTANCE, readBack("not a brush"));

        String gradient = "${#FFFF0000:200, #FF00FF00:500, #FF0000FF:1000}:{0, 0, 300, 700}";
        // The stops are compared field by field (x, y, colour) rather than relying on ColorStop
        // equality.
        List<ColorStop> stops = ((LinearGradientBrush) BrushParser.INSTANCE.get(gradient)).getFilterGradientElements();
        List<ColorStop> read = ((LinearGradientBrush) readBack(gradient)).getFilterGradientElements();
        assertEquals(stops.size(), read.size());
        for (int i = 0; i < stops.size(); i++) {
            assertEquals(stops.get(i).getX(), read.get(i).getX());
            assertEquals(stops.get(i).getY(), read.get(i).getY());
            assertEquals(stops.get(i).getColor(), read.get(i).getColor());
        }
    }
}
