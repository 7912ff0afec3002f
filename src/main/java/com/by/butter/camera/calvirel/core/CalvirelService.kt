/*
 * Runs as a background service that takes events from incoming intents, stores them in a Realm
 * database grouped by session, and uploads them in batches. Each intent becomes a Completable
 * pushed through mainEmitter into one Flowable, and concatMap runs these one at a time in arrival
 * order. Saving happens on the main thread and then calls sendPendingSessions. That call checks
 * the stored count against a threshold, sends the non-empty sessions on the io scheduler, and
 * returns to the main thread to pass the sent sessions to syncEvents or, on failure, trim the
 * oldest. Each operation turns its errors into completion, so one failure never ends the shared
 * stream.
 */
package com.by.butter.camera.calvirel.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.MainThread
import app.params.DeviceInfo
import app.events.model.EventRecord
import app.events.model.SessionEvent
import app.events.model.SessionRecord
import app.events.model.EventData
import app.events.network.EventApiClient
import app.util.executeTransaction
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber
import java.util.Comparator

class CalvirelService : Service() {

    /**
     * Assigned synchronously when onCreate subscribes, so any use before onCreate would hit an
     * uninitialized lateinit.
     */
    private lateinit var mainEmitter: FlowableEmitter<in Completable>
    private lateinit var mainDisposable: Disposable

    /**
     * Opened on first use, which happens on the main thread, so the Realm instance stays confined
     * to that thread. Compaction runs before opening; an UnsupportedOperationException from it is
     * logged, and opening goes ahead anyway.
     */
    private val realm by lazy {
        val migration = CalvirelSessionRealmMigration()
        Realm.init(this)
        val realmConfig = RealmConfiguration.Builder()
                .name(REALM_NAME).schemaVersion(1).modules(migration).migration(migration).build()
        try {
            Timber.d("Compact realm before open it, success is ${Realm.compactRealm(realmConfig)}")
        } catch (e: UnsupportedOperationException) {
            Timber.e(e)
        }
        Realm.getInstance(realmConfig)
    }

    override fun onCreate() {
        super.onCreate()

        DeviceInfo.init(this)

        // 每个操作作为 Completable 经 mainEmitter 推入同一个 Flowable 执行
        mainDisposable = Flowable.create(FlowableOnSubscribe<Completable> { mainEmitter = it }, BackpressureStrategy.BUFFER)
            .concatMap { it.toFlowable<Any>() }
            .subscribe()
    }

    override fun onDestroy() {
        mainDisposable.dispose()
        realm.close()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DeviceInfo.initTelephony(this)
        intent?.let {
            handleIntent(it)
        }
        // The system does not restart the service after killing it, so a pending intent that was
        // not delivered is lost.
        return Service.START_NOT_STICKY
    }

    /**
     * The callable returns a Single rather than a result, so flatMap with the identity function
     * subscribes to that inner send. Failures are dropped without logging, unlike saveCrumb.
     */
    private fun flushPendingSessions(): Completable =
            Single.fromCallable { sendPendingSessions(true) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(PassThroughSingle)
            .ignoreElement()
            .onErrorResumeNext(ErrorToEmptyCompletable)

    private fun handleIntent(intent: Intent) {
        // A flush request takes precedence, and any crumb carried by the same intent is ignored.
        if (intent.hasExtra(FLUSH_KEY)) {
            mainEmitter.onNext(flushPendingSessions())
            return
        }
        // The safe cast turns both a missing extra and a value of another type into null, so
        // either case is logged and dropped.
        val eventRecord = intent.getSerializableExtra(CRUMB_KEY) as? SessionEvent
        if (eventRecord == null) {
            Timber.d("service started but there is no crumb")
            return
        }

        Timber.d("received new crumb, type is ${eventRecord.eventName}")
        mainEmitter.onNext(saveCrumb(eventRecord))
    }

    private fun saveCrumb(crumb: SessionEvent): Completable =
            Single.just(crumb)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        val event = it.toRecord()
                        // This runs before the outer transaction because findOrCreateSession may
                        // open its own transaction.
                        val sessionRecord = findOrCreateSession(event.sessionId)
                        if (sessionRecord == null) {
                            Timber.d("Didn't find the session, it's impossible")
                            return@doOnSuccess
                        }
                        realm.executeTransaction {
                            // An event whose id is already stored is not inserted again.
                            val sameOne = realm.where(EventRecord::class.java).equalTo("id", event.id).findFirst()
                            if (sameOne == null) {
                                val record = it.copyToRealm(event)
                                sessionRecord.getEvents().add(record)
                                // The session's endTime works as a running index. For example, if
                                // it is 5, the new record gets 5 and the session moves to 6.
                                record.setEndTime(sessionRecord.getEndTime())
                                sessionRecord.setEndTime(sessionRecord.getEndTime() + 1)
                                Timber.d("insert a crumb to realm, next index is ${sessionRecord.getEndTime()}")
                            } else {
                                Timber.d("There is a same crumb in realm and its id is ${event.id}. So weird")
                            }
                            // This call sits inside the transaction because deleteFromRealm must
                            // run within one.
                            removeOldEmptySessions()
                        }
                    }
                    .flatMap {
                        sendPendingSessions(false)
                    }
                    .ignoreElement()
                    .onErrorResumeNext(LogErrorToEmptyCompletable)

