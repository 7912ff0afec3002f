package com.by.butter.camera.widget.edit.contextualeditor.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.edit.bubble.Region;
import com.by.butter.camera.entity.edit.element.BubbleElement;
import com.by.butter.camera.entity.edit.element.Content;
import com.by.butter.camera.widget.template.TemplateLayout;
import com.by.butter.camera.widget.edit.contextualeditor.ShapePanelTest;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;
import app.edit.bubble.draw.BubbleTextLayouter;
import app.edit.bubble.draw.TextLayoutBase;
import app.manager.PrivilegeRepository;

/** Speech bubbles (E50): a bubble chosen in the panel lands on the template with its text, laid out in its region. */
@RunWith(RobolectricTestRunner.class)
public class BubblePanelTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        // the user's privileges, her bubble among them, as the main screen loads them
        PrivilegeRepository.INSTANCE.clearPrivileges();
        SignedIn.until(() -> !PrivilegeRepository.INSTANCE.getBubbles().isEmpty());
    }

    @Test
    public void chosenBubbleIsDownloadedPlacedAndItsTextLaidOut() throws Exception {
        TemplateLayout layout = ShapePanelTest.showOnTemplate(R.layout.edit_panel_bubble_grid);
        Context activity = layout.getContext();
        RecyclerView bubbles = layout.getRootView().findViewById(R.id.bubbles);
        ShapePanelTest.layGrid(bubbles);
        View item = bubbles.getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.download).getVisibility());

        // not on the device yet: the tap fetches it, and the finished download places it
        item.performClick();
        ShapePanelTest.runStartedDownload();
        SignedIn.until(() -> layout.getChosenElement() instanceof BubbleElement);

        BubbleElement bubble = (BubbleElement) layout.getChosenElement();
        assertEquals("bb1", bubble.getBubbleId());
        // 1500 of 3000 units wide: half the template
        assertEquals(540f, bubble.getWidth(), 0.5f);
        assertEquals(360f, bubble.getHeight(), 0.5f);
        Content text = bubble.getContents().get(0);
        assertEquals(activity.getString(R.string.default_label_hint), text.getContent());

        layout.renderToExportBitmap(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888));
        // drawn once: the text is laid out in the region (legacy graphics measure no glyph widths)
        TextLayoutBase laidOut = text.getMeasuredContent();
        assertNotNull(laidOut);
        assertEquals(1, laidOut.getLines().size());
        assertEquals(text.getContent().length(), laidOut.getLines().get(0).size());
    }

    /** A font whose glyphs are half as wide as the size, ascent 0.8 and descent 0.2 of it. */
    private static final class EvenFontPaint extends TextPaint {
        @Override
        public FontMetrics getFontMetrics() {
            FontMetrics metrics = new FontMetrics();
            metrics.ascent = -0.8f * getTextSize();
            metrics.descent = 0.2f * getTextSize();
            return metrics;
        }

        @Override
        public int getTextWidths(char[] text, int index, int count, float[] widths) {
            for (int i = 0; i < count; i++) widths[i] = getTextSize() / 2;
            return count;
        }
    }

    @Test
    public void longTextBreaksIntoTheRegionAndKeepsTheLinesThatFit() {
        Region region = PrivilegeRepository.INSTANCE.findBubble("bb1").getBubble().getRegions().get(0);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 60; i++) longText.append('a');
        Content content = new Content(0, longText.toString());

        BubbleTextLayouter.INSTANCE.layoutContent(new EvenFontPaint(), region, content);

        // At least as large as three lines (maxLine) filling the 700 high region: glyphs 116.7 wide,
        // ten to a line of the 1200 wide region; of six lines the three that fit the height stay.
        TextLayoutBase laidOut = content.getMeasuredContent();
        assertEquals(3, laidOut.getLines().size());
        for (int line = 0; line < 3; line++) {
            assertEquals(10, laidOut.getLines().get(line).size());
            RectF last = laidOut.getCharBound(line, 9);
            assertTrue(laidOut.getCharBound(line, 0).left >= 0f);
            assertTrue(last.right <= region.getWidth());
        }
        assertEquals(700f, laidOut.getHeight(), 0.1f);
        assertTrue(laidOut.getWidth() <= region.getWidth());
    }
}
