/*
 * Builds the rows of the lite settings menu. MenuLite(Context) creates one item per setting with
 * text taken from string resources. sortAndAddSection then inserts a header row wherever an item's
 * category differs from the previous header. Header rows are SettingLite objects with a null id
 * and null category, the category text as title, and isSectionHeader set to true. The MenuLite
 * enum maps setting ids to and from their text, falling back to NONE for unknown strings.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import android.content.Context;

import com.brivevex.onemobileapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class SettingLite implements Serializable {
    /**
     * Only header rows created in sortAndAddSection set this to true; the constructor leaves it
     * false.
     */
    private boolean isSectionHeader;
    private boolean isLoading;
    private String id;
    private String title;
    private String category;
    private boolean isShow;

    /**
     * isSectionHeader is not a parameter, so it stays false unless setSectionHeader is called
     * afterwards.
     */
    public SettingLite(String id, String title, String category, boolean isLoading, boolean isShow) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.isLoading = isLoading;
        this.isShow = isShow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isSectionHeader() {
        return isSectionHeader;
    }

    public void setSectionHeader(boolean sectionHeader) {
        isSectionHeader = sectionHeader;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Both items use the same header resource as their category. The result is therefore one
     * header row followed by FINGERPRINT_REGISTER and then DEFAULT_ACCOUNT. A Context is needed to
     * read the string resources.
     */
    public static ArrayList<SettingLite> MenuLite(Context context) {
        ArrayList<SettingLite> arraySettingLite = new ArrayList<>();
        arraySettingLite.add(new SettingLite(SettingLite.MenuLite.FINGERPRINT_REGISTER.toString(), context.getResources().getString(R.string.fingerprint_menu1), context.getResources().getString(R.string.fingerprint_menu_header1), false, true));
        arraySettingLite.add(new SettingLite(SettingLite.MenuLite.DEFAULT_ACCOUNT.toString(), context.getResources().getString(R.string.fingerprint_menu2), context.getResources().getString(R.string.fingerprint_menu_header1), false, true));
        return sortAndAddSection(arraySettingLite);
    }

    private static ArrayList<SettingLite> sortAndAddSection(ArrayList<SettingLite> settingList) {
        ArrayList<SettingLite> temp = new ArrayList<>();
        Collections.sort((ArrayList) temp);
        // A header is added only when an item's category differs, ignoring case, from the last
        // header, so items must arrive grouped by category. With categories A, B, A the output is
        // header A, item, header B, item, header A, item.
        String lastHeader = "";
        for (int i = 0; i < settingList.size(); i++) {
            if (!lastHeader.equalsIgnoreCase(settingList.get(i).getCategory())) {
                temp.add(new SettingLite(null, settingList.get(i).getCategory(), null, false, true));
                temp.get(temp.size() - 1).setSectionHeader(true);
                lastHeader = settingList.get(i).getCategory();
            }

            // add the setting item below its section header
            temp.add(settingList.get(i));
        }
        return temp;
    }

    public enum MenuLite {
        FINGERPRINT_REGISTER("FINGERPRINT_REGISTER"), DEFAULT_ACCOUNT("DEFAULT_ACCOUNT"), NONE("NONE");
        private final String text;

        MenuLite(String text) {
            this.text = text;
        }

        /**
         * Returns the stored text, which matches the constant name, so this output is exactly what
         * fromString accepts.
         */
        @Override
        public String toString() {
            return text;
        }

        /**
         * Matches by exact, case-sensitive text against every constant. Unknown text or null
         * returns NONE instead of throwing.
         */
        public static MenuLite fromString(String text) {
            MenuLite[] setting = MenuLite.values();
            for (int i = 0; i < setting.length; i++) {
                if (setting[i].toString().equals(text)) {
                    return setting[i];
                }
            }
            return MenuLite.NONE;
        }
    }
}
