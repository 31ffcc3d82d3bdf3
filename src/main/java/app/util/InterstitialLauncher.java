/*
 * Static helpers that act for a given Activity: one opens the system text-to-speech settings
 * screen, one restarts App's speech engine, and one shows a store update prompt whose positive
 * button opens this app's store page.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welravex.engfrenchvocs.App;
import com.welravex.engfrenchvocs.R;

public class InterstitialLauncher {
    public static void openTtsSettings(Activity activity) {
        activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
    }

    public static void requestTtsLoad(Activity activity) {
        // Releasing first shuts down the current engine and clears App.tts, so the old engine is
        // gone before initTts sets up a new one.
        App.releaseTts();
        App.initTts();
    }

    public static void showUpdateDialog(final Activity activity) {
        // A check that finishes after its screen closed has nowhere to show the dialog.
        if (App.isActivityUsable(activity)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.update_title)
                    .setMessage(R.string.update_message)
                    .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        }
                    })
                    .setNegativeButton(R.string.later, null)
                    .show();
        }
    }
}
