/*
 * Marker command with no data; its type alone asks the upload service to cancel every upload.
 */
package app.upload.command;

import java.io.Serializable;

public final class CancelAllCommand implements Serializable {
}
