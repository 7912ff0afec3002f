/*
 * Base ad loader that routes a schema request to loadPlacementAd when the schema has a placement
 * id, and otherwise answers onFailed. isEnabled is true only for a valid user when
 * PrivilegeRepository.skipAd() is false. The default loadPlacementAd checks its arguments and
 * calls no callback method, and loadContainerAd is left to subclasses.
 */
package app.ad;

import android.app.Activity;

import app.account.AccountManager;
import app.manager.PrivilegeRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractAdLoader implements AdLoader {
    @Override
    public void loadSchemaAd(@NotNull AdSchema schema, @NotNull Activity activity, @NotNull AdViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(schema, "schema");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        String placementId = schema.getPlacementId();
        if (placementId != null) {
            loadPlacementAd(placementId, activity, callback);
        } else {
            callback.onFailed();
        }
    }

    public final boolean isEnabled() {
        return AccountManager.isUserValid() && !PrivilegeRepository.skipAd();
    }

    public void loadPlacementAd(@NotNull String placement, @NotNull Activity activity, @NotNull AdViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, "placement");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
    }
}
