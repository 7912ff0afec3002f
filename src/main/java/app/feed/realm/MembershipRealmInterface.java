/*
 * Declares getter and setter pairs for a membership's id, name and usageType strings.
 */
package app.feed.realm;

public interface MembershipRealmInterface {
  String realmGet$id();

  void realmSet$id(String id);

  String realmGet$name();

  void realmSet$name(String name);

  String realmGet$usageType();

  void realmSet$usageType(String usageType);
}
