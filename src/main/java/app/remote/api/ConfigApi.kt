/*
 * Retrieves update information, remote configs (one by name or all of them) and campaign details.
 * All paths are held as constants in ConfigPaths.
 */
package app.remote.api

import app.ads.nativeinfo.AdMarker
import com.by.butter.camera.entity.UpdateInfo
import com.by.butter.camera.entity.config.Config
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigApi {

    @GET(ConfigPaths.lastVersionPath)
    fun getLastVersion(
    ): Single<UpdateInfo>

    /**
     * getConfig("n") requests /v4/app/configs/n and returns one Config, while getConfigs requests
     * the bare path and returns a list.
     */
    @GET(ConfigPaths.configsPath + "/{name}")
    fun getConfig(@Path("name") name: String): Single<Config>

    @GET(ConfigPaths.configsPath)
    fun getConfigs(): Single<List<Config>>

    /**
     * A null id is rejected by Retrofit before any request is made, since path values may not be
     * null.
     */
    @GET(ConfigPaths.campaignPath + "/{id}")
    fun getCampaign(@Path("id") id: String?): Single<AdMarker>

    companion object ConfigPaths {
        const val configsPath = "/v4/app/configs"
        const val lastVersionPath = "/v4/app/last-version"
        const val campaignPath = "/v4/app/campaign"
    }
}
