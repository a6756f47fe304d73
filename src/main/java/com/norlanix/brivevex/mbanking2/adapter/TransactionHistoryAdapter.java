/*
 * Lists transaction-history parameters, each row showing its description and a checkbox that
 * mirrors the bean's selected flag. Tapping a row flips that flag on the bean itself and then
 * reports the bean to the listener. Binding reads the flag back. The click handler does not rebind
 * the row, so the checkbox shows the new state only once the row is bound again.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SObListParameterTransactionHistoryBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends SHRecyclerArrayAdapter<SObListParameterTransactionHistoryBean, RecyclerView.ViewHolder> {

    public interface TransactionHistoryClickListener {
        void onClick(SObListParameterTransactionHistoryBean sObListParameterTransactionHistoryBean);
    }

    private TransactionHistoryClickListener listener;

    public TransactionHistoryAdapter(Context context, ArrayList<SObListParameterTransactionHistoryBean> items) {
        super(context, items);
    }

    public void setListener(TransactionHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_itr_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder header = (HeaderViewHolder) holder;
        header.titleText.setText(getItem(position).getParamDesc());
        // The checkbox holds no state of its own; it is reset from the bean on every bind.
        header.checkBox.setChecked(getItem(position).isSelected());
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextView titleText;
        CheckBox checkBox;
        public HeaderViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.gtvHeader);
            checkBox = v.findViewById(R.id.checkbox);

            // Not clickable, so a tap reaches the row handler, which keeps the bean as the single
            // source of the checked state.
            checkBox.setClickable(false);
            titleText.setTypeface("TheSans-B3Light.otf");
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles: true becomes false and false becomes true.
                    if(getItem(getAdapterPosition()).isSelected()) {
                        getItem(getAdapterPosition()).setSelected(false);
                    } else {
                        getItem(getAdapterPosition()).setSelected(true);
                    }
                    // Called after the toggle, so the listener sees the updated flag. There is no
                    // null check, so setListener must come first.
                    listener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }
}
