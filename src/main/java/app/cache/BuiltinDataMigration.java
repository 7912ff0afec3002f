/*
 * Realm initial-data transaction for the persistence database. Inside the transaction Realm passes
 * in, it seeds built-in filters, then built-in fonts, then runs the account creation action.
 */
package app.cache;

import com.by.butter.camera.entity.privilege.BuiltinFilterInitializer;
import com.by.butter.camera.entity.privilege.BuiltinFontInitializer;

import app.account.AccountManager;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Initialize builtin data when realm has been created, like built-in filters and fonts.
 */
public final class BuiltinDataMigration implements Realm.Transaction {
    @Override
    public void execute(@NotNull Realm realm) {
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        BuiltinFilterInitializer.INSTANCE.initializeBuiltinFilters(realm);
        BuiltinFontInitializer.INSTANCE.initializeBuiltinFonts(realm);

        new AccountManager.AccountCreateAction().execute(realm);
    }
}
