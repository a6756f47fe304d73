package com.brivevex.onemobileapp.app.EAlert.models;

import java.io.Serializable;

/**
 * A message of the secure inbox, its subject and content in English and Indonesian.
 */
public class Inbox implements Serializable {
    private String id;
    private String subjectEn;
    private String subjectId;
    private String contentEn;
    private String contentId;
    private String timeCreated;

    public String getId() {
        return id;
    }

    public String getSubjectEn() {
        return subjectEn;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTimeCreated() {
        return timeCreated;
    }
}
