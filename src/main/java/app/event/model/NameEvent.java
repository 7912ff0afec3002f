/*
 * Event carrying one name string, readable by field or getName.
 */
package app.event.model;

public class NameEvent {

    public String name;

    public NameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
