package app.event.model;

/**
 * Event without data.
 */
public class EmptyEvent {
    /**
     * Subscribers react only to the type of this event.
     */
    public EmptyEvent() {
    }
}
