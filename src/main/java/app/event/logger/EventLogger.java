package app.event.logger;

/**
 * Contract for recording an analytics event by category and id, with an optional label.
 */
public interface EventLogger {

    void logEvent(String eventCategory, String eventId);

    void logEvent(String eventCategory, String eventId, String label);
}
