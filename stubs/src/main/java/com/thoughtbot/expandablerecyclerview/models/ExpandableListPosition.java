/*
 * Stand-in for thoughtbot expandablerecyclerview's list position (not served): where a flat
 * adapter position falls, as a group header (childPos -1) or a child of groupPos. GROUP and CHILD
 * are also the adapter's default view types.
 */
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    public int childPos;
    public int flatListPos;
    public int type;

    ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }
}
