/*
 * Sets the window animations for the next activity switch. slideRight keeps the entering screen
 * still and plays slide_right on the leaving one, while slideLeft plays slide_left on the entering
 * one. Both skip activities that App.isActivityUsable rejects.
 */
package app.util;

import android.app.Activity;

import com.welravex.engfrenchvocs.App;
import com.welravex.engfrenchvocs.R;

public class ActivityAnimator {
    public static void slideRight(Activity activity) {
        if (App.isActivityUsable(activity)) {
            activity.overridePendingTransition(R.anim.no_change, R.anim.slide_right);
        }
    }

    public static void slideLeft(Activity activity) {
        if (App.isActivityUsable(activity)) {
            activity.overridePendingTransition(R.anim.slide_left, R.anim.no_change);
        }
    }
}
