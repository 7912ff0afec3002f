package app.artwork.info.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.account.SignedIn;
import app.config.AppIntents;
import app.remote.api.ImageApi;
import com.by.butter.camera.R;
import com.by.butter.camera.image.detail.ImageDetailsActivity;
import com.by.butter.camera.image.detail.ImageDetailsFragment;

/**
 * C21: a picture's info sheet (opened from the feed's ding) and its details page show its template info from the backend;
 * in a small window the info rows the sheet can't hold are reached by dragging within it; the sheet's close closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtworkInfoDialogTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void infoSheetShowsTheTemplateInfo() throws Exception {
        SignedIn.alice();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArtworkInfoDialog.show(activity.getSupportFragmentManager(), "i2", "butter://camera/ding?id=i2", null); // as the feed's ding opens it
        shadowOf(Looper.getMainLooper()).idle();
        ArtworkInfoDialog dialog = (ArtworkInfoDialog) activity.getSupportFragmentManager().findFragmentByTag(ArtworkInfoDialog.TAG);
        assertNotNull(dialog);
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the sheet waits 300 ms before binding
            return texts(dialog.getView()).contains("Seed Sans"); // the template's font
        });
        assertTrue(texts(dialog.getView()).contains("bob")); // the template's source: its author
        View rows = (View) dialog.getView().findViewById(R.id.artwork_info_layout).getParent();
        drag(rows, -rows.getHeight() * 4 / 5); // the sheet, capped at nine tenths of the window, holds the first rows
        for (int row : new int[]{R.id.font_sector, R.id.brush_sector, R.id.upload_sector}) assertShownWhole(dialog.getView().findViewById(row));
        drag(rows, rows.getHeight() / 4); // a drag back down scrolls the rows back, the sheet staying open
        assertShownWhole(dialog.getView().findViewById(R.id.ding));
        SignedIn.tap(dialog.getView().findViewById(R.id.close)); // shown whole below the info and the ding link
        SignedIn.untilInTime(() -> activity.getSupportFragmentManager().findFragmentByTag(ArtworkInfoDialog.TAG) == null);
    }

    @Test
    public void pictureDetailsShowTheTemplateInfo() throws Exception {
        SignedIn.alice();
        // opened from a feed, as the feed hands its image on
        Intent intent = AppIntents.imageDetailsIntent(RuntimeEnvironment.getApplication(), ImageApi.INSTANCE.getImage("i2", null).blockingGet());
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        ImageDetailsFragment fragment = (ImageDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("image_details_fragment");
        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return texts(fragment.mArtworkInfoLayout).contains("Seed Sans");
        });
    }

    /** A finger drags over the view's middle by dy px, as the clock moves, and lifts; then the view settles. */
    private static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f - dy / 2f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy * step / 10f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static void assertShownWhole(View view) {
        Rect shown = new Rect();
        assertTrue(view + " " + shown, view.getGlobalVisibleRect(shown) && view.getHeight() > 0 && shown.height() == view.getHeight());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
