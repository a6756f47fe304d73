/*
 * Lists biller categories, one name per row in a bold typeface, and passes the tapped
 * SPPBillerGroupBean to an OnBillerGroupClickListener set through setListener. Rows are inflated
 * from mContext and read their item through the base adapter's getItem.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class BillerGroupAdapter extends SHRecyclerArrayAdapter<SPPBillerGroupBean, RecyclerView.ViewHolder> {
    /**
     * Read at tap time, so it must be set before the user taps a row.
     */
    private OnBillerGroupClickListener listener;

    public BillerGroupAdapter(Context context, ArrayList<SPPBillerGroupBean> groupList) {
        super(context, groupList);
    }

    public void setListener(OnBillerGroupClickListener newListener){
        listener = newListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillerGroupViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_bill_payment_choose_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SPPBillerGroupBean group = getItem(position);
        ((BillerGroupViewHolder)holder).nameView.setText(group.getBillerGrpName());
    }

    private class BillerGroupViewHolder extends RecyclerView.ViewHolder {
        private GreatMBTextView nameView;

        BillerGroupViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ItemGtvBank);
            // Set once when the holder is made; recycled holders keep it, so binding only changes
            // the text.
            nameView.setTypeface("TheSans-B7Bold.otf");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, so the group passed
                    // matches what the row now shows.
                    listener.onRecyclerClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnBillerGroupClickListener {
        void onRecyclerClick(SPPBillerGroupBean group);
    }
}
