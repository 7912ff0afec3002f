// Stand-in for the MobTech SMSSDK (cn.smssdk, not served by any registry): no SMS can be sent
// here; a request for a verification code or for the server's country list is answered,
// as the SDK answers a failed request, with RESULT_ERROR to the registered event handlers on the
// main thread. The country look-ups use a small table of the stand-in's own.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    /** id, name, dialling code, mobile country codes */
    private static final String[][] COUNTRIES = {
            {"42", "China", "86", "460", "461"},
    };

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String zone, String phone, Object onSendMessageHandler) {
        answerError(EVENT_GET_VERIFICATION_CODE);
    }

    public static void getSupportedCountries() {
        answerError(EVENT_GET_SUPPORTED_COUNTRIES);
    }

    /** {name, dialling code} of the country with this id, or null. */
    public static String[] getCountry(String id) {
        for (String[] country : COUNTRIES) {
            if (country[0].equals(id)) {
                return new String[]{country[1], country[2]};
            }
        }
        return null;
    }

    /** {name, dialling code} of the country with this mobile country code, or null. */
    public static String[] getCountryByMCC(String mcc) {
        for (String[] country : COUNTRIES) {
            for (int i = 3; i < country.length; i++) {
                if (mcc != null && mcc.startsWith(country[i])) {
                    return new String[]{country[1], country[2]};
                }
            }
        }
        return null;
    }

    private static void answerError(final int event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Throwable error = new IllegalStateException("the SMS service is not reachable");
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, RESULT_ERROR, error);
                }
            }
        });
    }
}
