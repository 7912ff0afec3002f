/*
 * Persists the current template as JSON in preferences, with saves throttled. requestSave pushes a
 * signal into a Flowable whose emitter is captured when init subscribes. throttleLast keeps the
 * last signal of each second, the template is read and serialized on the main thread and then
 * written on the io scheduler. lastTemplate reads the stored value back.
 */
package app.edit.brush

import android.content.Context
import app.config.AppPreferences
import app.gson.GsonProvider
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import timber.log.Timber

class TemplateSaver(private val context: Context, private val templateGetter: TemplateHolder) {

    companion object {
        private const val KEY_TEMPLATE = "last_edit_template"

        private val gson: Gson = GsonProvider.buildDefault()
    }

    /**
     * Set synchronously while init subscribes, before requestSave can be called.
     */
    private lateinit var sessionEmitter: FlowableEmitter<Any>
    private val saveDisposable: SaveTemplateObserver

    val lastTemplate: String get() = AppPreferences.getString(KEY_TEMPLATE, "")!!

    init {
        // Example: five requests within one second produce one write, holding the template as it
        // is when map runs.
        saveDisposable = Flowable.create(FlowableOnSubscribe<Any> {
            sessionEmitter = it
        }, BackpressureStrategy.DROP)
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { gson.toJson(templateGetter.template) }
                .observeOn(Schedulers.io())
                .doOnNext(SaveTemplateConsumer())
                .subscribeWith(SaveTemplateObserver())
    }

    /**
     * Each call emits a placeholder object, and only its timing matters.
     */
    fun requestSave() = sessionEmitter.onNext(Any())

    fun dispose() = saveDisposable.dispose()

    fun clearLastTemplate() = AppPreferences.putString(KEY_TEMPLATE, "")

    class SaveTemplateConsumer : Consumer<String> {
        override fun accept(template: String?) {
            Timber.d("edit session: save template: $template")
            AppPreferences.putString(KEY_TEMPLATE, template)
        }
    }

    class SaveTemplateObserver : DisposableSubscriber<String>() {
        override fun onComplete() = Timber.d("stop saving imageInfo")

        override fun onNext(image: String?) = Timber.d("imageInfo is saved")

        override fun onError(exception: Throwable?) = Timber.e(exception)
    }
}
