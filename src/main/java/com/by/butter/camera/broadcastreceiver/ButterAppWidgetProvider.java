/*
 * Drives the home-screen picture widgets from one receiver. Widget clicks, the repeating poll
 * alarm and in-app broadcasts all arrive as intents with private actions, and onReceive sends each
 * one to a single handler. Refresh handlers send image service requests that are paired with
 * callback objects. ACTION_UPDATE_VIEW carries an Image that is drawn onto all three widget sizes.
 * The shared state is the last-refresh timestamp and the uid preference, both kept through
 * PreferenceUtils, plus one repeating alarm that a full refresh starts and the disabled action
 * cancels.
 */
package com.by.butter.camera.broadcastreceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.activity.PictureDetailsActivity;
import com.by.butter.camera.activity.PreviewActivity;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.FontApi;
import com.by.butter.camera.api.service.PublicImageService;
import com.by.butter.camera.api.service.SquareImageService;
import com.by.butter.camera.image.transform.BlurTransformation;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.util.NetworkUtils;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.util.PreferenceUtils;
import com.d.a.af;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * entry:
 * - click picture and see respective image detail page
 * - click like/store, apply or go to preview page
 * update triggered by
 * - weak refresh, polled every 15 mins
 * - display new first image broadcast
 */
public class ButterAppWidgetProvider extends BroadcastReceiver {

    public final static String ACTION_WEAK_REFRESH_NEW_IMAGE = "com.by.butter.camera.appwidget.weakrefreshnewimange";
    public static final String ACTION_ENABLED = "com.by.butter.camera.appwidget.enabled";
    public static final String ACTION_DISABLED = "com.by.butter.camera.appwidget.disabled";

    public static final String ACTION_DISPLAY_NEW_FIRST_IMAGE = "com.by.butter.camera.appwidget.displaynewfirtimage";

    private static final String TAG = ButterAppWidgetProvider.class.getSimpleName();

    private static final String LAST_REFRESH_TIME_KEY = "appwidget.lastrefreshtime";

    /**
     * A poll fires every 15 minutes but only refreshes when more than 9 minutes have passed since
     * the last recorded refresh. For example, a poll arriving 5 minutes after a refresh is
     * skipped, while one arriving 15 minutes after goes ahead.
     */
    private static final long WEAK_REFRESH_INTERVAL = 9 * 60 * 1000; // 9 minutes
    private static final long POLLING_INTERVAL = 15 * 60 * 1000; // 15 minutes


    private static final String ACTION_SET_LIKE = "com.by.butter.camera.appwidget.setlike";
    private static final String ACTION_SET_STORE = "com.by.butter.camera.appwidget.setstore";
    private static final String ACTION_CLICK_DETAIL = "com.by.butter.camera.appwidget.clickdetail";

    private static final String ACTION_REFRESH_THIS_IMAGE = "com.by.butter.camera.appwidget.refreshthisimage";

    private static final String ACTION_UPDATE_VIEW = "com.by.butter.camera.appwidget.upadateview";

    private static final String EVENT_ADD_WIDGET = "addWidget";
    private static final String EVENT_DELETE_WIDGET = "deleteWidget";

    /**
     * Holds one entry per widget size, pairing a provider component with its layout and an image
     * count. hasWidgets and updateAllWidgets walk this list, so a new size needs an entry here as
     * well as its own provider class.
     */
    private static List<WidgetConfig> PROVIDERS;

    static {
        PROVIDERS = new ArrayList<WidgetConfig>();
        PROVIDERS.add(new WidgetConfig(ButterAppWidgetProvider2x3.class, R.layout.appwidget_layout_2x3, 7));
        PROVIDERS.add(new WidgetConfig(ButterAppWidgetProvider3x4.class, R.layout.appwidget_layout_3x4, 9));
        PROVIDERS.add(new WidgetConfig(ButterAppWidgetProvider4x6.class, R.layout.appwidget_layout_4x6, 100));
    }

    /**
     * The click intents below target this receiver itself, so widget taps come back through
     * onReceive. The Image travels as an extra under "originp", and the matching branch in
     * onReceive casts it back with getSerializableExtra.
     */
    private static Intent createLikeIntent(Context context, Image image) {
        Intent intent = new Intent(context, ButterAppWidgetProvider.class);
        intent.setAction(ACTION_SET_LIKE);
        intent.putExtra("originp", image);
        return intent;
    }

