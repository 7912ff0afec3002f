/*
 * Gives the search page a Realm-backed cache of its SearchRecommendation and passes query words
 * and new recommendations on to the optional SearchActivity callback. JSON goes both ways through
 * one shared Gson. Callback calls are posted through the WebView set in attach, so they run on its
 * thread and are skipped before attach.
 */
package app.ui.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.cache.CacheRealmManager
import app.gson.GsonProvider
import app.search.SearchRecommendation
import com.by.butter.camera.search.activity.SearchActivity
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import com.by.butter.camera.util.Logger

class SearchSupporterBridge(private val callback: SearchActivity.SearchCallback?) : JsBridge() {
    override fun getInterfaceName(): String = "nativeSearchSupporter"
    @JavascriptInterface
    fun getRecommendationCache(): String {
        Logger.debug("getRecommendationCache")
        // use closes the Realm afterwards; copyFromRealm returns a detached copy that can still be
        // serialized once the Realm is closed.
        val cached = CacheRealmManager.getRealm().use { realm ->
            val cached = CacheRealmManager.findCached(realm, SearchRecommendation::class.java)
            cached?.let { realm.copyFromRealm(cached) }
        }
        // When nothing is cached this serializes null, so the page receives the text null.
        return gson.toJson(cached)
    }

    @JavascriptInterface
    fun setQueryWord(word: String?) {
        Logger.debug("setQueryWord : $word")
        webView?.post {
            callback?.onSearchText(word)
        }
    }

    @JavascriptInterface
    fun setRecommendationCache(jsonString: String?) {
        Logger.debug("setRecommendationCache : $jsonString")
        // Malformed JSON is logged and yields null, so nothing is stored and the callback is not
        // called.
        val recommendation = jsonString?.let {
            try {
                gson.fromJson<SearchRecommendation>(jsonString, RecommendationTypeToken().type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
        recommendation?.let {
            // The cache is written before the callback is posted, so a later
            // getRecommendationCache reads the new value.
            CacheRealmManager.getRealm().use { realm -> realm.executeTransaction(CacheSaveTransaction(it)) }
            webView?.post {
                callback?.onSearchRecommendation(it)
            }
        }
    }

    private class CacheSaveTransaction(val recommendation: SearchRecommendation) :
        Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.copyToRealmOrUpdate(recommendation)
        }
    }

    private class RecommendationTypeToken : TypeToken<SearchRecommendation>() {}

    override fun attach(webView: WebView) {
        super.attach(webView)
        this.webView = webView
    }

    companion object {
        private val gson = GsonProvider.buildDefault()
    }

    private var webView: WebView? = null
}
