package com.jalvelio.mobility.dortaria.slmobilesdk.listener;

import android.view.View;

import com.jalvelio.mobility.dortaria.slmobilesdk.component.DialogPicker.DialogPicker_Base;
import com.jalvelio.mobility.dortaria.slmobilesdk.object.ObjPickerSelectedItem;

public interface SLDialogPickerSearchListListener {
    /**
     * retrieve selected item position from picker
     * @param selectedItem object selected item
     * @param dialog returned dialog picker
     * @param button dialog button view
     */
    public void onPickerItemSelect(ObjPickerSelectedItem selectedItem, DialogPicker_Base dialog, View button);

    /**
     * when picker cancel button is press
     */
    public void onPickerCancelClick();
}