    private static Intent createStoreIntent(Context context, Image image) {
        Intent intent = new Intent(context, ButterAppWidgetProvider.class);
        intent.setAction(ACTION_SET_STORE);
        intent.putExtra("originp", image);
        return intent;
    }

    private static Intent createDetailIntent(Context context, Image image) {
        Intent intent = new Intent(context, ButterAppWidgetProvider.class);
        intent.setAction(ACTION_CLICK_DETAIL);
        intent.putExtra("originp", image);
        return intent;
    }

    private static Intent createWeakRefreshIntent(Context context) {
        Intent intent = new Intent(context, ButterAppWidgetProvider.class);
        intent.setAction(ACTION_WEAK_REFRESH_NEW_IMAGE);
        return intent;
    }

    private static Intent createRefreshImageIntent(Context context, String imageId) {
        Intent intent = new Intent(context, ButterAppWidgetProvider.class);
        intent.setAction(ACTION_REFRESH_THIS_IMAGE);
        intent.putExtra("imgid", imageId);
        return intent;
    }

    /**
     * Unlike the other builders this one is package-visible, so other code in this package can ask
     * for a given Image to be drawn on every widget.
     */
    static Intent createUpdateViewIntent(Context context, Image image) {
        Intent intent = new Intent(context, ButterAppWidgetProvider.class);
        intent.setAction(ACTION_UPDATE_VIEW);
        intent.putExtra("originp", image);
        return intent;
    }

    /**
     * Compares the action against each constant in turn and ignores any action that matches none.
     * The application context is cast to ButterApplication, and handlers use it as their context.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("action is " + intent.getAction());
        ButterApplication butterApplication = (ButterApplication)context.getApplicationContext();
        if (ACTION_ENABLED.equals(intent.getAction())) {
            onWidgetAdded(butterApplication);
        } else if (ACTION_DISABLED.equals(intent.getAction())) {
            onWidgetRemoved(butterApplication);
        } else if (ACTION_WEAK_REFRESH_NEW_IMAGE.equals(intent.getAction())) {
            refreshIfStale(butterApplication);
        } else if (ACTION_DISPLAY_NEW_FIRST_IMAGE.equals(intent.getAction())) {
            refreshNewImages(butterApplication);
        } else if (ACTION_REFRESH_THIS_IMAGE.equals(intent.getAction())) {
            String imageId = intent.getStringExtra("imgid");
            refreshSingleImage(butterApplication, imageId);
        } else if (ACTION_UPDATE_VIEW.equals(intent.getAction())) {
            Image image = (Image) intent.getSerializableExtra("originp");
            updateAllWidgets(butterApplication, image);
        } else if (ACTION_CLICK_DETAIL.equals(intent.getAction())) {
            Image image = (Image) intent.getSerializableExtra("originp");
            openImageDetail(butterApplication, image);
        } else if (ACTION_SET_LIKE.equals(intent.getAction())) {
            Image image = (Image) intent.getSerializableExtra("originp");
            setLike(butterApplication, image);
        } else if (ACTION_SET_STORE.equals(intent.getAction())) {
            Image image = (Image) intent.getSerializableExtra("originp");
            setStore(butterApplication, image);
        }
    }

    /**
     * This is the poll path: it passes retriggerPoll as true so that refreshImages does not
     * reschedule the alarm that just fired.
     */
    private void refreshIfStale(ButterApplication butterApplication) {
        long lastRefreshTime = PreferenceUtils.getLong(butterApplication, LAST_REFRESH_TIME_KEY);
        if (System.currentTimeMillis() - lastRefreshTime > WEAK_REFRESH_INTERVAL) {
            refreshImages(butterApplication, true);
        } else {
            LogUtils.d("time is too short to refresh");
        }
    }

    private void refreshNewImages(ButterApplication butterApplication) {
        refreshImages(butterApplication, false);
    }

    /**
     * The order of the checks matters. With no widgets nothing happens and polling is not started.
     * A non-poll refresh restarts polling before the network check, so the alarm keeps running
     * while offline. The timestamp is written only when a request is about to be sent, so an
     * offline poll leaves the next poll free to try again.
     */
    private void refreshImages(ButterApplication butterApplication, boolean retriggerPoll) {
        if (!hasWidgets(butterApplication)) {
            return;
        }
        if (!retriggerPoll) {
            startPolling(butterApplication);
        }
        if (!NetworkUtils.isNetworkAvailable(butterApplication)) {
            return;
        }
        PreferenceUtils.putLong(butterApplication, LAST_REFRESH_TIME_KEY, System.currentTimeMillis());
        if (isLoggedIn(butterApplication)) {
            // Logged-in users (non-empty uid) query SquareImageService and others query
            // PublicImageService, both with arguments (1, 0), and each request is paired with its
            // own callback type built from this receiver and the application.
            ApiClient.authenticated().a(SquareImageService.class).getImages(1, 0).a(
                    new RefreshSquareCallback(this, butterApplication, butterApplication)
            );
        } else {
            ApiClient.anonymous().a(PublicImageService.class).getImages(1, 0).a(
                    new RefreshFeedCallback(this, butterApplication, butterApplication)
            );
        }
    }

