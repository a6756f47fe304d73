/*
 * Stand-in for thoughtbot expandablerecyclerview's adapter (not served): shows each group as a
 * header row followed, while the group is expanded, by one row per child. A click on a header (or
 * onGroupClick) expands or collapses its group and inserts or removes the child rows.
 */
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ExpandableList expandableList;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isChild(viewType)) {
            return onCreateChildViewHolder(parent, viewType);
        }
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.setAdapter(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
        if (listPosition.type == ExpandableListPosition.CHILD) {
            onBindChildViewHolder((CVH) holder, position, group, listPosition.childPos);
        } else {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expandableList.isExpanded(listPosition.groupPos)) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    /** A child row's view type; multi-type adapters override it. */
    public boolean isChild(int viewType) {
        return viewType == ExpandableListPosition.CHILD;
    }

    /**
     * Expands or collapses the group that the flat position falls in.
     *
     * @return whether the group is expanded now
     */
    public boolean onGroupClick(int flatPos) {
        int groupIndex = expandableList.getUnflattenedPosition(flatPos).groupPos;
        boolean expand = !expandableList.isExpanded(groupIndex);
        int header = expandableList.getFlattenedGroupIndex(groupIndex);
        int children = expandableList.groups.get(groupIndex).getItemCount();
        expandableList.setExpanded(groupIndex, expand);
        notifyItemChanged(header);
        if (children > 0) {
            if (expand) {
                notifyItemRangeInserted(header + 1, children);
            } else {
                notifyItemRangeRemoved(header + 1, children);
            }
        }
        return expand;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = expandableList.groups.indexOf(group);
        return index >= 0 && expandableList.isExpanded(index);
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }
}
