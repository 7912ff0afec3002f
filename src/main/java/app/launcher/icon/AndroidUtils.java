/*
 * Static helpers for resolving a URI to a file path, reading network state and the status bar
 * height, validating passwords and nicknames, decoding downsampled bitmaps, looking up packages
 * and processes, and guarding against double taps. The only state is lastClickTime, which
 * isFastDoubleClick reads and updates.
 */
package app.launcher.icon;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.ContextExtKt;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

@NBSInstrumented
public class AndroidUtils {

    /**
     * Time in milliseconds of the last click that isFastDoubleClick accepted; every caller shares
     * it.
     */
    public static long lastClickTime;

    /**
     * file: URIs return their path and other non-content URIs return their full string. content:
     * URIs are queried for the media DATA column.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        if (uri.toString().startsWith("file:")) {
            return uri.getPath();
        }
        if (!uri.toString().startsWith("content:")) {
            return uri.toString();
        }

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        String filePath = "";
        try {
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (null != cursor) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        // An empty result covers a null cursor, a thrown exception and a null column value; in
        // each of these cases the URI path is returned instead.
        return TextUtils.isEmpty(filePath) ? uri.getPath() : filePath;
    }

    /**
     * Returns "wifi" for Wi-Fi and otherwise the network's extra info, both lower-cased. Any
     * exception, such as having no active network, gives null.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            String netType = "";

            NetworkInfo info = cmanager.getActiveNetworkInfo();
            netType = info.getTypeName().toLowerCase();

            if (!netType.equals("wifi"))
                netType = info.getExtraInfo().toLowerCase();

            return netType;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the platform dimension status_bar_height and returns 0 when that resource is not
     * found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = ContextExtKt.getDimensionPixelSize(context, resourceId);
        }
        return result;
    }

    /**
     * A null context counts as available. Otherwise the result is true only when some network
     * reports itself both connected and available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null && info.length > 0) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].isConnected() && info[i].isAvailable()) {
                    return true;
                }
            }
        } else {
            Timber.d("isNetworkAvailable...info is null Or info.length < 0");
        }

        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();
    }

    /**
     * Requires at least one digit, at least one ASCII letter and a length of 6 to 20 characters;
     * for example, abc123 passes and abcdef fails for lack of a digit.
     */
    public static boolean isValidPassword(String pass) {
        int min = 6;
        int max = 20;
        String regex = "^(?=.*[0-9])(?=.*[a-zA-Z])(.){" + min + "," + max + "}$";
        return pass.matches(regex);
    }

    /**
     * Two streams are needed because the bounds pass reads only the dimensions from boundsStream,
     * while pixels come from pixelStream. Both streams are closed here.
     */
    public static Bitmap decodeSampledBitmap(int maxWidth, int maxHeight,
                                             InputStream boundsStream, InputStream pixelStream) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeStream(boundsStream, null, bmpFactoryOptions);

        int mOutHeight = bmpFactoryOptions.outHeight;
        int mOutWidth = bmpFactoryOptions.outWidth;

        int mRatioHeight = (int) Math.ceil(mOutHeight / (float) maxHeight);
        int mRatioWidth = (int) Math.ceil(mOutWidth / (float) maxWidth);

        bmpFactoryOptions.inDither = false;
        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bmpFactoryOptions.inSampleSize = 1;

        // Downsampling happens only when both sides exceed their limits, and then by the larger
        // ratio: a 4000x3000 image with 1000x1000 limits gives ratios 4 and 3, so inSampleSize is
        // 4. If only one side exceeds its limit, the image decodes at full size.
        if (mRatioHeight > 1 && mRatioWidth > 1) {
            if (mRatioHeight > mRatioWidth) {
                bmpFactoryOptions.inSampleSize = mRatioHeight;
            } else {
                bmpFactoryOptions.inSampleSize = mRatioWidth;
            }
        }
        Timber.d("maxWidth==" + maxWidth + " maxHeight==" + maxHeight + " mOutWidth==" + mOutWidth + " mOutHeight==" + mOutHeight + " mRatioWidth==" + mRatioWidth + " mRatioHeight==" + mRatioHeight + " ,bmpFactoryOptions.inSampleSize=" + bmpFactoryOptions.inSampleSize);

        bmpFactoryOptions.inJustDecodeBounds = false;
        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeStream(pixelStream, null, bmpFactoryOptions);
        try {
            boundsStream.close();
            pixelStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * The package counts as installed when getPackageInfo succeeds; NameNotFoundException means it
     * is absent.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        PackageManager manager = context.getPackageManager();
        try {
            packageInfo = manager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * A click within 800 ms of the last accepted click returns true and leaves lastClickTime
     * unchanged, so the window is measured from the last accepted click. A gap of zero or less is
     * accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isValidNickname(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String lN = "a-zA-Z";
        String lenN = "{1,24}";
        String cN = "\\u4e00-\\u9fa5";
        String num = "0-9";
        String cNM = "_";
        String regex = "^[" + lN + "" + num + "" + cNM + "" + cN + "]" + lenN + "$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view != null && listener != null) {
            ViewTreeObserver obs = view.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Matches the current pid against the running app processes and returns null when none
     * matches.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        int pid = android.os.Process.myPid();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            if (info.pid == pid) {
                processName = info.processName;
                return processName;
            }
        }
        return processName;
    }
}
