/*
 * Runs two kinds of upload inside a started service, driven by Serializable command objects
 * carried in the start intent. An UploadInfo record is stored in Realm, gets keys and tokens from
 * a repository request, and its files go through the Qiniu UploadManager, with an UploadCallback
 * tracking progress, completion and cancellation. An artwork described by UploadMetaInfo is stored
 * as a FeedUpload, its files go through OssUploader, it is created through ArtworkApi, and the
 * running chain is kept in publishing so it can be disposed. Both kinds put a placeholder at the
 * top of the follow feed when stored and replace it with the server's image on success. Qiniu
 * uploads stop cooperatively: keys put in pendingKeys are seen by UploadCallback.isCancelled when
 * the SDK polls it.
 */
package com.by.butter.camera.upload

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.text.TextUtils
import com.by.butter.camera.R
import app.network.callback.ResponseCallback
import com.by.butter.camera.api.repository.FeedRepository
import com.by.butter.camera.api.repository.SnapshotRepository
import com.by.butter.camera.api.repository.VideoRepository
import com.by.butter.camera.entity.MediaCreationRequest
import com.by.butter.camera.entity.MediaUploadToken
import com.by.butter.camera.entity.edit.element.StrokeElement
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.feed.FeedUpload
import com.by.butter.camera.entity.upload.UploadMetaInfo
import app.remote.api.ArtworkApi
import app.upload.OssUploader
import app.upload.OssUploader.UploadTask
import io.reactivex.disposables.Disposable
import com.by.butter.camera.entity.feed.UploadInfo
import app.data.feed.FeedImageHelper
import app.data.feed.FeedKeys
import app.data.feed.FeedRequestContext
import app.gson.GsonProvider
import app.cache.RealmCache
import com.by.butter.camera.snapshot.model.Snapshot
import com.by.butter.camera.snapshot.model.SnapshotItem
import com.by.butter.camera.util.Logger
import app.account.AccountManager
import app.event.EventBusUtils
import app.upload.command.CancelAllCommand
import app.upload.command.DeleteCommand
import app.upload.command.PauseCommand
import app.upload.command.RetryFeedCommand
import app.upload.command.UploadInfoCommand
import com.by.butter.camera.util.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * onBind returns null, so the service is never bound and intents reach it only through
 * onStartCommand, besides direct calls to the UploadService methods.
 */
class UploadServiceImpl : Service(), UploadService {
    companion object {
        private const val TAG = "UploadService"
        /**
         * Key of the Serializable extra read by handleCommand; a command of any other type falls
         * through the when and does nothing.
         */
        const val EXTRA_COMMAND = "command"
        /**
         * One shared parser for the UploadInfo, UploadMetaInfo and JsonObject conversions below.
         */
        private val GSON = GsonProvider.instance.buildDefault()
    }

    /**
     * A single Qiniu manager serves every UploadInfo upload; each uploadFilesFor call gives its
     * puts their own UploadCallback.
     */
    private val uploader = UploadManager()
    /**
     * Image and video keys whose running Qiniu puts should stop, added by removeUpload and
     * handleFailure; UploadCallback.isCancelled checks and clears them.
     */
    private val pendingKeys = mutableSetOf<String>()
    /**
     * Running artwork chains keyed by managedId; disposing an entry stops its file uploads and
     * creation request. Entries are removed on success, failure, stop and cancelAll.
     */
    private val publishing = mutableMapOf<String, Disposable>()

