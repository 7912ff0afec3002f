/*
 * Posts the app's system notifications for finished downloads and for pushes that may carry a
 * remote image. Loading the class creates the static map of expandable styles and, on API 26 and
 * later, registers two channels, so appContext() must already return the application instance by
 * then. Every public path ends in showNotification, which builds the notification and posts it
 * under the caller's id. Expandable notifications keep an InboxStyle per id in activeNotifications
 * and gain a line per call, until cancelNotificationFromIntent or a non-expandable post for that
 * id drops it.
 */
package app.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.service.NotificationCancelService;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.font.StringUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class NotificationHelper {

    /**
     * These ids are passed to NotificationCompat.Builder and must match the channels created in
     * the static block, which on API 26 and later set the lights and vibration.
     */
    public static final String defaultChannelId = "buttercam_channel_0";
    public static final String otherChannelId = "buttercam_channel_1";

    /**
     * Cached large-icon size in pixels; it stays 0 until scaleToLargeIcon first reads the system
     * dimensions.
     */
    public static int largeIconWidth = 0;
    public static int largeIconHeight = 0;

    /**
     * Keyed by notification id; each value is the InboxStyle whose lines grow with every
     * expandable post of that id.
     */
    public static HashMap<Integer, NotificationCompat.InboxStyle> activeNotifications;

    static {
        // Channels exist only from API 26. The default channel lights and vibrates, the other does
        // neither, and both use default importance. Re-creating an existing channel with the same
        // values does nothing, so this runs safely on every process start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel defaultChannel = new NotificationChannel(
                    defaultChannelId,
                    appContext().getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            defaultChannel.enableLights(true);
            defaultChannel.enableVibration(true);

            NotificationChannel otherChannel = new NotificationChannel(
                    otherChannelId,
                    appContext().getString(R.string.other_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            otherChannel.enableLights(false);
            otherChannel.enableVibration(false);

            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(defaultChannel);
            channels.add(otherChannel);
            getNotificationManager(appContext())
                    .createNotificationChannels(channels);
        }

        activeNotifications = new HashMap<>();
    }

    public static Context appContext() {
        return ButterApplication.getInstance();
    }

    public static Bitmap scaleLargeIcon(Bitmap source, boolean recycleSource) {
        return scaleToLargeIcon(source, recycleSource);
    }

    /**
     * The large-icon size is read once from resources and cached; a width of 0 means not yet
     * loaded. A null source gives null.
     */
    public static Bitmap scaleToLargeIcon(Bitmap source, boolean recycleSource) {
        if (source == null) {
            return null;
        }
        if (largeIconWidth == 0) {
            Resources res = appContext().getResources();
            largeIconHeight = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
            largeIconWidth = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        }

        // The shorter side is scaled to the matching system dimension and the other side keeps the
        // aspect ratio. With a 128x128 px icon, a 400x200 source takes the height branch with
        // scale 0.64 and becomes 256x128; a 200x400 or square source scales by width instead.
        int width = source.getWidth();
        int height = source.getHeight();
        float scale;
        if (width > height) {
            scale = largeIconHeight * 1f / height;
        } else {
            scale = largeIconWidth * 1f / width;
        }
        int targetWidth = (int) (width * scale);
        int targetHeight = (int) (height * scale);

        Timber.d(targetWidth + "x" + targetHeight);
        Bitmap outputBitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        // The source is recycled only after the scaled copy exists. Callers pass false when they
        // do not own the bitmap.
        if (recycleSource) {
            source.recycle();
        }
        return outputBitmap;
    }

    /**
     * The read grant lets whichever app handles the view intent open the FileProvider URI it
     * carries as both data and stream.
     */
    public static void attachStream(Intent intent, Uri uri) {
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void notifyImageDownloaded(int id, String filePath) {
        // decodeFile returns null for an unreadable file, and scaleToLargeIcon then returns null
        // too.
        Bitmap thumbnail = NBSBitmapFactoryInstrumentation.decodeFile(filePath);
        thumbnail = scaleToLargeIcon(thumbnail, true);
        // The authority must match a FileProvider declared for this app, and the file must lie
        // under that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(appContext(), "com.by.butter.camera", new File(filePath));
        Intent intent = AppIntents.viewIntent(fileUri, "image/*");
        attachStream(intent, fileUri);
        // Integer.MAX_VALUE hides the progress bar. The post is silent and not expandable, so any
        // inbox lines stored for this id are dropped.
        showDefaultChannelNotification(
                id,
                appContext().getString(R.string.app_name),
                appContext().getString(R.string.notification_downloaded),
                intent,
                thumbnail,
                Integer.MAX_VALUE,
                true,
                false
        );
    }

    public static void notifyVideoDownloaded(int id, String filePath, String extraImageFilePath) {
        Bitmap thumbnail = NBSBitmapFactoryInstrumentation.decodeFile(extraImageFilePath);
        thumbnail = scaleToLargeIcon(thumbnail, true);
        Uri videoUri = FileProvider.getUriForFile(appContext(), "com.by.butter.camera", new File(filePath));
        Intent intent = AppIntents.viewIntent(videoUri, "video/*");
        attachStream(intent, videoUri);
        showDefaultChannelNotification(
                id,
                appContext().getString(R.string.app_name),
                appContext().getString(R.string.notification_downloaded),
                intent,
                thumbnail,
                Integer.MAX_VALUE,
                true,
                false
        );
    }

    /**
     * The id goes into the click intent so the opened screen can pass it to
     * cancelNotificationFromIntent. Without an imageUrl the notification is posted at once with no
     * icon. Otherwise it is posted only when the Fresco fetch ends: with no icon on failure, or
     * with a scaled copy on success.
     */
    public static void notifyWithRemoteImage(int id, String title, String text, Uri clickUri, String imageUrl, boolean expandable) {
        Intent intent = AppIntents.uriIntent(clickUri);
        intent.putExtra(AppIntents.QueryKeys.queryNotificationId, id);
        if (StringUtils.isEmpty(imageUrl)) {
            showDefaultChannelNotification(id, title, text, intent, null, Integer.MAX_VALUE, false, expandable);
        } else {
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(imageUrl), appContext());
            BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    showDefaultChannelNotification(id, title, text, intent, null, Integer.MAX_VALUE, false, expandable);
                }

                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // recycleSource is false because the bitmap belongs to Fresco's pipeline and
                    // is valid only during this callback; the scaled copy is what gets posted.
                    bitmap = scaleLargeIcon(bitmap, false);
                    showDefaultChannelNotification(id, title, text, intent, bitmap, Integer.MAX_VALUE, false, expandable);
                }
            };
            // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, so
            // the post may happen off the calling thread.
            dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
        }
    }

    public static void showDefaultChannelNotification(int id, String title, String text, @Nullable Intent intent, @Nullable Bitmap largeIcon, int progress, boolean silent, boolean expandable) {
        showNotification(id, defaultChannelId, title, text, intent, largeIcon, progress, silent, expandable, false);
    }

    public static void showOtherChannelNotification(int id, String title, String text, @Nullable Intent intent, @Nullable Bitmap largeIcon, int progress, boolean silent) {
        // The other channel is never expandable and always takes the isForegroundService branch,
        // which lowers priority to default.
        showNotification(id, otherChannelId, title, text, intent, largeIcon, progress, silent, false, true);
    }

    /**
     * Priority affects only devices before API 26; from API 26 the channel's importance governs.
     */
    public static void showNotification(int id, String channelId, String title, String text, @Nullable Intent intent, @Nullable Bitmap largeIcon, int progress, boolean silent, boolean expandable, boolean isForegroundService) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext(), channelId)
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (isForegroundService) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        if (expandable) {
            NotificationCompat.InboxStyle style;
            // Example: posts with id 5 and the texts "a" then "b" reuse one InboxStyle that shows
            // both lines. The big title stays the one from the first post, because
            // setBigContentTitle runs only when the style is created.
            if (activeNotifications.containsKey(id)) {
                style = activeNotifications.get(id);
                style.addLine(text);
            } else {
                style = new NotificationCompat.InboxStyle();
                style.setBigContentTitle(title);
                style.addLine(text);
                activeNotifications.put(id, style);
            }

            Intent notifyIntent = new Intent(appContext(), NotificationCancelService.class);
            notifyIntent.putExtra(AppIntents.QueryKeys.queryNotificationId, id);
            // The notification id is the request code, so each notification has its own
            // PendingIntent whose extras are updated only by calls with the same id.
            PendingIntent pushIntent = PendingIntent.getService(appContext(), id, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDeleteIntent(pushIntent);

            builder.setStyle(style);
        } else {
            // A non-expandable post forgets the stored lines, so a later expandable post for this
            // id starts a fresh inbox.
            activeNotifications.remove(id);
        }

        if (intent != null) {
            // All content intents use request code 0. Intents that are equal under
            // Intent.filterEquals therefore map to one PendingIntent, and FLAG_UPDATE_CURRENT
            // refreshes its extras to the latest.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        // Integer.MAX_VALUE 表示不显示进度，负数表示不确定进度
        if (progress != Integer.MAX_VALUE) {
            // A value from 0 to 100 is a determinate percentage, so 40 draws the bar 40 percent
            // full.
            if (progress >= 0) {
                builder.setProgress(100, progress, false);
            } else {
                builder.setProgress(0, 0, true);
            }
        }

        if (silent) {
            builder.setNotificationSilent();
        }

        // notify replaces any shown notification that has the same id.
        getNotificationManager(appContext()).notify(id, builder.build());
    }

    /**
     * This only forgets the stored inbox lines for the id; the shown notification is not removed
     * here. Id 0 is treated as absent, because 0 is also the default when the extra cannot be read
     * as an int.
     */
    public static void cancelNotificationFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(AppIntents.QueryKeys.queryNotificationId)) {
            int notificationId = intent.getIntExtra(AppIntents.QueryKeys.queryNotificationId, 0);
            if (notificationId != 0) {
                activeNotifications.remove(notificationId);
            }
        }
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
