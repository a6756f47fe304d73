/*
 * Binds a menu list and a help button from the given root view and exposes both through getters;
 * filling the list and handling clicks happen outside this class.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ListView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class PaymentPurchaseMenuView extends BaseView {
    ListView menuListView;
    CButton helpButton;

    public PaymentPurchaseMenuView(View view) {
        super(view);

        menuListView = (ListView) view.findViewById(R.id.lvMenu);
        // The help button has to be a CButton in the layout, or the cast throws.
        helpButton= (CButton) view.findViewById(R.id.btnHelp);

    }

    public ListView getLvMenu() {
        return menuListView;
    }

    public CButton getBtnHelp() {
        return helpButton;
    }
}
