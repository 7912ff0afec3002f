/*
 * Singleton that turns each upload action into a Serializable command and delivers it by starting
 * UploadServiceImpl with the command under the "command" extra. Every call builds a fresh intent
 * against the application context, so callers need no activity. Only retryFeed consults local
 * state first, looking the upload up in the Realm cache before sending.
 */
package app.upload.command;

import android.content.Context;
import android.content.Intent;

import app.cache.CacheRealmManager;
import app.gson.GsonProvider;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.entity.feed.FeedUpload;
import com.by.butter.camera.entity.upload.UploadMetaInfo;
import com.by.butter.camera.upload.UploadServiceImpl;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.google.gson.Gson;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

@NBSInstrumented
public final class UploadDispatcher implements UploadActions {

    public final static UploadDispatcher INSTANCE = new UploadDispatcher();

    /**
     * Shared serializer for upload metadata, built once from the default configuration.
     */
    public static final Gson gson = GsonProvider.INSTANCE.buildDefault();

    @Override
    public void addUpload(@NotNull UploadMetaInfo info, @Nullable String callingId) {
        Timber.d("add new upload " + callingId);
        String uploadInfo;
        // The metadata travels as a JSON string inside UploadInfoCommand, and the calling id is
        // stored as that command's extra.
        if (!(gson instanceof Gson)) {
            uploadInfo = gson.toJson(info);
        } else {
            uploadInfo = NBSGsonInstrumentation.toJson(gson, info);
        }
        Intrinsics.checkNotNullExpressionValue(uploadInfo, "gson.toJson(info)");
        sendCommand(new UploadInfoCommand(uploadInfo, callingId));
    }

    @Override
    public void setPaused(@Nullable String id, boolean paused) {
        sendCommand(new PauseCommand(id, paused));
    }

    @Override
    public boolean retryFeed(@Nullable String id, @Nullable String extra) {
        // Matches on the managedId field. An id with no stored upload, or one whose Realm object
        // is no longer valid, returns false and sends nothing.
        FeedUpload feedUpload = CacheRealmManager.getRealm().where(FeedUpload.class).equalTo("managedId", id).findFirst();
        if (feedUpload == null || !feedUpload.isValid()) {
            return false;
        }
        sendCommand(new RetryFeedCommand(id, extra));
        return true;
    }

    /**
     * Stops the upload with the given managed id and removes it with its data.
     */
    public void delete(@Nullable String id) {
        // DeleteCommand keeps only the id, so no extra is passed.
        sendCommand(new DeleteCommand(id, null));
    }

    @Override
    public void cancelAll() {
        sendCommand(new CancelAllCommand());
    }

    private final Context getContext() {
        ButterApplication appContext = ButterApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(appContext, "ButterApplication.getInstance()");
        return appContext;
    }

    private final void sendCommand(Serializable command) {
        Intent intent = new Intent(getContext(), UploadServiceImpl.class);
        intent.putExtra("command", command);
        getContext().startService(intent);
    }
}
