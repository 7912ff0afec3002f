/*
 * A base for chain steps that need permissions. Subclasses supply the list through getPermissions.
 * intercept continues the chain when PermissionUtils reports the permissions granted; otherwise it
 * routes to PermissionRequestActivity and stops by returning null.
 */
package app.router.interceptors;

import android.content.Context;
import android.content.Intent;

import app.permission.PermissionUtils;
import app.router.IntentInterceptor;
import app.router.RouteRequest;
import app.router.RouterKt;

import com.by.butter.camera.activity.PermissionRequestActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [PermissionInterceptor] proceeds when the permissions of [getPermissions] are granted,
 * otherwise it launches the permission request screen.
 */
public abstract class PermissionInterceptor implements IntentInterceptor {

    @Override
    @Nullable
    public Intent intercept(@NotNull RouteRequest chain) {
        String[] permissions = getPermissions();
        boolean isEmpty;
        // An empty list is treated as a programming error and throws IllegalArgumentException
        // instead of passing silently.
        if (permissions.length == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        Intent intent = null;
        if (isEmpty) {
            throw new IllegalArgumentException("String array 'permissions' is empty.");
        } else {
            if (PermissionUtils.PermissionChecker.hasPermissions(chain.getLauncher().getContext(), getPermissions())) {
                intent = chain.proceed(chain.getIntent());
            } else {
                Context context = chain.getLauncher().getContext();
                Intent permissionRequest = new Intent(context, PermissionRequestActivity.class);
                // The blocked intent and the requested permissions travel to
                // PermissionRequestActivity as extras under key_intent and key_permissions.
                permissionRequest.putExtra("key_intent", chain.getIntent());
                permissionRequest.putExtra("key_permissions", getPermissions());
                RouterKt.route(context, permissionRequest);
            }
            // Null when the request screen was launched, otherwise the intent returned by the rest
            // of the chain.
            return intent;
        }
    }

    @NotNull
    public abstract String[] getPermissions();
}
