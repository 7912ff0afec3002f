/*
 * Declares get and set pairs for a stored user profile: identity and text fields, several
 * JSON-named String fields, int counters for followers, following, artworks, likes and favorites,
 * and two RealmList relations for icons and memberships.
 */
package app.feed.realm;

import io.realm.RealmList;
import com.by.butter.camera.entity.privilege.Membership;
import com.by.butter.camera.entity.user.UserIcon;

public interface UserRealmModel {
    /**
     * The icons and memberships fields are RealmList values holding UserIcon and Membership
     * objects rather than JSON text.
     */
    RealmList<UserIcon> realmGet$icons();

    void realmSet$icons(RealmList<UserIcon> icons);

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$avatarJson();

    void realmSet$avatarJson(String avatarJson);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$bio();

    void realmSet$bio(String bio);

    String realmGet$gender();

    void realmSet$gender(String gender);

    /**
     * birthday is a boxed Long, so it can carry null, unlike the primitive int counters.
     */
    Long realmGet$birthday();

    void realmSet$birthday(Long birthday);

    String realmGet$backgroundJson();

    void realmSet$backgroundJson(String backgroundJson);

    String realmGet$shareInfosJson();

    void realmSet$shareInfosJson(String shareInfosJson);

    String realmGet$link();

    void realmSet$link(String link);

    String realmGet$website();

    void realmSet$website(String website);

    int realmGet$followersCount();

    void realmSet$followersCount(int followersCount);

    int realmGet$followingCount();

    void realmSet$followingCount(int followingCount);

    int realmGet$artworksCount();

    void realmSet$artworksCount(int artworksCount);

    int realmGet$likesCount();

    void realmSet$likesCount(int likesCount);

    int realmGet$favoritesCount();

    void realmSet$favoritesCount(int favoritesCount);

    /**
     * Both managed flags are boxed Boolean, giving three states: true, false and null.
     */
    Boolean realmGet$managedFollowed();

    void realmSet$managedFollowed(Boolean managedFollowed);

    Boolean realmGet$managedShowUserIcon();

    void realmSet$managedShowUserIcon(Boolean managedShowUserIcon);

    RealmList<Membership> realmGet$memberships();

    void realmSet$memberships(RealmList<Membership> memberships);
}
