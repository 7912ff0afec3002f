/*
 * Resolves a filter by id as a Single, serving it from the local database only when the stored
 * record is marked built-in and otherwise requesting it from the shop API.
 */
package app.download.schema;

import app.cache.PersistenceRealmManager;
import app.download.downloadable.Downloadable;
import app.remote.api.ShopApi;

import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.entity.privilege.Font;

import io.reactivex.Single;
import io.realm.Realm;

import org.jetbrains.annotations.NotNull;

public final class FilterSchema extends DownloadItem {
    public FilterSchema(@NotNull String id) {
        super(id);
    }

    @Override
    @NotNull
    public Single<? extends Downloadable> createSingle() {
        try (Realm realm = PersistenceRealmManager.openRealm()) {
            String id = getId();
            if (Filter.class.isAssignableFrom(Font.class)) {
                throw new IllegalArgumentException("Please use Realm.findById() function here.");
            }
            Filter item = realm.where(Filter.class)
                    .equalTo("id", id)
                    .findFirst();
            // only built-in filters are served from the local database
            if (item != null && item.getBuiltin()) {
                // The record is detached with copyFromRealm because the realm closes when the try
                // block exits, before the Single is used.
                return Single.just(realm.copyFromRealm(item));
            }
        }

        // Also reached when a local record exists but is not built-in, so such filters are always
        // fetched again by id rather than read from storage.
        return ShopApi.INSTANCE.getFilter(getId());
    }
}
