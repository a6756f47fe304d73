/*
 * Spinner adapter that inflates its own layouts for both the closed view and the dropdown rows. A
 * VDCCard item shows its decrypted contract number split into four-character groups, and any other
 * item shows its toString text.
 */
package com.tormero.onevcn_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.util.List;

public class SpinnerFontAdapter extends ArrayAdapter {

    Session session;
    private Context context;
    private List<?> itemList;

    /**
     * textViewResourceId reaches only ArrayAdapter; both overridden views use their own layouts
     * and the spinnerTarget TextView.
     */
    public SpinnerFontAdapter(Context context, int textViewResourceId, List<?> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.itemList = objects;
        this.session = new Session(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates a new row on every call; convertView is not reused.
        View row = LayoutInflater.from(this.context).inflate(R.layout.spinner_font_layout, parent, false);
        TextView label = (TextView) row.findViewById(R.id.spinnerTarget);

        if (itemList.get(position) instanceof VDCCard) {
            String beforeDescrypt = ONCoreHelper.getDecrypt(((VDCCard) itemList.get(position)).getLocalCONTRACT_NUMBER(), CommonCons.SESSION_ID_SUBSTR);
            // Needs at least 12 decrypted characters, otherwise substring throws; e.g.
            // "1234567890123456" becomes "1234-5678-9012-3456".
            String formattedContractNumber = beforeDescrypt.substring(0, 4) + "-" + beforeDescrypt.substring(4, 8) + "-" + beforeDescrypt.substring(8, 12) + "-" + beforeDescrypt.substring(12);
            label.setText(formattedContractNumber);
        }else {
            // Items other than VDCCard rely on toString, so a list of plain strings shows them
            // unchanged.
            label.setText(itemList.get(position).toString());
        }
        return row;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Same text rules as getView, with the dropdown layout.
        View row = LayoutInflater.from(this.context).inflate(R.layout.spinner_font_dropwdown_layout, parent, false);
        TextView label = (TextView) row.findViewById(R.id.spinnerTarget);

        if (itemList.get(position) instanceof VDCCard) {
            String beforeDescrypt = ONCoreHelper.getDecrypt(((VDCCard) itemList.get(position)).getLocalCONTRACT_NUMBER(), CommonCons.SESSION_ID_SUBSTR);
            String formattedContractNumber = beforeDescrypt.substring(0, 4) + "-" + beforeDescrypt.substring(4, 8) + "-" + beforeDescrypt.substring(8, 12) + "-" + beforeDescrypt.substring(12);
            label.setText(formattedContractNumber);
        }else {
            label.setText(itemList.get(position).toString());
        }
        return row;
    }

    /**
     * Reads the list passed to the constructor, which is also the list ArrayAdapter holds.
     */
    @Nullable
    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }
}
