/*
 * Base adapter for grouped lists whose headers expand and collapse, built on the expandable
 * RecyclerView adapter. Each group carries its own expanded flag. refreshExpandCollapse pushes
 * those flags into the library's expanded state, and the header holder's expand and collapse write
 * the flag back, which keeps the two in step. Subclasses supply child holders and may override
 * disableCategoryClick, while getHeader and getChild cast groups and items to the subclass's
 * types.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public abstract class ExpandableViewBaseAdapter<GVH extends BaseHeaderViewHolder, CVH extends ChildViewHolder, GROUP extends SHExpandableGroup, BEAN extends Parcelable> extends MultiTypeExpandableRecyclerViewAdapter<GVH, CVH> implements Filterable {

    public Context context;

    /**
     * The super constructor has to run first because refreshExpandCollapse reads the groups and
     * expanded state it sets up; calling it here opens the groups whose flag is already set.
     */
    public ExpandableViewBaseAdapter(Context _context, List<? extends ExpandableGroup> _groups) {
        super(_groups);
        this.context = _context;

        refreshExpandCollapse();
    }

    @Override
    public GVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Every group row uses the same header layout and HeaderViewHolder regardless of viewType,
        // so GVH is cast without a runtime check.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expand_share_header, parent, false);
        return (GVH) (new HeaderViewHolder(v));
    }

    @Override
    public void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group) {
        GROUP _header = getHeader(group);

        GreatMBHeaderWithArrow headerWithArrow = holder.ItemGhwaHeaderArrow;

        // A null title shows as empty text.
        headerWithArrow.getGtvHeader().setText(_header.getTitle() != null ? _header.getTitle().toUpperCase() : "");

        if (disableCategoryClick(_header)) {
            holder.disableClick();
        } else {
            holder.enableClick();
        }

        // Binding reapplies the group's stored flag to a recycled holder, so a reused view shows
        // its new group's state.
        if (_header.isExpand()) {
            holder.expand();
        } else {
            holder.collapse();
        }
    }

    public class HeaderViewHolder extends BaseHeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(ExpandableViewBaseAdapter.this, itemView, (GreatMBHeaderWithArrow) itemView.findViewById(R.id.ItemGhwaHeaderWithArrow));
        }

        @Override
        public void expand() {
            super.expand();
            // Writes the new state back to the group at this holder's flat position, so later
            // rebinds and refreshes see it.
            getHeader(getAdapterPosition()).setExpand(true);
        }

        @Override
        public void collapse() {
            super.collapse();
            getHeader(getAdapterPosition()).setExpand(false);
        }
    }

    public GROUP getHeader(int flatPosition) {
        // A flat position counts headers and visible children together; unflattening maps it back
        // to its group.
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(flatPosition);
        ExpandableGroup group = expandableList.getExpandableGroup(elp);
        return getHeader(group);
    }

    public GROUP getHeader(ExpandableGroup _group) {
        // These casts are checked only against the bounds (SHExpandableGroup for GROUP, Parcelable
        // for BEAN), so a narrower type mismatch surfaces only where the caller uses the value.
        return (GROUP) _group;
    }

    public BEAN getChild(ExpandableGroup _group, int position) {
        // position indexes the group's own item list, not a flat adapter position.
        return (BEAN) _group.getItems().get(position);
    }

    public void makeExpandOnlyFirst() {
        List<? extends ExpandableGroup> groups = getGroups();
        for (int i = 0; i < groups.size(); i++) {
            ExpandableGroup _group = groups.get(i);
            if (_group instanceof SHExpandableGroup) {
                // Only index 0 is opened; groups that are not SHExpandableGroup keep their current
                // state.
                if (i == 0)
                    ((SHExpandableGroup) _group).setExpand(true);
                else
                    ((SHExpandableGroup) _group).setExpand(false);
            }
        }
        refreshExpandCollapse();
    }

    /**
     * synchronized only excludes a concurrent expandAll; the other methods are not synchronized.
     */
    public synchronized void expandAll() {
        List<? extends ExpandableGroup> groups = getGroups();
        for (int i = 0; i < groups.size(); i++) {
            ExpandableGroup _group = groups.get(i);
            if (_group instanceof SHExpandableGroup) {
                ((SHExpandableGroup) _group).setExpand(true);
            }
        }
        refreshExpandCollapse();
    }

    public void refreshExpandCollapse() {
        List<? extends ExpandableGroup> groups = getGroups();
        // Walks the groups from last to first. Where a group's flag and the library's state
        // differ, it toggles the group through onGroupClick with its flattened index, the same
        // path a tap takes.
        for (int i = groups.size() - 1; i >= 0; i--) {
            ExpandableGroup _group = groups.get(i);
            if (_group instanceof SHExpandableGroup) {
                SHExpandableGroup _shGroup = (SHExpandableGroup) _group;
                if (_shGroup.isExpand()) {
                    if (!isGroupExpanded(_shGroup))
                        onGroupClick(expandableList.getFlattenedGroupIndex(i));
                } else if (isGroupExpanded(_shGroup))
                    onGroupClick(expandableList.getFlattenedGroupIndex(i));
            }
        }
    }

    @Override
    public Filter getFilter() {
        // Although Filterable is declared, callers of getFilter receive null and must handle it.
        return null;
    }

    public boolean disableCategoryClick(GROUP _header) {
        // Default hook: a group not marked clickable gets a header that ignores taps, and
        // subclasses can override this rule.
        return !_header.isClickable();
    }
}
