/*
 * Getter and setter pairs for String id and content, which c4 implements and casts through.
 */
package app.feed.realm;

public interface ReportReasonRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
}
