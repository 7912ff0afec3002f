/*
 * Resolves this item by id with one shop API request, returning that Single directly and skipping
 * any local database lookup.
 */
package app.download.schema;

import app.download.downloadable.Downloadable;
import app.remote.api.ShopApi;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public final class MaterialSchema extends DownloadItem {
    public MaterialSchema(@NotNull String id) {
        super(id);
    }

    @Override
    @NotNull
    public Single<? extends Downloadable> createSingle() {
        return ShopApi.INSTANCE.getWallpaper(getId());
    }
}
