/*
 * A serializable contract for media picking settings: selection bounds, pick key, size limit, and
 * the media types allowed for local and online sources.
 */
package app.gesture;

import java.io.Serializable;

public interface PickOptions extends Serializable{
    int getMinSelection();

    String getPickKey();

    boolean isLocalEnabled();

    long getSizeLimit();

    PickOptions.TypeSelection getOnlineTypes();

    boolean isMultiSelection();

    boolean isInPickMode();

    PickOptions.TypeSelection getLocalTypes();

    boolean canPickOnline();

    int getMaxSelection();

    /**
     * Reports, for one source, whether images or videos may be picked.
     */
    public interface TypeSelection {
        boolean isImageAllowed();

        boolean isVideoAllowed();

        boolean isValid();
    }


}
