// Stand-in for the Ping++ payment SDK (com.pingplusplus, not served by any registry): billing
// can't run here, so a payment is answered unpaid: "cancel", handed to the paying activity's
// onActivityResult as the SDK's payment screen hands it back. Only a test's own call to
// answerNextPaymentForTest may set another answer, for the next payment only.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x2710;

    static final String RESULT_CANCEL = "cancel";

    private static String nextAnswer;

    public static void createPayment(final Activity activity, String charge) {
        final String payResult = nextAnswer != null ? nextAnswer : RESULT_CANCEL;
        nextAnswer = null;
        final Intent data = new Intent()
                .putExtra("pay_result", payResult)
                .putExtra("error_msg", RESULT_CANCEL.equals(payResult) ? "user_cancelled" : "")
                .putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(activity, data);
            }
        });
    }

    /** For tests only: the pay_result ("success", "fail", "invalid", ...) of the next payment. */
    public static void answerNextPaymentForTest(String payResult) {
        nextAnswer = payResult;
    }

    private static void deliverResult(Activity activity, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // declared further up
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
