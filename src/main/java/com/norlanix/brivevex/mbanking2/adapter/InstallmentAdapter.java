/*
 * Shows installment plan options as rows, each with a tenor-and-interest line, a monthly amount
 * and a radio button, and keeps one selection across recycled rows. onBindViewHolder fills the
 * texts and sets each button's checked state and icon from selectedItem. It then attaches a change
 * listener that routes to onInstallmentChecked. That method unchecks the previously selected
 * button, records the new button and item, and reports the item. The two selection fields are the
 * state shared between binding and checking. setListener must be called before any row can be
 * checked, because the listener is invoked without a null check.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SObIpp;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;

public class InstallmentAdapter extends SHRecyclerArrayAdapter<SObIpp, RecyclerView.ViewHolder> {

    /**
     * Looks up the three row views once per inflated row, so binding only sets their content, and
     * gives the nominal text a bold typeface.
     */
    private static class InstallmentViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView tenorText;
        private AppCompatRadioButton radioButton;
        private GreatMBTextView nominalText;

        InstallmentViewHolder(View itemView) {
            super(itemView);
            tenorText = (GreatMBTextView) itemView.findViewById(R.id.gtvTenor);
            radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.rbInstallment);
            nominalText = (GreatMBTextView) itemView.findViewById(R.id.gtvNominal);

            nominalText.setTypeface("TheSans-B7Bold.otf");
        }
    }

    public interface InstallmentSelectListener {
        void onRecyclerClick(SObIpp item);
    }

    /**
     * Holds the view now showing selectedItem, or null when that row is not bound.
     */
    private AppCompatRadioButton selectedButton;
    /**
     * Matched against bound items by reference (==), so after the list is replaced with new
     * objects no row shows as selected, even if the values are equal.
     */
    private SObIpp selectedItem;
    private InstallmentSelectListener listener;
    /**
     * Put in front of every monthly amount, separated by a space.
     */
    private String amountLabel;

    public InstallmentAdapter(Context context, ArrayList<SObIpp> items, String amountLabel) {
        super(context, items);
        this.amountLabel = amountLabel;
    }

    public void setListener(InstallmentSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InstallmentViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.layout_installment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SObIpp ipp = getItem(position);
        InstallmentViewHolder viewHolder = (InstallmentViewHolder) holder;
        String tenorTemplate;

        // The language decides word order only. With tenor 6 and interest 0.5, EN gives "6x   0.5%
        // " followed by the installment string; any other language gives "6x   ", then the
        // installment string, then " 0.5% ".
        if (ISubject.getInstance().getLanguage().equalsIgnoreCase("EN"))
            tenorTemplate = ipp.getTenor() + "x   " + ipp.getInterest() + "% " + mContext.getString(R.string.mb2_cc_installment_installment);
        else
            tenorTemplate = ipp.getTenor() + "x   " + mContext.getString(R.string.mb2_cc_installment_installment) + " " + ipp.getInterest() + "% ";

        viewHolder.tenorText.setText(tenorTemplate);
        // Builds amountLabel, a space, the formatted installment balance, "/" and the month
        // string.
        viewHolder.nominalText.setText(
                amountLabel + " " + SHFormatter.Amount.format(String.valueOf(ipp.getInstallmentBalance()), false) + "/" + mContext.getString(R.string.mb2_cc_installment_month));
        // Every bind sets the checked state and icon from the selected item and replaces the
        // change listener, so the callback always refers to the item now bound.
        viewHolder.radioButton.setOnCheckedChangeListener(null);
        boolean selected = ipp == selectedItem;
        viewHolder.radioButton.setChecked(selected);
        viewHolder.radioButton.setButtonDrawable(selected ? R.drawable.ic_checked : R.drawable.ic_check);
        // When a recycled holder that showed the selected item is bound to another item, the
        // reference is cleared. Without this, a later check would uncheck and re-icon a row that
        // now shows something else.
        if (selected)
            selectedButton = viewHolder.radioButton;
        else if (selectedButton == viewHolder.radioButton)
            selectedButton = null;
        viewHolder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onInstallmentChecked(viewHolder, ipp, buttonView, isChecked));
    }

    /**
     * Only the checked transition acts. The setChecked(false) call on the previous button fires
     * that button's own listener with isChecked false, and that call returns at once.
     */
    private void onInstallmentChecked(InstallmentViewHolder viewHolder, SObIpp ipp, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (selectedButton != null) {
                selectedButton.setChecked(false);
                selectedButton.setButtonDrawable(R.drawable.ic_check);
            }
            // Reassigned only after the old button is cleared, so the old and new buttons are
            // never the same reference at the point of unchecking.
            selectedButton = viewHolder.radioButton;
            selectedItem = ipp;
            selectedButton.setButtonDrawable(R.drawable.ic_checked);
            listener.onRecyclerClick(ipp);
        }
    }
}
