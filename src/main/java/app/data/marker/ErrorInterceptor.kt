/*
 * Adds merged headers to each request passing through it, forwards any action link the server
 * sends, and turns every non-2xx response into a thrown ServiceException. An error body is read
 * once as text and then parsed twice: into a ServiceError, which falls back to an empty one, and
 * into a raw JsonObject. Intents from the action header and from the error dialog both go through
 * one shared processor, which throttles them and starts them on the main thread from the
 * application context. Because the body is consumed, callers see only the exception, not the
 * failed response.
 */
package app.data.marker

import android.content.Intent
import android.net.Uri
import app.config.AppIntents
import app.network.callback.ButterHeaders
import app.network.error.ServiceException
import app.util.startActivitySafely
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.activity.ErrorActivity
import com.by.butter.camera.entity.ServiceError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class ErrorInterceptor : Interceptor {
    companion object {
        private val gson = Gson()

        /**
         * The pipeline is subscribed once, when the companion initialises, and is never disposed.
         * serialize allows onNext from several network threads at once, and onBackpressureDrop
         * discards intents that arrive before the consumer requests more. throttleFirst passes
         * only the first intent in each one-second window, and each passed intent is then delayed
         * 500 ms. Example: intents at 0, 0.3 and 1.2 s pass at 0 and 1.2 s and start at 0.5 and
         * 1.7 s.
         */
        val errorSubject: PublishProcessor<Intent> = PublishProcessor.create<Intent>().also {
            it.serialize()
                    .onBackpressureDrop()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ErrorIntentConsumer)
        }
    }

    private object ErrorIntentConsumer : Consumer<Intent> {
        override fun accept(intent: Intent) {
            // The application context has no task, so an activity started from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val application = ButterApplication.getInstance()
            application.startActivitySafely(intent)
        }
    }

    private class ServiceErrorToken : TypeToken<ServiceError>()

    private class ErrorBodyToken : TypeToken<JsonObject>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val builder = original.newBuilder()
        /**
         * Only the headers change, replaced by ButterHeaders.mergeHeaders over the originals;
         * method, URL and body are carried over by newBuilder.
         */
        builder.headers(ButterHeaders.mergeHeaders(original.headers()))
        val request = builder.build()
        val response = chain.proceed(request)

        // The server may ask the app to open a link through this header
        val action = response.header("X-Butter-Action")
        /**
         * This check runs before the success check, so the action fires for successful and failed
         * responses alike. When AppIntents.uriIntent returns null, nothing is posted.
         */
        if (action != null) {
            val uri = Uri.parse(action)
            AppIntents.uriIntent(uri)?.let { errorSubject.onNext(it) }
        }

        if (response.isSuccessful) {
            return response
        }

        val exception = ServiceException()
        /**
         * string() reads the body to the end and closes it, so it is kept in errorText and reused
         * for both parses. A missing body leaves serviceError as a default ServiceError and
         * response as null.
         */
        val errorText = response.body()?.string()
        /**
         * Malformed JSON is logged and yields null, as does a null result from fromJson. The elvis
         * then substitutes a default ServiceError, so serviceError is never null past this point.
         */
        exception.serviceError = errorText?.let {
            try {
                gson.fromJson<ServiceError?>(errorText, ServiceErrorToken().type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        } ?: ServiceError()
        exception.statusCode = response.code()
        /**
         * Unlike serviceError, this field has no fallback and stays null when the body is absent
         * or cannot be parsed as a JSON object.
         */
        exception.response = errorText?.let {
            try {
                gson.fromJson<JsonObject?>(errorText, ErrorBodyToken().type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * handleError only posts an intent, so the exception is still thrown afterwards and the
         * call fails with ServiceException.
         */
        handleError(exception)
        throw exception
    }

    /**
     * An intent is posted only when canShowDialog() is true and the parsed error passes isValid. A
     * default ServiceError built for an unreadable body goes through the same isValid check.
     */
    private fun handleError(exception: ServiceException) {
        if (exception.canShowDialog()) {
            val serviceError = exception.serviceError
            if (serviceError != null && serviceError.isValid) {
                val errorIntent = Intent(ButterApplication.getInstance(), ErrorActivity::class.java)
                errorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                errorIntent.putExtra("service_error", exception.serviceError)
                errorSubject.onNext(errorIntent)
            }
        }
    }
}
