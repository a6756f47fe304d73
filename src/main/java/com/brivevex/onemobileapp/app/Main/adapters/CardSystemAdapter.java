/*
 * Shows card results: a card image decoded from base64 by Parser.base64toBitmap, then source
 * system, card name, PAN and status. changeStatusName upper-cases the status and colors it green
 * when it equals ACTIVE ignoring case, and red otherwise.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.CardSystemResult;

import java.util.List;

public class CardSystemAdapter extends BaseAdapter {

    Context context;
    List<CardSystemResult> cardResults;
    LayoutInflater inflater;
    /**
     * Holds only the row returned by the latest getView call.
     */
    View itemView;

    public CardSystemAdapter(Context context, List<CardSystemResult> cardResults) {
        this.context = context;
        this.cardResults = cardResults;
    }

    @Override
    public int getCount() {
        return cardResults.size();
    }

    @Override
    public Object getItem(int position) {
        return cardResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with parent and false applies the parent's layout params without attaching
        // the view; ListView attaches it itself. A row handed back shows this position's card.
        itemView = v != null ? v : inflater.inflate(R.layout.onemobile_cardsystem_adt, parent, false);
        ImageView ivCardImage = itemView.findViewById(R.id.ivCardImage);
        TextView tvSourceSystem = itemView.findViewById(R.id.tvSourceSystem);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        TextView tvPan = itemView.findViewById(R.id.tvPan);
        TextView tvStatus = itemView.findViewById(R.id.tvStatus);

        // The image is decoded again each time a row is bound, recycled rows included.
        ivCardImage.setImageBitmap(Parser.base64toBitmap(cardResults.get(position).getCardImage()));
        tvSourceSystem.setText(cardResults.get(position).getSourceSystem());
        tvTitle.setText(cardResults.get(position).getCardName());
        tvPan.setText(cardResults.get(position).getPan());
        // The text set here is replaced right away by the upper-cased copy from changeStatusName.
        tvStatus.setText(cardResults.get(position).getCardStatus());
        changeStatusName(tvStatus, cardResults.get(position).getCardStatus());

        return itemView;
    }

    /**
     * Example: "active" becomes ACTIVE in opaque green (41, 110, 6), and "blocked" becomes BLOCKED
     * in opaque red (171, 0, 20); a null status throws at equalsIgnoreCase.
     */
    private void changeStatusName(TextView tvStatus, String str) {
        if (str.equalsIgnoreCase("ACTIVE")) {
            tvStatus.setText(str.toUpperCase());
            tvStatus.setTextColor(Color.argb(255, 41, 110, 6));
        } else {
            tvStatus.setText(str.toUpperCase());
            tvStatus.setTextColor(Color.argb(255, 171, 0, 20));
        }
    }

}
