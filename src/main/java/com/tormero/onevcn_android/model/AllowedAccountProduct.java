/*
 * Holds a list of strings behind one getter and setter; the setter stores the given list reference
 * without copying it.
 */
package com.tormero.onevcn_android.model;

import java.util.List;

public class AllowedAccountProduct {

    List<String> localString;

    public List<String> getLocalString() {
        return localString;
    }

    public void setLocalString(List<String> localString) {
        this.localString = localString;
    }
}
