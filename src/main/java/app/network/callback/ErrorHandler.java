/*
 * Turns a failed request into user feedback by picking a toast from the error type and the network
 * state, and decides whether the caller's ErrorListener hears onFailure. The checks run in a fixed
 * order: server errors, then timeouts, then connectivity, then a generic fallback. Each branch
 * returns, so at most one toast is shown.
 */
package app.network.callback;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.ServiceError;

import app.network.error.ServiceException;
import app.launcher.icon.AndroidUtils;
import app.context.wrap.ToastUtil;

import java.net.SocketTimeoutException;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class ErrorHandler {
    /**
     * Stateless shared instance used by both callback base classes.
     */
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    public final void handleError(@Nullable Throwable throwable, @Nullable ErrorListener listener) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        if (throwable instanceof ServiceException) {
            ServiceException se = (ServiceException) throwable;
            // A server error whose type is not sync and that has a non-empty user message only
            // toasts that message, and the listener is not called.
            if (!se.canShowDialog()) {
                String userMessage = se.getUserMessage();
                if (userMessage != null && !userMessage.isEmpty()) {
                    ToastUtil.showText(se.getUserMessage());
                    return;
                }
            }
            ServiceError serviceError = se.getServiceError();
            // A valid server error ends handling silently, with no toast and no onFailure.
            if ((serviceError != null && serviceError.isValid())) {
                return;
            }
            if (listener != null) {
                listener.onFailure(throwable);
            }
            return;
        }
        if (throwable instanceof SocketTimeoutException ) {
            ToastUtil.showTextRes(R.string.network_timeout);
            if (listener != null) {
                listener.onFailure(throwable);
            }
            return;
        }
        // Offline failures only toast, and the listener is not notified here.
        if (!AndroidUtils.isNetworkAvailable(ButterApplication.getInstance())) {
            ToastUtil.showTextRes(R.string.network_not_connected);
            return;
        }
        ToastUtil.showTextRes(R.string.network_not_accessible);
        Timber.e("=====occurs unknown error while handling response=====");
        if (listener != null) {
            listener.onFailure(throwable);
        }

    }
}
