/*
 * Shows a list of currencies, each with a checkbox, for multi-choice picking. Rows built by
 * createUnfocused toggle their own checked flag on tap, report the change through ChangeListener
 * and redraw the list. Rows from createFocused or createBaseCurrency start checked and are made
 * non-clickable and non-focusable, so they stay checked. A base-currency row also shows a fixed
 * caption under its code.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class AdpChooseCcy extends SHRecyclerArrayAdapter<AdpChooseCcy.ChooseCcyBean, RecyclerView.ViewHolder> {

    /**
     * Optional; it is called with no arguments after each toggle, so the caller reads the beans to
     * find what changed.
     */
    private ChangeListener listener;

    public AdpChooseCcy(Context context, ArrayList<ChooseCcyBean> dataSet) {
        super(context, dataSet);
    }

    /**
     * Same as the two-argument constructor but registers the change callback up front instead of
     * leaving it null.
     */
    public AdpChooseCcy(Context context, ArrayList<ChooseCcyBean> dataSet, ChangeListener listener) {
        super(context, dataSet);
        this.listener = listener;
    }

    public interface ChangeListener {
        void onChange();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row, so no view type is overridden.
        View simpleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_oa_choose_currencies, parent, false);
        return new CurrencyViewHolder(simpleItem);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final ChooseCcyBean shareBean = getItem(i);
        ((CurrencyViewHolder) holder).currencyText.setText(shareBean.getCurrency());
        ((CurrencyViewHolder) holder).checkBox.setChecked(shareBean.isChecked());

        // Locked rows (isFocusChecked) lose their click handler and clickability and focusability
        // are turned off. Other rows get a toggle handler, and setOnClickListener makes the view
        // clickable again when a recycled holder moves from a locked row.
        if (!shareBean.isFocusChecked()) {
            ((CurrencyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this row, so several currencies can be checked at once. Example:
                    // USD unchecked becomes checked, and a second tap unchecks it.
                    shareBean.setChecked(!shareBean.isChecked());
                    if (listener != null) {
                        listener.onChange();
                    }
                    // Redraws every row so the checkbox reflects the flag just changed.
                    notifyDataSetChanged();
                }
            });
            ((CurrencyViewHolder) holder).itemView.setFocusable(true);
        } else {
            ((CurrencyViewHolder) holder).itemView.setOnClickListener(null);
            ((CurrencyViewHolder) holder).itemView.setClickable(false);
            ((CurrencyViewHolder) holder).itemView.setFocusableInTouchMode(false);
            ((CurrencyViewHolder) holder).itemView.setFocusable(false);
        }

        // Text is set in both branches so a recycled holder does not keep the caption from an
        // earlier base-currency row.
        if (shareBean.isBaseCurrency()) {
            ((CurrencyViewHolder) holder).subValueText.setText(mContext.getString(R.string.mb2_oa_lbl_td360IdrBaseCurrency));
        } else {
            ((CurrencyViewHolder) holder).subValueText.setText("");
        }
    }

    private class CurrencyViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView currencyText;
        private GreatMBTextView subValueText;
        private GreatMBCheckBoxView checkBox;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            currencyText = itemView.findViewById(R.id.ItemGtvCurrency);
            subValueText = itemView.findViewById(R.id.ItemGtvSubValue);
            checkBox = itemView.findViewById(R.id.ItemGcbvCheckbox);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getItem(getAdapterPosition()).setChecked(!getItem(getAdapterPosition()).isChecked());
                }
            });
        }
    }

    /**
     * Row state for the picker. isFocusChecked locks the row, isBaseCurrency adds the caption, and
     * isChecked drives the checkbox.
     */
    public static class ChooseCcyBean extends BaseBean {

        private boolean isFocusChecked;
        private boolean isBaseCurrency;
        private String currency;
        private String subValue;
        private boolean isChecked;

        /**
         * Focused and base rows are both locked and pre-checked; the only difference is the base
         * caption.
         */
        public static ChooseCcyBean createFocused(String code) {
            return new AdpChooseCcy.ChooseCcyBean(true, false, code, "", true);
        }

        public static ChooseCcyBean createBaseCurrency(String code) {
            return new AdpChooseCcy.ChooseCcyBean(true, true, code, "", true);
        }

        /**
         * The only factory whose rows the user can toggle; the caller picks the starting checked
         * state.
         */
        public static ChooseCcyBean createUnfocused(String code, boolean selected) {
            return new AdpChooseCcy.ChooseCcyBean(false, false, code, "", selected);
        }

        private ChooseCcyBean(boolean isFocusChecked, boolean isBaseCurrency, String currency, String subValue, boolean isChecked) {
            this.isFocusChecked = isFocusChecked;
            this.isBaseCurrency = isBaseCurrency;
            this.currency = currency;
            this.subValue = subValue;
            this.isChecked = isChecked;
        }

        public boolean isFocusChecked() {
            return isFocusChecked;
        }

        public boolean isBaseCurrency() {
            return isBaseCurrency;
        }

        public String getCurrency() {
            return currency;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

}
