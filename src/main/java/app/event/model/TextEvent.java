/*
 * Event carrying one text string that is fixed at construction.
 */
package app.event.model;

public class TextEvent {

    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
