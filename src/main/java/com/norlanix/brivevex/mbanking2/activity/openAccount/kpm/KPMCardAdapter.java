/*
 * Binds a list of key/value product entries to clickable cards, picking an icon, title and
 * description from each entry's key. Taps are reported back through a ClickListener. The adapter
 * keeps the caller's list, so that list's size and order decide what is shown and which position a
 * tap reports.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kpm;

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

public class KPMCardAdapter extends RecyclerView.Adapter<KPMCardAdapter.MyViewHolder> {
    private final Context context;
    private final ArrayList<SMapPojo> data;
    /**
     * This must be set through setOnItemClickListener before any card is tapped, because onClick
     * calls it without a null check.
     */
    private ClickListener clickListener;

    public KPMCardAdapter(Context context, ArrayList<SMapPojo> data) {
        this.context = context;
        this.data = data;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivIcon;
        CardView cvItem;
        GreatMBTextView3T gtv3TOrderBond;

        public MyViewHolder(View v) {
            super(v);
            ivIcon = v.findViewById(R.id.ivIcon);
            cvItem = v.findViewById(R.id.cvItem);
            gtv3TOrderBond = v.findViewById(R.id.gtv3TOrderBond);

            // Only the card view listens, so a tap anywhere else in the row reports nothing.
            cvItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The holder's current adapter position is passed on so the listener can index the
            // same list the adapter was given.
            clickListener.onItemClick(getAdapterPosition(), view);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.kpr_card_adapter, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        // The keys are matched without regard to case. "kpm" or "KPM" gives the regular card,
        // "KPMSYR" gives the sharia card, and any other key falls through to the easy start card.
        if (data.get(i).getKey().equalsIgnoreCase("KPM")) {
            holder.ivIcon.setImageResource(R.drawable.ic_reg);
            holder.gtv3TOrderBond.setMiddleText(context.getResources().getString(R.string.mb2_kpm_kpr_regular));
            holder.gtv3TOrderBond.setBottomText(context.getResources().getString(R.string.mb2_kpm_kpr_regular_desc));
        } else if (data.get(i).getKey().equalsIgnoreCase("KPMSYR")) {
            holder.ivIcon.setImageResource(R.drawable.ic_syariah);
            holder.gtv3TOrderBond.setMiddleText(context.getResources().getString(R.string.mb2_kpm_kpr_sharia));
            holder.gtv3TOrderBond.setBottomText(context.getResources().getString(R.string.mb2_kpm_kpr_sharia_desc));
        } else {
            holder.ivIcon.setImageResource(R.drawable.ic_easystart);
            holder.gtv3TOrderBond.setMiddleText(context.getResources().getString(R.string.mb2_kpm_kpr_easy_start));
            holder.gtv3TOrderBond.setBottomText(context.getResources().getString(R.string.mb2_kpm_kpr_easy_start_desc_kpm));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes to that list show up only
        // after the adapter is notified.
        return data.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View view);
    }
}
