/*
 * Declares get and set pairs for a stored banner feed: banners kept as one String, id and type
 * Strings, a loop flag and an int span.
 */
package app.feed.realm;

public interface BannerFeedRealmInterface {
    String realmGet$bannersJson();

    void realmSet$bannersJson(String bannersJson);

    String realmGet$managedId();

    void realmSet$managedId(String managedId);

    String realmGet$feedType();

    void realmSet$feedType(String feedType);

    boolean realmGet$loopEnabled();

    void realmSet$loopEnabled(boolean loopEnabled);

    int realmGet$span();

    void realmSet$span(int span);
}
