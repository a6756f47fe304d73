/*
 * Shows a vertical list of cards, one per SMapPojo entry, where each entry's key picks the card's
 * icon and its two lines of text. The host builds the adapter with a context and a list, then
 * registers a ClickListener through setOnItemClickListener. When a card is tapped, its holder
 * reports the item's current adapter position. The adapter keeps the reference to the list it was
 * given, so the host can look up the tapped entry at that position in the same list.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kpr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SMapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

import java.util.ArrayList;

public class KPRCardAdapter extends RecyclerView.Adapter<KPRCardAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Both getItemCount and onBindViewHolder read this list, so the number of cards and the
     * content of each card always follow the same entries.
     */
    private final ArrayList<SMapPojo> data;
    /**
     * Stays null until setOnItemClickListener is called; holders read it only when a card is
     * tapped, so registering it after the holders exist still takes effect.
     */
    private ClickListener clickListener;

    public KPRCardAdapter(Context context, ArrayList<SMapPojo> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Declared as a non-static inner class so onClick can reach the adapter's clickListener field
     * directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        CardView cvItem;
        ImageView ivIcon;
        GreatMBTextView3T gtv3TOrderBond;

        public MyViewHolder(View v) {
            super(v);
            ivIcon = v.findViewById(R.id.ivIcon);
            cvItem = v.findViewById(R.id.cvItem);
            gtv3TOrderBond = v.findViewById(R.id.gtv3TOrderBond);
            // Only the CardView is wired for clicks, so the View passed on to onItemClick is the
            // card itself.
            cvItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns the item's position at the moment of the tap, not the
            // position it had when it was bound.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kpr_card_adapter, parent, false);

        // The layout is inflated with attachToRoot false because RecyclerView attaches item views
        // itself; passing parent still lets the layout parameters resolve.
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The key is matched case-insensitively against three codes, so "kprsyr" takes the second
        // branch; any other key falls through to the easy-start card at the end.
        if (data.get(position).getKey().equalsIgnoreCase("KPR")){
            holder.ivIcon.setImageResource(R.drawable.ic_reg);
            holder.gtv3TOrderBond.setMiddleText(context.getResources().getString(R.string.mb2_kpm_kpr_regular));
            holder.gtv3TOrderBond.setBottomText(context.getResources().getString(R.string.mb2_kpm_kpr_regular_desc));
        }else if (data.get(position).getKey().equalsIgnoreCase("KPRSYR")){
            holder.ivIcon.setImageResource(R.drawable.ic_syariah);
            holder.gtv3TOrderBond.setMiddleText(context.getResources().getString(R.string.mb2_kpm_kpr_sharia));
            holder.gtv3TOrderBond.setBottomText(context.getResources().getString(R.string.mb2_kpm_kpr_sharia_desc));
        }else if (data.get(position).getKey().equalsIgnoreCase("KPRKIN")){
            holder.ivIcon.setImageResource(R.drawable.ic_kendali);
            holder.gtv3TOrderBond.setMiddleText(context.getResources().getString(R.string.mb2_kpm_kpr_kendali));
            holder.gtv3TOrderBond.setBottomText(context.getResources().getString(R.string.mb2_kpm_kpr_kendali_desc));
        }else {
            holder.ivIcon.setImageResource(R.drawable.ic_easystart);
            holder.gtv3TOrderBond.setMiddleText(context.getResources().getString(R.string.mb2_kpm_kpr_easy_start));
            holder.gtv3TOrderBond.setBottomText(context.getResources().getString(R.string.mb2_kpm_kpr_easy_start_desc_kpr));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for a card tap: position is the adapter position and v is the tapped CardView.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
