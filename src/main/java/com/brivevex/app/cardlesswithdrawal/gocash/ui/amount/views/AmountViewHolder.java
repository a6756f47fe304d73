/*
 * Collects the views of a screen that lists amounts. The constructor binds the back button,
 * recycler view and toolbar title from the given root, then builds a LinearLayoutManager on the
 * same context and sets the title to the bold font. Binding has to come before the typeface call,
 * because that call reads the bound title.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

public class AmountViewHolder {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.amount_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title_text)
    TextView title;
    LinearLayoutManager layoutManager;


    public AmountViewHolder(View view){
        ButterKnife.bind(this,view);
        // The manager is created here but not attached; the caller sets it on mRecyclerView.
        layoutManager = new LinearLayoutManager(view.getContext());
        title.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
    }

    public LinearLayoutManager getmLayoutManager() {
        return layoutManager;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public ImageButton getBtnBack() {
        return btnBack;
    }

    public TextView getTitle() {
        return title;
    }
}