    /**
     * All Realm access uses the main-thread instance, which is why every Rx chain below observes
     * on AndroidSchedulers.mainThread() before touching records.
     */
    private fun getRealm() = RealmCache.getMainThreadInstance()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A freshly created service has no running uploads, so any record still marked uploading
        // is set to failed here and can then be retried.
        cancelAll()
    }

    override fun onDestroy() {
        // Disposes artwork chains and marks the remaining records failed before the service is
        // torn down.
        cancelAll()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            handleCommand(it)
        }
        // The system does not restart the service with a null intent after a kill; the null check
        // above still guards it.
        return START_NOT_STICKY
    }

    private fun handleCommand(intent: Intent) {
        when (val command = intent.getSerializableExtra(EXTRA_COMMAND)) {
            is UploadInfoCommand -> command.run {
                val jsonString = uploadInfo
                // The UploadInfo parse runs first even for artwork JSON; its result is used only
                // when parseMetaInfo returns null.
                val uploadInfo = if (jsonString != null) {
                    try {
                        GSON.fromJson<UploadInfo>(jsonString, object : TypeToken<UploadInfo>() {}.type)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        null
                    } catch (e: JsonIOException) {
                        e.printStackTrace()
                        null
                    }
                } else null
                // A null or unparseable uploadInfoJson drops the command without any failure
                // event. JSON without a managedId is the dispatcher's UploadMetaInfo: an artwork
                // to publish (UploadInfo makes a random managedId when it has none).
                val metaInfo = jsonString?.let { parseMetaInfo(it) }
                // extra is the callingId that the success and failure events carry back to the
                // caller.
                if (metaInfo != null) addArtwork(metaInfo) else uploadInfo?.let { enqueue(it, extra) }
            }
            // Pausing stops the running files as removeUpload does, keeping the record; resuming
            // starts it again.
            is PauseCommand -> command.run {
                // Resuming passes a null callingId, so postUploadSuccess and postUploadFailure
                // post nothing for that run.
                if (paused) removeUpload(managedId, false) else tryStart(managedId, null)
            }
            is RetryFeedCommand -> command.run { tryStart(managedId, extra) }
            is CancelAllCommand -> cancelAll()
            is DeleteCommand -> removeUpload(command.callingId, true)
        }
    }

    /**
     * Does nothing for a null or empty managedId. An existing record is not overwritten, so a
     * repeated enqueue restarts from the stored keys and tokens.
     */
    override fun enqueue(info: UploadInfo, callingId: String?) {
        val managedId = info.managedId
        if (!managedId.isNullOrEmpty()) {
            if (findByManagedId(managedId) == null) {
                saveInfo(info)
            }
            startUpload(info.managedId, callingId)
        }
    }

    /**
     * Returns true when an UploadInfo upload was started or an artwork chain was started; false
     * when neither record exists or the artwork lacks meta info or a managedId.
     */
    override fun tryStart(managedId: String?, callingId: String?): Boolean {
        val uploadInfo = findByManagedId(managedId)
        val hasUploadInfo = uploadInfo != null && uploadInfo.isValid

        if (hasUploadInfo) {
            startUpload(managedId, callingId)
        }

        return hasUploadInfo || startArtwork(managedId)
    }

    /**
     * Stopping works by marking the record's keys as pending, so the next isCancelled poll stops
     * the Qiniu puts; the record and its feed placeholders are deleted only with removeData. With
     * no UploadInfo, the artwork path handles the id.
     */
    override fun removeUpload(managedId: String?, removeData: Boolean) {
        findByManagedId(managedId)?.apply {
            if (isValid) {
                imageKey?.let { pendingKeys += it }
                // The video key is marked only when non-empty, the image key whenever non-null.
                if (!videoKey.isNullOrEmpty()) pendingKeys += videoKey!!

                if (removeData) {
                    getRealm().executeTransaction {
                        deleteWithSchema(it)
                    }
                }
            }
        } ?: stopArtwork(managedId, removeData)
    }

    override fun cancelAll() {
        // All UploadInfo and FeedUpload records are set to their failure state in one transaction.
        getRealm().executeTransaction {
            getRealm()
                    .where(UploadInfo::class.java)
                    .findAll()
                    .toList()
                    .forEach {
                        it.state = UploadInfo.STATE_FAILURE
                    }
            // Disposing stops the artwork chains without running their error handlers, so the
            // failure states set here are not touched again.
            publishing.values.forEach { it.dispose() }
            publishing.clear()
            getRealm().where(FeedUpload::class.java).findAll().toList().forEach { it.state = FeedUpload.STATE_FAILURE }
        }
    }

    /**
     * The JSON is read as a JsonObject first so the mere presence of a "managedId" key decides the
     * route: {"managedId":"a1",...} returns null and goes to UploadInfo, while JSON without that
     * key becomes an UploadMetaInfo.
     */
    private fun parseMetaInfo(json: String): UploadMetaInfo? = try {
        GSON.fromJson(json, JsonObject::class.java)?.takeUnless { it.has("managedId") }
                ?.let { GSON.fromJson(it, UploadMetaInfo::class.java) }
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
        null
    }

    /**
     * Returns null both when no FeedUpload has this managedId and when the found object is no
     * longer valid.
     */
    private fun findArtwork(managedId: String?): FeedUpload? {
        return getRealm().where(FeedUpload::class.java)
                .equalTo("managedId", managedId)
                .findFirst()
                ?.takeIf { it.isValid }
    }

    /**
     * Stores the artwork as a FeedUpload at the top of the follow feed (and of insertSourceId's
     * list), then uploads its files and creates it.
     */
    private fun addArtwork(info: UploadMetaInfo) {
        // The record and its placeholders are created once per id; a repeated command only
        // restarts the chain, and startArtwork disposes the earlier run.
        if (findArtwork(info.id) == null) {
            getRealm().executeTransaction {
                val upload = it.copyToRealmOrUpdate(FeedUpload().apply {
                    managedId = info.id
                    uploadMetaInfoJsonString = GSON.toJson(info)
                    insertSourceId = info.insertSourceId
                    imageFileUri = info.imageFileUri
                    placeholderImageFileUri = info.placeholderFileUri
                    videoFileUri = info.videoFileUri
                })
                // The follow feed always gets the placeholder; insertSourceId's list gets it too
                // when the id is non-empty.
                for (sourceId in listOfNotNull(FeedKeys.getFollowKey(), info.insertSourceId?.takeIf { id -> id.isNotEmpty() })) {
                    // findOrCreate makes the source context if it does not exist, whereas saveInfo
                    // inserts only into a source context that already exists.
                    FeedRequestContext.findOrCreate(it, sourceId).insertImage(0, upload.createSchema(sourceId))
                }
            }
        }
        // Its Boolean result is not needed here, because the record was just stored or found.
        startArtwork(info.id)
    }

    /**
     * Uploads the files not uploaded yet (image, video, strokes), keeps their urls, then posts
     * the artwork. The FeedUpload shows the progress, and fails (state 2) on any error.
     */
    private fun startArtwork(managedId: String?): Boolean {
        // Any missing record, meta info or id returns false without changing state or publishing.
        val upload = findArtwork(managedId) ?: return false
        val info = upload.getUploadMetaInfo() ?: return false
        val id = upload.managedId ?: return false
        // An earlier chain for the same id is disposed first so two runs never write to one
        // record.
        publishing.remove(id)?.dispose()
        getRealm().executeTransaction {
            upload.state = FeedUpload.STATE_UPLOADING
            upload.progress = 0f
        }
        // The url lookup below expects task ids "$id-image", "$id-video" and "$id-stroke-$index";
        // tasks are built only for the files listed in the meta info.
        val strokes = UploadTask.buildStrokeTasks(info)
        val tasks = listOfNotNull(UploadTask.buildImageTask(info), UploadTask.buildVideoTask(info)) + strokes
        // Each task starts at 0 and the record's progress is the mean of all tasks: with three
        // tasks at 1.0, 0.5 and 0, progress is 0.5.
        val progressById = tasks.associate { it.id to 0f }.toMutableMap()
        val urls = mutableMapOf<String, String>()
        publishing[id] = OssUploader.uploadAll(tasks)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { status ->
                    if (status.id !in progressById) return@doOnNext
                    progressById[status.id] = status.progress
                    // A completed status is expected to carry its url.
                    if (status.isCompleted) urls[status.id] = status.url!!
                    getRealm().executeTransaction { upload.progress = progressById.values.average().toFloat() }
                }
                .ignoreElements()
                .andThen(Single.defer {
                    // Creation needs a url for every task: three tasks with two urls fail with
                    // "files not uploaded: 1". With no tasks, 0 < 0 is false and creation goes
                    // ahead at once.
                    if (urls.size < tasks.size) throw IllegalStateException("files not uploaded: ${tasks.size - urls.size}")
                    // The urls are written into the stored meta info, so a later retry rebuilds
                    // tasks only for files still without a url.
                    upload.updateUploadMetaInfo(getRealm()) {
                        urls["$id-image"]?.let { imageUrl = it }
                        urls["$id-video"]?.let { videoUrl = it }
                        // The index counts only strokes still lacking a url, so it must match the
                        // numbering used by buildStrokeTasks.
                        template?.elements?.filterIsInstance<StrokeElement>()?.filter { it.url == null }
                                ?.forEachIndexed { index, element -> urls["$id-stroke-$index"]?.let { element.url = it } }
                    }
                    getRealm().executeTransaction { upload.state = FeedUpload.STATE_CREATING }
                    // Meta info is read again after the update so the request carries the new
                    // urls.
                    val created = upload.getUploadMetaInfo()!!.apply { cleanProperties() }
                    // The request runs on the io scheduler and its result returns to the main
                    // thread, where Realm is used.
                    ArtworkApi.uploadArtwork(created).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                })
                .subscribe({ artwork ->
                    publishing.remove(id)
                    // insertSourceId is read before the record is deleted, because a deleted Realm
                    // object cannot be read afterwards.
                    val sourceId = upload.insertSourceId
                    getRealm().executeTransaction {
                        upload.state = FeedUpload.STATE_SUCCESS
                        upload.deleteWithSchema(it)
                    }
                    artwork.setFromUploading(true)
                    // The server's artwork replaces the placeholder in the follow feed;
                    // insertSourceId's list gets it only when it is public.
                    FeedImageHelper.saveImageWithSource(artwork, FeedKeys.getFollowKey())
                    if (artwork.isPublic() && !sourceId.isNullOrEmpty()) FeedImageHelper.saveImageWithSource(artwork, sourceId)
                }, { e ->
                    Logger.error(TAG, "artwork upload failed: ${e.message}")
                    publishing.remove(id)
                    // The record is looked up again instead of using upload, since it may no
                    // longer be valid by the time the error arrives.
                    findArtwork(id)?.let { getRealm().executeTransaction { _ -> it.state = FeedUpload.STATE_FAILURE } }
                })
        return true
    }

    /** Stops the artwork's running upload; with removeData its FeedUpload goes too. */
    private fun stopArtwork(managedId: String?, removeData: Boolean) {
        // The chain is disposed even when no FeedUpload record is left.
        publishing.remove(managedId)?.dispose()
        val upload = findArtwork(managedId) ?: return
        getRealm().executeTransaction {
            // Without removeData the record stays as failed, so tryStart can restart it later.
            if (removeData) upload.deleteWithSchema(it) else upload.state = FeedUpload.STATE_FAILURE
        }
    }

    private fun findByManagedId(managedId: String?): UploadInfo? {
        return getRealm().where(UploadInfo::class.java)
                .equalTo("managedId", managedId)
                .findFirst()
                ?.takeIf { it.isValid }
    }

    // finds the upload that owns the given image or video key
    private fun findByKey(key: String): UploadInfo? {
        // Unlike findByManagedId, this lookup does not filter out invalid objects.
        return getRealm().where(UploadInfo::class.java)
                .beginGroup()
                .equalTo("imageKey", key)
                .or()
                .equalTo("videoKey", key)
                .endGroup()
                .findFirst()
    }

    private fun saveInfo(uploadInfo: UploadInfo) {
        getRealm().executeTransaction {
            // The record is stored as STATE_UPLOADING before it is copied into Realm, so a new
            // upload starts out as active.
            uploadInfo.state = UploadInfo.STATE_UPLOADING
            // copyToRealm returns the managed copy; the code below still reads insertSourceId and
            // videoPath from the unmanaged argument.
            val realmObject: UploadInfo = it.copyToRealm(uploadInfo)

            // A feed image puts a placeholder image at the top of the follow feed and, when it is
            // set, at the top of insertSourceId's list. A snapshot adds an item to the user's
            // snapshot.
            when (realmObject.usage) {
                UploadInfo.USAGE_FEED_IMAGE -> {
                    val originImageRealm = FeedKeys.getFollowKey()
                    // The placeholder from createSchema is stored before being inserted at index 0
                    // of the feed lists.
                    val newImage = realmObject.createSchema(originImageRealm)
                    it.copyToRealmOrUpdate(newImage)

                    val followContext = FeedRequestContext.findOrCreate(it, FeedKeys.getFollowKey())
                    followContext.insertImage(0, newImage)
                    val sourceId = uploadInfo.insertSourceId
                    if (!sourceId.isNullOrEmpty()) {
                        // Unlike the follow feed, insertSourceId's context is only updated when it
                        // already exists.
                        it.where(FeedRequestContext::class.java)
                                .equalTo("sourceId", sourceId)
                                .findFirst()
                                ?.insertImage(0, newImage)
                    }
                }
                UploadInfo.USAGE_SNAPSHOT -> {
                    // The user's Snapshot is looked up by AccountManager.uid and created and
                    // initialized if missing.
                    val realmSnapshot = it.where(Snapshot::class.java)
                            .equalTo("id", AccountManager.uid)
                            .findFirst()
                            ?: it.copyToRealm(Snapshot().apply {
                                setUserId(AccountManager.uid)
                                initialize()
                            })

                    val item = SnapshotItem().apply {
                        // The stored id is the hash of the video path as a string; applyTokensFor
                        // finds this item again by the same hash.
                        setStoredId(uploadInfo.videoPath?.hashCode()?.toString())
                        setVideoUri(Uri.fromFile(File(uploadInfo.videoPath)).toString())
                        setCreatedAt(Date().time)
                        setUploadInfo(uploadInfo)
                    }
                    realmSnapshot.addItem(item)
                }
            }
        }
    }

    /**
     * Progress restarts at 0. When an image key and token are already stored, the token request is
     * skipped and the files go up directly; after removeInfo clears them, new tokens are requested
     * first.
     */
    private fun startUpload(managedId: String?, callingId: String?) {
        val uploadInfo = findByManagedId(managedId) ?: return
        getRealm().executeTransaction {
            uploadInfo.progress = 0.0
        }
        if (uploadInfo.imageToken != null && uploadInfo.imageKey != null) {
            uploadFilesFor(managedId, callingId)
        } else {
            uploadMedia(managedId, callingId)
        }
    }

    /***
     * Uploads the image and, if present, the video with the tokens stored on the upload
     */
    private fun uploadFilesFor(managedId: String?, callingId: String?) {
        val uploadInfo = findByManagedId(managedId) ?: return
        // Both puts share one callback, so their progress is combined and the record is finalized
        // only when both are done.
        val callback = UploadCallback(uploadInfo.managedId, callingId)

        // upload the feed image
        val feedImageKey = uploadInfo.imageKey
        val feedImageToken = uploadInfo.imageToken
        if (feedImageKey != null && feedImageToken != null) {
            uploader.put(
                    uploadInfo.filePath,
                    feedImageKey,
                    feedImageToken,
                    callback,
                    UploadOptions(null, null, false, callback, callback)
            )
        }

        // upload video if there is one
        val videoKey = uploadInfo.videoKey
        val videoToken = uploadInfo.videoToken
        // The video is uploaded only when both its key and its token are present.
        if (videoKey != null && videoToken != null) {
            uploader.put(
                    uploadInfo.videoPath,
                    videoKey,
                    videoToken,
                    callback,
                    UploadOptions(null, null, false, callback, callback)
            )
        }
    }

    /***
     * 请求上传动态（动态，快照）
     */
    private fun uploadMedia(managedId: String?, callingId: String?) {
        val uploadInfo = findByManagedId(managedId) ?: return

        Logger.debug(TAG, "upload observable subscribe")

        // createUploadRequest picks the repository from usage and video presence.
        createUploadRequest(uploadInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(Consumer {
                    // check the result is valid or not
                    if (it == null || !it.isValid) {
                        // A null or invalid token result is turned into an error, so it takes the
                        // callback's error path instead of onSuccess.
                        throw Exceptions.propagate(IllegalStateException(getString(R.string.upload_manager_getting_data_failed)))
                    }
                })
                .subscribe(object : ResponseCallback<MediaUploadToken>() {
                    override fun onSuccess(result: MediaUploadToken) {
                        // Tokens must be saved first, because uploadFilesFor reads the key and
                        // token back from the record.
                        applyTokensFor(result, managedId)
                        uploadFilesFor(managedId, callingId)
                    }

                    override fun onFailure(e: Throwable?) {
                        super.onFailure(e)
                        // Only an IllegalStateException, such as the invalid-result error thrown
                        // above, is shown as a toast.
                        if (e != null && e is IllegalStateException) {
                            ToastUtils.show(e.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Logger.error(TAG, "onError: ")
                        // The record is marked failed and a failure event goes to the caller when
                        // one is waiting.
                        cancelUploadFor(managedId)
                        postUploadFailure(callingId, e.message)
                    }
                })
    }

    private fun applyTokensFor(
            uploadTokens: MediaUploadToken,
            managedId: String?
    ) {
        val uploadInfo = findByManagedId(managedId) ?: return
        getRealm().executeTransaction {
            uploadInfo.imageKey = uploadTokens.imageKey
            uploadInfo.imageToken = uploadTokens.imageToken
            uploadInfo.imageId = uploadTokens.imageId
            uploadInfo.videoKey = uploadTokens.videoKey
            uploadInfo.videoToken = uploadTokens.videoToken
            // The snapshot id is taken from the response's videoId.
            uploadInfo.snapshotId = uploadTokens.videoId

            if (uploadInfo.usage == UploadInfo.USAGE_SNAPSHOT) {
                // 更新快照列表上的token
                val storedSnapshot = getRealm().where(SnapshotItem::class.java)
                        .equalTo("storedId", uploadInfo.videoPath?.hashCode().toString())
                        .findFirst()
                        ?.apply {
                            updateId(uploadTokens.videoToken)
                        }

                // A missing item is only logged; the tokens above are saved either way.
                if (storedSnapshot == null) {
                    Logger.error(TAG, "Can't find specified snapshot detail before updating its id.")
                }
            }
        }
    }

    private fun createUploadRequest(uploadInfo: UploadInfo): Single<MediaUploadToken> {
        // Snapshot usage goes to SnapshotRepository; any other usage goes to VideoRepository when
        // videoPath is non-empty, otherwise to FeedRepository.
        val hasVideo = !uploadInfo.videoPath.isNullOrEmpty()
        val createRequest = MediaCreationRequest().apply {
            metaJsonString = uploadInfo.imageInfo
            elementsJsonString = uploadInfo.ps
            originImageId = uploadInfo.psOriginImageId
            dingImageId = uploadInfo.dingImageId
            previewId = uploadInfo.previewId
            // An empty or null activityId is sent as an empty string.
            activityId = if (TextUtils.isEmpty(uploadInfo.activityId)) "" else uploadInfo.activityId
            visibility = uploadInfo.visibility

            // The optional location and description fields are set only when non-empty, leaving
            // the request's defaults otherwise.
            if (!uploadInfo.latitudeUser.isNullOrEmpty())
                userLatitude = uploadInfo.latitudeUser
            if (!uploadInfo.longitudeUser.isNullOrEmpty())
                userLongitude = uploadInfo.longitudeUser
            if (!uploadInfo.description.isNullOrEmpty())
                description = uploadInfo.description
        }
        return when (uploadInfo.usage) {
            UploadInfo.USAGE_SNAPSHOT -> SnapshotRepository.create(createRequest)
            else -> when (hasVideo) {
                true -> VideoRepository.create(createRequest)
                else -> FeedRepository.create(createRequest)
            }
        }
    }

    private fun cancelUploadFor(managedId: String?) {
        getRealm().executeTransaction {
            // The lookup runs inside the transaction; a missing record is skipped.
            val uploadInfo = findByManagedId(managedId)
            uploadInfo?.state = UploadInfo.STATE_FAILURE
        }
    }

    private fun postUploadSuccess(callingId: String?, managedId: String?) {
        // Events are posted only when a callingId was given.
        if (callingId != null) {
            EventBusUtils.post(UploadSuccessEvent(callingId, managedId))
        }
    }

    private fun postUploadFailure(callingId: String?, msg: String?) {
        if (callingId != null) {
            EventBusUtils.post(UploadFailureEvent(callingId, msg))
        }
    }

    /**
     * One instance per uploadFilesFor call, acting as completion handler, progress handler and
     * cancellation signal for the image and video puts; progressByKey holds the keys still
     * running.
     */
    inner class UploadCallback(managedId: String?, private val callingId: String?): UpCompletionHandler,
          UpProgressHandler,
          UpCancellationSignal {

        private val progressByKey = mutableMapOf<String, Double>()
        private var progress = 0.0
        /**
         * Fixed at construction as the number of tracked keys, one or two when the record has
         * tokens.
         */
        private val totalCount: Int

        /**
         * A key is tracked only when both it and its token are non-empty.
         */
        init {
            findByManagedId(managedId)?.let {
                val imageKey = it.imageKey
                val imageToken = it.imageToken
                if (!imageKey.isNullOrEmpty() && !imageToken.isNullOrEmpty())
                    progressByKey += imageKey to 0.0

                val videoKey = it.videoKey
                val videoToken = it.videoToken
                if (!videoKey.isNullOrEmpty() && !videoToken.isNullOrEmpty())
                    progressByKey += videoKey to 0.0
            }
            totalCount = progressByKey.size
            Logger.debug(TAG, "total uploading count: $totalCount")
        }

        /**
         * A null key is ignored, a null info counts as failure with an empty message, OK responses
         * go to handleSuccess, status -5 goes to removeInfo and any other status to handleFailure.
         */
        override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
            if (key == null) return
            if (info == null) {
                handleFailure(key, "")
            } else {
                when (info.isOK) {
                    true -> handleSuccess(key, response)
                    else -> {
                        when (info.statusCode) {
                            -5 -> removeInfo(key)
                            else -> handleFailure(key, info.error)
                        }
                    }
                }
            }
        }

        /**
         * Clearing keys and tokens makes tryStart go through uploadMedia and request new ones.
         */
        private fun removeInfo(key: String) {
            findByKey(key)?.let {
                val managedId = it.managedId
                if (managedId != null) {
                    getRealm().executeTransaction { _ ->
                        it.imageToken = null
                        it.imageKey = null
                        it.videoToken = null
                        it.videoKey = null
                    }
                    tryStart(managedId, callingId)
                }
            }
        }

        private fun handleSuccess(key: String, response: JSONObject?) {
            Logger.debug(TAG, "onUploadSuccess, key:$key, response: $response")
            // The finished key leaves the map; the record is finalized only once no key is left,
            // so with the image done and the video still running nothing happens yet.
            progressByKey.remove(key)
            if (progressByKey.isEmpty()) {
                // The record's fields are copied to locals before it is deleted.
                findByKey(key)?.apply {
                    val usageLocal = usage
                    val imageId = this.imageId
                    val sourceId = insertSourceId
                    val videoPath = this.videoPath

                    // deleteWithSchema removes the record together with its placeholder entries.
                    getRealm().executeTransaction { _ -> deleteWithSchema(getRealm()) }

                    postUploadSuccess(callingId, key)

                    // insert the created feed image into the local feed lists
                    if (imageId != null) {
                        val feedImage: FeedImage? = try {
                            // The server's response body is read as the created FeedImage.
                            GsonProvider.instance.buildDefault().fromJson<FeedImage>("$response", object : TypeToken<FeedImage>() {}.type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            null
                        } catch (e: JsonIOException) {
                            e.printStackTrace()
                            null
                        }

                        feedImage?.let {
                            it.setFromUploading(true)
                            if (videoPath != null)
                                // The video url points at the local file rather than a remote
                                // address.
                                it.videoUrl = android.net.Uri.fromFile(File(videoPath)).toString()

                            // Only usage 0 images with a managedId go to the follow feed; public
                            // ones also go to insertSourceId's list.
                            if (usageLocal == 0 && !it.managedId.isNullOrEmpty()) {
                                FeedImageHelper.saveImageWithSource(it, FeedKeys.getFollowKey())
                                if (it.isPublic() && !sourceId.isNullOrEmpty()) {
                                    FeedImageHelper.saveImageWithSource(it, sourceId!!)
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun handleFailure(key: String, msg: String?) {
            // A failure event is posted for each failed key, so a failing image and video each
            // post one.
            postUploadFailure(callingId, msg)
            Logger.error(TAG, "onUploadFailure, key: $key, msg: $msg")
            progressByKey.remove(key)
            // The other keys still running in this callback are marked pending, so their puts stop
            // at the next isCancelled poll.
            pendingKeys.addAll(progressByKey.keys)
            findByKey(key)?.apply {
                getRealm().executeTransaction { _ ->
                    state = 2
                }
            }
        }

        override fun progress(key: String, percent: Double) {
            // Finished keys are no longer in the map and each counts as 1: with two keys, the
            // image finished and the video at 0.4, progress is (1 + 0.4) / 2 = 0.7.
            progressByKey[key] = percent
            val increment = totalCount - progressByKey.size.toDouble()

            val newProgress = (increment + progressByKey.values.sum()) / totalCount
            // The record is written only when the combined value changes, so repeated identical
            // callbacks open no transaction.
            val progressChanged = newProgress != progress
            progress = newProgress
            if (progressChanged) {
                findByKey(key)?.let {
                    Logger.error(TAG, "progress, key: $key, percent: $percent")
                    getRealm().executeTransaction { _ ->
                        it.state = UploadInfo.STATE_UPLOADING
                        it.progress = newProgress
                    }
                }
            }
        }

        override fun isCancelled(): Boolean {
            // True when any key still running here is pending; those keys are then removed from
            // pendingKeys, so the failure event is posted once.
            return progressByKey.keys.any { it in pendingKeys }.apply {
                if (this) {
                    postUploadFailure(callingId, getString(R.string.upload_manager_stop_uploading))
                    pendingKeys.removeAll(progressByKey.keys)
                    Logger.debug(TAG, "cancelled!")
                }
            }
        }
    }
}
