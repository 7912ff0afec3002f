/*
 * Decouples analytics recording from its callers. Posted events pass through an Rx subject onto
 * the IO scheduler, where each is recorded with a shared payload of memberships and channel.
 * Pending values are stored in PendingEventStore by pending key and later sent with the same kind
 * of shared payload.
 */
package app.analytics.events

import app.calvirel.events.CalvirelManager
import app.calvirel.events.PendingEventStore
import app.channel.AppInfo
import app.manager.PrivilegeRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/**
 * 统计事件分发/解耦。
 */
object EventBus {

    /**
     * The payload is handed through to recordEvent unchanged.
     */
    class Event(val name: String, val payload: Any?)

    /**
     * - [Event] name, payload
     */
    private val eventSubject = PublishSubject.create<Event>()

    /**
     * - 消息转发，并且添加统一数据。
     */
    private val eventStream: Disposable = eventSubject.observeOn(Schedulers.io())
        .flatMapSingle(EventPublishMapper).subscribe()

    /**
     * 分发消息。
     */
    fun postEvent(eventName: String, payload: Any?) {
        /**
         * The subject only delivers to existing subscribers, and eventStream subscribes while this
         * object is being initialized, before any post can reach it.
         */
        eventSubject.onNext(Event(eventName, payload))
    }


    private fun buildEventPayload(): PayloadBuilder {
        // Built fresh on each call, so memberships and channel reflect the moment of recording.
        return PayloadBuilder().apply {
            memberships = PrivilegeRepository.getMemberships()
            channel = AppInfo.channel
        }
    }

    /**
     * - [getScreenName] the events pipeline's current session id (sent as X-Butter-Session-Id)
     */
    fun getScreenName() = CalvirelManager.getSessionId()

    /**
     * 发送Pending事件。
     */
    fun sendPendingEvent(eventName: String, pendingKey: String) {
        // The shared payload is built here on the caller's thread, not on the IO scheduler as for
        // posted events.
        PendingEventStore.sendPendingEvent(eventName, pendingKey, buildEventPayload())
    }

    /**
     * 添加[key] [value] 到指定的 [pendingKey] 数据结构中。
     */
    fun putPendingValue(pendingKey: String, key: String, value: String?) {
        // A null value is forwarded as is; EditEvents filters out nulls before calling this.
        PendingEventStore.setPendingValue(pendingKey, key, value)
    }

    /**
     * 清除指定的 [pendingKey] 对应的数据。
     */
    fun clearPendingEvent(pendingKey: String) {
        PendingEventStore.removePendingEvent(pendingKey)
    }

    /**
     * 消息事件转化。
     */
    object EventPublishMapper : Function<Event, Single<Event>> {

        /**
         * 将[Event]包装成[EventPublishCallable]执行上报。
         */
        override fun apply(event: Event): Single<Event> {
            // onErrorReturnItem turns a failure in recordEvent back into the event, so
            // flatMapSingle never sees an error; without it, one failure would end the stream and
            // later posts would be lost.
            return Single.fromCallable(EventPublishCallable(event))
                .subscribeOn(Schedulers.io()).onErrorReturnItem(event)
        }

        class EventPublishCallable(
            private val event: Event
        ) : Callable<Event> {

            override fun call(): Event {
                // This runs on the IO scheduler, so the shared payload is built when the event is
                // recorded, not when it is posted.
                CalvirelManager.recordEvent(event.name, event.payload, buildEventPayload())
                return event
            }

        }

    }

}
