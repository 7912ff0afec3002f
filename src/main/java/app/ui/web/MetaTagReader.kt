/*
 * Collects a page's named meta tags as a map by running a script in the WebView and parsing its
 * JSON result. readMetaTags builds a Single that runs the script when subscribed, parses the
 * returned string on the io scheduler and delivers the map on the main thread. A parse failure
 * yields an empty map rather than an error.
 */
package app.ui.web

import android.webkit.ValueCallback
import android.webkit.WebView
import app.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * WebView Meta 解析器
 */
object MetaTagReader {
    const val SHARE_CONTENT_KEY = "sharecontent"
    const val SHARE_INFOS_KEY = "shareInfos"
    const val THEME_COLOR_KEY = "theme-color"

    /**
     * The script returns an object mapping each meta name to its content, skips tags without a
     * name, and lets a later tag overwrite an earlier one with the same name. On an exception it
     * returns undefined, which evaluateJavascript reports as the string null.
     */
    private var metaScript = ""
            .plus("(function() {\n")
            .plus("var metaKVs = {};\n")
            .plus("var metaElements = document.getElementsByTagName('meta');\n")
            .plus("try{\n")
            .plus("   for(var i = 0; i < metaElements.length; i++) {\n")
            .plus("       if(metaElements[i].name && metaElements[i].name.length !=0) {\n")
            .plus("           metaKVs[metaElements[i].name] = metaElements[i].content;\n")
            .plus("       }\n")
            .plus("   }\n")
            .plus("   return metaKVs;\n")
            .plus("}catch(e){\n")
            .plus("   console.log(e.message)\n")
            .plus("}\n")
            .plus("})()")
    private val gson: Gson by lazy { GsonProvider.instance.buildClean() }

    fun readMetaTags(webView: WebView): Single<Map<String, String>> {
        return Single.create(MetaScriptSource(webView))
                .observeOn(Schedulers.io())
                .map(MetaTagParser())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private class MetaScriptSource(private val webView: WebView) : SingleOnSubscribe<String> {

        override fun subscribe(emitter: SingleEmitter<String>) {
            // The script runs on the subscribing thread when subscribed, and evaluateJavascript
            // expects the WebView's UI thread.
            webView.evaluateJavascript(metaScript, EvaluateCallback(emitter))
        }

        class EvaluateCallback(private val emitter: SingleEmitter<String>) : ValueCallback<String> {
            override fun onReceiveValue(value: String) {
                emitter.onSuccess(value)
            }
        }

    }

    @NBSInstrumented()
    private class MetaTagParser : Function<String, Map<String, String>> {

        /**
         * For example, {"theme-color":"#fff"} becomes a one-entry map, while "null" or malformed
         * text gives an empty map.
         */
        override fun apply(data: String): Map<String, String> {
            var result: Map<String, String>? = null
            try {
                result = gson.fromJson<Map<String, String>>(data, MetaMapType().type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
            return result ?: emptyMap()
        }

    }

    private class MetaMapType : TypeToken<Map<String, String>>()

}
