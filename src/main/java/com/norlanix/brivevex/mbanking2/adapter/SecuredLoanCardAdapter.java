/*
 * Renders one card per SMapPojo entry for a chosen loan product family and picks the icon, title
 * and description from the entry's key. The productCode given at construction selects the KPR, KMG
 * or KPM branch. Within each branch the key is compared, ignoring case, to fixed codes. A card
 * click reports the adapter position and the tapped view to the CardClickListener set through
 * setListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

import java.util.ArrayList;

public class SecuredLoanCardAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Cards appear in list order; positions index this list directly and getItemCount returns its
     * size.
     */
    private final ArrayList<SMapPojo> items;
    private CardClickListener listener;
    /**
     * Compared, ignoring case, with the TypeProductionCode values in bindCardViewHolder; a code
     * that matches none of KPR, KMG or KPM sets nothing on any card.
     */
    private String productCode;


    public SecuredLoanCardAdapter(Context context, ArrayList<SMapPojo> items, String productCode) {
        this.context = context;
        this.items = items;
        this.productCode = productCode;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCardViewHolder is the only factory, and it always builds a
        // CardViewHolder.
        bindCardViewHolder((SecuredLoanCardAdapter.CardViewHolder) holder, position);
    }

    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kpr_card_adapter, parent, false);
        return new CardViewHolder(v);
    }

    public void bindCardViewHolder(CardViewHolder holder, int position) {

        // The family is checked first, then the key. Within a family, each recognised key gets its
        // own regular, sharia, easy start or kendali icon and texts.
        if (productCode.equalsIgnoreCase(SProductList.TypeProductionCode.KPR.getValue())){
            // In the KPR and KMG branches, a key that matches none of the four codes sets nothing,
            // so the card keeps whatever the holder already shows.
            if (items.get(position).getKey().equalsIgnoreCase("KPR")){
                holder.iconView.setImageResource(R.drawable.ic_reg);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_regular));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_regular_desc));

            }
            else if (items.get(position).getKey().equalsIgnoreCase("KPRSYR")){
                holder.iconView.setImageResource(R.drawable.ic_syariah);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_sharia));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_sharia_desc));
            }
            else if (items.get(position).getKey().equalsIgnoreCase("KPREASY")){
                holder.iconView.setImageResource(R.drawable.ic_easystart);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_easyStart));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_easyStart_desc));
            }
            else if (items.get(position).getKey().equalsIgnoreCase("KPRKEN")){
                holder.iconView.setImageResource(R.drawable.ic_kendali);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_kendali));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_kendali_desc));
            }

        }

        else if (productCode.equalsIgnoreCase(SProductList.TypeProductionCode.KMG.getValue())){
            // Uses the same four icons as KPR, paired with KMG-specific strings.
            if (items.get(position).getKey().equalsIgnoreCase("KMG")){
                holder.iconView.setImageResource(R.drawable.ic_reg);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_kmg_regular));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_kmg_regular_desc));

            }
            else if (items.get(position).getKey().equalsIgnoreCase("KMGSYR")){
                holder.iconView.setImageResource(R.drawable.ic_syariah);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_kmg_sharia));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_kmg_sharia_desc));
            }
            else if (items.get(position).getKey().equalsIgnoreCase("KMGEASY")){
                holder.iconView.setImageResource(R.drawable.ic_easystart);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_kmg_easyStart));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_kmg_easyStart_desc));
            }
            else if (items.get(position).getKey().equalsIgnoreCase("KMGKEN")){
                holder.iconView.setImageResource(R.drawable.ic_kendali);
                holder.textView.setMiddleText(context.getResources().getString(R.string.mb2_securedloan_kmg_kendali));
                holder.textView.setBottomText(context.getResources().getString(R.string.mb2_securedloan_kmg_kendali_desc));
            }


        }
        else if (productCode.equalsIgnoreCase(SProductList.TypeProductionCode.KPM.getValue())) {
            // Only two keys are tested here; any key other than "KPM" or "KPMSYR" falls through to
            // the easy start icon and texts. For example, "KPMSYR" gives ic_syariah, and "kpm"
            // (case ignored) gives ic_reg.
            boolean regular = items.get(position).getKey().equalsIgnoreCase("KPM"), sharia = items.get(position).getKey().equalsIgnoreCase("KPMSYR");
            holder.iconView.setImageResource(regular ? R.drawable.ic_reg : sharia ? R.drawable.ic_syariah : R.drawable.ic_easystart);
            holder.textView.setMiddleText(context.getString(regular ? R.string.mb2_kpm_kpr_regular : sharia ? R.string.mb2_kpm_kpr_sharia : R.string.mb2_kpm_kpr_easy_start));
            // The easy start description uses a KPM-specific resource.
            holder.textView.setBottomText(context.getString(regular ? R.string.mb2_kpm_kpr_regular_desc : sharia ? R.string.mb2_kpm_kpr_sharia_desc : R.string.mb2_kpm_kpr_easy_start_desc_kpm));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position and the view that was tapped.
     */
    public interface CardClickListener
    {
        void onItemClick(int position, View v);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        CardView cardView;
        ImageView iconView;
        GreatMBTextView3T textView;

        public CardViewHolder(View itemView)
        {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivIcon);
            cardView = itemView.findViewById(R.id.cvItem);
            textView = (GreatMBTextView3T)itemView.findViewById(R.id.gtv3TOrderBond);
            // Only the card itself is listened to, not the whole item view.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The listener is invoked directly, so setListener must have been called before any
            // card is tapped.
            listener.onItemClick(getAdapterPosition(), v);
        }
    }
}
