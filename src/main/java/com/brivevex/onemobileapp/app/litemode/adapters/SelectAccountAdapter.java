/*
 * Builds the account picker list: position 0 is a non-clickable header with a subtitle, and every
 * later position shows one Account with its formatted number, product name and currency. A row
 * gets a red check when its number and currency match the default held in StaticData, and a QR
 * icon when the account carries QR code data. The accounts list is held by reference, and its
 * element at index 0 only reserves the header's slot, since the header shows none of its fields.
 */
package com.brivevex.onemobileapp.app.litemode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.util.Formatter;

import java.util.ArrayList;

public class SelectAccountAdapter extends BaseAdapter {

    Context context;
    ArrayList<Account> accounts;
    LayoutInflater inflater;
    View itemView;

    public SelectAccountAdapter(Context context, ArrayList<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() { return accounts.size(); }

    @Override
    public Object getItem(int i) { return accounts.get(i); }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are always inflated afresh so that no header, layout or check mark carries over.
        itemView = null;

        if (itemView == null) {

            Account account = accounts.get(i);
            // Index 0 is always drawn as the header, so an accounts list of size 4 yields one
            // header and three account rows at indexes 1 to 3.
            if (i == 0) {

                itemView = inflater.inflate(R.layout.onemobile_setting_header_adt, null);
                itemView.setClickable(false);

                CTextView tvTitle   = (CTextView) itemView.findViewById(R.id.tvTitle);
                tvTitle.setText(context.getResources().getString(R.string.account_select_subtitle));

            } else {

                itemView = inflater.inflate(R.layout.onemobile_select_account_item_adt, null);

                CTextView tvAccNo   = (CTextView) itemView.findViewById(R.id.tvAccountNo);
                CTextView tvAccName = (CTextView) itemView.findViewById(R.id.tvProductName);
                CTextView tvCurCcy  = (CTextView) itemView.findViewById(R.id.tvCurrency);
                ImageView ivSelected = (ImageView) itemView.findViewById(R.id.ivStatusSelected);
                ImageView ivQRStatus = (ImageView) itemView.findViewById(R.id.ivStatusQr);

                // Every account number is formatted with the saving-account rule, whatever kind of
                // account it is.
                tvAccNo.setText(Formatter.Account.format(account.getAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT));
                tvAccName.setText(account.getProductName());
                tvCurCcy.setText(account.getAccountCcy());

                // Number and currency must both match, ignoring case, so the same number in
                // another currency gets no check mark.
                if (account.getAccountNo().equalsIgnoreCase(StaticData.accountNoDefault) && account.getAccountCcy().equalsIgnoreCase(StaticData.accountCcyDefault)) {
                    ivSelected.setImageResource(R.drawable.ic_check_red);
                }

                // The QR icon needs a non-null, non-empty QR array; null or length 0 leaves the
                // image as the layout defines it.
                if (account.getQrCodeAccount() != null && account.getQrCodeAccount().length > 0) {
                    ivQRStatus.setImageResource(R.drawable.ic_qr);
                }

            }

        }
        return itemView;
    }

}
