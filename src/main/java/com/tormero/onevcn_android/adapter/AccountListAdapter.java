/*
 * Spinner adapter that shows accounts as dashed, zero-padded numbers and any other item by its
 * toString. getView and getDropDownView inflate different layouts but apply the same text rule. An
 * Account whose number differs from the null_acc string resource is padded and grouped, while that
 * placeholder and non-Account items are shown unchanged. getItem reads from the list passed to the
 * constructor.
 */
package com.tormero.onevcn_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.model.Account;

import java.util.List;

public class AccountListAdapter extends ArrayAdapter {

    private List<?> itemList;
    private Context context;

    public AccountListAdapter(Context ctx, int txtViewResourceId, List<?> objects) {
        super(ctx, txtViewResourceId, objects);
        context = ctx;
        itemList = objects;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused.
        LayoutInflater inflater = LayoutInflater.from(context);
        View mySpinner = inflater.inflate(R.layout.spinner_font_layout, parent, false);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerTarget);
        if (itemList.get(position) instanceof Account) {
            String new_acc = context.getString(R.string.null_acc);
            String accNumber = ((Account) itemList.get(position)).getAccountNo();
            // The null_acc placeholder is compared by its string value and displayed as is, so it
            // is never padded or dashed.
            if (!accNumber.equals(new_acc)) {
                // Left-pad to 12 digits and format as XXX-XXX-XXXXX-X...
                if (accNumber.length() < 12) {
                    // For example, "12345" has 5 characters and gains seven leading zeros to
                    // become "000000012345", which then displays as 000-000-01234-5.
                    for (int i = accNumber.length(); i < 12; i++) {
                        accNumber = "0" + accNumber;
                    }
                }
                // Padding guarantees at least 12 characters, so every cut point is in range. The
                // last group takes everything from index 11, so a 14-character number like
                // 12345678901234 becomes 123-456-78901-234.
                accNumber = accNumber.substring(0, 3) + "-" + accNumber.substring(3, 6) + "-" + accNumber.substring(6, 11) + "-" + accNumber.substring(11);
                main_text.setText(accNumber);
            } else {
                main_text.setText(accNumber);
            }
        } else {
            main_text.setText(itemList.get(position).toString());
        }

        return mySpinner;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mySpinner = inflater.inflate(R.layout.spinner_font_dropwdown_layout, parent, false);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerTarget);
        // Same formatting rule as getView; only the inflated dropdown layout differs.
        if (itemList.get(position) instanceof Account) {
            String new_acc = context.getString(R.string.null_acc);
            String accNumber = ((Account) itemList.get(position)).getAccountNo();
            if (!accNumber.equals(new_acc)) {
                if (accNumber.length() < 12) {
                    for (int i = accNumber.length(); i < 12; i++) {
                        accNumber = "0" + accNumber;
                    }
                }
                accNumber = accNumber.substring(0, 3) + "-" + accNumber.substring(3, 6) + "-" + accNumber.substring(6, 11) + "-" + accNumber.substring(11);
                main_text.setText(accNumber);
            } else {
                main_text.setText(accNumber);
            }
        } else {
            main_text.setText(itemList.get(position).toString());
        }

        return mySpinner;
    }

    @Nullable
    @Override
    public Object getItem(int pos) {
        // Returns the raw object from the constructor's list, not the formatted text shown in the
        // spinner.
        return itemList.get(pos);
    }
}
