package com.norlanix.brivevex.mbanking2.util;

import android.view.View;

import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/**
 * The header row of an expandable list: a title with an arrow that points up while the group is
 * open. A header whose group may not be opened has its click turned off.
 */
public class BaseHeaderViewHolder extends GroupViewHolder {

    public GreatMBHeaderWithArrow ItemGhwaHeaderArrow;

    public BaseHeaderViewHolder(ExpandableViewBaseAdapter adapter, View itemView, GreatMBHeaderWithArrow headerWithArrow) {
        super(itemView);
        this.ItemGhwaHeaderArrow = headerWithArrow;
    }

    public void disableClick() {
        itemView.setOnClickListener(null);
        itemView.setClickable(false);
    }

    public void enableClick() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void expand() {
        ItemGhwaHeaderArrow.getIvArrow().setRotation(180);
    }

    @Override
    public void collapse() {
        ItemGhwaHeaderArrow.getIvArrow().setRotation(0);
    }
}
