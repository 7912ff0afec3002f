/*
 * Routes every public call through one write method, which sends the message to Timber at the
 * call's priority and also appends a copy to a bounded in-memory deque that getLogText reads back.
 * The many public names are aliases: d, log and debug end at DEBUG, warning at WARN, e and
 * logError at ERROR, logErrorAndReportToFabric at ERROR and logGeneralInfoAndReportToFabric at
 * INFO. Calls with arguments are formatted first. Calls with a (tag, message) pair pass the tag
 * through, except when the tag holds %s, in which case write treats it as a format.
 */
package com.by.butter.camera.util;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import timber.log.Timber;

/**
 * The app's logger. Messages go to Timber (which prints only once a tree is planted, as the
 * application does in debug builds) and the most recent lines are kept for the debug console.
 * A message with arguments is formatted with {@link String#format}; a (tag, message) pair logs
 * the message under that tag.
 */
public final class Logger {

    /**
     * Once the deque holds this many lines, each new line first drops the oldest, so the deque
     * never grows past 200.
     */
    private static final int KEPT_LINES = 200;
    /**
     * Shared by every thread that logs; each read and write of it holds its own monitor, so
     * getLogText never sees a half-changed deque.
     */
    private static final Deque<String> recent = new ArrayDeque<>();

    private Logger() {
    }

    /** A logger that writes every message under one tag. */
    public static final class Tagged {
        private final String tag;

        /**
         * Package-private, so instances come only from withTag.
         */
        Tagged(String tag) {
            this.tag = tag;
        }

        public void trace(String message) {
            write(android.util.Log.VERBOSE, tag, message, null);
        }

        public void info(String message) {
            write(android.util.Log.INFO, tag, message, null);
        }
    }

    public static Tagged withTag(String tag) {
        return new Tagged(tag);
    }

    public static void debug(String message, Object... args) {
        write(android.util.Log.DEBUG, null, format(message, args), null);
    }

    /**
     * Java prefers this fixed-arity overload over the varargs one, so debug("loaded %s", name)
     * with a single String argument lands here with the format as the tag; write then detects the
     * %s and formats it instead.
     */
    public static void debug(String tag, String message) {
        write(android.util.Log.DEBUG, tag, message, null);
    }

    public static void d(String message, Object... args) {
        debug(message, args);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String message, Object... args) {
        write(android.util.Log.INFO, null, format(message, args), null);
    }

    public static void info(String tag, String message) {
        write(android.util.Log.INFO, tag, message, null);
    }

    public static void warn(String message, Object... args) {
        write(android.util.Log.WARN, null, format(message, args), null);
    }

    public static void warn(String tag, String message) {
        write(android.util.Log.WARN, tag, message, null);
    }

    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void error(String message, Object... args) {
        write(android.util.Log.ERROR, null, format(message, args), null);
    }

    public static void error(String tag, String message) {
        write(android.util.Log.ERROR, tag, message, null);
    }

    /**
     * With no message, the buffered line is the throwable's toString(), and Timber gets a null
     * message with the throwable.
     */
    public static void error(Throwable t) {
        write(android.util.Log.ERROR, null, null, t);
    }

    public static void error(String tag, Throwable t) {
        write(android.util.Log.ERROR, tag, null, t);
    }

    public static void error(Throwable t, String message) {
        write(android.util.Log.ERROR, null, message, t);
    }

    public static void error(String tag, String message, Throwable t) {
        write(android.util.Log.ERROR, tag, message, t);
    }

    /**
     * Resolves to error(String, Object...) with no arguments, so the message is not formatted and
     * a literal % in it survives.
     */
    public static void e(String message) {
        error(message);
    }

    public static void e(String tag, Throwable t) {
        error(tag, t);
    }

    public static void e(Throwable t, String message) {
        error(t, message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void logError(String tag, Throwable t) {
        error(tag, t);
    }

    /**
     * Logs at ERROR through error(message), with the same buffering as every other call.
     */
    public static void logErrorAndReportToFabric(String message) {
        error(message);
    }

    public static void logGeneralInfoAndReportToFabric(String message) {
        info(message);
    }

    /** The recent lines, oldest first, one a line. */
    public static String getLogText() {
        StringBuilder text = new StringBuilder();
        // The lines are copied under the same lock writers use, so concurrent writers wait until
        // the snapshot is complete.
        synchronized (recent) {
            for (String line : recent) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    private static String format(String message, Object... args) {
        // No arguments means no formatting, so a message containing % is returned as is rather
        // than failing in String.format.
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        // Locale.US keeps numbers such as %.1f written with a dot whatever the device language.
        return String.format(Locale.US, message, args);
    }

    private static void write(int priority, String tag, String message, Throwable t) {
        // Example: warn("skip %s", "x.png") picks warn(tag, message); here the message becomes
        // "skip x.png" and the tag is dropped.
        if (message != null && tag != null && tag.contains("%s")) {
            // a format with one string argument, not a tag
            message = format(tag, message);
            tag = null;
        }
        synchronized (recent) {
            // The capacity check comes before the add: at 200 lines the oldest is removed, so
            // after the add the size stays 200.
            if (recent.size() == KEPT_LINES) {
                recent.removeFirst();
            }
            // error(t) has no message, so the buffer keeps the throwable's text instead of the
            // word null.
            String text = message != null ? message : String.valueOf(t);
            recent.addLast(tag != null ? tag + ": " + text : text);
        }
        // Timber.tag sets a tag for the next log call only, so it must come right before
        // Timber.log; without a tag Timber uses its default.
        if (tag != null) {
            Timber.tag(tag);
        }
        Timber.log(priority, t, message);
    }
}
