/*
 * Holds one topic parsed by Gson: its name, an English label and its entries. App.loadTopics turns
 * each topic into a Category, and VocabAdapter displays its content.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VocabTopic {
    @SerializedName("topic")
    public String topic;
    @SerializedName("english")
    public String english;
    @SerializedName("content")
    public List<VocabEntry> content;
    /**
     * Gson builds the object through this constructor, so a JSON topic without "content" keeps
     * this empty list.
     */
    public VocabTopic() {
        this.content = new ArrayList<>();
    }

    public List<VocabEntry> getContent() {
        return content;
    }

    public String getEnglish() {
        return english;
    }

    public String getTopic() {
        return topic;
    }
}
