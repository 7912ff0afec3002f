/*
 * Holds distinct integer request codes, so an activity result or permission reply can be matched
 * to its request.
 */
package app.router.core;

/**
 * [RequestCodes] holds the request code constants.
 */
public final class RequestCodes {
    public static final int REQUEST_MAIN = 5;
    public static final int REQUEST_PREVIEW = 6;
    public static final int REQUEST_PERMISSION = 10;
    public static final int REQUEST_LOGIN = 11;
    public static final RequestCodes INSTANCE = new RequestCodes();
}
