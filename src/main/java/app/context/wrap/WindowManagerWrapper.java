/*
 * Forwards each method defined here to the wrapped base window manager. Only addView differs: it
 * catches every failure so that adding a window can never throw to its caller. removeView,
 * updateViewLayout and the other methods pass exceptions through unchanged.
 */
package app.context.wrap;

import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.by.butter.camera.util.Logger;

/**
 * Delegates to a base window manager and swallows failures from {@code addView},
 * logging a {@link WindowManager.BadTokenException} instead of crashing.
 */
public final class WindowManagerWrapper implements WindowManager {

    public WindowManagerWrapper(@NotNull WindowManager base) {
        this.base = base;
    }

    public final WindowManager base;

    @Override
    public void addView(@Nullable View view, @Nullable ViewGroup.LayoutParams params) {
        try {
            base.addView(view, params);
        } catch (WindowManager.BadTokenException e) {
            // Only the message is logged, so the stack trace of a bad-token failure is lost.
            Logger.e(e.getMessage());
        } catch (Throwable e) {
            // Any other Throwable, including Errors, is printed and swallowed as well.
            e.printStackTrace();
        }
    }

    @NotNull
    @Override
    public Display getDefaultDisplay() {
        return base.getDefaultDisplay();
    }

    @Override
    public void removeView(@Nullable View view) {
        base.removeView(view);
    }

    @Override
    public void updateViewLayout(@Nullable View view, @Nullable ViewGroup.LayoutParams params) {
        base.updateViewLayout(view, params);
    }

    @Override
    public void removeViewImmediate(@Nullable View view) {
        base.removeViewImmediate(view);
    }

    public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
        base.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    public Region getCurrentImeTouchRegion() {
        return base.getCurrentImeTouchRegion();
    }
}
