/*
 * Marker event with no fields; its type alone carries the signal.
 */
package app.event.model;

public class IdleEvent {

}
