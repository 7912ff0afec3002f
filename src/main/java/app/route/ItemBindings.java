/*
 * Creates four shared InterceptorProvider objects, each an InterceptorWrapper around one
 * interceptor singleton, when the class initializes; routes and RouteTable read them through the
 * four getters.
 */
package app.route;

import app.router.InterceptorProvider;
import app.router.InterceptorWrapper;
import app.router.interceptors.LoginInterceptor;
import app.router.interceptors.MarkRemovingInterceptor;
import app.router.interceptors.RouteInterceptor;
import app.router.interceptors.SkipMarkedInterceptor;

public final class ItemBindings {
    public static final InterceptorProvider PROFILE_ITEM = new InterceptorWrapper(MarkRemovingInterceptor.INSTANCE);
    public static final InterceptorProvider USER_ITEM = new InterceptorWrapper(LoginInterceptor.INSTANCE);
    public static final InterceptorProvider ARTWORK_ITEM = new InterceptorWrapper(SkipMarkedInterceptor.INSTANCE);
    public static final InterceptorProvider ALBUM_ITEM = new InterceptorWrapper(RouteInterceptor.INSTANCE);

    /**
     * Returns ARTWORK_ITEM, which wraps SkipMarkedInterceptor.
     */
    public static final InterceptorProvider getProfileItem() {
        return ARTWORK_ITEM;
    }

    /**
     * Returns ALBUM_ITEM, which wraps RouteInterceptor.
     */
    public static final InterceptorProvider getUserItem() {
        return ALBUM_ITEM;
    }

    /**
     * Returns PROFILE_ITEM, which wraps MarkRemovingInterceptor.
     */
    public static final InterceptorProvider getArtworkItem() {
        return PROFILE_ITEM;
    }

    /**
     * Returns USER_ITEM, which wraps LoginInterceptor.
     */
    public static final InterceptorProvider getAlbumItem() {
        return USER_ITEM;
    }
}
