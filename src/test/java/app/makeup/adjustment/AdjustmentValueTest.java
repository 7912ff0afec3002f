/*
 * Creates a value in the range -100 to 100 starting at 0, and checks that apply updates only the
 * cached value while commit moves it into the effective value. isChanged follows the committed
 * value against the start, so committing 0 again reads as unchanged.
 */
package app.makeup.adjustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A slider value: what is applied stays pending until it is committed. */
public class AdjustmentValueTest {

    @Test
    public void appliedValueCountsOnlyOnceCommitted() {
        AdjustmentValue value = AdjustmentValue.Companion.create(-100, 100, 0);

        value.apply(null, 40);
        assertEquals(40, value.getCachedValue());
        assertEquals(0, value.getEffectiveValue());
        assertFalse(value.isChanged());

        value.commit();
        assertEquals(40, value.getEffectiveValue());
        assertTrue(value.isChanged());

        value.apply(null, 0);
        value.commit();
        assertFalse(value.isChanged());
    }
}
