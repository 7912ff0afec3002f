package app.edit.bubble.draw;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vertical bubble text: columns of glyphs fitted into the bubble's region. */
@RunWith(RobolectricTestRunner.class)
public class JustifiedLineLayoutTest {

    /** One line of glyphs 10 wide and 10 tall. */
    private static List<Triple<Integer, Float, Float>> glyphs(int count) {
        List<Triple<Integer, Float, Float>> line = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            line.add(new Triple<>((int) 'a' + i, 10f, 10f));
        }
        return line;
    }

    private static JustifiedLineLayout layout(int glyphs) {
        JustifiedLineLayout layout = new JustifiedLineLayout(0f);
        layout.setLayoutWidth(10f);
        layout.setLayoutHeight(10f);
        layout.setLines(Collections.singletonList(glyphs(glyphs)));
        return layout;
    }

    @Test
    public void wrapsColumnsAtTheRegionHeightAndDropsWhatDoesNotFit() {
        JustifiedLineLayout layout = layout(7);
        // Columns 30 long, 25 across: 7 glyphs make columns of 3, 3 and 1; the third column does
        // not fit across.
        layout.applyLayout(30f, 25f);

        assertEquals(2, layout.getLines().size());
        assertEquals(3, layout.getLines().get(0).size());
        assertEquals(3, layout.getLines().get(1).size());
        assertEquals(20f, layout.getHeight(), 0.001f);
    }

    @Test
    public void justifiedGlyphsSpreadOverTheColumn() {
        JustifiedLineLayout layout = layout(3);
        layout.setWordAlignment("justified");
        layout.applyLayout(40f, 100f);

        // 40 long for 30 of glyphs: the 10 left over make two gaps of 5.
        RectF first = layout.getCharBound(0, 0);
        RectF second = layout.getCharBound(0, 1);
        RectF third = layout.getCharBound(0, 2);
        assertEquals(0f, first.top, 0.001f);
        assertEquals(15f, second.top, 0.001f);
        assertEquals(30f, third.top, 0.001f);
        assertEquals(40f, third.bottom, 0.001f);
    }
}
