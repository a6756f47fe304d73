/*
 * Binds a settings ListView, a fingerprint save button, a terms checkbox and a terms button from
 * the root passed to BaseView, with one getter each. The checkbox uses the id cbTnc, as in
 * FingerprintTncView. Lookups are scoped to each root, so the two screens never share a widget.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class SettingLiteModeView extends BaseView {
    ListView liteSettingList;
    CButton fingerprintSaveButton;
    CheckBox tncCheckBox;
    CButton tncButton;

    public SettingLiteModeView(View rootView){
        super(rootView);
        liteSettingList = (ListView) rootView.findViewById(R.id.lvLiteSetting);
        fingerprintSaveButton = (CButton) rootView.findViewById(R.id.btLiteFingerprintSave);
        tncCheckBox = (CheckBox) rootView.findViewById(R.id.cbTnc);
        tncButton = (CButton) rootView.findViewById(R.id.btnTnc);
    }

    public CButton getBtLiteFingerprintSave() {
        return fingerprintSaveButton;
    }

    public ListView getLvLiteSetting() {
        return liteSettingList;
    }

    public CheckBox getCbTnc() {
        return tncCheckBox;
    }

    public CButton getBtnTnc() {
        return tncButton;
    }
}
