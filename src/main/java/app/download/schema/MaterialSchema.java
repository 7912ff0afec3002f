package app.download.schema;

import app.download.downloadable.Downloadable;
import app.remote.api.ShopApi;

import j.a.k0;

import org.jetbrains.annotations.NotNull;

public final class MaterialSchema extends DownloadItem {
    public MaterialSchema(@NotNull String id) {
        super(id);
    }

    @Override
    @NotNull
    public k0<? extends Downloadable> load() {
        // Always fetched from the shop API; nothing is read locally.
        return ShopApi.Companion.getWallpaper(getId());
    }
}
