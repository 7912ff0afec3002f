/*
 * Resolves a stroke privilege by id as a Single, using a copy of the locally stored record when
 * one exists and otherwise requesting it from the shop API.
 */
package app.download.schema;

import app.cache.PersistenceRealmManager;
import app.download.downloadable.Downloadable;
import app.remote.api.ShopApi;

import com.by.butter.camera.entity.privilege.StrokePrivilege;

import io.reactivex.Single;
import io.realm.Realm;

import org.jetbrains.annotations.NotNull;

public final class StrokeSchema extends DownloadItem {
    public StrokeSchema(@NotNull String id) {
        super(id);
    }

    @Override
    @NotNull
    public Single<? extends Downloadable> createSingle() {
        try (Realm realm = PersistenceRealmManager.openRealm()) {
            StrokePrivilege item = realm.where(StrokePrivilege.class)
                    .equalTo("id", getId())
                    .findFirst();
            if (item != null) {
                // copyFromRealm detaches the object because the try block closes the realm on
                // return, and a managed object could not be read after that.
                return Single.just(realm.copyFromRealm(item));
            }
        }

        // Reached only when the local query finds no record for this id.
        return ShopApi.INSTANCE.getStrokePrivilege(getId());
    }
}
