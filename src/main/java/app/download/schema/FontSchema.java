/*
 * Resolves a font by id directly from the shop API as a Single, with no local database lookup,
 * unlike the schemas that check stored records first.
 */
package app.download.schema;

import app.download.downloadable.Downloadable;
import app.remote.api.ShopApi;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public final class FontSchema extends DownloadItem {
    public FontSchema(@NotNull String id) {
        super(id);
    }

    @Override
    @NotNull
    public Single<? extends Downloadable> createSingle() {
        return ShopApi.INSTANCE.getFont(getId());
    }
}
