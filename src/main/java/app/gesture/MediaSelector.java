/*
 * Contract for tracking selected media items, with capacity, enablement and allowed-type queries.
 */
package app.gesture;

import com.by.butter.camera.gallery.media.MediaWrapper;

public interface MediaSelector {

    void clearSelection();

    void select(MediaWrapper wrapper);

    boolean isEnabled();

    boolean isFull();

    int[] getAllowedTypes();

    boolean isSelected(String id);
}
