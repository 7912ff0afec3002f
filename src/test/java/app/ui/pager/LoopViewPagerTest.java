package app.ui.pager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoopViewPagerTest {

    private static class LabelAdapter extends LoopPagerAdapter<String> {
        private final Context context;

        LabelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View createView() {
            return new TextView(context);
        }

        @Override
        public void bindView(View view, String label) {
            ((TextView) view).setText(label);
        }
    }

    /** The banner pager starts on the first item and reaches any other by the shorter way round. */
    @Test
    public void loopsAroundTheShorterWay() {
        Context context = RuntimeEnvironment.getApplication();
        LoopViewPager pager = new LoopViewPager(context, null);
        LabelAdapter adapter = new LabelAdapter(context);
        adapter.setData(Arrays.asList("a", "b", "c"));
        pager.setAdapter(adapter);

        assertEquals(3, pager.getDataCount());
        assertEquals(0, pager.getCurrentItem());

        // From "a" the last item "c" is one page back, not two pages on.
        int start = adapter.getMiddlePosition();
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, adapter.getDataPosition(start - 1));

        // The page there holds the item of its data position.
        View shown = (View) adapter.instantiateItem(pager, start - 1);
        assertEquals("c", ((TextView) shown).getText().toString());
    }

    /** A banner pager whose feed has no banners yet stands on data position 0. */
    @Test
    public void emptyPagerStandsOnFirstPosition() {
        Context context = RuntimeEnvironment.getApplication();
        LoopViewPager pager = new LoopViewPager(context, null);
        pager.setAdapter(new LabelAdapter(context));

        assertEquals(0, pager.getCurrentItem());
    }
}
