package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

public class FeedbackCategory implements Serializable {
    private String categoryID;
    private String categoryName;

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
