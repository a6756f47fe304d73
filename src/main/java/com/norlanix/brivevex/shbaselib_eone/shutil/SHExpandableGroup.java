/*
 * Adds expand and clickable flags to the expandable-recyclerview group model; subclasses fix the
 * item type, which must be Parcelable. The expand flag can change after construction through
 * setExpand. The clickable flag is set only by the constructor and defaults to true in the
 * three-argument form.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.os.Parcelable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public abstract class SHExpandableGroup<T extends Parcelable> extends ExpandableGroup<T> {
    private boolean isExpand;
    private boolean isClickable;

    public SHExpandableGroup(String title, List<T> items, boolean isExpand){
        super(title, items);
        this.isExpand = isExpand;
        this.isClickable = true;
    }

    public SHExpandableGroup(String title, List<T> items, boolean isExpand, boolean isClickable){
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
