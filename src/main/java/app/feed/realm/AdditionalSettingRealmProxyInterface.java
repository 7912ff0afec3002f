/*
 * Declares realmGet$/realmSet$ accessor pairs for seven fields, six of type String and one int, so
 * callers can read and write a record's values through this interface rather than on fields
 * directly.
 */
package app.feed.realm;

public interface AdditionalSettingRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$backgroundColorStr();
    public void realmSet$backgroundColorStr(String value);
    public String realmGet$foregroundColorStr();
    public void realmSet$foregroundColorStr(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$style();
    public void realmSet$style(int value);
    public String realmGet$uri();
    public void realmSet$uri(String value);
}
