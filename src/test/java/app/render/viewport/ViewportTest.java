/*
 * Exercises how Viewport pairs input and output sizes. An output size set before any input size
 * stays unapplied, and listeners are not called, until the input size arrives. isAspectPreserved
 * compares the two aspects with the rotation taken into account.
 */
package app.render.viewport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;

/** The preview viewport: an output size waits for the input size, then the aspect check follows. */
public class ViewportTest {

    @Test
    public void outputSizeWaitsForTheInputSize() {
        Viewport viewport = new Viewport();
        AtomicInteger changes = new AtomicInteger();
        viewport.addListener(() -> {
            changes.incrementAndGet();
            return Unit.INSTANCE;
        });

        viewport.setOutputSize(1280, 720);
        assertEquals(0, viewport.getOutputWidth());
        assertEquals(0, changes.get());

        // Setting the input applies the pending 1280 × 720 output and calls the listener exactly
        // once. 16:9 against 16:9 keeps the aspect.
        viewport.setInputSize(1920, 1080);
        assertEquals(1280, viewport.getOutputWidth());
        assertEquals(720, viewport.getOutputHeight());
        assertEquals(1, changes.get());
        assertTrue(viewport.isAspectPreserved());
    }

    @Test
    public void aQuarterTurnOrAnotherAspectIsNotPreserved() {
        Viewport viewport = new Viewport();
        viewport.setInputSize(1920, 1080);
        viewport.setOutputSize(1280, 720);

        // -270 is normalised to 90. A quarter turn makes the 1920 × 1080 input 9:16 against the
        // 16:9 output, so the aspect is not preserved.
        viewport.setRotation(-270);
        assertEquals(90, viewport.getRotation());
        assertFalse(viewport.isAspectPreserved());

        viewport.setRotation(360);
        // After a full turn, the square 1000 × 1000 output still differs from the 16:9 input.
        viewport.setOutputSize(1000, 1000);
        assertFalse(viewport.isAspectPreserved());
    }
}
