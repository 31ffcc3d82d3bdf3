/*
 * Sends runnables to a background thread or to the main thread, and ignores null. runInBackground
 * uses AsyncTask's shared serial executor, so background jobs run one at a time in submission
 * order.
 */
package app.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /**
     * The handler is bound to the main looper, so posts made from any thread run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runInBackground(Runnable runnable) {
        if (runnable != null) {
            AsyncTask.execute(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, int delayMillis) {
        if (runnable != null) {
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }
}
