/*
 * Declares Realm accessors for an entry that pairs an int id with a URI string.
 */
package app.feed.realm;

public interface UriItem {

    String realmGet$uri();

    int realmGet$id();

    void realmSet$uri(String uri);

    void realmSet$id(int id);
}
