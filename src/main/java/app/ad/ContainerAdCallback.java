/*
 * Load callback for container ad items that is also told of show, click and close events.
 */
package app.ad;

public interface ContainerAdCallback extends AdLoadCallback<ContainerAdItem> {
    void onShow();

    void onClick();

    void onClose();
}
