/*
 * Event carrying two strings in the mutable fields first and second.
 */
package app.event.model;

public class PairEvent {

    public String first;

    public String second;

    public PairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
