/*
 * Looks up the calculator button, tab strip and pager of a bank-notes screen once, by resource id,
 * when built from the inflated root view. Getters then hand out those widgets, so callers can wire
 * behaviour without repeating the lookups.
 */
package com.brivevex.onemobileapp.app.Rates.views;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class BankNotesView extends BaseView {
    Button calcButton;
    TabLayout bankNotesTabs;
    ViewPager bankNotesPager;

    public BankNotesView(View view) {
        super(view);

        calcButton = view.findViewById(R.id.btnCalc);
        bankNotesTabs = view.findViewById(R.id.tabBankNotes);
        bankNotesPager = view.findViewById(R.id.vPagerBankNotes);
    }

    public Button getBtnCalc() {
        return calcButton;
    }

    public TabLayout getTabBankNotes() {
        return bankNotesTabs;
    }

    public ViewPager getvPagerBankNotes() {
        return bankNotesPager;
    }
}
