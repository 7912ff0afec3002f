/*
 * Extracts still frames from one video at times given in milliseconds, scales them to
 * MAX_THUMB_SIZE, writes them as JPEG cache files and reports them to callbacks on the main
 * thread. getFrame returns a finished FrameInfo at once; otherwise it records the callback and
 * posts an extraction job to a single worker thread that runs its own Looper. The job fills in the
 * file path and posts notifyCallbacks to mainHandler. The frames, callbacks and pendingTimes maps
 * are shared across threads and guarded by the loader's monitor. setVideoUri has to run before
 * getFrame, and release deletes the cached files and ends the worker loop.
 */
package app.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import app.collections.AppFolders;
import app.ui.web.ImageUtils;
import com.by.butter.camera.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public MediaMetadataRetriever retriever;
    public Uri videoUri;
    /**
     * Keyed by requested time in milliseconds; an entry whose path is empty is a placeholder for a
     * job that is still running.
     */
    public LongSparseArray<FrameInfo> frames;
    /**
     * Callbacks waiting on each time; pendingTimes is the reverse index, so a callback waits on at
     * most one time.
     */
    public LongSparseArray<Set<FrameCallback>> callbacks;
    public Map<FrameCallback, Long> pendingTimes;
    public Handler workerHandler;
    public Handler mainHandler;
    public Context context;
    /**
     * Hash of the URI string followed by the current millis, so two loaders for the same video
     * write different file names.
     */
    public String cacheKey;
    public static final int MAX_THUMB_SIZE = 300;

    public static class FrameInfo {

        public String path;
        public long time;
    }

    public ThumbnailLoader(Context context) {
        this.context = context;
        retriever = new MediaMetadataRetriever();
        frames = new LongSparseArray<>();
        callbacks = new LongSparseArray<>();
        pendingTimes = new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());

        // worker thread with its own looper for frame extraction
        final CountDownLatch handlerReady = new CountDownLatch(1);
        // The Runnable does not return while its Looper loops, so it holds the executor's only
        // thread until the Looper is quit.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                workerHandler = new Handler();
                handlerReady.countDown();
                Looper.loop();
            }
        });
        try {
            // Blocks until workerHandler is set, so getFrame can post right after construction; on
            // interrupt the flag is restored and workerHandler may still be null.
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    public void setVideoUri(Uri uri) {
        // Only the first URI is taken; later calls are ignored even when the URI differs.
        if (videoUri != null) {
            return;
        }
        this.videoUri = uri;
        cacheKey = String.valueOf(videoUri.toString().hashCode()) + System.currentTimeMillis();
        retriever.setDataSource(context, videoUri);
    }

    /**
     * Removes and returns the set waiting on time and drops each of those callbacks from
     * pendingTimes; returns null when nothing waits. Runs with the monitor held.
     */
    private Set<FrameCallback> takeCallbacks(long time) {
        Set<FrameCallback> callbacks = this.callbacks.get(time);
        this.callbacks.remove(time);
        if (callbacks != null) {
            for (FrameCallback item : callbacks) {
                pendingTimes.remove(item);
            }
        }
        return callbacks;
    }

    private void addCallback(long time, FrameCallback callback) {
        // A callback moves to the new time, so it is notified only for its latest request.
        removeCallback(callback);

        Set<FrameCallback> set;
        set = callbacks.get(time);
        if (set == null) {
            set = new HashSet<>();
            callbacks.put(time, set);
        }
        set.add(callback);
        pendingTimes.put(callback, time);
    }

    private void removeCallback(FrameCallback callback) {
        Long time = pendingTimes.get(callback);
        pendingTimes.remove(callback);
        if (time == null) {
            return;
        }
        Set<FrameCallback> set;
        set = callbacks.get(time);
        // The set may stay empty in callbacks; takeCallbacks then returns it and no callback runs.
        if (set != null) {
            set.remove(callback);
        }
    }

    /**
     * Returns the FrameInfo when its path is set; otherwise returns null and later calls
     * onFrameLoaded. Only the call that creates the placeholder posts a job, e.g. two calls for
     * 500 ms before the file exists post one job and both callbacks wait on 500.
     */
    public FrameInfo getFrame(final long time, FrameCallback callback) {
        FrameInfo frame;
        synchronized (this) {
            frame = frames.get(time);
            if (frame == null || TextUtils.isEmpty(frame.path)) {
                addCallback(time, callback);
                if (frame == null) {
                    // Placed before the job is posted so concurrent requests for the same time do
                    // not post duplicate jobs.
                    FrameInfo placeholder = new FrameInfo();
                    placeholder.time = time;
                    frames.put(time, placeholder);
                }
            } else {
                return frame;
            }
        }
        if (frame == null) {
            // Put at the front of the worker queue, so the newest request is extracted before
            // older queued ones.
            workerHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    final FrameInfo frame;
                    synchronized (ThumbnailLoader.this) {
                        frame = frames.get(time);
                    }
                    // getFrameAtTime takes microseconds, so 1500 ms becomes 1500000.
                    final long timeMic = time * 1000;
                    Bitmap frameBitmap = retriever.getFrameAtTime(timeMic);
                    if (frameBitmap == null) {
                        Logger.warn("failed to get frame at %s", timeMic);
                        // The empty entry is dropped so a later request can try again.
                        synchronized (ThumbnailLoader.this) {
                            frames.remove(time);
                        }
                        return;
                    }
                    final Bitmap bitmap = ImageUtils.scaleBitmap(frameBitmap, MAX_THUMB_SIZE);
                    frameBitmap.recycle();

                    // Name joins cacheKey and the time, e.g. key K and time 1500 give K_1500.jpg
                    // in the image cache folder.
                    File file = new File(AppFolders.getImageCachePath(), cacheKey + "_" + time + ".jpg");
                    // Write the scaled frame to the cache file as JPEG.
                    FileOutputStream stream = null;
                    try {
                        stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    bitmap.recycle();
                    synchronized (ThumbnailLoader.this) {
                        // A missing file drops the placeholder so a later request retries;
                        // callbacks already waiting stay registered without being notified.
                        if (!file.exists()) {
                            frames.remove(time);
                            return;
                        }
                        // frame is the placeholder read at the start of the job; setting its path
                        // under the monitor makes later getFrame calls return it directly.
                        frame.path = file.getAbsolutePath();
                    }

                    // Posted rather than called here so that callbacks run on the main looper
                    // thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyCallbacks(time);
                        }
                    });
                }
            });
        }
        return null;
    }

    /**
     * Callbacks run while the monitor is held; Java monitors are reentrant, so a callback that
     * calls getFrame on the same thread does not block.
     */
    private void notifyCallbacks(long time) {
        synchronized (this) {
            Set<FrameCallback> callbacks = takeCallbacks(time);
            if (callbacks == null) {
                return;
            }
            for (FrameCallback callback : callbacks) {
                callback.onFrameLoaded(frames.get(time));
            }
        }

    }

    public void release() {
        synchronized (this) {
            // Cleared first, so a job that finishes later finds no callback to notify.
            callbacks.clear();
            pendingTimes.clear();
        }
        // Drops queued jobs that have not started; a job already running still finishes.
        workerHandler.removeCallbacksAndMessages(null);
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Deletes each cached JPEG whose placeholder has a path; placeholders with an
                // empty path have no file.
                for (int i = 0; i < frames.size(); i++) {
                    FrameInfo item = frames.get(frames.keyAt(i));
                    if (!TextUtils.isEmpty(item.path)) {
                        new File(item.path).delete();
                    }
                }
                frames.clear();
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                    // Declared from API 29 on; the retriever is released either way.
                }
                // Ends the worker loop after pending messages, which lets the executor's Runnable
                // return.
                Looper.myLooper().quitSafely();
            }
        });
    }

    public interface FrameCallback {

        /**
         * Called on the main thread with the FrameInfo whose path points at the written JPEG.
         */
        void onFrameLoaded(FrameInfo info);
    }
}
