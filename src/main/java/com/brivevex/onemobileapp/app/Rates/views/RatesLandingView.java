/*
 * Finds the menu ListView by id once, when built from the root view, and exposes it so the caller
 * can fill the landing screen's list.
 */
package com.brivevex.onemobileapp.app.Rates.views;

import android.view.View;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class RatesLandingView extends BaseView {
    ListView menuListView;

    public RatesLandingView(View view) {
        super(view);

        menuListView = view.findViewById(R.id.lvMenuRates);
    }

    public ListView getLvMenuRates() {
        return menuListView;
    }
}
