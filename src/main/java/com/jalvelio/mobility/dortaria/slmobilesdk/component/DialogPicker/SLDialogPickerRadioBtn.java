/*
 * Specializes the base picker with a Cancel button and with rows drawn by
 * ListAdapter_DialogPickerRadioBtn over the base class's filtered lists. Selection still goes
 * through the base class's row click handler.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.component.DialogPicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalvelio.mobility.dortaria.slmobilesdk.R;

import java.util.ArrayList;

public class SLDialogPickerRadioBtn<T> extends DialogPicker_Base {
    public SLDialogPickerRadioBtn(Context context, Activity activity, View view, String title, ArrayList<T> items, String[] titles, int requestCode) {
        super(context, activity, view, title, items, titles, requestCode);
    }

    @Override
    protected AlertDialog.Builder configureDialog(AlertDialog.Builder builder) {
        // Cancel tells the listener, if one is set, before the dialog closes; only the neutral
        // slot is used, so the dialog has no positive or negative button.
        builder.setNeutralButton(R.string.btnCancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                if (listener != null) {
                    listener.onPickerCancelClick();
                }
                dialogInterface.dismiss();
            }
        });
        return builder;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Built over the live filtered lists, so each rebuild after a search change shows the
        // current matches.
        ListAdapter_DialogPickerRadioBtn adapter = new ListAdapter_DialogPickerRadioBtn(activity, filteredTitles, filteredItems);
        return adapter;
    }

    /**
     * Adds nothing, because row clicks are already handled by the base class, which registers
     * itself on the list.
     */
    @Override
    protected void setupListViewListener(ListView listView) {
    }

}
