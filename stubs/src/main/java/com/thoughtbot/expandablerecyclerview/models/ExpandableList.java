/*
 * Stand-in for thoughtbot expandablerecyclerview's flat view of the groups (not served): which
 * groups are expanded (by index, so a filter that replaces the groups keeps the shown state) and
 * how flat adapter positions map to group headers and children.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.Arrays;
import java.util.List;

public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    private boolean[] expanded = new boolean[0];

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public boolean isExpanded(int groupIndex) {
        return groupIndex < expanded.length && expanded[groupIndex];
    }

    public void setExpanded(int groupIndex, boolean value) {
        if (groupIndex >= expanded.length) {
            expanded = Arrays.copyOf(expanded, Math.max(groups.size(), groupIndex + 1));
        }
        expanded[groupIndex] = value;
    }

    /** Rows shown for a group: its header, plus its children when expanded. */
    public int rowCount(int groupIndex) {
        return 1 + (isExpanded(groupIndex) ? groups.get(groupIndex).getItemCount() : 0);
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += rowCount(i);
        }
        return count;
    }

    /** The flat position of a group's header. */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += rowCount(i);
        }
        return flat;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int start = 0;
        for (int i = 0; i < groups.size(); i++) {
            int rows = rowCount(i);
            if (flatPos < start + rows) {
                return flatPos == start
                        ? new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1, flatPos)
                        : new ExpandableListPosition(ExpandableListPosition.CHILD, i, flatPos - start - 1, flatPos);
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos + " of " + start);
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition position) {
        return groups.get(position.groupPos);
    }
}
