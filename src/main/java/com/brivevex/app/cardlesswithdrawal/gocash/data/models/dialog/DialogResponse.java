/*
 * Holds a single boolean, introChecked, which stays false until setIntroChecked is called.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog;

public class DialogResponse {

    private boolean introChecked;

    public boolean isIntroChecked() {
        return introChecked;
    }

    public void setIntroChecked(boolean introChecked) {
        this.introChecked = introChecked;
    }

}
