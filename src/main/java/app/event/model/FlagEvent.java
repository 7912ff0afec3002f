package app.event.model;

/**
 * Event to pass a simple boolean value
 */
public class FlagEvent {

    /**
     * The field is public and mutable after construction.
     */
    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
