/*
 * Robolectric tests of ProfileSettingActivity against the test backend, with a signed-in user
 * reset before each test. Most tests wait for the screen-name field to show the loaded name and
 * then act on the form. They save a new name and check both AccountManager's stored user and a
 * fresh GET from UserApi, save after the screen is recreated, open the account-binding screen,
 * fill the birthday from the date picker, and scroll. One test holds the profile request on a
 * TestScheduler and releases it while the activity is stopped, then checks that the form fills in
 * on return. Another stores an expired token and expects the server's error toast and an empty
 * form.
 */
package com.by.butter.camera.activity;

import static com.by.butter.camera.activity.LoginActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import app.account.AccountManager;
import app.account.SignedIn;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.profile.ProfileSettingEditText;
import com.by.butter.camera.widget.profile.ProfileSettingTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/** Edit the profile (job 15): the form loads GET /me, Save sends PATCH /v4/users/me and the stored user changes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        SignedIn.alice();
        // Toasts are recorded statically, so the previous test's toast is cleared before the
        // expired-token test reads latestToast.
        ShadowToast.reset();
    }

    /**
     * The custom row keeps its real text field in contentView, which the tests read and write.
     */
    private static ProfileSettingEditText screenName(Activity activity) {
        return activity.findViewById(R.id.screen_name);
    }

    @Test
    public void savedNameReachesTheServerAndTheStoredUser() throws Exception {
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        // The form fills in asynchronously, so the test waits for the loaded name before typing
        // over it.
        SignedIn.until(() -> "alice".equals(screenName(activity).contentView.getText().toString()));
        screenName(activity).contentView.setText("alice2");
        // R.id.finish is the save action, and the activity then finishes with RESULT_OK.
        activity.findViewById(R.id.finish).performClick();
        SignedIn.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("alice2", AccountManager.INSTANCE.getUser().getName());
        // Reading the user back through UserApi shows the change reached the server, not only the
        // local copy.
        assertEquals("alice2", app.remote.api.UserApi.INSTANCE.getMe().blockingGet().getName());
    }

    @Test
    public void saveStillWorksAfterTheScreenIsRecreated() throws Exception {
        ActivityController<ProfileSettingActivity> controller = Robolectric.buildActivity(ProfileSettingActivity.class).setup();
        // recreate runs a full destroy-and-create cycle, and controller.get() then returns the new
        // instance, so the save below goes through the recreated screen.
        controller.recreate();
        ProfileSettingActivity activity = controller.get();
        SignedIn.until(() -> "alice".equals(screenName(activity).contentView.getText().toString()));
        screenName(activity).contentView.setText("alice3");
        activity.findViewById(R.id.finish).performClick();
        SignedIn.until(activity::isFinishing);
        assertEquals("alice3", app.remote.api.UserApi.INSTANCE.getMe().blockingGet().getName());
    }

    @Test
    public void theOneAccountRowOpensTheBindingScreen() {
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitively on contained text, so exactly one view
        // on the screen may contain the word.
        activity.getWindow().getDecorView().findViewsWithText(rows, "account", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
        rows.get(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The profile answers only after the binding screen was opened over the form; back on the form, it is filled in. */
    @Test
    public void formLeftBeforeItLoadedFillsInOnReturn() throws Exception {
        // A TestScheduler runs nothing until triggerActions is called, so the profile request
        // stays pending.
        TestScheduler slowNetwork = new TestScheduler();
        // The handler replaces Schedulers.io() for work scheduled after this point, and the
        // finally block restores the default so later tests are not affected.
        RxJavaPlugins.setIoSchedulerHandler(io -> slowNetwork);
        ActivityController<ProfileSettingActivity> controller;
        try {
            controller = Robolectric.buildActivity(ProfileSettingActivity.class).setup();
            controller.get().findViewById(R.id.bind_account).performClick();
            // The answer is released only after the form is stopped, the state it is in while the
            // binding screen covers it.
            controller.pause().stop();
            slowNetwork.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Restart, start and resume bring the form back, and the name must then appear from the
        // answer that arrived while the form was stopped.
        controller.restart().start().resume();
        SignedIn.until(() -> "alice".equals(screenName(controller.get()).contentView.getText().toString()));
    }

    @Test
    public void theFormScrollsToItsLastRowWithFinishStillShown() {
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        View last = activity.findViewById(R.id.bind_account);
        SignedIn.bringOnScreen(last);
        SignedIn.bringOnScreen(activity.findViewById(R.id.finish)); // outside the form: shown as it is
    }

    @Test
    public void expiredTokenShowsTheServerMessageAndLoadsNothing() throws Exception {
        // Storing the expired token after sign-in makes the screen's first request fail with the
        // server's message.
        AccountManager.INSTANCE.saveCredentials("u1", "expired");
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        SignedIn.until(() -> latestToast() != null);
        assertEquals("Your session has expired, please log in again", latestToast());
        // The field stays empty because no profile was loaded.
        assertTrue(screenName(activity).contentView.getText().toString().isEmpty());
    }

    /** The birthday row opens the date picker; the day picked there, confirmed, fills in the row. */
    @Test
    public void pickedBirthdayFillsInTheRow() throws Exception {
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        SignedIn.until(() -> "alice".equals(screenName(activity).contentView.getText().toString()));
        activity.findViewById(R.id.birthday).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is found by the fragment tag the activity gave it.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        assertTrue(picker.getDialog().isShowing());
        // Months are zero-based here, so 4 means May and the row shows 05.
        picker.onDayOfMonthSelected(1990, 4, 12);
        // Selecting a day does not commit it on its own; the dialog's OK button delivers the date
        // to the activity.
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1990-05-12", ((ProfileSettingTextView) activity.findViewById(R.id.birthday)).contentView.getText().toString());
    }
}
