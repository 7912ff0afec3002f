/*
 * A bound and started Android service that keeps fonts, shapes and frames on the device in step
 * with the server and with the content provider's tables. Downloads fetch metadata through
 * Retrofit APIs, pull the file or zip, unpack it and write rows through the content resolver; the
 * async variants wrap the same work in task objects handed to BackgroundRunner. Progress is
 * reported as DownloadMissingProductEvent objects with a type (0 for fonts, 1 for shapes) and a
 * step. Font downloads use steps 0 to 4, and both kinds use 5 on failure. The check methods
 * compare what an image's ps JSON references with what the provider and the file system hold.
 * Clients reach the service through LocalBinder.getService, and onCreate must have set context and
 * handler first.
 */
package com.by.butter.camera.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.FontApi;
import com.by.butter.camera.api.service.ShapeApi;
import com.by.butter.camera.entity.Font;
import com.by.butter.camera.entity.Frame;
import com.by.butter.camera.entity.GlueDingFontResult;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.entity.Shape;
import com.by.butter.camera.entity.TemplateEntity;
import com.by.butter.camera.event.DownloadMissingProductEvent;
import com.by.butter.camera.event.DownloadVideoEvent;
import com.by.butter.camera.event.UploadProfileBackgroundEvent;
import com.by.butter.camera.event.VideoDownloadedEvent;
import com.by.butter.camera.provider.ButterContract.FontTable;
import com.by.butter.camera.provider.ButterContract.FrameTable;
import com.by.butter.camera.provider.ButterContract.ShapeTable;
import com.by.butter.camera.util.BackgroundRunner;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class ButterService extends Service {

    private static final String LOG_TAG = "ButterService";

    /**
     * Set to the service itself in onCreate; isFrameDownloaded reads its cache directory.
     */
    Context context;
    long lastUpdateTime;
    private Handler handler;

    public ButterService() {
    }

    /**
     * The same binder instance is returned for every bind.
     */
    private final IBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public ButterService getService() {
            return ButterService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // A Handler built with no arguments uses the Looper of the current thread, the main thread
        // for a service's onCreate, so the toast and download-start tasks posted to it run there.
        handler = new Handler();
        c.a.a.c_2.a().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c.a.a.c_2.a().d(this);
        BackgroundRunner.post(new ServiceCleanupTask(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only "service_task_font" has an action; any other task value does nothing.
            switch (intent.getStringExtra("service_task")) {
                case "service_task_font":
                    downloadFont((Font) intent.getSerializableExtra("font"));
                    break;
                default:
                    break;
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * Every font row in status 1, the status handleFontDownload treats as a redundant request, is
     * moved to status 3.
     */
    final void resetDownloadingFonts() {
        ContentValues values = new ContentValues();
        values.put("download_status", 3);
        getContentResolver().update(FontTable.CONTENT_URI, values, "download_status" + "=?",
                new String[]{String.valueOf(1)});
    }

    public void downloadFontsAsync(final String imgId, List<String> fonts) {
        BackgroundRunner.submit(new FontDownloadTask(this, imgId, fonts));
    }

    /**
     * Runs synchronously and blocks on call.execute and the file download, so it must run off the
     * main thread, where Android refuses network calls. With progress on, the steps are 0 before
     * the request, 1 before execute, 2 before the zip download, 3 and 4 from unpackFonts, and 5 on
     * any failure.
     */
    public void downloadFonts(String imgId, List<String> fonts, boolean progress) {
        if (progress) {
            postDownloadEvent(0, 0);
        }
        List<String> idList = new LinkedList<>();
        for (String fontId : fonts) {
            idList.add(fontId);
        }
        retrofit2.Call<GlueDingFontResult> call = ApiClient.fontClient().create(FontApi.class).getFonts(imgId, idList);
        try {
            if (progress) {
                postDownloadEvent(0, 1);
            }
            retrofit2.Response<GlueDingFontResult> response = call.execute();
            // A null or non-2xx response counts as a failed download.
            if (response != null && response.isSuccessful()) {

                GlueDingFontResult result = response.body();
                List<Font> rs = result.fonts;
                if (rs.isEmpty()) {
                    Log.d(LOG_TAG, "empty fonts");
                    postFontDownloadFailed(progress);
                    return;
                }
                String url = result.downloadUrl;
                Log.d(LOG_TAG, "zip location:" + url);
                if (TextUtils.isEmpty(url)) {
                    postFontDownloadFailed(progress);
                    return;
                }
                String filename = url.substring(url.lastIndexOf("/"));
                File localFile = new File(FileUtils.getFontZipDir(), filename);
                if (progress) {
                    postDownloadEvent(0, 2);
                }
                boolean downloadResult = downloadFile(url, localFile);
                Log.d(LOG_TAG, "result:" + downloadResult);
                if (downloadResult) {
                    // Unpacking starts only after downloadFile has written the whole body.
                    unpackFonts(imgId, localFile, rs, progress);
                } else {
                    postFontDownloadFailed(progress);
                }
            } else {
                postFontDownloadFailed(progress);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            postFontDownloadFailed(progress);
        }
    }

    private void postDownloadEvent(int type, int progress) {
        c.a.a.c_2.a().e(new DownloadMissingProductEvent(type, progress));
    }

    /**
     * Issues a GET with 15-second connect and read timeouts and copies the body to target in 4 KB
     * chunks. Returns true only after the whole stream has been written and flushed. On every
     * other path completed stays false, and the outer finally deletes target.
     */
    private boolean downloadFile(String url, File target) {
        InputStream is = null;
        OutputStream os = null;
        boolean completed = false;
        Log.d(LOG_TAG, "source:" + url);
        try {
            URL src = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) src.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.connect();
            Log.d(LOG_TAG, "connected");
            try {
                is = connection.getInputStream();
                Log.d(LOG_TAG, "reading");
                // If the parent folder neither exists nor can be created, nothing is written and
                // the method ends up returning false.
                if (target.getParentFile().exists() || target.getParentFile().mkdirs()) {
                    os = new FileOutputStream(target);
                    int len;
                    byte[] buffer = new byte[4096];
                    while ((len = is.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                    Log.d(LOG_TAG, "read ok");
                    os.flush();
                    completed = true;
                    // The inner finally still runs before this return, closing both streams and
                    // disconnecting; the outer finally then sees completed set and keeps the file.
                    return true;
                }
            } finally {
                // Each close has its own try, so a failure closing the output still lets the input
                // close and the connection disconnect.
                try {
                    if (os != null) os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // an incomplete download is not kept
            if (!completed && !target.delete()) {
                Log.e(LOG_TAG, "failed to delete broken file" + target);
            }
        }
        return false;
    }

    /**
     * Extracts the zip into a partial-<imgid> folder under the font dir, then inserts one row per
     * font. For font "Hei" and image "42" the row gets font_name "Hei-partial-42", unabridged 1
     * and download_status 4. findUnavailableFonts later looks for status-4 files under that same
     * partial-<imgid> folder.
     */
    private void unpackFonts(String imgid, File localFile, List<Font> fonts, boolean showProgress) {
        Log.d(LOG_TAG, "unpacking font");
        if (showProgress) {
            c.a.a.c_2.a().e(new DownloadMissingProductEvent(0, 3));
        }
        List<String> names = ZipUtils.unzip(localFile.getAbsolutePath(),
                FileUtils.getFontDir() + "/partial-" + imgid);
        // A null name list from unzip counts as a failure and no rows are inserted.
        if (names == null) {
            Log.d(LOG_TAG, "empty zip list");
            postFontDownloadFailed(showProgress);
        } else {
            for (Font font : fonts) {
                ContentValues values = new ContentValues();
                values.put("filename", font.getFileName());
                values.put("font_id", font.getId());

                String name = font.getName();
                values.put("font_name", name + "-partial-" + imgid);
                values.put("name", font.getDisplayName());
                values.put("unabridged", 1);
                values.put("download_status", 4);
                getContentResolver().insert(FontTable.CONTENT_URI, values);
            }
            if (showProgress) {
                c.a.a.c_2.a().e(new DownloadMissingProductEvent(0, 4));
            }
        }
    }

    /**
     * Failure is signalled only when progress is being shown; otherwise a failed download is
     * silent.
     */
    private void postFontDownloadFailed(boolean showProgress) {
        if (showProgress) {
            c.a.a.c_2.a().e(new DownloadMissingProductEvent(0, 5));
        }
    }

    private void postShapeDownloadFailed(boolean showProgress) {
        if (showProgress) {
            c.a.a.c_2.a().e(new DownloadMissingProductEvent(1, 5));
        }
    }

    public void downloadShapesAsync(Collection<String> shapes) {
        BackgroundRunner.submit(new ShapeDownloadTask(this, shapes));
    }

    /**
     * The ids are joined with commas for one API call; ["a","b"] is sent as "a,b". The latch is
     * sized to the number of shapes returned and the counter starts at 0. The first shape is
     * started here with ShapeBatchTask as its callback. Only when showProgress is set does the
     * method wait on the latch; otherwise it returns as soon as that first download is started.
     */
    public void downloadShapes(Collection<String> shapes, boolean showProgress) {
        if (shapes == null) return;
        if (shapes.isEmpty()) return;
        if (showProgress) {
            postDownloadEvent(1, 0);
        }
        try {
            if (showProgress) {
                postDownloadEvent(1, 1);
            }
            List<Shape> rs = ApiClient.defaultClient().create(ShapeApi.class).getShapes(
                    TextUtils.join(",", shapes)).execute().body();
            int total = rs.size();
            AtomicInteger success = new AtomicInteger(0);
            CountDownLatch downloadLock = new CountDownLatch(total);
            ShapeBatchTask batchTask = new ShapeBatchTask(this, rs, success, downloadLock,
                    showProgress, total);
            // success is still 0 here, so this is rs.get(0). An empty result throws
            // IndexOutOfBoundsException and a null body throws NullPointerException at rs.size();
            // both are caught below and reported as failure.
            downloadShape(this, rs.get(success.get()), batchTask);
            if (showProgress) {
                try {
                    Log.d(LOG_TAG, "await");
                    // Blocks until the latch has been counted down once for each returned shape.
                    downloadLock.await();
                    Log.d(LOG_TAG, "released");
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException | JSONException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            postShapeDownloadFailed(showProgress);
        }
    }

    /**
     * The folder name is the file name up to its first hyphen. A URL ending "/abc-12.zip" gives
     * filename "/abc-12.zip", folder shapeDir/abc and file shapeDir/abc/abc-12.zip. A name without
     * a hyphen makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     * mkdir creates only the last level, and its failure is just logged.
     */
    static void downloadShape(Context context, final Shape shapeItem, final DownloadCallback callback) {
        String filename = shapeItem.getDownloadUrl().
                substring(shapeItem.getDownloadUrl().lastIndexOf("/"));
        final File targetFolder = new File(FileUtils.getShapeDir(),
                filename.substring(0, filename.indexOf("-")));
        if (!(targetFolder.exists() && targetFolder.isDirectory())) {
            if (!targetFolder.mkdir()) {
                Log.d(LOG_TAG, "failed to mkdir " + targetFolder);
            }
        }
        final File localFile = new File(targetFolder, filename);
        if (localFile.exists()) {
            localFile.delete();
        }

        // Existing rows for this icon_name are deleted before the download begins, so the shape is
        // absent from the table while its file is fetched.
        context.getContentResolver().delete(ShapeTable.CONTENT_URI, "icon_name" + "=?",
                new String[]{shapeItem.getIconName()});

        cn.a.a.i.a(shapeItem.getDownloadUrl(), localFile, new ShapeDownloadCallback(callback, localFile));
    }

    /**
     * Nothing is checked when the image is null or has no ps data.
     */
    public void checkUnavailableShapesAsync(final Image imageEntity) {
        Log.d(LOG_TAG, "checkUnavailableShapesAsync");
        if (imageEntity == null) return;
        if (!TextUtils.isEmpty(imageEntity.ps)) {
            BackgroundRunner.submit(new ShapeCheckTask(this, imageEntity));
        }
    }

    @Nullable
    public Set<String> findUnavailableShapes(Image imageEntity) {
        List<TemplateEntity> entities = TemplateEntity.fromJsonArray(imageEntity.ps);
        Set<String> results = new HashSet<>();
        Set<String> names = new HashSet<>();

        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).isShape()) {
                    String name = entities.get(i).getSvgname();
                    names.add(DatabaseUtils.sqlEscapeString(name));
                    results.add(name);
                }
            }
            String namesString = TextUtils.join(",", names);
            Cursor shapes = getContentResolver().query(ShapeTable.CONTENT_URI, new String[]{"icon_name"},
                    "icon_name" + " IN (" + namesString + ")", null, null);
            if (shapes != null) {
                try {
                    while (shapes.moveToNext()) {
                        // The cursor returns unquoted names, which is why a separate raw-name set
                        // is kept for removal.
                        results.remove(shapes.getString(0));
                    }
                } finally {
                    shapes.close();
                }
            }
        }
        return results.isEmpty() ? null : results;
    }

    public void checkUnavailableFontsAsync(Image imageEntity) {
        Log.d(LOG_TAG, "checkUnavailableFontListAsync");
        BackgroundRunner.submit(new FontCheckTask(this, imageEntity));
    }

    @Nullable
    public List<String> findUnavailableFonts(Image imageEntity) {
        List<String> list = null;
        Set<String> ids = new HashSet<>();
        if (imageEntity != null && !TextUtils.isEmpty(imageEntity.ps)) {
            List<TemplateEntity> entities = TemplateEntity.fromJsonArray(imageEntity.ps);
            for (TemplateEntity item : entities) {
                if (item.isLabel() || item.isBubble()) {
                    ids.add(String.valueOf(item.getFontID()));
                }
            }
        } else {
            Log.d(LOG_TAG, "empty font");
        }

        if (ids.isEmpty()) {
            Log.d(LOG_TAG, "id empty");
        } else {
            list = new ArrayList<>(ids);
            // This joined string is used only for the log line.
            String fonts = TextUtils.join(",", ids);
            String placeholders = TextUtils.join(",", Collections.nCopies(ids.size(), "?"));
            String[] fontArgs = ids.toArray(new String[ids.size()]);
            Log.d(LOG_TAG, imageEntity.imgid + " querying fonts:" + fonts);
            Cursor cursor = getContentResolver().query(FontTable.CONTENT_URI,
                    new String[]{
                            "font_id",
                            "filename",
                            "built_in",
                            "download_status",
                    }, "font_id" + " IN (" + placeholders + ")", fontArgs, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        int status = cursor.getInt(3);
                        File f = null;
                        if (status == 2) {
                            f = new File(FileUtils.getFontPath(cursor.getString(1)));
                        } else if (status == 4) {
                            f = new File(FileUtils.getFontPath(
                                    "partial-" + imageEntity.imgid + "/" + cursor.getString(1)));
                        }
                        if (f != null && f.exists()) {
                            // remove(Object) drops the id string itself, not an index, so ids
                            // already found available leave the list.
                            list.remove(cursor.getString(0));
                        }

                    }
                } finally {
                    cursor.close();
                }
            }
            if (list.isEmpty()) {
                Log.d(LOG_TAG, "empty fonts");
                list = null;
            }
        }
        return list;
    }

    /**
     * Both conditions are needed: a file named by resId in the cache dir, and a provider row for
     * the frame id with downloaded equal to 1. A missing row gives false.
     */
    private boolean isFrameDownloaded(Frame frame) {
        File f = new File(context.getCacheDir(), frame.getResId());
        if (f.exists()) {
            boolean isTrue = false;
            Cursor cursor = getContentResolver().query(FrameTable.CONTENT_URI, new String[]{"downloaded"},
                    "id" + "=?",
                    new String[]{frame.getId()},
                    null);
            if (cursor != null) {
                try {
                    if (cursor.moveToNext()) {
                        isTrue = cursor.getInt(0) == 1;
                    }
                } finally {
                    cursor.close();
                }
            }
            return isTrue;
        }
        return false;
    }


    public void syncFonts() {
        BackgroundRunner.post(new FontSyncTask(this));
    }

    public void syncShapes() {
        BackgroundRunner.post(new ShapeSyncTask(this));
    }

    public void syncFrames() {
        BackgroundRunner.post(new FrameSyncTask(this));
    }

    /**
     * A null font is ignored.
     */
    public void downloadFont(final Font fontItem) {
        if (fontItem != null) {
            BackgroundRunner.post(new FontFetchTask(this, fontItem));
        }
    }

    /**
     * If a row with this font's name already has status 1, only a toast is shown; otherwise the
     * start task is posted to the main-thread handler.
     */
    private void handleFontDownload(final Font fontItem) {
        Font font = Font.fromFontName(this, fontItem.getName());
        if (font != null && font.getDownloadStatus() == 1) {
            showToast(getString(R.string.font_download_status_redundant, fontItem.getDisplayName()));
        } else {
            handler.post(new FontDownloadStartTask(this, fontItem));
        }
    }

    /**
     * Posting through handler lets background tasks show the toast on the handler's thread.
     */
    private void showToast(final String text) {
        ToastTask toast = new ToastTask(this, text);
        handler.post(toast);
    }

    /**
     * onSuccess receives the downloaded file; onFailed carries no detail.
     */
    interface DownloadCallback {
        void onSuccess(File file);

        void onFailed();
    }

    /**
     * The file comes from getFontDownloadFile, and FontFileCallback receives both the font and
     * that file.
     */
    private void downloadFontFile(final Font fontItem) {
        final File file = FileUtils.getFontDownloadFile();
        cn.a.a.i.a(fontItem.getDownloadUrl(), file, new FontFileCallback(this, fontItem, file));
    }

    public void onEventMainThread(DownloadVideoEvent event) {
        if (TextUtils.isEmpty(event.url)) {
            c.a.a.c_2.a().e(new VideoDownloadedEvent());
        } else {
            // The cache name comes from the URL's hashCode, so the same URL always maps to the
            // same file.
            File file = FileUtils.getCacheFile("video_" + event.url.hashCode());
            cn.a.a.i.a(event.url, file, new VideoDownloadCallback(this, event, file));
        }
    }

    /**
     * Events without a URI are ignored.
     */
    public void onEventMainThread(UploadProfileBackgroundEvent event) {
        if (event.uri != null) {
            new ProfileBackgroundUploadTask(this).execute(event.uri);
        }
    }

    /**
     * The name, local path and token are passed on together with an UploadCallback bound to this
     * service.
     */
    private void uploadToStorage(String name, String path, String token) {
        com.c.a.d.r uploader = new com.c.a.d.r();
        uploader.a(name, path, token, new UploadCallback(this), null);
    }

}
