/*
 * Declares realmGet$/realmSet$ accessor pairs for eleven fields: nine String values, an int
 * sortIndex and a boolean downloaded. Each getter returns the same type its setter accepts, so a
 * value read through the interface can be written back through it unchanged.
 */
package app.feed.realm;

public interface BubblePrivilegeRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$uri();
    public void realmSet$uri(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$iconUrl();
    public void realmSet$iconUrl(String value);
    public String realmGet$downloadUrl();
    public void realmSet$downloadUrl(String value);
    public int realmGet$sortIndex();
    public void realmSet$sortIndex(int value);
    public String realmGet$usageType();
    public void realmSet$usageType(String value);
    public String realmGet$ownership();
    public void realmSet$ownership(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$bubbleJson();
    public void realmSet$bubbleJson(String value);
    public boolean realmGet$downloaded();
    public void realmSet$downloaded(boolean value);
}
