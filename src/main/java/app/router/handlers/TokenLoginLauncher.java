/*
 * Works only when DebugConfig is on. It signs in with a uid and token read from the intent URI's
 * query string, then restarts on MainActivity in a fresh task.
 */
package app.router.handlers;

import android.content.Intent;
import android.net.Uri;

import app.account.AccountManager;
import app.security2.FeatureConfig2;
import app.router.IntentStarter;
import app.router.LauncherWrapper;
import app.router.RouterKt;

import com.by.butter.camera.activity.MainActivity;

import org.jetbrains.annotations.NotNull;

/**
 * [TokenLoginLauncher] logs in directly with the token and uid of the intent.
 */
public final class TokenLoginLauncher implements IntentStarter {
    @Override
    public void routeForResult(@NotNull LauncherWrapper launcherWrapper, int requestCode, @NotNull Intent intent) {
        IntentStarter.DefaultImpls.routeForResult(this, launcherWrapper, requestCode, intent);
    }

    @Override
    public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
        // With DebugConfig off, the intent is ignored.
        if (!FeatureConfig2.DebugConfig.isEnabled()) {
            return;
        }

        String token;
        Uri data = intent.getData();
        if (data != null) {
            token = data.getQueryParameter("token");
        } else {
            token = null;
        }

        String uid;
        if (token != null) {
            data = intent.getData();
            if (data != null) {
                uid = data.getQueryParameter("uid");

                // All three conditions must hold: uid present, and neither value empty. For
                // example, token=abc with uid missing or uid= saves nothing and does not navigate.
                if (uid != null && token.length() != 0 && uid.length() != 0) {
                    // Credentials are saved before MainActivity starts, so it launches with the
                    // new session.
                    AccountManager.INSTANCE.saveCredentials(uid, token);
                    Intent mainIntent = new Intent(launcherWrapper.getContext(), MainActivity.class);
                    // Clearing the task drops screens left over from the previous account.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    RouterKt.route(launcherWrapper, mainIntent, false, null);
                }
            }
        }
    }
}
