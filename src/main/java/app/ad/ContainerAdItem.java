/*
 * Marker type for ad items delivered through ContainerAdCallback; it adds no members.
 */
package app.ad;

public interface ContainerAdItem extends AdItem {
}
