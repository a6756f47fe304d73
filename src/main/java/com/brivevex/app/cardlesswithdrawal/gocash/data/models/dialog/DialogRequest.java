/*
 * Carries the content for one dialog: a title, an int image value and two text blocks, each read
 * and written through plain accessors without validation.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog;

public class DialogRequest {
    /**
     * These fields have package access, so classes in this package can read or assign them
     * directly and bypass the accessors.
     */
    String title;
    int imageResource;
    String description;
    String moreDescription;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMoreDesctription() {
        return moreDescription;
    }

    public void setMoreDesctription(String moreDesctription) {
        this.moreDescription = moreDesctription;
    }
}
