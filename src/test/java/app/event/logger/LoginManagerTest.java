package app.event.logger;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;

/** Mobile-auth check (job 11): a user with a bound phone is remembered as authorised (GET me/mobile-auth). */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void boundPhoneIsRemembered() throws Exception {
        SignedIn.alice();
        LoginManager.INSTANCE.checkAuthorization();
        SignedIn.until(LoginManager.INSTANCE::hasBindMobile);
        assertTrue(LoginManager.INSTANCE.hasBindMobile());
    }
}
