/*
 * Supplies a RecyclerView with one row per amount string, or with a single placeholder row while
 * the list is null or empty. Each row shows either a formatted amount or a localized other-amount
 * label, and tapping a row reports the choice through the Callback. That callback must be set
 * before any normal row is bound or clicked. The list is held by reference, and addItems appends
 * to it and redraws every row.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.views.BaseViewHolder;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

import java.util.ArrayList;

public class AmountAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    public ArrayList<String> amount;
    /**
     * Holds the string most recently bound by any row; each onBind overwrites it.
     */
    public String amount_text;
    private Callback mCallback;

    public AmountAdapter(ArrayList<String> data) {
        this.amount = data;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new AmountAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gocashqrnfc_activity_amount_item, parent, false));
            case VIEW_TYPE_EMPTY:
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gocashqrnfc_item_empty_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    /**
     * The type depends only on whether the list has entries, so every row shares one type: all
     * rows are amounts, or there is the lone placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        if (amount != null && amount.size() > 0) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    /**
     * Reports 1 for an empty list so the placeholder row still shows; for example, three amounts
     * give 3 rows and none gives 1.
     */
    @Override
    public int getItemCount() {
        if (amount != null && amount.size() > 0) {
            return amount.size();
        } else {
            return 1;
        }
    }

    /**
     * Appends rather than replaces, then redraws all rows because no item ranges are reported.
     */
    public void addItems(ArrayList<String> repos) {
        amount.addAll(repos);
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.amountView)
        TextView amountSize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            amountSize.setTypeface(FontUtils.EncodeSansRegular(itemView.getContext()));
        }

        @Override
        protected void bindView() {
            amountSize.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            amount_text = amount.get(position);

            // The sentinel entry shows the other-amount label instead of going through the
            // formatter.
            if (amount_text.equals("XXXXXX")) {
                amountSize.setText(R.string.other_amount);
            } else {
                amountSize.setText(mCallback.onFormatAmount(amount_text));
            }

            // The listener re-reads the list at the bound position on each tap. The sentinel sends
            // an empty amount with the other-amount flag set, and any other entry sends its raw
            // unformatted string.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (amount.get(position).equals("XXXXXX")) {
                        mCallback.onSelectedAmount("", true);
                    } else {
                        mCallback.onSelectedAmount(amount.get(position), false);
                    }
                }
            });
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void bindView() {

        }
    }

    public interface Callback {

        void onSelectedAmount(String amount, boolean otherAmount);
        String onFormatAmount(String amount);

    }
}
