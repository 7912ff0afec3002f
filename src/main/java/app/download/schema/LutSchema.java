/*
 * Resolves this item by id with one shop API request, returning that Single directly and doing no
 * local lookup first.
 */
package app.download.schema;

import app.download.downloadable.Downloadable;
import app.remote.api.ShopApi;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public final class LutSchema extends DownloadItem {
    public LutSchema(@NotNull String id) {
        super(id);
    }

    @Override
    @NotNull
    public Single<? extends Downloadable> createSingle() {
        return ShopApi.INSTANCE.getSound(getId());
    }
}
