/*
 * Stores boolean flags in one private SharedPreferences file reached through App.appContext. Blank
 * keys are ignored: reading one gives false, and writing one does nothing. App reads
 * "IS_REMOVED_ADS" at startup.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welravex.engfrenchvocs.App;

public class PrefsHelper {
    private static final String PREFS_NAME = "TvnEngFrenchVocsMyPrefs";

    public static boolean getPrefBoolean(String key) {
        boolean ret = false;
        if (!StringUtils.isBlank(key)) {
            SharedPreferences pref = App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            ret = pref.getBoolean(key, false);
        }
        return ret;
    }

    public static void setPrefBoolean(String key, boolean value) {
        if (!StringUtils.isBlank(key)) {
            SharedPreferences prefs = App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            // apply updates the in-memory values at once and writes to disk asynchronously, so a
            // following getPrefBoolean already sees the new value.
            editor.apply();
        }
    }
}
