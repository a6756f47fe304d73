/*
 * Shows unit trust holdings as children of an expandable list, each row giving the investment name
 * as its header and the investment code on the right. The base adapter's hooks delegate to the
 * typed create and bind methods here. A tapped row is traced from its flat position back to its
 * group and child, and that child object goes to the listener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountUnitTrustDetail;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewA;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class UnitTrustAdapter extends ExpandableViewBaseAdapter {

    /**
     * Optional; taps are dropped while it is null.
     */
    private UnitTrustClickListener clickListener;

    public interface UnitTrustClickListener {
        /**
         * called when a child item is clicked
         * @param item clicked item
         */
        void onRecyclerClick(SAccountUnitTrustDetail item);
    }

    public UnitTrustAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
    }

    public void setClickListener(UnitTrustClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because onCreateChildViewHolder only creates UnitTrustViewHolder
        // instances.
        bindChildViewHolder((UnitTrustViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    public UnitTrustViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_unit_trust_content, parent, false);
        return new UnitTrustViewHolder(view);
    }

    public void bindChildViewHolder(UnitTrustViewHolder holder, int flatPosition,
                                    ExpandableGroup group, int childIndex) {
        // Children are expected to be SAccountUnitTrustDetail objects.
        final SAccountUnitTrustDetail unitTrust = (SAccountUnitTrustDetail) getChild(group, childIndex);
        holder.contentView.setHeader(unitTrust.getInvestmentName());
        holder.contentView.setRightText(unitTrust.getInvestmentCode());
        // The header size is applied again on every bind, after the texts are set.
        holder.contentView.setHeaderSize(16);
    }

    public class UnitTrustViewHolder extends ChildViewHolder {

        private GreatMBTextViewA contentView;

        public UnitTrustViewHolder(View itemView) {
            super(itemView);

            contentView = (GreatMBTextViewA) itemView.findViewById(R.id.ItemGtvUnitTrust);

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Converts the flat position, which counts headers and expanded
                            // children, into a group and child index: with group 0 expanded and
                            // holding three children, flat 3 is child 2 of group 0 and flat 4 is
                            // group 1's header.
                            ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(getAdapterPosition());
                            ExpandableGroup group = expandableList.getExpandableGroup(listPosition);

                            // Checked on each tap, so a listener set later still takes effect for
                            // rows already created.
                            if (clickListener != null) {
                                clickListener.onRecyclerClick((SAccountUnitTrustDetail) getChild(group, listPosition.childPos));
                            }
                        }
                    }
            );
        }

    }

}
