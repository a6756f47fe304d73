/*
 * Shows terms-and-conditions items as checkboxes and tells a listener after every tap whether all
 * of them are now ticked. Checked state lives in a SparseBooleanArray keyed by row position rather
 * than in the SShareTnc items. Binding restores each checkbox from that array, and a tap flips the
 * entry for its row before rechecking the whole list.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;

import java.util.ArrayList;

/**
 * Checklist of terms and conditions; reports whether every item is checked.
 */

public class TncChecklistAdapter extends RecyclerView.Adapter {
    private ArrayList<SShareTnc>        tncList       = new ArrayList<>();
    /**
     * Positions without an entry count as unchecked, so a new adapter starts with nothing ticked.
     */
    private SparseBooleanArray          checkedStates = new SparseBooleanArray();
    private OnAllCheckedListener        listener;

    public TncChecklistAdapter(ArrayList<SShareTnc> tncList, OnAllCheckedListener listener) {
        setTncList(tncList);
        setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return tncList == null ? 0 : tncList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public TncViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_pal_tnc_checklist,
                parent,
                false);
        return new TncViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TncViewHolder) holder, position);
    }

    public void bindItem(TncViewHolder holder, int position) {
        holder.bind(position);
    }

    protected void setTncList(ArrayList<SShareTnc> tncList) {
        this.tncList = tncList;
        notifyDataSetChanged();
    }

    protected void setListener(OnAllCheckedListener listener) {
        this.listener = listener;
    }

    protected class TncViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private GreatMBCheckBoxView checkBox;

        protected TncViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.greatMBCheckBoxView);
            itemView.setOnClickListener(this);
        }

        private void bind(int position) {
            // Holders are recycled, so the checkbox is set from checkedStates on every bind
            // instead of keeping whatever the reused view last showed.
            if (!checkedStates.get(position, false)) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
            checkBox.setDescription(tncList.get(position).getContent());
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The view and the stored state are flipped together, so the tick shows at once
            // without a rebind.
            if (!checkedStates.get(position, false)) {
                checkBox.setChecked(true);
                checkedStates.put(position, true);
            } else {
                checkBox.setChecked(false);
                checkedStates.put(position, false);
            }
            /*
             * To make sure all the checkboxes are checked, a for-loop is required to
             * loop through every item of the list
             */
            for (int i = 0; i < getItemCount(); i++) {
                // The loop stops at the first unticked item and reports false, and reports true
                // only on reaching the last index with every item ticked, so a non-empty list gets
                // exactly one call per tap; for example with three items and only item 1 unticked,
                // it stops at i = 1 and reports false. An empty list gets no call.
                if (checkedStates.get(i)) {
                    if (i == getItemCount() - 1) {
                        listener.allChecked(true);
                    }
                } else {
                    if (!checkedStates.get(i)) {
                        listener.allChecked(false);
                        break;
                    }
                }
            }
        }
    }

    public interface OnAllCheckedListener {
        void allChecked(boolean checked);
    }
}
