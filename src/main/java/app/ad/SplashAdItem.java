/*
 * Marker type for ad items delivered through AdViewCallback; it adds no members.
 */
package app.ad;

public interface SplashAdItem extends AdItem {
}
