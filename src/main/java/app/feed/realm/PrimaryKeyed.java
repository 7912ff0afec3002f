/*
 * Exposes an int key; the proxy casts records to it to reach their primary key.
 */
package app.feed.realm;

public interface PrimaryKeyed {
    int getKey();
    void setKey(int key);
}
