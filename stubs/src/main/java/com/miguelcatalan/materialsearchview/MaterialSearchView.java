/*
 * Stand-in for materialsearchview's MaterialSearchView (not served): a search box, hidden until
 * showSearch(), with the suggestions that contain the typed text below it. Typing reports each
 * change; the keyboard's search key (or, with submit-on-click, a suggestion) submits the query and
 * closes the box unless the listener handled it.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialSearchView extends LinearLayout {
    private final EditText query;
    private final ListView suggestionList;
    private final ArrayAdapter<String> adapter;
    private String[] suggestions = new String[0];
    private boolean submitOnClick;
    private OnQueryTextListener listener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        query = new EditText(context);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(query, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        suggestionList = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        suggestionList.setAdapter(adapter);
        addView(suggestionList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        query.setOnEditorActionListener((view, actionId, event) -> {
            submit(query.getText().toString());
            return true;
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMatches(s.toString());
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        suggestionList.setOnItemClickListener((parent, view, position, id) -> {
            String picked = adapter.getItem(position);
            if (submitOnClick) {
                submit(picked);
            } else {
                query.setText(picked);
            }
        });
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        query.requestFocus();
    }

    private void closeSearch() {
        query.setText("");
        setVisibility(GONE);
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions == null ? new String[0] : suggestions;
        showMatches(query.getText().toString());
    }

    public void setSubmitOnClick(boolean submit) {
        submitOnClick = submit;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    private void showMatches(String text) {
        List<String> matches = new ArrayList<>();
        String lower = text.toLowerCase(Locale.ROOT);
        for (String suggestion : suggestions) {
            if (suggestion != null && suggestion.toLowerCase(Locale.ROOT).contains(lower)) {
                matches.add(suggestion);
            }
        }
        adapter.clear();
        adapter.addAll(matches);
    }

    private void submit(String text) {
        if (listener == null || !listener.onQueryTextSubmit(text)) {
            closeSearch();
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
