/*
 * Binds a transfer menu list and help button from the given root view and exposes both through
 * getters.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ListView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class TransferMenuView extends BaseView {
    ListView menuListView;
    CButton helpButton;

    public TransferMenuView(View view) {
        super(view);

        menuListView = (ListView) view.findViewById(R.id.lvMenu);
        helpButton= (CButton) view.findViewById(R.id.btnHelp);
    }

    public ListView getLvMenu() {
        return menuListView;
    }

    public CButton getBtnHelp() {
        return helpButton;
    }
}
