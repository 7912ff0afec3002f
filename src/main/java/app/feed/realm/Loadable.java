/*
 * Declares checks for a field name, a name list and a loaded flag.
 */
package app.feed.realm;

public interface Loadable {
    boolean contains(String fieldName);
    String[] getNames();
    boolean isLoaded();
}
