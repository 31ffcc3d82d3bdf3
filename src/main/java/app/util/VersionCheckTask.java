/*
 * Compares the installed version name with one read from the store page, and calls
 * InterstitialLauncher.showUpdateDialog when they differ. The constructor reads the installed name
 * from PackageManager. doInBackground fetches the page with Jsoup and takes the own text of the
 * first element matching a fixed CSS selector. onPostExecute then compares the two on the main
 * thread. Any failure, including a page with no match where first() returns null, falls back to
 * the installed version, and then no dialog appears.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class VersionCheckTask extends AsyncTask<String, String, String> {
    @SuppressLint("StaticFieldLeak")
    public Activity activity;
    public String currentVersion;
    /**
     * The store page address, followed by the package name; a run or a test may point it at a
     * page of its own.
     */
    public static String storeUrl = "https://play.google.com/store/apps/details?id=";

    public VersionCheckTask(Activity activity) {
        this.activity = activity;
        // Relies on activity being assigned on the line before, because getVersionName reads it.
        currentVersion = getVersionName();
    }

    @Override
    public String doInBackground(String... params) {
        String latestVersion;
        try {
            // Read the published version from the store page
            Connection connection = Jsoup.connect(
                    storeUrl +
                            activity.getPackageName() + "&hl=en");
            // Allows 30000 ms for the connection and read before Jsoup throws and the fallback
            // applies.
            connection.timeout(30000);
            connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            connection.referrer("http://www.google.com");
            latestVersion = connection.get().select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)").first()
                    .ownText();
        } catch (Exception e) {
            // Falling back to currentVersion makes the comparison in onPostExecute equal, so no
            // dialog is shown.
            latestVersion = currentVersion;
            e.printStackTrace();
        }
        return latestVersion;
    }

    public final String getVersionName() {
        PackageInfo info;
        PackageManager manager = activity.getPackageManager();
        try {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = null;
        }
        // "" is returned when the package lookup fails, and then any scraped text counts as
        // different.
        return (info != null) ? info.versionName : "";
    }

    @Override
    public void onPostExecute(String latestVersion) {
        // The comparison ignores case: "1.2" against "1.3" shows the dialog, while "1.2" against
        // "1.2" does not.
        if (latestVersion != null && !currentVersion.equalsIgnoreCase(latestVersion)) {
            InterstitialLauncher.showUpdateDialog(activity);
        }
        super.onPostExecute(latestVersion);
    }
}
