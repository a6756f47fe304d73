/*
 * Finds the settings list in the given root once and returns it from its getter; the list is
 * populated elsewhere.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class SettingView extends BaseView {
    ListView settingListView;

    public SettingView(View view) {
        super(view);

        settingListView = (ListView) view.findViewById(R.id.lvSetting);
    }

    public ListView getLvSetting() {
        return settingListView;
    }
}
