/*
 * Shows one user's profile, taking the uid from the "id" query parameter of the launching intent's
 * data URI and hosting a ProfileFragment in R.id.profile_fragment_layout. On first creation it
 * adds a new fragment. After recreation it finds the fragment that the fragment manager restored
 * under the same tag. In both cases bindFragment builds a component, injects a presenter for that
 * uid and hands it to the fragment. The lifecycle overrides wrap each superclass call with tracing
 * calls.
 */
package com.by.butter.camera.user.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.util.AndroidUtilsKt;
import app.context.wrap.ToastUtil;
import timber.log.Timber;

@NBSInstrumented
public class ProfileActivity extends AppCompatActivity {

    /**
     * Used both to add the fragment and to find it again after recreation; if the two uses
     * differed, a restored fragment would get no presenter.
     */
    public static final String FRAGMENT_TAG = "ProfileFragment";
    public NBSTraceUnit traceUnit;

    /**
     * Each call builds a new component and presenter bound to this activity and uid, and the
     * fragment receives the presenter through accept.
     */
    private void bindFragment(ProfileFragment fragment,String uid) {
        AppComponent appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        ProfilePresenterImpl presenter = new ProfilePresenterImpl(uid,fragment);
        appComponent.injectProfilePresenter(presenter);
        fragment.accept(presenter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ProfileActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);
        AndroidUtilsKt.setLightNavigationBar(this);
        Uri uri = getIntent().getData();
        String uid = null;
        // Reading the parameter only when it is non-empty leaves uid null for a missing URI, a
        // missing parameter or an empty value such as "?id=".
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
            uid = uri.getQueryParameter("id");
        }

        // With no uid the user sees an error toast and the activity finishes; the end-of-create
        // trace call comes before the early return so the trace started above is still closed.
        if (TextUtils.isEmpty(uid)) {
            ToastUtil.showTextRes(R.string.error_value_empty);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Timber.d("bundle is %s", savedInstanceState);
        // A null bundle means first creation; otherwise the fragment manager has already restored
        // the fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ProfileFragment fragment = new ProfileFragment();
            Bundle arg = new Bundle();
            // Every fragment this activity creates gets this argument set to true.
            arg.putBoolean("is_individual_activity", true);
            fragment.setArguments(arg);
            // The presenter is attached before the commit, so it is in place before the fragment's
            // own lifecycle runs.
            bindFragment(fragment,uid);
            transaction.add(R.id.profile_fragment_layout, fragment, FRAGMENT_TAG);
            transaction.commit();
        } else {
            // The restored fragment is rebound with a new presenter for the uid from the current
            // intent.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            // If no ProfileFragment carries the tag, nothing is bound.
            if (fragment != null && fragment instanceof ProfileFragment) {
                bindFragment((ProfileFragment) fragment,uid);
            }
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent before normal key handling.
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, ProfileActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(ProfileActivity.class.getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(ProfileActivity.class.getName());
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ProfileActivity.class.getName());
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ProfileActivity.class.getName());
        super.onStop();
    }
}
