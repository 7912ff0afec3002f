/*
 * Tracks whether a Realm file should be dropped. It records the schema version found on disk and
 * measures the file. When a direct delete fails, it leaves a DeleteFlagRecord inside the database,
 * so the owning manager deletes the file on its next init.
 */
package app.cache;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import timber.log.Timber;

public class RealmDeleteFlagHelper {
    public RealmConfiguration realmConfig;

    /**
     * Stays -1 when no DynamicRealm instance is obtained.
     */
    public long storedVersion = -1;

    public RealmDeleteFlagHelper(RealmConfiguration config) {
        realmConfig = config;
        // DynamicRealm opens the file without the typed schema, so the stored version is read
        // before any migration runs.
        DynamicRealm dynamicRealm = DynamicRealm.getInstance(realmConfig);
        if (dynamicRealm != null) {
            storedVersion = dynamicRealm.getVersion();
            dynamicRealm.close();
        }
    }

    private File getRealmFile(Context context) {
        return new File(context.getFilesDir(), realmConfig.getRealmFileName());
    }

    public long getVersion() {
        return storedVersion;
    }

    public long getFileSize(Context context) {
        File file = getRealmFile(context);
        if (!file.exists()) {
            return 0;
        }
        // A flagged database reports a size of 0, because it is due for deletion.
        if (hasDeleteFlag()) {
            Timber.d("has delete flag, so return 0");
            return 0;
        }

        Timber.d("realm file size is %s", file.length());
        return file.length();
    }

    /**
     * 删除 realm 缓存数据库
     */
    public boolean deleteRealm(Context context) {
        boolean deleted = false;
        // A missing file counts as deleted.
        if (!getRealmFile(context).exists()) {
            return true;
        }

        try {
            deleted = Realm.deleteRealm(realmConfig);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The file could not be removed now, so a flag record is committed instead, and
        // hasDeleteFlag then returns true.
        if (!deleted) {
            Timber.d("not deleted and add delete flag to database");
            Realm realm = Realm.getInstance(realmConfig);
            realm.beginTransaction();
            realm.copyToRealm(new DeleteFlagRecord());
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("delete it directly");
        }
        return deleted;
    }

    public boolean hasDeleteFlag() {
        Realm realm = Realm.getInstance(realmConfig);
        boolean hasFlagRecord = hasFlagRecord(realm);
        realm.close();
        return hasFlagRecord;
    }

    private boolean hasFlagRecord(Realm realm) {
        return realm.where(DeleteFlagRecord.class).findFirst() != null;
    }
}
