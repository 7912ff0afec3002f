/*
 * Signs in against the local backend, fetches the current user and shows ProfileShareHandler for
 * that user, with one image platform installed. Pressing that platform's button must lead to a
 * send intent. The intent's stream URI must have readable content, which is the rendered profile
 * card.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;
import app.remote.api.UserApi;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.user.User;

/** H72: a profile shared to an image app goes as a rendered profile card through the system share intent. */
@RunWith(RobolectricTestRunner.class)
public class ProfileShareHandlerTest {

    @Test
    public void profileCardIsSentToTheImageApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Only this platform is installed, and it is the button the test presses.
        shadowOf(app.getPackageManager()).installPackage(instagram);
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
        // The handler is set up with the user that the backend returns for the signed-in account.
        User me = UserApi.INSTANCE.getMe().blockingGet();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileShareHandler handler = new ProfileShareHandler();
        handler.setup(host, me, null);
        handler.show(host.getSupportFragmentManager(), "profile");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup platforms = handler.rootView.findViewById(R.id.platforms);
        ImageSharingDialogTest.findTagged(platforms, R.id.sharer_instagram).performClick();

        Intent[] sent = new Intent[1];
        // The card is rendered and sent asynchronously, so the started activity is polled.
        SignedIn.until(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        Uri card = sent[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // A first read that is not end-of-stream shows that the card URI points at written
        // content.
        assertTrue(app.getContentResolver().openInputStream(card).read() >= 0);
    }
}
