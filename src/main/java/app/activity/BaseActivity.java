/*
 * Serves as a base screen that takes its runtime permission list from a @Permissions annotation on
 * the concrete subclass, wires an optional title bar after every setContentView, and attaches a
 * StatusBarTinter unless the screen is fullscreen. onCreate either checks and requests the
 * declared permissions at once, or, when requestOnNeeded is set, leaves requesting to the
 * subclass. The system's answer comes back through onRequestPermissionsResult into the
 * onPermissionGranted and onPermissionResult hooks. Lifecycle overrides report analytics on resume
 * and pause, stop current audio playback on pause, and set the isDestroyed flag that isAlive
 * reads. Subclasses steer this by overriding shouldFullscreen, shouldAttachLoading and
 * shouldRefreshOnStart.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.audio.PlayerManager;
import app.config.NotificationHelper;
import app.ui.statusbar.StatusBarTinter;
import app.context.wrap.ToastUtil;
import app.analytics2.AnalyticsTracker;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.util.AndroidUtilsKt;

import androidx.fragment.app.FragmentActivity;

import com.by.butter.camera.R;
import com.by.butter.camera.permission.Permissions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BaseActivity extends FragmentActivity implements PermissionCallback {

    /**
     * Filled once in the constructor from the annotation; it is an empty array when the subclass
     * carries no annotation.
     */
    public final String[] permissions;
    public final boolean requestOnNeeded;

    public boolean isDestroyed;
    /**
     * Created during field initialisation, so the tinter already holds this activity before
     * onCreate runs.
     */
    public StatusBarTinter loadingHelper = new StatusBarTinter(this);
    public ViewGroup rootView = null;

    @Nullable
    public TextView titleView = null;

    public BaseActivity() {
        final Permissions annotation = this.getClass().getAnnotation(Permissions.class);
        if (annotation == null) {
            permissions = new String[0];
            requestOnNeeded = false;
        } else {
            permissions = annotation.value();
            requestOnNeeded = annotation.requestOnNeeded();
        }
    }

    /**
     * Runs after each setContentView. If the new layout has no title_bar_title TextView, titleView
     * keeps whatever an earlier layout set.
     */
    private void initTitleBar() {
        final View titleTextView = findViewById(R.id.title_bar_title);
        if (titleTextView != null && titleTextView instanceof TextView) {
            titleView = (TextView) titleTextView;
        }
        // An empty activity title leaves the text from the layout in place.
        if(!TextUtils.isEmpty(getTitle())&&titleView!=null){
            titleView.setText(getTitle());
        }
        final View backButton = findViewById(R.id.title_bar_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the back action so the instrumentation
                    // records the click.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    onBackPressed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * True only while the activity is neither finishing nor past onDestroy.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed;
    }

    @Override
    public final boolean hasPermissions() {
        return PermissionUtils.INSTANCE.hasPermissions((Context) this, permissions);
    }

    public void requestPermissions() {
        PermissionUtils.INSTANCE.requestPermissions(this, permissions);
    }

    public void showErrorAndFinish(@StringRes final int errorMsg) {
        ToastUtil.showTextRes(errorMsg);
        finish();
    }

    /**
     * Hook for work a screen does before super.onCreate (TodayActivity calls it first thing);
     * nothing by default.
     */
    public void beforeCreate() {
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionResult(final boolean granted) {

    }

    public boolean shouldAttachLoading() {
        return true;
    }

    /**
     * Passes the state unchanged to the tinter and does nothing if the helper field has been set
     * to null.
     */
    public void setLoadingState(final int state) {
        if (loadingHelper != null) {
            loadingHelper.setTintVisibility(state);
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtilsKt.setLightNavigationBar(this);
        // Fullscreen takes priority: when it applies, no tint view is attached even if
        // shouldAttachLoading returns true.
        if (shouldFullscreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (shouldAttachLoading()) {
            if (loadingHelper != null) {
                loadingHelper.addTintView(rootView);
            }
        }

        // In eager mode the check runs on every onCreate, including recreation, and a missing
        // permission triggers the system request whose answer arrives in
        // onRequestPermissionsResult. With requestOnNeeded set, the subclass must call
        // requestPermissions itself.
        if (!requestOnNeeded) {
            if (hasPermissions()) {
                onPermissionGranted();
            } else {
                requestPermissions();
            }
        }
    }

    public boolean shouldFullscreen() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that callbacks during teardown already see isAlive() as
        // false.
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cancels the notification linked to the intent that brought this screen back to the
        // front.
        NotificationHelper.cancelNotificationFromIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(this);
        // Stops whatever PlayerManager is playing so audio does not continue after the screen
        // leaves the foreground.
        PlayerManager.INSTANCE.stopCurrent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The parameter named permissions shadows the field, hence this.permissions. requestCode
        // and grantResults are ignored, and the declared set is checked again instead.
        if (PermissionUtils.INSTANCE.hasPermissions((Context) this, this.permissions)) {
            onPermissionGranted();
        } else {
            // Reached when at least one declared permission is still missing. The boolean comes
            // from PermissionUtils.checkPermissions.
            onPermissionResult(PermissionUtils.INSTANCE.checkPermissions(this, this.permissions));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refits the tint view on every start, not only the first, whenever both hooks allow it.
        if (shouldAttachLoading() && shouldRefreshOnStart()) {
            if (loadingHelper != null) {
                loadingHelper.fitSystemWindows();
            }
        }
    }

    public boolean shouldRefreshOnStart() {
        return true;
    }

    @Override
    public void setContentView(@LayoutRes final int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
    }

    @Override
    public void setTitle(final int titleId) {
        // Resolves the resource and goes through setTitle(CharSequence) so that the title bar text
        // is updated too.
        CharSequence title = getResources().getString(titleId);
        setTitle(title);
    }

    @NonNull
    public StatusBarTinter getLoadingHelper() {
        return loadingHelper;
    }

    /**
     * Reads back the title bar text and returns null when the layout has no title view.
     */
    public String getTitleText() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null becomes an empty string so the activity title and titleView stay in step.
        if (title == null) {
            title = "";
        }
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        initTitleBar();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitleBar();
    }
}
