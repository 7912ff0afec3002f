/*
 * Declares getter and setter pairs for a stored client configuration: an int id, name and main
 * strings, a domain whitelist kept as one string, five URL strings, and splash-screen settings
 * made of an always-show flag and three int timings.
 */
package app.feed.realm;

public interface ClientConfigRealmInterface {
  int realmGet$id();

  void realmSet$id(int id);

  String realmGet$name();

  void realmSet$name(String name);

  String realmGet$main();

  void realmSet$main(String main);

  /**
   * The whitelist is a single String, not a collection, and is stored and returned as one value.
   */
  String realmGet$domainWhiteListString();

  void realmSet$domainWhiteListString(String domainWhiteListString);

  String realmGet$_shopUrl();

  void realmSet$_shopUrl(String _shopUrl);

  String realmGet$_printUrl();

  void realmSet$_printUrl(String _printUrl);

  String realmGet$_membershipUrl();

  void realmSet$_membershipUrl(String _membershipUrl);

  String realmGet$_searchUrl();

  void realmSet$_searchUrl(String _searchUrl);

  String realmGet$_templateSquareUrl();

  void realmSet$_templateSquareUrl(String _templateSquareUrl);

  boolean realmGet$_splashAlwaysShow();

  void realmSet$_splashAlwaysShow(boolean _splashAlwaysShow);

  int realmGet$_splashInterval();

  void realmSet$_splashInterval(int _splashInterval);

  int realmGet$splashLoadingTimeout();

  void realmSet$splashLoadingTimeout(int splashLoadingTimeout);

  int realmGet$splashDisplayTimeout();

  void realmSet$splashDisplayTimeout(int splashDisplayTimeout);
}
