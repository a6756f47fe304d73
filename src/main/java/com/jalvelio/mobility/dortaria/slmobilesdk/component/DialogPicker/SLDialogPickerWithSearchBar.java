/*
 * Specializes the base picker into a single-choice search dialog with a Cancel button and rows
 * drawn by ListAdapter_DialogPicker. Filtering and row clicks come from the base class; this class
 * only supplies the button and the adapter.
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

/**
 * Work like dropdown, doesnt support multiple selection
 */
public class SLDialogPickerWithSearchBar<T> extends DialogPicker_Base {

    /**
     * Takes requestCode before items and titles, unlike the base constructor, and forwards all of
     * them in the base class's order.
     */
    public SLDialogPickerWithSearchBar(Context context, Activity activity, View view, String title, int requestCode, ArrayList<T> items, String[] titles) {
        super(context, activity, view, title, items, titles, requestCode);
    }

    @Override
    protected AlertDialog.Builder configureDialog(AlertDialog.Builder builder) {
        // Cancel tells the listener, if set, and then dismisses the dialog; only the neutral
        // button is added.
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
        // Reads the base class's filtered lists, so each rebuild after a search change shows only
        // the matching rows.
        ListAdapter_DialogPicker adapterDialogPicker = new ListAdapter_DialogPicker(activity, filteredTitles, filteredItems);
        return adapterDialogPicker;
    }

    /**
     * Left empty, since the base class already receives the list's item clicks.
     */
    @Override
    public void setupListViewListener(ListView listView) {
    }

}
