/*
 * Assembles the app's route table by passing RouterRegistry a list of integer-keyed interceptor
 * providers and the set of route singletons. Reading each route's INSTANCE inside the constructor
 * forces that route class to initialize first, so every route, along with its own params list,
 * exists before the table is built. The table itself is created once, in the static initializer,
 * and exposed as INSTANCE.
 */
package app.route;

import app.router.RouterRegistry;
import kotlin.TuplesKt;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

public final class RouteTable extends RouterRegistry {
    public static final RouteTable INSTANCE;

    /**
     * setOf keeps the listed order and drops entries that compare equal, so a route named twice
     * appears once, and a route class left out of this set is not in the table.
     */
    public RouteTable() {
        // Keys 10 and 5 here use getProfileItem and getUserItem, distinct from the keys 11 and 6
        // that routes use in their own params.
        super(CollectionsKt.listOf(
                TuplesKt.to(Integer.valueOf(10), ItemBindings.getProfileItem()),
                TuplesKt.to(Integer.valueOf(5), ItemBindings.getUserItem())),
                SetsKt.setOf(SettingsRoute.INSTANCE,
                        PushSettingRoute.INSTANCE,
                        EmailRegisterRoute.INSTANCE,
                        MainRoute.INSTANCE,
                        CommentListRoute.INSTANCE,
                        AccountBindingRoute.INSTANCE,
                        ButterLabRoute.INSTANCE,
                        AlbumRoute.INSTANCE,
                        MobileRegisterRoute.INSTANCE,
                        ProfileRoute.INSTANCE,
                        MediaPickerRoute.INSTANCE,
                        FeedbackRoute.INSTANCE,
                        PopupNotificationRoute.INSTANCE,
                        ArtworkSettingRoute.INSTANCE,
                        WebRoute.INSTANCE,
                        MessagesRoute.INSTANCE,
                        DingRoute.INSTANCE,
                        PopupRoute.INSTANCE,
                        PaymentRoute.INSTANCE,
                        DownloadRoute.INSTANCE,
                        WalkInRoute.INSTANCE,
                        SetProxyRoute.INSTANCE,
                        SaveUrlImagesRoute.INSTANCE,
                        LogoutRoute.INSTANCE,
                        TrackRoute.INSTANCE,
                        SearchRoute.INSTANCE,
                        LikedArtworksRoute.INSTANCE,
                        ImageDetailsRoute.INSTANCE,
                        BrushManagerRoute.INSTANCE,
                        FilterManagerRoute.INSTANCE,
                        FontManagerRoute.INSTANCE,
                        StrokeManagerRoute.INSTANCE,
                        BubbleManagerRoute.INSTANCE,
                        ShapePacketManagerRoute.INSTANCE,
                        WeexRoute.INSTANCE));
    }

    static {
        INSTANCE = new RouteTable();
    }
}
