/*
 * Stand-in for thoughtbot expandablerecyclerview's multi-type adapter (not served): subclasses may
 * give group and child rows their own view types; isChild says which types are child rows.
 */
package com.thoughtbot.expandablerecyclerview;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends ExpandableRecyclerViewAdapter<GVH, CVH> {

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public int getItemViewType(int position) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
        return listPosition.type == ExpandableListPosition.CHILD
                ? getChildViewType(position, group, listPosition.childPos)
                : getGroupViewType(position, group);
    }

    public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex) {
        return ExpandableListPosition.CHILD;
    }

    public int getGroupViewType(int flatPosition, ExpandableGroup group) {
        return ExpandableListPosition.GROUP;
    }
}
