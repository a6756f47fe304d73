package com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.login.AccountList;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.views.BaseViewHolder;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

import java.util.ArrayList;

/**
 * The accounts to choose from. The account now linked to cardless withdrawal is marked; choosing
 * it again asks the screen to show the same-account error instead.
 */
public class MaintenanceAccountAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    private final ArrayList<AccountList> accounts;
    private Callback mCallback;

    public MaintenanceAccountAdapter(ArrayList<AccountList> data) {
        this.accounts = data;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gocashqrnfc_account_item, parent, false));
        }
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gocashqrnfc_item_empty_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        return accounts.size() > 0 ? VIEW_TYPE_NORMAL : VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        return accounts.size() > 0 ? accounts.size() : 1;
    }

    /**
     * Adds the accounts and marks the one whose number is maintenanceAccount.
     */
    public void addItems(ArrayList<AccountList> list, String maintenanceAccount) {
        for (AccountList account : list) {
            account.setChecked(account.getAccountNo() != null && account.getAccountNo().equals(maintenanceAccount));
        }
        accounts.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {

        TextView productCode;
        TextView accountNo;
        ImageView checked;

        public ViewHolder(View itemView) {
            super(itemView);
            productCode = itemView.findViewById(R.id.productCodeView);
            accountNo = itemView.findViewById(R.id.accountNoView);
            checked = itemView.findViewById(R.id.checkedView);
            productCode.setTypeface(FontUtils.EncodeSansBold(itemView.getContext()));
            accountNo.setTypeface(FontUtils.EncodeSansRegular(itemView.getContext()));
        }

        @Override
        protected void bindView() {
            final AccountList account = accounts.get(getCurrentPosition());
            productCode.setText(account.getProductCode());
            accountNo.setText(mCallback.onCustomAccountNo(account.getAccountNo()));
            checked.setVisibility(account.isChecked() ? View.VISIBLE : View.INVISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (account.isChecked()) {
                        mCallback.showErrSameAccountDialog(R.string.gocash_same_account);
                    } else {
                        mCallback.onAccountClick(account);
                    }
                }
            });
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bindView() {

        }
    }

    public interface Callback {

        void onAccountClick(AccountList data);
        String onCustomAccountNo(String accno);
        void showErrSameAccountDialog(@StringRes int strID);

    }
}
