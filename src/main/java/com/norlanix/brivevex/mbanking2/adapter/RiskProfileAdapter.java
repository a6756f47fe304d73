/*
 * Lists MapPojo key/value pairs as rows, showing the key as the currency and the value as a
 * formatted amount. Rows are created from one layout, with fonts fixed when the holder is built. A
 * tap on a row passes that row's MapPojo to the RiskProfileClickListener set with setListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class RiskProfileAdapter extends SHRecyclerArrayAdapter<MapPojo, RecyclerView.ViewHolder> {

    private RiskProfileClickListener listener;

    public RiskProfileAdapter(Context mContext, ArrayList<MapPojo> mValues) {
        super(mContext, mValues);
    }

    public void setListener(RiskProfileClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RiskProfileViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_risk_profile_acc,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapPojo item = getItem(position);
        RiskProfileViewHolder mHolder = (RiskProfileViewHolder) holder;
        mHolder.currencyText.setText(item.getKey());
        // The value is shown through SHFormatter.Amount rather than as raw text.
        mHolder.balanceText.setText(SHFormatter.Amount.format(item.getValue()));
    }

    private class RiskProfileViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView currencyText;
        private GreatMBTextView balanceText;

        RiskProfileViewHolder(View itemView) {
            super(itemView);

            currencyText = itemView.findViewById(R.id.ItemGtvCurrency);
            balanceText = itemView.findViewById(R.id.ItemGtvAvailBalance);

            // Fonts are set once per holder because they are the same for every row and survive
            // recycling.
            currencyText.setTypeface("TheSans-B8ExtraBold.otf");
            balanceText.setTypeface("TheSans-B6SemiBold.otf");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler calls the listener directly and reads the holder's
                    // position at tap time to find the item.
                    listener.onRecyclerClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    public interface RiskProfileClickListener {
        void onRecyclerClick(MapPojo item);
    }
}
