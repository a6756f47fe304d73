/*
 * Gathers the widgets of a card screen in one place. The constructor finds a swipe-refresh
 * container, a ListView, a ScrollView, an empty-state LinearLayout, six TextViews, an ImageView
 * and a submit Button under the root view, and each getter returns the stored reference unchanged.
 * Alongside the widgets the class carries public card data fields (strings, a Bitmap and a list of
 * strings) that other code sets and reads directly.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.ArrayList;

public class CardSystemView extends BaseView {

    public String panCard, sourceSysCard, statusCard, txtCardName;
    public Bitmap bitmapCard;
    /**
     * Neither this list nor bitmapCard is initialised here, so each stays null until some caller
     * assigns it.
     */
    public ArrayList<String> listAccount;

    SwipeRefreshLayout srlCardSystem;
    ListView lvCardSystem;
    ScrollView svCardSystem;
    LinearLayout llEmptyCardSystem;
    TextView tvEmptyCard, tvEmptyCardDesc, tvStatus, tvCardTitle, tvYourCardIs, tvCardDesc;
    ImageView ivImageDetail;
    Button btnSubmit;

    public CardSystemView(View cardSystemView) {
        super(cardSystemView);

        // These lookups run only once, in the constructor, so the root view must already be
        // inflated. A widget added to the hierarchy later is not picked up.
        srlCardSystem = (SwipeRefreshLayout)cardSystemView.findViewById(R.id.srlCardSystem);
        lvCardSystem = (ListView)cardSystemView.findViewById(R.id.lvCardSystem);
        svCardSystem = (ScrollView)cardSystemView.findViewById(R.id.svCardSystem);
        llEmptyCardSystem = (LinearLayout)cardSystemView.findViewById(R.id.llEmptyCardSystem);
        tvEmptyCard = (TextView)cardSystemView.findViewById(R.id.tvEmptyCard);
        tvEmptyCardDesc = (TextView)cardSystemView.findViewById(R.id.tvEmptyCardDesc);
        tvStatus = (TextView)cardSystemView.findViewById(R.id.tvStatus);
        // The title widget is found under the generic id tvTitle and is returned by getTvTitle, so
        // the field name differs from both the id and the getter. Renaming that id in the layout
        // means changing this lookup.
        tvCardTitle = (TextView)cardSystemView.findViewById(R.id.tvTitle);
        tvYourCardIs = (TextView)cardSystemView.findViewById(R.id.tvYourCardIs);
        tvCardDesc= (TextView)cardSystemView.findViewById(R.id.tvCardDesc);
        ivImageDetail = (ImageView)cardSystemView.findViewById(R.id.ivImageDetail);
        btnSubmit = (Button)cardSystemView.findViewById(R.id.btnSubmit);
    }

    public SwipeRefreshLayout getSrlCardSystem() {
        return srlCardSystem;
    }

    public ListView getLvCardSystem() {
        return lvCardSystem;
    }

    public ScrollView getSvCardSystem() {
        return svCardSystem;
    }

    public LinearLayout getLlEmptyCardSystem() {
        return llEmptyCardSystem;
    }

    public TextView getTvEmptyCard() {
        return tvEmptyCard;
    }

    public TextView getTvEmptyCardDesc() {
        return tvEmptyCardDesc;
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public TextView getTvTitle() {
        return tvCardTitle;
    }

    public TextView getTvYourCardIs() {
        return tvYourCardIs;
    }

    public TextView getTvCardDesc() {
        return tvCardDesc;
    }

    public ImageView getIvImageDetail() {
        return ivImageDetail;
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }
}
