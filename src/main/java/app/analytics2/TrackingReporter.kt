/*
 * Sends user-behaviour events to UserApi on the io scheduler, each one-off request logging its
 * result through an observer. Playing-video ids take a separate path: emit pushes them into an
 * emitter captured when playingVideoStream subscribes during object initialisation. That stream
 * keeps only the last id in each second and posts it. Errors are turned into completion so the
 * stream keeps running. The other track and report methods skip sending when any required argument
 * is null.
 */
package app.analytics2

import android.annotation.SuppressLint
import android.content.Intent
import com.by.butter.camera.entity.ShareInfo
import com.by.butter.camera.entity.UserBehavior
import app.network.callback.CompletableCallback
import app.remote.api.UserApi
import app.util.tryGetQueryParameter
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * 埋点数据上报。
 */
object TrackingReporter {

    /**
     * Logs the event type on success and the error on failure; nothing is retried.
     */
    class TrackTypeObserver(
        private val type: String
    ) : CompletableCallback() {
        override fun onComplete() {
            Timber.d("Tracking successfully, type is: $type")
        }

        @SuppressLint("MissingSuperCall")
        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Same as TrackTypeObserver but keyed by share target.
     */
    class TrackTargetObserver(
        private val target: String
    ) : CompletableCallback() {
        override fun onComplete() {
            Timber.d("Tracking successfully, target is: $target")
        }

        @SuppressLint("MissingSuperCall")
        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Runs synchronously when playingVideoStream subscribes and stores the emitter that emit
     * writes to.
     */
    private object SubscriberSource : FlowableOnSubscribe<String> {
        override fun subscribe(emitter: FlowableEmitter<String>) {
            TrackingReporter.emitter = emitter
        }
    }

    /**
     * Declared before playingVideoStream so its null initialiser runs first; the stream's
     * subscription then sets it, whereas the reverse order would reset it to null.
     */
    private var emitter: Emitter<in String>? = null

    /**
     * 上报正在播放的视频的 id。
     */
    private val playingVideoStream: Disposable = Flowable.create<String>(SubscriberSource, BackpressureStrategy.DROP)
            .throttleLast(1, TimeUnit.SECONDS)
            .flatMap(PlayingVideoMapper)
            .subscribe({}, {})

    /**
     * Example: ids a, b and c within one second reach here as c alone, giving one playing-video
     * post with id c.
     */
    private object PlayingVideoMapper : Function<String, Flowable<*>> {
        override fun apply(videoId: String): Flowable<*> {
            return UserApi.INSTANCE.postBehavior(
                    "playing-video",
                    UserBehavior()
                            .apply { put("id", videoId) }
            )
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(EmptyOnErrorMapper)
                    .toFlowable<Any>()
        }
    }

    /* 出错时返回空的 Completable，保持流继续运行。 */
    object EmptyOnErrorMapper : Function<Throwable, CompletableSource> {
        override fun apply(error: Throwable): Completable {
            return Completable.complete()
        }
    }

    /**
     * Null ids are dropped; the DROP strategy also discards ids while downstream has no
     * outstanding demand.
     */
    fun emit(playingVideoId: String?) {
        if (playingVideoId != null) {
            emitter?.onNext(playingVideoId)
        }
    }

    /**
     * Push 接收到。
     */
    fun trackPushReceived(id: String?) {
        if (id != null) {
            sendTracking("received-pushing", "id" to id)
        }
    }

    /**
     * URI 打开。
     */
    fun trackUriOpening(intent: Intent?) {
        // The tracking id comes from the "tracking" query parameter of the intent's data URI;
        // without one, nothing is sent.
        val id = intent?.data?.tryGetQueryParameter("tracking")
        if (id != null) {
            sendTracking("uri-opening", "id" to id)
        }
    }

    /**
     * 分享。
     */
    fun trackShare(shareInfo: ShareInfo?, target: String?) {
        // Sent only when both the share's behaviour object and the target are present.
        val behavior = shareInfo?.behaviorObject
        if (behavior != null && target != null) {
            UserApi.INSTANCE.postShare(target, behavior)
                    .subscribeOn(Schedulers.io())
                    .subscribe(TrackTargetObserver(target))
        }
    }

    /**
     * 不感兴趣。
     */
    fun trackNotInterested(type: String?, id: String?) {
        if (type != null && id != null) {
            sendTracking("not-interested", "type" to type, "id" to id)
        }
    }

    /**
     * 复制链接。
     */
    fun reportCopyLink(id: String?) {
        if (id != null) {
            sendTracking("copy-link", "id" to id)
        }
    }

    /* 上报埋点数据。 */
    private fun sendTracking(type: String, vararg pairs: Pair<String, String>) {
        // Each pair becomes one entry of the behaviour body, added in argument order.
        UserApi.INSTANCE.postBehavior(type, UserBehavior()
                .apply {
                    pairs.forEach {
                        put(it.first, it.second)
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(TrackTypeObserver(type))
    }
}
