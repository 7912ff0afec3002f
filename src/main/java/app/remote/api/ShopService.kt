/*
 * Declares Retrofit calls against /v4/shop: listing privileges by type, placing a free order, and
 * fetching each privilege kind under /v4/shop/me/privileges, either as a full list or by id.
 * Filters, shape packets, strokes, brushes, bubbles and fonts each have both a list call and a
 * by-id call. Wallpapers and sounds have only the by-id call.
 */
package app.remote.api

import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.entity.privilege.StrokePrivilege
import com.by.butter.camera.entity.privilege.Wallpaper
import com.by.butter.camera.entity.shop.OrderRequest
import com.by.butter.camera.entity.shop.OrderResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopService {

    /**
     * The vararg types is sent as a repeated query, for example types=a&types=b. If the caller
     * passes nothing, it defaults to Privileges.PRIVILEGE_TYPE_FILTERS, the array of every
     * privilege type.
     */
    @GET(ShopApiConstants.PRIVILEGES_PATH)
    fun getPrivileges(@Query("types") vararg types: String = Privileges.PRIVILEGE_TYPE_FILTERS): Single<Privileges>

    @POST(ShopApiConstants.BASE_PATH + "/orders/free")
    fun createFreeOrder(@Body req: OrderRequest?): Single<OrderResponse>

    /**
     * Each list call returns a plain List rather than a PagedResponse, so the whole set arrives in
     * one response and no paging parameter is taken.
     */
    @GET(ShopApiConstants.PRIVILEGES_PATH + "/filters")
    fun getFilterPrivileges(): Single<List<Filter>>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/filters/{id}")
    fun getFilter(@Path("id") id: String?): Single<Filter>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/packets")
    fun getShapePackets(): Single<List<ShapePacket>>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/packets/{id}")
    fun getShapePacket(@Path("id") id: String?): Single<ShapePacket>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/strokes")
    fun getStrokePrivileges(): Single<List<StrokePrivilege>>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/strokes/{id}")
    fun getStrokePrivilege(@Path("id") id: String?): Single<StrokePrivilege>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/brushes")
    fun getBrushGroups(): Single<List<BrushGroup>>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/brushes/{id}")
    fun getBrushGroup(@Path("id") id: String?): Single<BrushGroup>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/bubbles")
    fun getBubblePrivileges(): Single<List<BubblePrivilege>>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/bubbles/{id}")
    fun getBubblePrivilege(@Path("id") id: String?): Single<BubblePrivilege>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/wallpapers/{id}")
    fun getWallpaper(@Path("id") id: String?): Single<Wallpaper>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/fonts")
    fun getFonts(): Single<List<Font>>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/fonts/{id}")
    fun getFont(@Path("id") id: String?): Single<Font>

    @GET(ShopApiConstants.PRIVILEGES_PATH + "/sounds/{id}")
    fun getSound(@Path("id") id: String?): Single<Sound>

    companion object ShopApiConstants {
        const val BASE_PATH = "/v4/shop"
        // This is also a compile-time constant, so annotations can extend it. For example,
        // getFont("7") requests /v4/shop/me/privileges/fonts/7.
        const val PRIVILEGES_PATH = BASE_PATH + "/me/privileges"
    }
}
