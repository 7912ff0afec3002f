/*
 * Loads media from the Android media store in two ways. loadMediaAsync runs a grouped per-bucket
 * query on a pooled thread, maps rows to MediaEntry and posts the list to the main thread through
 * mainHandler. loadBucketMedia queries images, videos or both in one bucket, streams each cursor
 * as MediaItem values on the io scheduler, merges and sorts them newest first, and delivers the
 * list on the main thread. The disposable field holds the single bucket load in flight, which a
 * new load or dispose() cancels.
 */
package app.camera.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.launcher.icon.ThreadUtils;
import app.font.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaLoader {
    /**
     * Any value other than TYPE_IMAGE or TYPE_VIDEO is handled as TYPE_ALL by both load methods.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_ALL = 2;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns at once; the callback fires later on the main thread, also when the query found
     * nothing.
     */
    @UiThread
    public void loadMediaAsync(@NonNull final Context context, final int mediaType, @NonNull final MediaListCallback callback) {
        ThreadUtils.runInPool(new Runnable() {
            @Override
            public void run() {
                queryMedia(context, mediaType, callback);
            }
        });
    }

    /**
     * Runs on the pool thread; each row goes through MediaEntry.mapper and rows it maps to null
     * are skipped.
     */
    private void queryMedia(@NonNull Context context, int mediaType, @NonNull final MediaListCallback callback) {
        final List<MediaEntry> list = new ArrayList<>();
        Uri uri;
        // Image and video queries both keep this grouping selection; only TYPE_ALL switches to the
        // generic files URI with ALL_MEDIA_SELECTION.
        String selection = MediaQuery.IMAGE_SELECTION;

        switch (mediaType) {
            case TYPE_IMAGE:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case TYPE_VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case TYPE_ALL:
            default:
                uri = MediaStore.Files.getContentUri("external");
                selection = MediaQuery.ALL_MEDIA_SELECTION;
                break;
        }

        Cursor mediaCursor = context.getContentResolver().query(uri, MediaQuery.BUCKET_PROJECTION, selection, null, null);
        // A null cursor leaves the list empty, and that empty list is still delivered.
        if (mediaCursor != null) {
            try {
                while (mediaCursor.moveToNext()) {
                    MediaEntry entry = MediaEntry.mapper.read(mediaCursor);
                    if (entry != null) {
                        Timber.d(entry.toString());
                        list.add(entry);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if mapping a row throws.
                mediaCursor.close();
            }
        }

        // The list is built on the pool thread but handed to the callback on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(list);
            }
        });
    }

    /**
     * Subscription of the latest loadBucketMedia call, or null after dispose().
     */
    public Disposable disposable;

    /**
     * The cursors are queried right here on the calling thread, while toMediaObservable's argument
     * is evaluated; only the row reading moves to the io scheduler.
     */
    public void loadBucketMedia(@NonNull Context context, String bucketID, int mediaType, @NonNull final BucketMediaCallback callback) {
        Flowable<MediaItem> images = null;
        if (mediaType != TYPE_VIDEO) {
            images = toMediaObservable(queryImages(context, bucketID), new Function<Cursor, MediaItem>() {
                @Override
                public MediaItem apply(Cursor value) {
                    return MediaItem.fromImageCursor(value);
                }
            });
        }

        Flowable<MediaItem> videos = null;
        if (mediaType != TYPE_IMAGE) {
            videos = toMediaObservable(queryVideos(context, bucketID), new Function<Cursor, MediaItem>() {
                @Override
                public MediaItem apply(Cursor value) {
                    return MediaItem.fromVideoCursor(value);
                }
            });
        }

        // Cancelling the earlier load first means only the newest request reaches its callback.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Since mediaType can't equal both TYPE_IMAGE and TYPE_VIDEO, at least one stream is
        // built, so merged is never null.
        Flowable<MediaItem> merged = images != null ? videos != null ? images.mergeWith(videos) : images : videos;
        disposable = merged.sorted(new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem o1, MediaItem o2) {
                // Newest first: items dated 200 and 100 give compare(item100, item200) = 200 - 100
                // = 100 > 0, so the item dated 200 sorts ahead.
                return o2.dateModified - o1.dateModified;
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<List<MediaItem>, Throwable>() {
            @Override
            public void accept(List<MediaItem> value, Throwable e) {
                // On error only a log line is written and the callback is not called.
                if (value != null) {
                    Timber.d("onReceiveMedias media count " + value.size());
                    callback.onLoaded(value);
                } else if (e != null) {
                    Timber.d("onError e is " + e);
                }
            }
        });
    }

    private Cursor queryImages(@NonNull Context context, String bucketID) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // When StringUtils.isEmpty accepts bucketID there is no selection and all images are
        // returned; otherwise the id is bound as a parameter.
        String selection = StringUtils.isEmpty(bucketID) ?
                null :
                MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
        String[] selectionArgs = selection == null ? null : new String[] {bucketID};

        // Rows arrive newest-added first, but loadBucketMedia sorts the merged stream again by
        // date modified.
        return context.getContentResolver().query(uri,
                MediaQuery.IMAGE_PROJECTION,
                selection,
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    /**
     * Same bucket filter and row order as queryImages, on the video table with VIDEO_PROJECTION so
     * duration is column 5.
     */
    private Cursor queryVideos(@NonNull Context context, String bucketID) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = StringUtils.isEmpty(bucketID) ?
                null :
                MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
        String[] selectionArgs = selection == null ? null : new String[] {bucketID};

        return context.getContentResolver().query(uri,
                MediaQuery.VIDEO_PROJECTION,
                selection,
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    /**
     * Cancels any bucket load in flight and clears the field; a second call does nothing more.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * Emits each row of the cursor on a background scheduler and maps it with mapFunc. The cursor
     * is closed on completion or cancel. mapFunc is applied to each row before it is emitted, so
     * it must copy its values before returning.
     */
    private Flowable<MediaItem> toMediaObservable(@NonNull Cursor cursor, Function<Cursor, MediaItem> mapFunc) {
        // on error an empty item is emitted instead, which the filter then drops
        return Flowable.create(new FlowableOnSubscribe<MediaItem>() {
            @Override
            public void subscribe(FlowableEmitter<MediaItem> emitter) throws Exception {
                if (!emitter.isCancelled()) {
                    try {
                        // Checked between rows so a cancelled load stops reading; the finally
                        // block still closes the cursor.
                        while (cursor.moveToNext() && !emitter.isCancelled()) {
                            emitter.onNext(mapFunc.apply(cursor));
                        }
                        emitter.onComplete();
                    } finally {
                        cursor.close();
                    }
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).onErrorReturnItem(new MediaItem()).filter(new Predicate<MediaItem>() {
            @Override
            public boolean test(MediaItem mediaItem) {
                return mediaItem != null && mediaItem.id != null;
            }
        });
    }

    /**
     * Receives the per-bucket entries from loadMediaAsync on the main thread.
     */
    public interface MediaListCallback {
        void onLoaded(List<MediaEntry> list);
    }

    /**
     * Receives the sorted item list from loadBucketMedia on the main thread.
     */
    public interface BucketMediaCallback {
        void onLoaded(List<MediaItem> list);
    }
}
