/*
 * Declares realmGet$/realmSet$ accessor pairs for ten fields, nine of type String and one int
 * (span). Several String fields carry a Json suffix in their names, but the interface puts no rule
 * on what those strings hold; callers read and write every value only through these methods.
 */
package app.feed.realm;

public interface FeedAgentRealmProxyInterface {
    public String realmGet$managedId();
    public void realmSet$managedId(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$span();
    public void realmSet$span(int value);
    public String realmGet$target();
    public void realmSet$target(String value);
    public String realmGet$imagesJson();
    public void realmSet$imagesJson(String value);
    public String realmGet$feedType();
    public void realmSet$feedType(String value);
    public String realmGet$clickTrackerJson();
    public void realmSet$clickTrackerJson(String value);
    public String realmGet$presentTrackerJson();
    public void realmSet$presentTrackerJson(String value);
    public String realmGet$moreActionJson();
    public void realmSet$moreActionJson(String value);
}
