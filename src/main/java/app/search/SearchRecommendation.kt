package app.search

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.SearchApi
import com.by.butter.camera.entity.HotTerm
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * What the search page suggests before anything is typed: the default query, the search box
 * hint and the hot terms; kept as one cached row.
 */
open class SearchRecommendation : RealmObject(), SingleCacheable {
    @PrimaryKey
    var id: Int = 0

    @SerializedName("defaultQuery")
    var defaultQuery: String? = null

    @SerializedName("searchBoxPlaceholder")
    var searchBoxPlaceholder: String? = null

    @SerializedName("hotTerms")
    var hotTerms: RealmList<HotTerm> = RealmList()

    override fun getObservable(id: Int): Single<out CacheableRealmObject> = SearchApi.INSTANCE.getRecommendations()
}
