/*
 * Registers PushWatchingActivity with the push SDK by looking up PushManager's
 * registerPushActivity(Context, Class) method and invoking it on the manager singleton with the
 * application context. Any failure, such as a missing method or an exception thrown inside the
 * call, is caught and only printed, so callers never see it.
 */
package app.push;

import android.content.Context;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.getui.PushWatchingActivity;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class PushRegistrar {
    public static final PushRegistrar instance = new PushRegistrar();

    public final void registerWatchingActivity() {
        ButterApplication context = ButterApplication.getInstance();
        try {
            // registerPushActivity is not accessible, so it is called reflectively
            Method method = PushManager.class.getDeclaredMethod("registerPushActivity", new Class[]{Context.class, Class.class});
            Intrinsics.checkNotNullExpressionValue(method, "method");
            // Without this, invoke would throw IllegalAccessException on a method the caller
            // cannot normally reach.
            method.setAccessible(true);
            PushManager instance = PushManager.getInstance();
            method.invoke(instance, context, PushWatchingActivity.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
