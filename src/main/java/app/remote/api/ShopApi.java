/*
 * Reads the current user's shop privileges by kind (strokes, bubbles, brushes, filters, shape
 * packets, fonts, sounds and wallpapers), plus an aggregate Privileges call filtered by types, and
 * places free orders. By-id calls put the id in the path after the list path of the same kind.
 * Sounds and wallpapers have only by-id calls here. Only the types array is checked for null;
 * every id and the order request pass through unchecked.
 */
package app.remote.api;

import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.entity.privilege.BubblePrivilege;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.ShapePacket;
import com.by.butter.camera.entity.privilege.Sound;
import com.by.butter.camera.entity.privilege.StrokePrivilege;
import com.by.butter.camera.entity.privilege.Wallpaper;
import com.by.butter.camera.entity.shop.OrderRequest;
import com.by.butter.camera.entity.shop.OrderResponse;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Singleton forwarding shop privilege calls to a service built from ShopService; nearly every kind
 * has a list endpoint and a by-id endpoint.
 */
public final class ShopApi implements ShopService {
    /**
     * Built during class initialization, which creates the single shared delegate.
     */
    public static final ShopApi INSTANCE = new ShopApi();
    public final ShopService api = ServiceFactory.INSTANCE.createService(ShopService.class);

    @Override
    @GET("/v4/shop/me/privileges/strokes")
    @NotNull
    public Single<List<StrokePrivilege>> getStrokePrivileges() {
        return api.getStrokePrivileges();
    }

    @Override
    @POST("/v4/shop/orders/free")
    @NotNull
    public Single<OrderResponse> createFreeOrder(@Body @Nullable OrderRequest orderRequest) {
        // The order request is the POST body and may be null; the reply is an OrderResponse.
        return api.createFreeOrder(orderRequest);
    }

    @Override
    @GET("/v4/shop/me/privileges/bubbles/{id}")
    @NotNull
    public Single<BubblePrivilege> getBubblePrivilege(@Path("id") @Nullable String id) {
        // Fetches one bubble privilege; getBubblePrivileges below lists them all.
        return api.getBubblePrivilege(id);
    }

    @Override
    @GET("/v4/shop/me/privileges")
    @NotNull
    public Single<Privileges> getPrivileges(@NotNull @Query("types") String... types) {
        // Only the array itself must be non-null; calling getPrivileges() with no arguments passes
        // an empty array and clears the check, and the elements, nulls included, are forwarded
        // unchecked as the types query values.
        Intrinsics.checkParameterIsNotNull(types, "types");
        return api.getPrivileges(types);
    }

    @Override
    @GET("/v4/shop/me/privileges/bubbles")
    @NotNull
    public Single<List<BubblePrivilege>> getBubblePrivileges() {
        return api.getBubblePrivileges();
    }

    @Override
    @GET("/v4/shop/me/privileges/brushes/{id}")
    @NotNull
    public Single<BrushGroup> getBrushGroup(@Path("id") @Nullable String id) {
        // For brushes the item type is BrushGroup in both the by-id and the list call.
        return api.getBrushGroup(id);
    }

    @Override
    @GET("/v4/shop/me/privileges/filters")
    @NotNull
    public Single<List<Filter>> getFilterPrivileges() {
        return api.getFilterPrivileges();
    }

    @Override
    @GET("/v4/shop/me/privileges/packets/{id}")
    @NotNull
    public Single<ShapePacket> getShapePacket(@Path("id") @Nullable String id) {
        // Packets map to ShapePacket; the path segment is packets, not shapes.
        return api.getShapePacket(id);
    }

    @Override
    @GET("/v4/shop/me/privileges/brushes")
    @NotNull
    public Single<List<BrushGroup>> getBrushGroups() {
        return api.getBrushGroups();
    }

    @Override
    @GET("/v4/shop/me/privileges/filters/{id}")
    @NotNull
    public Single<Filter> getFilter(@Path("id") @Nullable String id) {
        // Returns a single Filter, while getFilterPrivileges returns the whole list.
        return api.getFilter(id);
    }

    @Override
    @GET("/v4/shop/me/privileges/packets")
    @NotNull
    public Single<List<ShapePacket>> getShapePackets() {
        return api.getShapePackets();
    }

    @Override
    @GET("/v4/shop/me/privileges/fonts/{id}")
    @NotNull
    public Single<Font> getFont(@Path("id") @Nullable String id) {
        // Returns the same Font type as FontApi, read from /v4/shop/me/privileges/fonts rather
        // than v4/privileges/fonts.
        return api.getFont(id);
    }

    @Override
    @GET("/v4/shop/me/privileges/strokes/{id}")
    @NotNull
    public Single<StrokePrivilege> getStrokePrivilege(@Path("id") @Nullable String id) {
        return api.getStrokePrivilege(id);
    }

    @Override
    @GET("/v4/shop/me/privileges/sounds/{id}")
    @NotNull
    public Single<Sound> getSound(@Path("id") @Nullable String id) {
        return api.getSound(id);
    }

    @Override
    @GET("/v4/shop/me/privileges/fonts")
    @NotNull
    public Single<List<Font>> getFonts() {
        return api.getFonts();
    }

    @Override
    @GET("/v4/shop/me/privileges/wallpapers/{id}")
    @NotNull
    public Single<Wallpaper> getWallpaper(@Path("id") @Nullable String id) {
        return api.getWallpaper(id);
    }
}
