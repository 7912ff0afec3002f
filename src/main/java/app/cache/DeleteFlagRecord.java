/*
 * Realm object whose presence in a database is the delete flag that RealmDeleteFlagHelper checks.
 */
package app.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeleteFlagRecord extends RealmObject {
    @PrimaryKey
    public int primaryKey;

    /**
     * Every record gets primary key 0.
     */
    public DeleteFlagRecord() {
        this.setKey(0);
    }

    public void setKey(int key) {
        this.primaryKey = key;
    }

    public int getKey() {
        return this.primaryKey;
    }
}
