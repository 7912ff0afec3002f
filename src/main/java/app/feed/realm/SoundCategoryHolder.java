/*
 * Declares Realm accessors for an int id and a Realm list of sound categories.
 */
package app.feed.realm;

import io.realm.RealmList;
import com.by.butter.camera.entity.privilege.SoundCategory;

public interface SoundCategoryHolder {

    RealmList<SoundCategory> realmGet$categories();

    int realmGet$id();

    void realmSet$categories(RealmList<SoundCategory> categories);

    void realmSet$id(int id);
}
