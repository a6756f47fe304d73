/*
 * Finds the menu list in the given root once and returns it from its getter.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class WealthManagementView extends BaseView {
    ListView menuListView;

    public WealthManagementView(View view) {
        super(view);

        menuListView = (ListView) view.findViewById(R.id.lvMenu);
    }

    public ListView getLvMenu() {
        return menuListView;
    }
}
