/*
 * Declares no members; implementing it adds only the type itself.
 */
package app.ads.nativeinfo;

public interface AdMarker {

}
