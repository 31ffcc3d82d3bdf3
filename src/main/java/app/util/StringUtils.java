/*
 * Provides the string helpers used for blank checks, asset image paths and search normalisation.
 */
package app.util;

public class StringUtils {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static String buildImageUrl(String fileName, String topic) {
        String imgUrl = "";
        if (!StringUtils.isBlank(fileName)) {
            if (topic == null) {
                topic = "";
            }
            // A null or empty topic adds no folder, so the image is looked up directly under
            // cache/.
            if (!topic.isEmpty()) {
                topic = topic.replace(" ", "_") + "/";
            }

            if (fileName.contains("'")) {
                fileName = fileName.replace("'", "");
            }
            if (fileName.contains("/")) {
                fileName = fileName.replace("/", "");
            }
            if (fileName.contains("  ")) {
                fileName = fileName.replace("  ", " ");
            }
            if (fileName.contains("(")) {
                fileName = fileName.replace("(", "");
                fileName = fileName.replace(")", "");
            }
            fileName = fileName.replace(" ", "_");

            imgUrl = "file:///android_asset/image/cache/" + topic + fileName + ".jpg";
        }
        return imgUrl;
    }

    public static String stripSpecial(String text) {
        String result = "";
        if (!StringUtils.isBlank(text)) {
            // Accented letters are dropped as well, so "café" becomes "caf". Searches therefore
            // compare only ASCII characters.
            result = text.replaceAll("[^a-zA-Z0-9 ]", "");
        }
        return result;
    }
}
