/*
 * Declares a final class with no members beyond its implicit constructor.
 */
package app.upload;

public final class ErrorCodes {
}
