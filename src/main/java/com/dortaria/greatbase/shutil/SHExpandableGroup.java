/*
 * Extends the library's expandable group with an expanded flag and a clickable flag, both set at
 * construction. The three-argument constructor defaults clickable to true. Only the expanded state
 * can change later, through setExpand, and there is no setter for clickable.
 */
package com.dortaria.greatbase.shutil;

import android.os.Parcelable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public abstract class SHExpandableGroup<T extends Parcelable> extends ExpandableGroup<T> {

    private boolean isExpand;
    private boolean isClickable;

    public SHExpandableGroup(String title, List<T> items, boolean isExpand) {
        super(title, items);
        this.isExpand = isExpand;
        this.isClickable = true;
    }

    public SHExpandableGroup(String title, List<T> items, boolean isExpand, boolean isClickable) {
        super(title, items);
        this.isExpand = isExpand;
        this.isClickable = isClickable;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
