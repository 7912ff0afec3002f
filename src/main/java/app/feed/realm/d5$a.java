/*
 * Holds the schema name "__Permission", which d5$b passes to OsSchemaInfo for its fields.
 */
package app.feed.realm;

public final class d5$a {
    public static final String a = "__Permission";
}
