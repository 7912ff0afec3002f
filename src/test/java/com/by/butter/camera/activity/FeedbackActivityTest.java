package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.by.butter.camera.R;
import com.qiyukf.unicorn.api.ServiceMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.router.RouterKt;

/**
 * G67: /feedback opens the feedback page with the customer-service chat in it. The chat itself is
 * the Qiyu SDK's (a stand-in here: no Qiyu server can be reached), so only its placing is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackLinkOpensTheServiceChat() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(RouterKt.route(app, "butter://camera/feedback?source=settings"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        Fragment chat = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        assertTrue(chat instanceof ServiceMessageFragment);
        assertTrue(((TextView) chat.getView()).getText().toString().startsWith(activity.getString(R.string.feedback_title)));
    }
}
