/*
 * Shows an expandable list whose child rows each display one MapPojo's value, and reports a tapped
 * child to a listener. The base adapter's override hooks delegate to the typed create and bind
 * methods here, so the holder type that gets created is the one that bind casts to. A tap is
 * mapped from the flat adapter position back to its group and child, and that child object goes to
 * the listener set through setClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class AccountStatementAdapter extends ExpandableViewBaseAdapter {

    /**
     * Optional; while it is null, taps on child rows are ignored.
     */
    private AccountStatementClickListener clickListener;

    public interface AccountStatementClickListener {
        /**
         * called when a child item is clicked
         * @param item clicked item
         */
        void onRecyclerClick(MapPojo item);
    }

    public AccountStatementAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
    }

    public void setClickListener(AccountStatementClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because onCreateChildViewHolder only creates AccountStatementViewHolder
        // instances.
        bindChildViewHolder((AccountStatementViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    public AccountStatementViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_acc_e_statement, parent, false);
        return new AccountStatementViewHolder(view);
    }

    public void bindChildViewHolder(AccountStatementViewHolder holder, int flatPosition,
                                    ExpandableGroup group, int childIndex) {
        // Children are expected to be MapPojo objects, and the row shows only their value.
        final MapPojo month = (MapPojo) getChild(group, childIndex);
        holder.monthView.setText(month.getValue());
    }

    public class AccountStatementViewHolder extends ChildViewHolder {

        private GreatMBTextView monthView;

        public AccountStatementViewHolder(View itemView) {
            super(itemView);

            monthView = itemView.findViewById(R.id.ItemGtvMonth);
            monthView.setTypeface("TheSans-B5Plain.otf");

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flat position counts group headers and expanded children
                            // together, so it is converted back: with group 0 expanded and holding
                            // two children, flat 0 is its header, flat 1 is child 0 and flat 2 is
                            // child 1, so a tap on flat 2 gives childPos 1 in group 0.
                            ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(getAdapterPosition());
                            ExpandableGroup group = expandableList.getExpandableGroup(listPosition);

                            // Checked at tap time, so a listener set after this holder was created
                            // still receives clicks.
                            if (clickListener != null) {
                                clickListener.onRecyclerClick((MapPojo) getChild(group, listPosition.childPos));
                            }
                        }
                    }
            );
        }

    }

}
