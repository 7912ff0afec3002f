/*
 * Posts two entry events without a payload, one for opening the local album and one for opening
 * the camera, with names resolved from string resources once INSTANCE exists.
 */
package app.analytics.events;

import com.by.butter.camera.R;

public final class EntryEvents extends AnalyticsBase {
    public static final EntryEvents INSTANCE = new EntryEvents();
    public static final String OPEN_LOCAL_ALBUM_EVENT = INSTANCE.resolveString(R.string.event_open_local_album);
    public static final String OPEN_CAMERA_EVENT = INSTANCE.resolveString(R.string.event_open_camera);

    public final void trackOpenLocalAlbum() {
        trackEvent(OPEN_LOCAL_ALBUM_EVENT);
    }

    public final void trackOpenCamera() {
        trackEvent(OPEN_CAMERA_EVENT);
    }
}
