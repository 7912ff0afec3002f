/*
 * A chain step that lets the request continue only for a valid user. Otherwise it opens
 * LoginActivity with the original intent attached and stops the chain by returning null.
 */
package app.router.interceptors;

import android.content.Context;
import android.content.Intent;

import app.account.AccountManager;
import app.router.IntentInterceptor;
import app.router.RouteRequest;

import com.by.butter.camera.activity.LoginActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [LoginInterceptor] redirects the user to login screen if
 * the user session is invalid.
 */
public final class LoginInterceptor implements IntentInterceptor {
    public static final LoginInterceptor INSTANCE = new LoginInterceptor();

    @Override
    @Nullable
    public Intent intercept(@NotNull RouteRequest chain) {
        Intent result;
        if (AccountManager.INSTANCE.isUserValid()) {
            result = chain.proceed(chain.getIntent());
        } else {
            Context context = chain.getLauncher().getContext();
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // Started with startActivity on the launcher's Context rather than through the router.
            // The original intent is stored under key_origin_intent, so LoginActivity receives it.
            context.startActivity(loginIntent.putExtra("key_origin_intent", chain.getIntent()));
            result = null;
        }

        return result;
    }
}
