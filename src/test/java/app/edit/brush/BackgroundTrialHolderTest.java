/*
 * Checks that a background brush from group b1, stored as trial-only, is tracked by
 * BackgroundTrialHolder and reported through its callback. Applying the trial fires
 * onTrialToggled. A refresh after the same group is stored again as unlimited fires onTrialUsed
 * with the same brush. The calls list records callback order, so one string comparison checks both
 * the events and their sequence.
 */
package app.edit.brush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.by.butter.camera.entity.edit.brush.Brush;
import com.by.butter.camera.entity.edit.brush.BrushParser;
import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.entity.privilege.Privilege;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Background brush on trial (E53): a template's background from a brush group the user only has on
 * trial is tracked as the trial background; once the group is the user's, the editor is told.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTrialHolderTest {
    /**
     * Callback events in arrival order; the final assertion compares its toString, so both content
     * and order matter.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Stores group b1 with the given usage type through postDownload; the test relies on a second
     * call replacing the usage type the first one stored.
     */
    private static void storeGroup(String usageType) {
        BrushGroup group = new BrushGroup();
        group.setId("b1");
        group.setUsageType(usageType);
        group.postDownload();
    }

    @Test
    public void trialBackgroundIsTrackedUntilOwned() {
        storeGroup(Privilege.USAGE_TYPE_TRIAL);
        // The reference names a file inside group b1, so the brush's usage level follows the group
        // stored just above.
        Brush background = BrushParser.INSTANCE.get("@{b1/bg.png}");
        assertEquals(Brush.USAGE_LEVEL_TRIAL, background.getUsageLevel());

        BackgroundTrialHolder holder = new BackgroundTrialHolder(new BackgroundTrialHolder.BackgroundCallback() {
            @Override
            public void onTrialToggled(boolean applied, Brush brush) {
                calls.add("toggled " + applied);
            }

            @Override
            public void onTrialUsed(Brush brush) {
                assertSame(background, brush);
                calls.add("used");
            }
        });
        // initTrialBackground returns false here, and notifyTrialChanged(true) adds "toggled
        // true". The first refreshTrial, while the group is still trial, adds nothing. The second,
        // after the group turns unlimited, adds "used".
        assertFalse(holder.initTrialBackground(background));
        holder.notifyTrialChanged(true);
        holder.refreshTrial();
        storeGroup(Privilege.USAGE_TYPE_UNLIMITED);
        holder.refreshTrial();
        assertEquals("[toggled true, used]", calls.toString());
    }
}
