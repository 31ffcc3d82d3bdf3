package app.util;

// Logging is disabled: all methods are no-ops.
public class Logger {
    public static void logInfo(String TAG, String Msg) {
    }

    public static void logWarning(String TAG, String Msg) {
    }

    public static void logDebug(String TAG, String Msg) {
    }
}
