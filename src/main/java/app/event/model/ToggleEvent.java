/*
 * Event carrying one boolean enabled value, which can be changed after construction.
 */
package app.event.model;

public class ToggleEvent {

    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

}
