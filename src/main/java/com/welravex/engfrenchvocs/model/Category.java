package com.welravex.engfrenchvocs.model;

/**
 * One entry of the topic list: the topic's position in App.topics, its name and English label.
 */
public class Category {
    /**
     * Must equal the topic's position in App.topics, e.g. 1 for Les couleurs.
     */
    public int index;
    public String topic;
    public String english;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public int getIndex() {
        return index;
    }

    public String getTopic() {
        return topic;
    }

    public String getEnglish() {
        return english;
    }
}
