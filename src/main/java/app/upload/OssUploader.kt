/*
 * Uploads local files to Alibaba OSS buckets and reports progress as streams of UploadStatus.
 * UploadTask factories choose a bucket and a random object key for each local file. uploadAsync
 * runs a blocking multipart upload on the io scheduler, emits throttled progress and then a final
 * status carrying the object location. uploadSync blocks for that last status, and uploadAll
 * merges many uploads into one stream. The shared OSS client is built lazily and gets STS
 * credentials from the backend through StsCredentialProvider.
 */
package app.upload

import android.net.Uri
import androidx.annotation.WorkerThread
import app.network.HttpClientFactory
import app.data.marker.ErrorInterceptor
import app.network.BackendUrl
import app.gson.GsonProvider
import app.util.throttleLastOrLast
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.entity.edit.element.StrokeElement
import com.by.butter.camera.entity.upload.StsToken
import com.by.butter.camera.entity.upload.UploadMetaInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import com.by.butter.camera.util.Logger
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object OssUploader {

    /**
     * Binds MultipartUploadRequest's self-referencing type parameter to this class so the SDK
     * request can be built directly.
     */
    class MultipartRequest(bucketName: String, objectKey: String, uploadFilePath: String) : MultipartUploadRequest<MultipartRequest>(bucketName, objectKey, uploadFilePath)

    /**
     * The constructor is private, so tasks come only from the companion factories; id is the key
     * that each emitted UploadStatus carries back.
     */
    data class UploadTask private constructor(
        val id: String,
        val fileUri: String?,
        val objectKey: String,
        val bucketName: String
    ) {
        companion object {
            @JvmStatic
            fun fromUri(uri: Uri?): UploadTask? {
                if (uri == null) return null

                val uriStr = uri.toString()
                val file = File(uri.path)

                // Takes the text after the last dot, or "jpg" if there is none; for example
                // "/x/photo.png" gives "png" and "/x/photo" gives "jpg".
                val ext = file.name.substringAfterLast('.', "jpg")

                return UploadTask(
                    fileUri = uriStr,
                    id = uri.hashCode().toString(),
                    objectKey = "${UUID.randomUUID()}.$ext",
                    bucketName = PUBLIC_BUCKET
                )
            }

            @JvmStatic
            fun fromFile(file: File?): UploadTask? {
                return if (file != null) fromUri(Uri.fromFile(file)) else null
            }

            fun buildImageTask(uploadMetaInfo: UploadMetaInfo): UploadTask? {
                // Builds a task only when a local file exists and no remote URL is recorded yet;
                // in every other case it returns null, so already-uploaded images are skipped.
                return if (!uploadMetaInfo.imageFileUri.isNullOrEmpty() && uploadMetaInfo.imageUrl.isNullOrEmpty()) {
                    UploadTask(
                        id = "${uploadMetaInfo.id}-image",
                        fileUri = uploadMetaInfo.imageFileUri,
                        objectKey = "${UUID.randomUUID()}.jpg",
                        bucketName = IMAGE_BUCKET
                    )
                } else null
            }

            fun buildVideoTask(uploadMetaInfo: UploadMetaInfo): UploadTask? {
                return if (!uploadMetaInfo.videoFileUri.isNullOrEmpty() && uploadMetaInfo.videoUrl.isNullOrEmpty()) {
                    UploadTask(
                        id = "${uploadMetaInfo.id}-video",
                        fileUri = uploadMetaInfo.videoFileUri,
                        objectKey = "${UUID.randomUUID()}.mp4",
                        bucketName = VIDEO_RAW_BUCKET
                    )
                } else null
            }

            /**
             * The index counts only strokes that still lack a URL, because mapIndexed runs after
             * the filter. Ids therefore number the pending strokes, not all elements. A missing
             * template or element list yields an empty list.
             */
            fun buildStrokeTasks(uploadMetaInfo: UploadMetaInfo): List<UploadTask> {
                return uploadMetaInfo.template?.elements
                        ?.filterIsInstance<StrokeElement>()
                        ?.filter { it.url == null }
                        ?.mapIndexed { index, element ->
                            UploadTask(
                                id = "${uploadMetaInfo.id}-stroke-${index}",
                                fileUri = element.localFileUri,
                                objectKey = "${UUID.randomUUID()}.png",
                                bucketName = IMAGE_BUCKET
                            )
                        }
                        ?: listOf()
            }
        }
    }

    data class UploadStatus(
        val id: String,
        val progress: Float,
        val url: String?
    ){
        /**
         * For example, a progress of 0.456 gives 46, and the failed value -1 gives -100.
         */
        val progressPercent: Int
            get() = (progress * 100).roundToInt()

        /**
         * Progress events from the SDK callback carry a null url, so only the final status with a
         * non-empty location counts as completed.
         */
        val isCompleted: Boolean
            get() = progress >= 1f && !url.isNullOrEmpty()

        companion object {
            @JvmStatic
            fun createFailed(id: String): UploadStatus {
                // Negative progress marks failure, and isCompleted is false for it.
                return UploadStatus(id, -1f, null)
            }
        }
    }

    @JvmStatic
    @WorkerThread
    fun uploadSync(task: UploadTask): UploadStatus {
        // Errors become a failed status, and blockingLast falls back to the same failed status if
        // the stream ends without emitting anything.
        return uploadAsync(task)
                .onErrorReturnItem(UploadStatus.createFailed(task.id))
                .blockingLast(UploadStatus.createFailed(task.id))
    }

    @JvmStatic
    fun uploadAsync(task: UploadTask): Flowable<UploadStatus> {
        val fileUriStr = task.fileUri
        val taskId = task.id
        val objectKey = task.objectKey
        val bucketName = task.bucketName

        // The emitter body blocks for the whole upload. subscribeOn(io) below keeps that work off
        // the subscribing thread.
        val flowable = Flowable.create<UploadStatus>({ e ->
            Logger.log("opening file: $fileUriStr")

            try {
                val fileUri = Uri.parse(fileUriStr)
                val uploadFilePath = fileUri.path
                val request = MultipartRequest(bucketName, objectKey, uploadFilePath)
                request.progressCallback = OSSProgressCallback { _, currentSize, totalSize ->
                    if (e.requested() == 0L) return@OSSProgressCallback
                    // Progress is a fraction of bytes sent; for example, 512 of 2048 bytes gives
                    // 0.25.
                    e.onNext(UploadStatus(taskId, currentSize.toFloat() / totalSize, null))
                }

                @Suppress("BlockingMethodInNonBlockingContext")
                val result = ossClient.multipartUpload(request)
                Logger.log("""multipart upload success! Location: ${result.location}""")

                // The closing status pairs progress 1 with the returned location, which is what
                // makes isCompleted true.
                e.onNext(UploadStatus(taskId, 1f, result.location))
                e.onComplete()
            } catch (e1: Exception) {
                e1.printStackTrace()
                // SDK client and service errors and interruption reach subscribers as a single
                // IOException. Any other exception is rethrown out of the emitter body.
                when (e1) {
                    //these errors are usually caused by canceling the upstream
                    //so they are ignored and redirect to a standard interrupted error
                    is ClientException,
                    is ServiceException,
                    is InterruptedException -> {
                        @Suppress("BlockingMethodInNonBlockingContext")
                        e.onError(IOException("interrupted because the upstream may be cancelled"))
                    }
                    //other errors are rethrown to RxJava
                    else -> throw e1
                }
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())

        // Progress is rate-limited through throttleLastOrLast with a 300 ms window.
        return flowable.throttleLastOrLast(300L, TimeUnit.MILLISECONDS)
    }

    /**
     * combine multiple upload tasks into one stream
     */
    fun uploadAll(tasks: List<UploadTask>): Flowable<UploadStatus> {
        Logger.log("about to upload tasks of ${tasks.size}")

        // The fold merges the streams pairwise: [a, b, c] becomes merge(merge(a, b), c), so
        // statuses from all tasks interleave and are told apart by id. An empty list takes the
        // fallback, which emits one status with an empty id, progress 1 and no URL.
        return (tasks.map { uploadAsync(it) }
                .takeIf { it.isNotEmpty() }
                ?.reduce { acc, flowable -> Flowable.merge(acc, flowable) }
                //use this fallback nothing flowable when tasks are empty
                ?: Flowable.create<UploadStatus>({ e ->
                    e.onNext(UploadStatus("", 1f, null))
                    e.onComplete()
                }, BackpressureStrategy.LATEST))
                .subscribeOn(Schedulers.io())
    }

    /**
     * Built on first use, then shared by every upload.
     */
    private val ossClient: OSS by lazy {
        // The SDK takes an endpoint that is no OSS host as a custom domain bound to the bucket (requests
        // go to /key); an IP address it serves only with a Host header the app never sets, so the local
        // backend's loopback address goes by its name.
        val endpoint = BackendUrl.origin("https://oss-cn-beijing.aliyuncs.com").replace("//127.0.0.1:", "//localhost:")

        val credentialProvider = StsCredentialProvider()

        // Uses the application context, so the client is not tied to any screen.
        OSSClient(ButterApplication.getInstance(), endpoint, credentialProvider)
    }

    /**
     * Tasks from fromUri and fromFile use this bucket. The meta-info builders use the image and
     * video buckets below.
     */
    const val PUBLIC_BUCKET = "butter-public"

    const val IMAGE_BUCKET = "butter-image"
    const val VIDEO_RAW_BUCKET = "butter-video-raw"

    @NBSInstrumented
    private class StsCredentialProvider : OSSFederationCredentialProvider() {
        /**
         * Sends a synchronous GET to the backend's token endpoint and parses the body into
         * StsToken. It returns null when the body is absent or the JSON cannot be parsed.
         */
        override fun getFederationToken(): OSSFederationToken? {
            val request = Request.Builder()
                    .url(BackendUrl.url("https://api4.photoapp.example/") + "v4/public/storage/oss/sts-token")
                    .build()

            // execute blocks the calling thread, and an IOException from the call is not caught
            // here.
            val response = httpClient.newCall(request).execute()
            val responseText = response.body()?.string()

            Logger.log("getting oss token")

            val stsToken: StsToken? = if (responseText != null) {
                try {
                    // The anonymous TypeToken keeps StsToken's type at runtime, and both branches
                    // parse the text against it.
                    object : TypeToken<StsToken>() {}.type.let { token ->
                        if (gson !is Gson)
                            gson.fromJson<StsToken>(responseText, token)
                        else
                            NBSGsonInstrumentation.fromJson(gson, responseText, token)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    null
                }
            } else null

            // Copies the key id, secret, security token and expiration into the SDK's token type.
            return stsToken?.let { OSSFederationToken(it.accessKeyId, it.accessKeySecret, it.securityToken, it.expirationSec) }
        }
    }

    /**
     * A plain property initialized with the object, so it is ready before the lazy OSS client can
     * call the credential provider.
     */
    private val httpClient = HttpClientFactory.create {
        addInterceptor(ErrorInterceptor())
    }

    /**
     * Gson instance from GsonProvider.buildClean, used only to parse STS token responses.
     */
    private val gson = GsonProvider.instance.buildClean()
}
