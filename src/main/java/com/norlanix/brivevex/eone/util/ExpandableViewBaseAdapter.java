package com.norlanix.brivevex.eone.util;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.eone.component.GreatEOHeaderWithArrow;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Grouped list whose group rows are a GreatEOHeaderWithArrow with the group title; a tap on the
 * header expands or collapses the group. Subclasses make the child rows.
 */
public abstract class ExpandableViewBaseAdapter extends ExpandableRecyclerViewAdapter<ExpandableViewBaseAdapter.HeaderViewHolder, ChildViewHolder> {

    public Context context;

    public ExpandableViewBaseAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.context = context;
    }

    @Override
    public HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        GreatEOHeaderWithArrow header = new GreatEOHeaderWithArrow(parent.getContext());
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderViewHolder(header);
    }

    @Override
    public void onBindGroupViewHolder(HeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.header.getGtvHeader().setText(group.getTitle() != null ? group.getTitle().toUpperCase() : "");
    }

    public Object getChild(ExpandableGroup group, int position) {
        return group.getItems().get(position);
    }

    public static class HeaderViewHolder extends GroupViewHolder {
        private final GreatEOHeaderWithArrow header;

        public HeaderViewHolder(GreatEOHeaderWithArrow header) {
            super(header);
            this.header = header;
        }

        @Override
        public void expand() {
            header.getIvArrow().setRotation(180);
        }

        @Override
        public void collapse() {
            header.getIvArrow().setRotation(0);
        }
    }
}
