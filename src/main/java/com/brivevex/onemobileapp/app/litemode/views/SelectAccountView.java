/*
 * Binds the account ListView from the root given to BaseView and exposes it through a getter. It
 * also carries a public sugestion array that starts null and that nothing in this class fills.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class SelectAccountView extends BaseView {
    public String[] sugestion = null;
    ListView accountList;

    public SelectAccountView(View rootView) {
        super(rootView);
        accountList = (ListView) rootView.findViewById(R.id.lvSelectAccount);
    }

    public ListView getLvSelectAccount() {
        return accountList;
    }
}