    /**
     * Returns silently unless there are widgets, a network and a logged-in user; the id is then
     * fetched through FontApi with RefreshSingleCallback.
     */
    private void refreshSingleImage(ButterApplication butterApplication, String imageId) {
        if (!hasWidgets(butterApplication)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(butterApplication)) {
            return;
        }
        if (!isLoggedIn(butterApplication)) {
            return;
        }
        ApiClient.authenticated().a(FontApi.class).fetch(imageId).a(
                new RefreshSingleCallback(this, butterApplication, butterApplication)
        );
    }

    /**
     * Redraws every widget size with the same image; updateWidgetProvider skips any size with no
     * placed instances.
     */
    private void updateAllWidgets(Context context, Image image) {
        for (WidgetConfig provider : PROVIDERS) {
            updateWidgetProvider(context, image, provider);
        }
    }

    /**
     * Logged-in users get MainActivity brought forward with CLEAR_TOP and the image id, then the
     * image screen started on top of it. Others get PreviewActivity and then
     * PictureDetailsActivity at position 0 with the whole Image. Each intent sets NEW_TASK because
     * a receiver context has no activity task of its own.
     */
    private void openImageDetail(Context context, Image image) {
        if (!hasWidgets(context)) {
            return;
        }
        if (isLoggedIn(context)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("imgid", image.getImgid());
            context.startActivity(intent);
            Intent intent2 = IntentUtils.createImageIntent(image.getImgid());
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        } else {
            openPreview(context);
            Intent intent = new Intent(context, PictureDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("position", 0);
            intent.putExtra("originp", image);
            intent.putExtra("enter_picturedetail_from_where", "enter_from_preview_ctivity");
            context.startActivity(intent);
        }
    }

    /**
     * Logged-out users are sent to PreviewActivity instead of calling the API. The like call
     * passes the image's current is_like flag unchanged, whereas setStore sends the inverted store
     * flag.
     */
    private void setLike(ButterApplication butterApplication, Image image) {
        if (!hasWidgets(butterApplication)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(butterApplication)) {
            return;
        }
        if (!isLoggedIn(butterApplication)) {
            openPreview(butterApplication);
        } else {
            if (image != null) {
                ApiClient.authenticated().a(FontApi.class).like(image.getImgid(), image.getIs_like())
                        .a(new SetLikeCallback(this, butterApplication, butterApplication, image));
            }
        }
    }

    private void setStore(ButterApplication butterApplication, Image image) {
        if (!hasWidgets(butterApplication)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(butterApplication)) {
            return;
        }
        if (!isLoggedIn(butterApplication)) {
            openPreview(butterApplication);
        } else {
            if (image != null) {
                String flag = invertFlag(image.getIs_store());
                ApiClient.authenticated().a(FontApi.class).store(image.getImgid(), flag, "img")
                        .a(new SetStoreCallback(this, butterApplication, butterApplication, image));
            }
        }
    }

    /**
     * Maps the current store flag to the value to send: null or empty gives "1", "0" gives "1",
     * and any other string, such as "1", gives "0".
     */
    private static String invertFlag(String storeFlag) {
        if (TextUtils.isEmpty(storeFlag)) {
            return "1";
        } else {
            if (!storeFlag.equals("0")) {
                return "0";
            } else {
                return "1";
            }
        }
    }


    private void onWidgetAdded(Context context) {
        MobclickAgent.onEvent(context, EVENT_ADD_WIDGET);
    }

    /**
     * Besides the analytics event, disabling cancels the poll alarm; enabling only logs an event,
     * because polling starts with the next non-poll refresh.
     */
    private void onWidgetRemoved(Context context) {
        MobclickAgent.onEvent(context, EVENT_DELETE_WIDGET);
        stopPolling(context);
    }

    /**
     * Login is judged only by a non-empty "uid" preference.
     */
    private boolean isLoggedIn(Context context) {
        String uid = PreferenceUtils.getString(context, "uid");
        return !TextUtils.isEmpty(uid);
    }

    private void openPreview(Context context) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sums the placed instance ids across all three provider components, so true means at least
     * one widget of any size exists; a null id array counts as zero.
     */
    private boolean hasWidgets(Context context) {
        int count = 0;
        for (WidgetConfig provider: PROVIDERS) {
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, provider.providerClass)
            );
            if (ids != null) {
                count += ids.length;
            }
        }
        return count != 0;
    }

    private void startPolling(Context context) {
        LogUtils.d("start polling");
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Request code 0 and an intent with the same action and component give the same
        // PendingIntent that stopPolling builds, which lets cancel match it. Scheduling again
        // replaces the existing alarm rather than adding a second one.
        PendingIntent pollingIntent = PendingIntent.getBroadcast(context, 0, createWeakRefreshIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The start time is the current elapsed time, so the first weak refresh arrives right away
        // and then every 15 minutes after. ELAPSED_REALTIME does not wake a sleeping device, so an
        // alarm that falls due during sleep is delivered once the device wakes. When the caller
        // has just written the timestamp, that first weak refresh finds under 9 minutes elapsed
        // and does nothing.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                POLLING_INTERVAL, pollingIntent);
    }

    private void stopPolling(Context context) {
        LogUtils.d("stop polling");
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pollingIntent = PendingIntent.getBroadcast(context, 0, createWeakRefreshIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pollingIntent);

    }

    /**
     * Builds one RemoteViews for all placed instances of this size and pushes it with a single
     * updateAppWidget call; returns early when no instances are placed.
     */
    private void updateWidgetProvider(Context context, Image image, WidgetConfig config) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, config.providerClass));
        if (ids == null || ids.length == 0) {
            return;
        }
        // Prefers the x480 url and falls back to x316 when it is null.
        String url = image.picurl.x480;
        if (url == null) {
            url = image.picurl.x316;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), config.layoutId);
        views.setTextViewText(R.id.appwidget_account_name, "@" + image.getUser().getScreenName());
        // A flag of "1", in any case, shows the liked or stored drawable; any other value shows
        // the plain one.
        if ("1".equalsIgnoreCase(image.getIs_like())) {
            views.setImageViewResource(R.id.appwidget_button_like, R.drawable.widget_btn_liked);
        } else {
            views.setImageViewResource(R.id.appwidget_button_like, R.drawable.widget_btn_like);
        }
        // Every click PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT. Extras are
        // not part of a PendingIntent's identity, so each action maps to one PendingIntent whose
        // Image extra is overwritten by the latest update. As a result, every widget's buttons act
        // on the most recently drawn image.
        views.setOnClickPendingIntent(R.id.appwidget_button_like, PendingIntent.getBroadcast(context, 0, createLikeIntent(context, image), PendingIntent.FLAG_UPDATE_CURRENT));
        if ("1".equalsIgnoreCase(image.getIs_store())) {
            views.setImageViewResource(R.id.appwidget_button_store, R.drawable.widget_btn_stored);
        } else {
            views.setImageViewResource(R.id.appwidget_button_store, R.drawable.widget_btn_store);
        }
        views.setOnClickPendingIntent(R.id.appwidget_button_store, PendingIntent.getBroadcast(context, 0, createStoreIntent(context, image), PendingIntent.FLAG_UPDATE_CURRENT));
        af.a(context).a(url).a(views, R.id.appwidget_picture, ids);

        // The same url is passed a second time, with a BlurTransformation built with 25.0F, and
        // this time targets the background view instead of the picture view.
        af.a(context)
                .a(url)
                .a(new BlurTransformation(context, 25.0F))
                .a(views, R.id.appwidget_background, ids);
        views.setOnClickPendingIntent(R.id.appwidget_picture, PendingIntent.getBroadcast(context, 0, createDetailIntent(context, image), PendingIntent.FLAG_UPDATE_CURRENT));
        AppWidgetManager.getInstance(context).updateAppWidget(ids, views);
    }

    /**
     * Plain holder for one widget size, with its fields set in the constructor.
     */
    private static class WidgetConfig {
        public Class<?> providerClass;
        public int layoutId;
        public int maxImages;

        WidgetConfig(Class<?> providerClass, int layoutId, int maxImages) {
            this.providerClass = providerClass;
            this.layoutId = layoutId;
            this.maxImages = maxImages;
        }
    }
}
