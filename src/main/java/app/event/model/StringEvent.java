package app.event.model;

/**
 * Generic Event to pass a simple data
 */
public class StringEvent {

    /**
     * Public and mutable, and may be null.
     */
    public String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
