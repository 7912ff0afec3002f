/*
 * Realm initial-data transaction for the cache database; it runs the initial-data transaction of
 * AvailableUserIcons on the Realm being created.
 */
package app.cache;

import android.content.Context;

import com.by.butter.camera.entity.AvailableUserIcons;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 用于在 Realm 打开空数据库的时候进行一些初始化的工作。
 */
public final class RealmInitialDataTransaction implements Realm.Transaction {
    public final Context context;

    public RealmInitialDataTransaction(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public void execute(@NotNull Realm realm) {
        Intrinsics.checkParameterIsNotNull(realm, "realm");
        // Runs inside the transaction Realm passes in, so no separate transaction is begun.
        AvailableUserIcons.Companion.getINITIAL_DATA().execute(realm);
    }
}
