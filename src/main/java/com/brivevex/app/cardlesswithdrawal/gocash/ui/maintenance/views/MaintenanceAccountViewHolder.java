/*
 * Holds the account list screen's RecyclerView, back button and toolbar title, which ButterKnife
 * binds from the root view. It also holds a LinearLayoutManager that it creates itself; the
 * controller configures it and attaches it to the list.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.FontUtils;

public class MaintenanceAccountViewHolder {

    @BindView(R.id.main_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.backButton)
    ImageButton back;
    @BindView(R.id.toolbar_title_text)
    TextView title;

    /**
     * Not bound from XML. It is built in the constructor with the view's context and stays
     * unattached until the controller sets it on the RecyclerView.
     */
    LinearLayoutManager layoutManager;

    public MaintenanceAccountViewHolder(View view) {
        // Binding must come before the typeface call, which needs title to be non-null.
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(view.getContext());
        title.setTypeface(FontUtils.EncodeSansBold(view.getContext()));
    }

    public LinearLayoutManager getmLayoutManager() {
        return layoutManager;
    }

    public ImageButton getBack() {
        return back;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public TextView getTitle() {
        return title;
    }
}
