package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * An image attached to a feedback: its id, its image (Base64) and its file extension.
 */
public class FeedbackImage implements Serializable {
    private String id;
    private String image;
    private String extention;

    public FeedbackImage(String id, String image, String extention) {
        this.id = id;
        this.image = image;
        this.extention = extention;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
