/*
 * Inflates the premium layout as a RecyclerView row and forwards taps on its promo-code text,
 * change-insured button and confirm button to a ClickListener. Each view holder registers itself
 * as the click handler for all three views in its constructor and picks the callback by view id in
 * onClick. The listener sits in a static field, so it is shared by every adapter instance and must
 * be set before the first tap reaches onClick.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.calculateDialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class CalculatePremiumAdapter extends RecyclerView.Adapter<CalculatePremiumAdapter.ViewHolder> {
    private Context context;
    /**
     * Static, so calling setOnItemClickListener on any instance replaces the listener seen by
     * every holder of every instance.
     */
    private static ClickListener clickListener;

    public CalculatePremiumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CalculatePremiumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banca_calculate_premium_layout, parent, false);
        return new CalculatePremiumAdapter.ViewHolder(view);
    }

    /**
     * Declared as an inner class, not a static nested one, so the constructor can read the
     * adapter's context to resolve the promo-code string.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        GreatMBTextView gmbtvPromoCode;
        GreatMBButtonView gbtnChangeInsured, gbtnConfirm;

        public ViewHolder(View itemView) {
            super(itemView);
            gmbtvPromoCode = itemView.findViewById(R.id.gmvPromoCode);
            gbtnChangeInsured = itemView.findViewById(R.id.gbnChangeInsured);
            gbtnConfirm = itemView.findViewById(R.id.gbtnConfirm);

            // Only the promo-code label is made clickable, drawn in red; passing this makes a tap
            // on it land in onClick below.
            gmbtvPromoCode.setClickableText(context.getResources().getString(R.string.mb2_premium_dialog_use_promo_code), Color.RED, false, this);
            gbtnChangeInsured.setOnClickListener(this);
            gbtnConfirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ids not listed in the cases, including any unexpected view, fall through to default
            // and fire no callback.
            switch (v.getId()) {
                case R.id.gmvPromoCode:
                    clickListener.promoCode();
                    break;

                case R.id.gbnChangeInsured:
                    clickListener.changeInsured();
                    break;

                case R.id.gbtnConfirm:
                    clickListener.confirm();
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Writes the shared static field, so the most recent call wins for all adapters.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        CalculatePremiumAdapter.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * One callback per tappable view; none of them receives the row position or any data.
     */
    public interface ClickListener {
        void promoCode();

        void changeInsured();

        void confirm();
    }
}
