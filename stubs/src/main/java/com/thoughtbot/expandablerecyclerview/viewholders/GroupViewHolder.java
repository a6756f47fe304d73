/*
 * Stand-in for thoughtbot expandablerecyclerview's group header holder (not served): a click on
 * the header toggles its group through the adapter, then expand() or collapse() is called for the
 * new state (subclasses override them to show it).
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ExpandableRecyclerViewAdapter<?, ?> adapter;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setAdapter(ExpandableRecyclerViewAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            if (adapter.onGroupClick(position)) {
                expand();
            } else {
                collapse();
            }
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
