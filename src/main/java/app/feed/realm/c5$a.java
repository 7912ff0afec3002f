/*
 * Holds the schema name "__Class", which c5$b passes to OsSchemaInfo for its fields.
 */
package app.feed.realm;

public final class c5$a {
    public static final String a = "__Class";
}
