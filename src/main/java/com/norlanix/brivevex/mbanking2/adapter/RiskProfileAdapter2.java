/*
 * Lists key/value pairs as rows, with the key in the currency field and the value formatted as an
 * amount in the balance field. A tapped row's MapPojo is forwarded to the registered listener.
 * Items, getItem and mContext come from the base SHRecyclerArrayAdapter.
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

public class RiskProfileAdapter2  extends SHRecyclerArrayAdapter<MapPojo, RecyclerView.ViewHolder> {

    /**
     * Receives the MapPojo of a tapped row; set through setOnRecyclerClickListener.
     */
    private RiskProfileClickListener listener;

    public interface RiskProfileClickListener {
        void onRecyclerClick(MapPojo secureMessageBean);
    }

    public RiskProfileAdapter2(Context context, ArrayList<MapPojo> items) {
        super(context, items);
    }

    public void setOnRecyclerClickListener (RiskProfileClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.list_item_risk_profile_acc, parent, false);
        return new RiskProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapPojo risk = getItem(position);

        RiskProfileViewHolder riskViewHolder = (RiskProfileViewHolder) holder;
        riskViewHolder.currencyView.setText(risk.getKey());
        // The value is formatted by SHFormatter.Amount rather than shown as it is stored.
        riskViewHolder.balanceView.setText(SHFormatter.Amount.format(risk.getValue()));
    }

    private class RiskProfileViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView currencyView;
        private GreatMBTextView balanceView;

        /**
         * Typefaces are applied once, when the holder is created, so recycled rows keep them
         * without being set again on each bind.
         */
        RiskProfileViewHolder(View itemView) {
            super(itemView);
            currencyView= (GreatMBTextView) itemView.findViewById(R.id.ItemGtvCurrency);
            balanceView= (GreatMBTextView) itemView.findViewById(R.id.ItemGtvAvailBalance);
            currencyView.setTypeface("TheSans-B8ExtraBold.otf");
            balanceView.setTypeface("TheSans-B6SemiBold.otf");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item at the holder's adapter position at the moment of the tap, so
                    // the reported item follows the row even if the list has shifted since
                    // binding.
                    listener.onRecyclerClick(getItem(getAdapterPosition()));
                }
            });
        }
    }
}
