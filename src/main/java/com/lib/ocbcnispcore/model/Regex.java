/*
 * Describes one input rule: a pattern, a text description, and icons for the met and unmet states.
 * Only the validity flag changes after construction, through setValid, which Module.resetRegex
 * uses to clear every rule. The pattern, description, icons and isCompareValue stay fixed. This
 * class does no matching itself; it only stores the pattern.
 */
package com.lib.ocbcnispcore.model;

import android.graphics.drawable.Drawable;

public class Regex {
    private boolean isValid, isCompareValue;
    private String description, regexPattern;
    private Drawable validIcon, invalidIcon;

    public Regex(boolean isValid, boolean isCompareValue, String description, String regexPattern, Drawable validIcon, Drawable invalidIcon) {
        this.isValid = isValid;
        this.isCompareValue = isCompareValue;
        this.description = description;
        this.regexPattern = regexPattern;
        this.validIcon = validIcon;
        this.invalidIcon = invalidIcon;
    }

    public boolean isValid(){
        return isValid;
    }

    public boolean isCompareValue() {
        return isCompareValue;
    }

    public void setValid(boolean valid){
        isValid = valid;
    }

    public String getDescription(){
        return description;
    }

    public String getRegexPattern(){
        return regexPattern;
    }

    public Drawable getValidIcon(){
        return validIcon;
    }

    public Drawable getInvalidIcon(){
        return invalidIcon;
    }
}