    @MainThread
    private fun findOrCreateSession(sessionId: String?): SessionRecord? {
        val sessionRecord = realm.where(SessionRecord::class.java).equalTo("sessionId", sessionId).findFirst()
        if (sessionRecord != null) {
            Timber.d("Found a Session, sessionId is $sessionId.")
            return sessionRecord
        }
        Timber.d("Create a new session, sessionId is $sessionId.")
        // The sessionId is stored as given, including null, and the managed copy from copyToRealm
        // is returned.
        return realm.executeTransaction<SessionRecord> {
            val newSessionRecord = SessionRecord()
            newSessionRecord.setSessionId(sessionId)
            newSessionRecord.setStartTime(System.currentTimeMillis())
            realm.copyToRealm(newSessionRecord)
        }
    }

    /**
     * @param force 不论crumb数量是否超过阈值，都上报
     */
    @MainThread
    private fun sendPendingSessions(force: Boolean): Single<Boolean> {
        // The count covers events in all sessions. For example, 12 stored events skip the upload
        // when force is false but are sent when force is true.
        val totalCrumbsNumber = realm.where(EventRecord::class.java).findAll().size
        if (totalCrumbsNumber < MIN_CRUMBS_TO_SEND && !force) {
            Timber.d("Total crumbs number is $totalCrumbsNumber, don't send them.")
            return Single.just(true)
        }
        val allSessions = realm.executeTransaction(NonEmptySessionsQuery)
        if (allSessions.isNullOrEmpty()) {
            Timber.d("AllSessions == null, it's impossible.")
            return Single.just(true)
        }
        // The token comes from the metadata of the first event in the earliest session, and it is
        // null if that chain yields nothing.
        val accessToken = allSessions.firstOrNull()?.getEvents()?.firstOrNull()?.getMetadata()
        Timber.d("Prepare to send ${allSessions.size} session(s).")
        val eventList = mutableListOf<EventData>().apply {
            allSessions.forEach { addAll(it.toEventList()) }
        }

        // sendEvents completes without a value, so completion maps to true. Any error is logged
        // and maps to false, and the result is then handled back on the main thread.
        return EventApiClient.instance
            .sendEvents(accessToken, eventList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // When response should not result in exception, so need setting to default value to treat it with sending success
            .toSingleDefault(true)
            .onErrorReturn(SuppressErrorToFalse)
            .doOnSuccess {
                handleSendResult(it, allSessions, totalCrumbsNumber)
            }
    }

    private fun handleSendResult(sent: Boolean, allSessions: List<SessionRecord>, totalCrumbsNumber: Int) {
        if (sent) {
            Timber.d("Sent all sessions")
            // delete events which have been uploaded
            realm.executeTransaction(SessionDeleteTransaction(allSessions))
        } else {
            Timber.e("There's something wrong while sending")
            var sizeLeft = totalCrumbsNumber
            // Trimming only happens above 60 events. Sessions are passed to syncEvents oldest
            // first, and the returned counts are subtracted until fewer than 30 remain. For
            // example, 75 events with sessions returning 20 and then 30 leave 55, then 25, and the
            // loop stops.
            if (sizeLeft > MAX_CRUMBS_BEFORE_CUT) {
                realm.executeTransaction {
                    for (session in allSessions) {
                        val eventsCount = session.syncEvents(it)
                        sizeLeft -= eventsCount
                        if (sizeLeft < MIN_CRUMBS_TO_SEND) {
                            break
                        }
                    }
                }
                Timber.e("Cut off some crumbs ,left size is $sizeLeft")
            }
        }
    }

    @MainThread
    private fun removeOldEmptySessions() {
        val now = System.currentTimeMillis()
        // Copying the results into a list first keeps the iteration stable while entries are
        // deleted.
        val allSessions = realm.where(SessionRecord::class.java).findAll().toList()
        val emptyOldSessions = allSessions.filter {
            // Age is measured from the session's start time, and only sessions with no events are
            // removed.
            it.getEvents().isEmpty() && (now - it.getStartTime()) > EMPTY_SESSION_MAX_AGE_MS
        }
        emptyOldSessions.forEach {
            Timber.d("Delete a old empty session. it.createdAt=${it.getStartTime()}")
            it.deleteFromRealm()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Runs within a single transaction so that every sent session reaches syncEvents together.
     */
    class SessionDeleteTransaction(private val allSessions: List<SessionRecord>) : Realm.Transaction {
        override fun execute(realm: Realm) {
            allSessions.forEach { session ->
                session.syncEvents(realm)
            }
        }
    }

    object SuppressErrorToFalse : Function<Throwable, Boolean> {
        override fun apply(error: Throwable): Boolean {
            Timber.e(error)
            return false
        }
    }

    /**
     * Identity mapper that lets flatMap flatten the Single produced inside fromCallable.
     */
    object PassThroughSingle : Function<Single<Boolean>, Single<Boolean>> {
        override fun apply(single: Single<Boolean>): Single<Boolean> = single
    }

    object ErrorToEmptyCompletable : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource = Completable.complete()
    }

    object LogErrorToEmptyCompletable : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource {
            Timber.e(t)
            return Completable.complete()
        }
    }

    companion object {
        /**
         * These keys are public so callers can build the intents that handleIntent reads.
         */
        const val CRUMB_KEY = "crumb"
        const val FLUSH_KEY = "flush"
        private const val REALM_NAME = "calvirel_sessions"
        /**
         * 攒够这么多事件才上传（强制上报除外）
         */
        private const val MIN_CRUMBS_TO_SEND = 30
        /**
         * 发送失败时，超过这个数量就需要丢事件了
         */
        const val MAX_CRUMBS_BEFORE_CUT = 60

        /**
         * 空Session能存活的最大时间，超时即被删除
         */
        private const val EMPTY_SESSION_MAX_AGE_MS = 55200000
    }

    object NonEmptySessionsQuery : (Realm) -> List<SessionRecord> {
        /**
         * copyFromRealm produces unmanaged copies, so the list stays usable after the transaction
         * ends. The copies are sorted by ascending start time, which makes the earliest session
         * first for the token and for trimming.
         */
        override fun invoke(realm: Realm): List<SessionRecord> = realm.where(SessionRecord::class.java).findAll()
                .toList()
                .asSequence()
                .filter(HasCrumbsPredicate)
                .map(RealmCopyFunction(realm))
                .sortedWith(CreatedAtComparator)
                .toList()

        private object HasCrumbsPredicate : (SessionRecord) -> Boolean {
            override fun invoke(s: SessionRecord): Boolean = s.getEvents().isNotEmpty()
        }

        private class RealmCopyFunction(private val realm: Realm) : (SessionRecord) -> SessionRecord {
            override fun invoke(s: SessionRecord): SessionRecord = realm.copyFromRealm(s)
        }

        private object CreatedAtComparator : Comparator<SessionRecord> {
            override fun compare(a: SessionRecord, b: SessionRecord): Int = compareValues(a.getStartTime(), b.getStartTime())
        }
    }
}
