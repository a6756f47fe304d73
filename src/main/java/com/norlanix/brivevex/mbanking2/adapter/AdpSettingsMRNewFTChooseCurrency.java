/*
 * Lists currency codes with a check icon and lets exactly one be chosen by tapping. The adapter
 * keeps its own reference to the list it was given; binding reads the icon state from it and taps
 * rewrite it through selectItem. After a tap the chosen code goes to the ClickListener and every
 * row is redrawn.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class AdpSettingsMRNewFTChooseCurrency extends SHRecyclerArrayAdapter<AdpSettingsMRNewFTChooseCurrency.ChooseCurrencyBean, RecyclerView.ViewHolder> {

    private ClickListener listener;
    /**
     * The same list object passed to the constructor. Binding and clicks index into it directly by
     * adapter position.
     */
    private ArrayList<ChooseCurrencyBean> currencies;

    public AdpSettingsMRNewFTChooseCurrency(Context context, ArrayList<ChooseCurrencyBean> dataSet) {
        super(context, dataSet);
        currencies = dataSet;
    }

    /**
     * Defaults to an empty code and unchecked until the setters are called.
     */
    public static class ChooseCurrencyBean extends BaseBean {
        private static final long serialVersionUID = -1960908445411055366L;

        private String currency;
        private boolean isCheck;

        public ChooseCurrencyBean() {
            this.currency = "";
            this.isCheck = false;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    public interface ClickListener {
        void onClick(String currency);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View simpleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_check_currency, parent, false);
        return new CurrencyViewHolder(simpleItem);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        ((CurrencyViewHolder) holder).currencyText.setText(currencies.get(i).getCurrency());
        // Both branches run on every bind because holders are reused. INVISIBLE keeps the icon's
        // space so row text does not shift.
        if (currencies.get(i).isCheck()) {
            ((CurrencyViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
        } else {
            ((CurrencyViewHolder) holder).checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears every item, then checks the one at idx, and returns the same list. Example: [USD,
     * EUR, JPY] with idx 1 leaves only EUR checked. An idx outside the list throws
     * IndexOutOfBoundsException after the clearing loop has run.
     */
    private ArrayList<ChooseCurrencyBean> selectItem(ArrayList<ChooseCurrencyBean> items, int idx) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(false);
        }
        items.get(idx).setCheck(true);
        return items;
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView currencyText;
        private ImageView checkIcon;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            currencyText = itemView.findViewById(R.id.ItemGtvCurrency);
            checkIcon = itemView.findViewById(R.id.ivIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped position and passes its code to the listener. The list is
                    // then redrawn so only that row shows the icon.
                    currencies = selectItem(currencies, getAdapterPosition());
                    listener.onClick(currencies.get(getAdapterPosition()).getCurrency());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
