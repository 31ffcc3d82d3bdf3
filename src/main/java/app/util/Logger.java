package app.util;

// Logging is disabled: all methods are no-ops.
public class Logger {
    public static void logInfo(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }
}
