/*
 * Holds compile-time constants, among them the string "io.realm" and the version string "5.5.0".
 */
package app.feed.realm;

public final class d_2 {
  public static final boolean a = false;
  public static final String b = "io.realm";
  public static final String c = "release";
  public static final String d = "base";
  public static final int e = -1;
  public static final String f = "5.5.0";
}
