/*
 * Builds a searchable single-choice list dialog over parallel arrays of titles and items, and
 * leaves the dialog buttons, the row adapter and any extra list setup to subclasses. Callers
 * construct it, call create() to build the list, search field and AlertDialog.Builder, and then
 * call showDialog() to display it. Before create() runs there is no builder to show. Each change
 * to the search text rebuilds the filtered title and item lists together and installs a fresh
 * adapter over them. A row click maps the row's text back to its index in the full titles array,
 * reports it with the row's tagged object to the listener, and dismisses the dialog.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.component.DialogPicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvelio.mobility.dortaria.slmobilesdk.R;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLDialogPickerSearchListListener;
import com.jalvelio.mobility.dortaria.slmobilesdk.object.ObjPickerSelectedItem;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class DialogPicker_Base<T> implements AdapterView.OnItemClickListener {
    SLDialogPickerSearchListListener listener;
    Context context;
    Activity activity;
    String title;
    ListView listView;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    /**
     * Always this instance; it is passed to the listener as the picker that produced the
     * selection.
     */
    DialogPicker_Base owner;
    View view;
    int requestCode;
    /**
     * Index into the full titles array of the last clicked row; it stays -1 until a click finds a
     * matching title.
     */
    int selectedIndex = -1;
    /**
     * Stored only through setPosition and read back through getPosition; nothing else in this
     * class uses it.
     */
    int position = -1;
    /**
     * Kept at equal length and in matching order, so adapter row i shows filteredTitles i and
     * carries filteredItems i as its tag.
     */
    ArrayList<String> filteredTitles;
    ArrayList<T> filteredItems;
    /**
     * Paired with titles by index: titles[i] labels items.get(i), and both the search filter and
     * the click lookup rely on that pairing.
     */
    ArrayList<T> items;
    String[] titles;
    int queryLength = 0;

    /**
     * Only stores the arguments; no view, adapter or dialog exists until create() runs.
     */
    public DialogPicker_Base(Context context, Activity activity, View view, String title, ArrayList<T> items, String[] titles, int requestCode) {
        this.context = context;
        this.title = title;
        this.requestCode = requestCode;
        this.view = view;
        owner = this;
        this.activity = activity;
        this.items = items;
        this.titles = titles;

    }

    /**
     * Needs create() first, because dialogBuilder is only set there; the shown dialog is kept so
     * that a row click can dismiss it.
     */
    public void showDialog() {
        dialog = dialogBuilder.show();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DialogPicker_Base create() {
        //create shallow copy of the lists
        filteredTitles = new ArrayList<>(Arrays.asList(titles));
        // Cloning lets a search clear filteredItems without emptying items, while the item objects
        // themselves stay shared between both lists.
        filteredItems = (ArrayList<T>) items.clone();

        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        // Subclasses receive the ListView before any adapter is set on it.
        setupListViewListener(listView);

        // Subclasses build their adapters over filteredTitles and filteredItems, which is why
        // those lists are filled before this call.
        BaseAdapter dialogAdapter = createAdapter();
        listView.setAdapter(dialogAdapter);

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);

        EditText text = new EditText(context);
        // The icon shows at the left of the empty field and is removed on the first text change;
        // nothing puts it back if the text is later cleared.
        text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discoverseed_larg1, 0, 0, 0);
        text.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        // queryLength counts the trimmed text, like the contains test below.
                        queryLength = text.getText().toString().trim().length();
                        //ClearAll
                        filteredTitles.clear();
                        // Both lists are cleared in place and rebuilt from the full arrays on
                        // every change, so each query filters all titles rather than the previous
                        // result.
                        filteredItems.clear();
                        for (int i = 0; i < titles.length; i++) {
                            // An empty query has queryLength 0 and matches every title, because
                            // every string contains the empty string, so clearing the field
                            // restores the full list.
                            int length = titles[i].length();
                            // Matching ignores case. Example: the query " an " has queryLength 2,
                            // so it keeps both "Banana" and "Ant".
                            if (queryLength <= length && titles[i].toLowerCase().contains(text.getText().toString().toLowerCase().trim())) {
                                filteredTitles.add(titles[i]);
                                filteredItems.add(items.get(i));
                            }
                        }
                        // A new adapter is installed on each change instead of notifying the old
                        // one.
                        BaseAdapter dialogAdapter = createAdapter();
                        listView.setAdapter(dialogAdapter);
                    }
                });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        //adding to layout
        layout.addView(text);
        layout.addView(listView);

        // Subclasses add their buttons here; setView runs afterwards, so the search field stacked
        // above the list becomes the dialog body.
        dialogBuilder = configureDialog(dialogBuilder);
        dialogBuilder.setView(layout);
        return this;
    }

    protected abstract AlertDialog.Builder configureDialog(AlertDialog.Builder builder);

    /**
     * Called once in create() and again after every search change, so an implementation must read
     * the current filtered lists each time.
     */
    protected abstract BaseAdapter createAdapter();

    protected abstract void setupListViewListener(ListView listView);

    public void setDialogPickerListener(SLDialogPickerSearchListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter tags each row with its item under this key, so this is the filtered item
        // shown in the clicked row.
        Object tag = view.getTag(R.id.tvTitleName);
        TextView textView = (TextView) view.findViewById(R.id.tvTitleName);
        // Takes the first title, in unfiltered order, that equals the clicked row's text.
        // selectedIndex therefore indexes titles, not the filtered rows.
        for (int i = 0; i < titles.length; i++) {
            // Both sides are trimmed and lowercased, so titles that differ only in case or outer
            // spaces all resolve to the earliest one.
            if (titles[i].toLowerCase().trim().equals(textView.getText().toString().toLowerCase().trim())) {
                selectedIndex = i;
                break;
            }
        }

        SLLogger.logDebug("VALIDATE ", "position : " + position);
        SLLogger.logDebug("VALIDATE ", "position : " + position);
        // The selection carries the full-list index, the tagged item, the caller's request code
        // and the matched title text.
        ObjPickerSelectedItem selectedItem = new ObjPickerSelectedItem<T>();
        selectedItem.setPosition(selectedIndex);
        selectedItem.setObject(tag);
        selectedItem.setRequestCode(requestCode);
        selectedItem.setValue(titles[selectedIndex]);
        // Without a listener, a click only dismisses the dialog.
        if (listener != null) {
            listener.onPickerItemSelect(selectedItem, owner, this.view);
        }
        dialog.dismiss();
    }
}
