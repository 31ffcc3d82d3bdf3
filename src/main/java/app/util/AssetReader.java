/*
 * Reads a whole asset file through App.appContext and decodes it as UTF-8.
 */
package app.util;

import com.welravex.engfrenchvocs.App;

import java.io.InputStream;

public class AssetReader {
    public static String readAsset(String fileName) {
        // The result is "" for a blank file name and null when opening or reading throws, so
        // callers can tell the two apart.
        String result = "";
        if (!StringUtils.isBlank(fileName)) {
            try {
                InputStream inputStream = App.appContext.getAssets().open(fileName);
                int size;
                size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                result = new String(buffer, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }
}
