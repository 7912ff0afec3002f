/*
 * Event pairing a boolean flag with a text string, both mutable.
 */
package app.event.model;

public class PairFlagEvent {

    public boolean flag;

    public String text;

    public PairFlagEvent(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }
}
