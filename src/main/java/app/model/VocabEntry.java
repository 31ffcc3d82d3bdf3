/*
 * Holds one vocabulary pair that Gson fills from the "mean" and "local" JSON keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class VocabEntry {
    @SerializedName("mean")
    public String mean;
    @SerializedName("local")
    public String local;

    public String getMean() {
        return mean;
    }

    public String getLocal() {
        return local;
    }
}
