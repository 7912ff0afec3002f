package app.artwork.info.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.account.SignedIn;
import app.config.AppIntents;
import app.remote.api.ImageApi;
import com.by.butter.camera.R;
import com.by.butter.camera.image.detail.ImageDetailsActivity;
import com.by.butter.camera.image.detail.ImageDetailsFragment;

/** C21: a picture's info sheet (opened from the feed's ding) and its details page show its template info from the backend; the sheet's close closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtworkInfoDialogTest {

    @Test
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

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
