/*
 * Lists three column flags: indexed, primary key and required.
 */
package app.feed.realm;

public enum ColumnAttribute {
  INDEXED, PRIMARY_KEY, REQUIRED
}
