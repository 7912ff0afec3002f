/*
 * Read and write access to a single int value.
 */
package app.gesture;

public interface IntHolder {

    int getValue();

    void setValue(int value);
}
