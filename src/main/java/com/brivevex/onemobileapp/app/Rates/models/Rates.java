/*
 * Describes the entries of a rates menu and builds that menu. getMenuRate creates one item for
 * each rate screen, bank notes and telegraphic transfer, taking the titles and the category label
 * from string resources of the given Context. It then passes the list to sortAndAddSection, which
 * puts a header item before each run of items in the same category. The result mixes real entries
 * and headers, told apart by isSectionHeader. The MenuRatesCode values are what menu IDs hold, and
 * fromString turns an ID back into a code.
 */
package com.brivevex.onemobileapp.app.Rates.models;

import android.content.Context;

import com.brivevex.onemobileapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class Rates implements Serializable {

    public Rates(String id, String title, String category) {
        this.menuID = id;
        this.menuTitle = title;
        this.menuCategory = category;
    }

    /**
     * fromString compares exact, case-sensitive text, so "bank_notes" or a null argument gives
     * NONE rather than an exception.
     */
    public enum MenuRatesCode {

        BANK_NOTES("BANK_NOTES"),
        TT("TT"),
        SAVING_RATES("SAVING_RATES"),
        DEPOSIT_RATES("DEPOSIT_RATES"),
        NONE("NONE");

        private final String text;

        private MenuRatesCode(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return this.text;
        }

        public static MenuRatesCode fromString(String text) {
            for (MenuRatesCode b : MenuRatesCode.values()) {
                if (b.toString().equals(text)) {
                    return b;
                }
            }
            return NONE;
        }
    }

    private String menuID;
    private String menuTitle;
    private String menuCategory;
    /**
     * False for the entries that getMenuRate builds; only sortAndAddSection sets it true, on
     * headers whose id and category are null and whose title holds the category text.
     */
    private boolean isSectionHeader;

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getMenuID() {
        return menuID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    public String getMenuCategory() {
        return menuCategory;
    }

    public void setMenuCategory(String menuCategory) {
        this.menuCategory = menuCategory;
    }

    public boolean isSectionHeader() {
        return isSectionHeader;
    }

    public void setSectionHeader(boolean sectionHeader) {
        isSectionHeader = sectionHeader;
    }

    /**
     * Both entries share the exchange_rate category string, so the returned list has three items:
     * one header titled with that category, then BANK_NOTES, then TT.
     */
    public static ArrayList<Rates> getMenuRate(Context context) {
        ArrayList<Rates> listMenuRate = new ArrayList<Rates>();
        listMenuRate.add(new Rates(MenuRatesCode.BANK_NOTES.toString(), context.getResources().getString(R.string.bank_notes_bn), context.getResources().getString(R.string.exchange_rate)));
        listMenuRate.add(new Rates(MenuRatesCode.TT.toString(), context.getResources().getString(R.string.telegraphic_transfer_tt), context.getResources().getString(R.string.exchange_rate)));
        return sortAndAddSection(listMenuRate);
    }

    // Inserts a section header item before each run of items sharing a category
    private static ArrayList<Rates> sortAndAddSection(ArrayList<Rates> menuRateList) {
        ArrayList tempList = new ArrayList<>();
        Collections.sort(tempList);
        String lastHeader = "";
        int mLength = menuRateList.size();
        for (int i = 0; i < mLength; i++) {
            if (!Objects.equals(lastHeader, menuRateList.get(i).getMenuCategory())) {
                Rates rates = new Rates(null,menuRateList.get(i).getMenuCategory(),null);
                rates.setSectionHeader(true);
                tempList.add(rates);
                lastHeader = menuRateList.get(i).getMenuCategory();
            }
            tempList.add(menuRateList.get(i));
        }
        return tempList;
    }
}
