/*
 * Builds the ordered list of settings rows, with section headers, for a settings screen. Each
 * row's id is the text of a Setting.Menu constant, which fromString maps back. Visibility (isShow)
 * and loading state are fixed when Menu(Context) runs, from the device fingerprint status, the
 * software-token activation state and static login and dashboard flags. The flat list then goes
 * through sortAndAddSection, which puts a header row before each run of rows that share a
 * category.
 */
package com.brivevex.onemobileapp.app.Main.models;

import android.content.Context;
import android.os.Build;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.config.StaticDataApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class Setting implements Serializable
{
    /**
     * Every constant's text equals its name. Menu(Context) never adds PUSH_NOTIF or FAQ, so
     * fromString on a built row's id cannot return them.
     */
    public enum Menu
    {
        PROFILE("PROFILE"),
        EDIT_PROFILE("EDIT_PROFILE"),
        CHANGE_PASS("CHANGE_PASS"),
        FINGERPRINT("FINGERPRINT"),
        USE_FINGERPRINT("USE_FINGERPRINT"),
        MANAGE_RECIPIENT("MANAGE_RECIPIENT"),
        MANAGE_SCHEDULE("MANAGE_SCHEDULE"),
        MANAGE_QRPAY("MANAGE_QRPAY"),
        MANAGE_GOCASH("MANAGE_GOCASH"),
        SEUCRE_NOTIF("SEUCRE_NOTIF"),
        EMAIL_NOTIF("EMAIL_NOTIF"),
        PUSH_NOTIF("PUSH_NOTIF"),
        ST_CHANGE_PIN("ST_CHANGE_PIN"),
        ST_ACTIVATE("ST_ACTIVATE"),
        ST_USE_TRX("ST_USE_TRX"),
        BOUND_DEVICE("BOUND_DEVICE"),
        CHANGE_LANG("CHANGE_LANG"),
        ABOUT("ABOUT"),
        CONTACT_US("CONTACT_US"),
        FAQ("FAQ"),
        VDC("VDC"),
        NONE("NONE");

        private final String text;

        private Menu(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static Menu fromString(String text) {
            for (Menu s : Menu.values())
            {
                if (s.toString().equals(text))
                    return s;
            }
            return NONE;
        }
    }

    private String id;
    private String title;
    private String category;
    /**
     * isShow decides whether a row is visible; isLoading is copied from the caller;
     * isSectionHeader is set only through setSectionHeader.
     */
    private boolean isLoading, isSectionHeader, isShow;

    /**
     * isSectionHeader starts false; only sortAndAddSection sets it on the rows it creates.
     */
    public Setting(String id, String title, String category, boolean isLoading, boolean isShow)
    {
        this.id = id;
        this.title = title;
        this.category = category;
        this.isLoading = isLoading;
        this.isShow = isShow;
    }

    /**
     * Returns nineteen rows in six category runs. Visibility and loading values are read once
     * here, so the list has to be rebuilt to pick up a changed token, fingerprint or dashboard
     * state.
     */
    public static ArrayList<Setting> Menu(Context context)
    {
        boolean isFingerprint = false;
        ArrayList<Setting> mMenu = new ArrayList<>();

        // The fingerprint check only runs on Android 6.0 (API 23) and later. On older devices
        // isFingerprint stays false, so the FINGERPRINT row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            isFingerprint = FingerprintUtilities.checkDeviceFingerprint(context).equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString());

        // Profile Setting
        mMenu.add(new Setting(Menu.PROFILE.toString(), context.getResources().getString(R.string.profile), context.getResources().getString(R.string.profile), StaticDataApp.statusDashboard, true));
        // The PROFILE row above uses the same string for its title and its category, so it sits
        // alone under a header with the same text. This row starts the account run.
        mMenu.add(new Setting(Menu.EDIT_PROFILE.toString(), context.getResources().getString(R.string.edit_profile_information), context.getResources().getString(R.string.account), StaticDataApp.statusDashboard, true));
        mMenu.add(new Setting(Menu.CHANGE_PASS.toString(), context.getResources().getString(R.string.change_passcode), context.getResources().getString(R.string.account), false, true));
        mMenu.add(new Setting(Menu.FINGERPRINT.toString(), context.getResources().getString(R.string.lite_mode), context.getResources().getString(R.string.account), false, isFingerprint));
        // Always built hidden; only a later setShow(true) can show it.
        mMenu.add(new Setting(Menu.USE_FINGERPRINT.toString(), context.getResources().getString(R.string.fingerprint_for_transaction), context.getResources().getString(R.string.account), false, false));

        // The transaction run: three rows take their loading state from the dashboard flag, and
        // MANAGE_GOCASH is never loading.
        mMenu.add(new Setting(Menu.MANAGE_RECIPIENT.toString(), context.getResources().getString(R.string.manage_recipient), context.getResources().getString(R.string.transaction), StaticDataApp.statusDashboard, true));
        mMenu.add(new Setting(Menu.MANAGE_SCHEDULE.toString(), context.getResources().getString(R.string.manage_schedule), context.getResources().getString(R.string.transaction), StaticDataApp.statusDashboard, true));
        mMenu.add(new Setting(Menu.MANAGE_QRPAY.toString(), context.getResources().getString(R.string.mb2_settings_lbl_paymentByQRAccount), context.getResources().getString(R.string.transaction), StaticDataApp.statusDashboard, true));
        mMenu.add(new Setting(Menu.MANAGE_GOCASH.toString(), context.getResources().getString(R.string.gocash_account), context.getResources().getString(R.string.transaction), false, true));

        mMenu.add(new Setting(Menu.SEUCRE_NOTIF.toString(), context.getResources().getString(R.string.secure_inbox_notification), context.getResources().getString(R.string.notification), StaticDataApp.statusDashboard, true));
        mMenu.add(new Setting(Menu.EMAIL_NOTIF.toString(), context.getResources().getString(R.string.email_notification), context.getResources().getString(R.string.notification), StaticDataApp.statusDashboard, true));

        // The change-PIN row is shown only when the software token is activated; the activate row
        // is always shown.
        mMenu.add(new Setting(Menu.ST_CHANGE_PIN.toString(), context.getResources().getString(R.string.change_pin_software_token), context.getResources().getString(R.string.manage_token), false, SoftwareTokenUtils.isActivated(context)));
        mMenu.add(new Setting(Menu.ST_ACTIVATE.toString(), context.getResources().getString(R.string.activate_software_token), context.getResources().getString(R.string.manage_token), false, true));
        // Visible only when the token is activated and the session is not a fingerprint login.
        // Both are read when this row is built.
        Setting menu = new Setting(Menu.ST_USE_TRX.toString(), context.getResources().getString(R.string.software_token), context.getResources().getString(R.string.manage_token), false, SoftwareTokenUtils.isActivated(context) && !StaticData.isFingerprintLogin);
        mMenu.add(menu);

        mMenu.add(new Setting(Menu.BOUND_DEVICE.toString(), context.getResources().getString(R.string.manage_devices), context.getResources().getString(R.string.other), false, true));
        mMenu.add(new Setting(Menu.CHANGE_LANG.toString(), context.getResources().getString(R.string.change_language), context.getResources().getString(R.string.other), false, true));

        mMenu.add(new Setting(Menu.ABOUT.toString(), context.getResources().getString(R.string.about), context.getResources().getString(R.string.other), false, true));
        mMenu.add(new Setting(Menu.CONTACT_US.toString(), context.getResources().getString(R.string.contact_us), context.getResources().getString(R.string.other), false, true));

        mMenu.add(new Setting(Menu.VDC.toString(), context.getResources().getString(R.string.virtual_debit_card), context.getResources().getString(R.string.other), false, true));

        // The six runs are profile (1), account (4), transaction (4), notification (2),
        // manage_token (3) and other (5). If the category names are distinct, this returns 19 + 6
        // = 25 rows.
        return sortAndAddSection(mMenu);
    }

    /**
     * Uses the same run-based grouping as the side-menu model. Header rows here are built with
     * isShow true and isLoading false, whether or not any row in their section is visible.
     */
    private static ArrayList<Setting> sortAndAddSection(ArrayList<Setting> mMenu)
    {
        ArrayList mMenuToAdd = new ArrayList<>();
        Collections.sort(mMenuToAdd);

        String presentGroup = "";

        for (int index = 0; index < mMenu.size(); index++)
        {
            // A case-insensitive match on the resolved category string continues the current
            // section; any difference starts a new one.
            if (!(presentGroup.equalsIgnoreCase(mMenu.get(index).getCategory())))
            {
                // Adding header row
                Setting menu = new Setting(null, mMenu.get(index).getCategory(), null, false, true);
                // The header has a null id and null category, and its title is the category name.
                // This flag is how a consumer tells it apart from a setting row.
                menu.setSectionHeader(true);
                mMenuToAdd.add(menu);
                presentGroup = mMenu.get(index).getCategory();
            }
            mMenuToAdd.add(mMenu.get(index));
        }

        return mMenuToAdd;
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

    /**
     * Set at construction from device and session checks, and changeable only through setShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
