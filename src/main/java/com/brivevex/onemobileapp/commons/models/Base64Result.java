package com.brivevex.onemobileapp.commons.models;

/**
 * A file read as Base64: an id for it, its content and its extension.
 */
public class Base64Result {
    private final String id;
    private final String content;
    private final String extention;

    public Base64Result(String id, String content, String extention) {
        this.id = id;
        this.content = content;
        this.extention = extention;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getExtention() {
        return extention;
    }
}
