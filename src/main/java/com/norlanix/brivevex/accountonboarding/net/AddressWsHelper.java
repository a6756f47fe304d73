/*
 * Drives a four-level address picker (province, kabupaten, kecamatan, kelurahan) and then a postal
 * code lookup, all through the one web-service call accountOnBoardingSearchPostalCode. Each fetch
 * sends the levels chosen so far and empty strings for the rest. It stores the list that comes
 * back, clears the selections below that level and opens SearchAddressActivity for a result.
 * onActivityResult then stores the user's pick and reports which level was picked, so the caller
 * can fetch the next level. Every fetch below province returns without doing anything unless all
 * the levels above it are non-empty.
 */
package com.norlanix.brivevex.accountonboarding.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.SearchAddressActivity;
import com.norlanix.brivevex.accountonboarding.bean.AddressSearchBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSearchPostalCode;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressWsHelper implements Serializable {
    private static final long serialVersionUID = -8039578705113554360L;
    /**
     * Every helper uses this same request code, so onActivityResult relies on the tag, not the
     * code, to tell helpers apart.
     */
    public static final int REQUEST_CODE_SEARCH = 0x1201;
    /**
     * Travels inside the AddressSearchBean to the search screen and back; onActivityResult ignores
     * any result whose tag differs from this one.
     */
    private String tag;
    /**
     * May hold null if the constructor was given null; the setters store "" instead of null or
     * empty input.
     */
    private String selectedProvince, selectedKabupaten, selectedKecamatan, selectedKelurahan;
    /**
     * Each list starts empty and is replaced wholesale by the list from the latest matching fetch.
     */
    private ArrayList<String> province = new ArrayList<>(),
            kabupaten = new ArrayList<>(),
            kecamatan = new ArrayList<>(),
            kelurahan = new ArrayList<>();

    /**
     * Stays null until a fetchPostalCode reply succeeds.
     */
    private String postalCode;


    /**
     * Selections passed here let a lower-level fetch run at once; for example, a non-empty
     * selectedProvince lets fetchKabupaten query without the province picker being shown first.
     */
    public AddressWsHelper(String tag, String selectedProvince, String selectedKabupaten, String selectedKecamatan, String selectedKelurahan) {
        this.tag = tag;
        this.selectedProvince = selectedProvince;
        this.selectedKabupaten = selectedKabupaten;
        this.selectedKecamatan = selectedKecamatan;
        this.selectedKelurahan = selectedKelurahan;
    }

    /** Fetching provinces from WS */
    public void fetchProvince(Context context) {
        LoadingDialog.show(context);
        // All four filters are empty, and only the province list is read from the reply.
        new SetupWS().accountOnBoardingSearchPostalCode("", "", "", "", new SimpleSoapResult<SSearchPostalCode>(context) {
            @Override
            public void taskEndResult(SSearchPostalCode response) {
                province = response.getProvince();
                // The lower selections are cleared because they belonged to the old province;
                // selectedProvince itself is replaced only when onActivityResult receives the
                // pick.
                selectedKabupaten = "";
                selectedKecamatan = "";
                selectedKelurahan = "";
                startSearchActivity(context, context.getString(R.string.ob_hint_select_province), province);
            }
        });
    }

    /** Fetching Kabupaten from WS */
    public void fetchKabupaten(Context context) {
        // With no province chosen, this returns silently: no loading dialog and no call.
        if (!TextUtils.isEmpty(selectedProvince)) {
            LoadingDialog.show(context);
            new SetupWS().accountOnBoardingSearchPostalCode(selectedProvince, "", "", "", new SimpleSoapResult<SSearchPostalCode>(context) {
                @Override
                public void taskEndResult(SSearchPostalCode response) {
                    // Kecamatan and kelurahan are cleared because they depended on the earlier
                    // kabupaten.
                    kabupaten = response.getKabupaten();
                    selectedKecamatan = "";
                    selectedKelurahan = "";
                    startSearchActivity(context, context.getString(R.string.ob_hint_select_kabupaten), kabupaten);
                }
            });
        }
    }

    /** Fetching Kecamatan from WS */
    public void fetchKecamatan(Context context) {
        if (!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedKabupaten)) {
            LoadingDialog.show(context);
            new SetupWS().accountOnBoardingSearchPostalCode(selectedProvince, selectedKabupaten, "", "", new SimpleSoapResult<SSearchPostalCode>(context) {
                @Override
                public void taskEndResult(SSearchPostalCode response) {
                    kecamatan = response.getKecamatan();
                    selectedKelurahan = "";
                    startSearchActivity(context, context.getString(R.string.ob_hint_select_kecamatan), kecamatan);
                }
            });
        }
    }

    /** Fetching kelurahan from WS */
    public void fetchKelurahan(Context context) {
        // All three upper levels must be non-empty; for example, an empty selectedKecamatan makes
        // this a no-op.
        if (!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedKabupaten) && !TextUtils.isEmpty(selectedKecamatan)) {
            LoadingDialog.show(context);
            new SetupWS().accountOnBoardingSearchPostalCode(selectedProvince, selectedKabupaten, selectedKecamatan, "", new SimpleSoapResult<SSearchPostalCode>(context) {
                @Override
                public void taskEndResult(SSearchPostalCode response) {
                    kelurahan = response.getKelurahan();
                    startSearchActivity(context, context.getString(R.string.ob_hint_select_kelurahan), kelurahan);
                }
            });
        }
    }

    /** Fetching Postal Code from WS */
    public void fetchPostalCode(Context context, SimpleSoapResult<SSearchPostalCode> resultListener) {
        if (!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedKabupaten) && !TextUtils.isEmpty(selectedKecamatan) && !TextUtils.isEmpty(selectedKelurahan)) {
            LoadingDialog.show(context);
            // Unlike the other fetches, this opens no screen. It stores the postal code, passes
            // the whole bean to the caller's listener and only then dismisses the loading dialog.
            new SetupWS().accountOnBoardingSearchPostalCode(selectedProvince, selectedKabupaten, selectedKecamatan, selectedKelurahan, new SimpleSoapResult<SSearchPostalCode>(context) {
                @Override
                public void taskEndResult(SSearchPostalCode bean) {
                    postalCode = bean.getPostalCode();
                    resultListener.taskEndResult(bean);
                    LoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Start {@link SearchAddressActivity} for result
     * @param context Activity context
     * @param title The title of search activity
     * @param itemList Item for search activity
     */
    private void startSearchActivity(Context context, String title, ArrayList<String> itemList) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        // The same extra key is read back in onActivityResult, and the title placed here is what
        // later identifies the level that was picked.
        intent.putExtra("key address search bean", new AddressSearchBean(tag, title, itemList));
        // The dialog is dismissed before the screen opens. The context is then cast to
        // BaseActivity, so any other kind of context throws ClassCastException here.
        LoadingDialog.dismiss();
        ((BaseActivity)context).startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    /**
     * Compares the returned title with the same four hint strings used when the screen was opened.
     * For example, a result titled with ob_hint_select_kabupaten and the selected item "X" sets
     * selectedKabupaten to "X" and returns KEY_KABUPATEN. A result tagged for another helper
     * returns NONE and changes nothing.
     */
    public ActionSearch onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEARCH && data.hasExtra("key address search bean")) {
                AddressSearchBean searchBean = (AddressSearchBean) data.getSerializableExtra("key address search bean");
                if (!searchBean.getTag().equals(tag)) {
                    return ActionSearch.NONE;
                }
                if (context.getString(R.string.ob_hint_select_province).equals(searchBean.getTitle())) {
                    selectedProvince = searchBean.getSelectedItem();
                    return ActionSearch.KEY_PROVINCE;
                } else if (context.getString(R.string.ob_hint_select_kabupaten).equals(searchBean.getTitle())) {
                    selectedKabupaten = searchBean.getSelectedItem();
                    return ActionSearch.KEY_KABUPATEN;
                } else if (context.getString(R.string.ob_hint_select_kecamatan).equals(searchBean.getTitle())) {
                    selectedKecamatan = searchBean.getSelectedItem();
                    return ActionSearch.KEY_KECAMATAN;
                } else if (context.getString(R.string.ob_hint_select_kelurahan).equals(searchBean.getTitle())) {
                    selectedKelurahan = searchBean.getSelectedItem();
                    return ActionSearch.KEY_KELURAHAN;
                }
            }
        }

        // Reached on a cancelled result, another request code, a missing extra or a title that
        // matches no level.
        return ActionSearch.NONE;
    }

    public String getTag() { return tag; }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Returns the stored list itself, so any change made through it changes this helper's list.
     * The same holds for the three getters below.
     */
    public ArrayList<String> getProvinceList() {
        return province;
    }

    public ArrayList<String> getKabupatenList() {
        return kabupaten;
    }

    public ArrayList<String> getKecamatanList() {
        return kecamatan;
    }

    public ArrayList<String> getKelurahanList() {
        return kelurahan;
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }
    public void setSelectedProvince(String selectedProvince) {
        // Null and empty input both become "", which makes the matching fetch guard treat the
        // level as unchosen.
        this.selectedProvince = TextUtils.isEmpty(selectedProvince) ? "" : selectedProvince;
    }

    public String getSelectedKabupaten() {
        return selectedKabupaten;
    }

    public void setSelectedKabupaten(String selectedKabupaten) {
        this.selectedKabupaten = TextUtils.isEmpty(selectedKabupaten) ? "" : selectedKabupaten;
    }

    public String getSelectedKecamatan() {
        return selectedKecamatan;
    }

    public void setSelectedKecamatan(String selectedKecamatan) {
        this.selectedKecamatan = TextUtils.isEmpty(selectedKecamatan) ? "" : selectedKecamatan;
    }

    public String getSelectedKelurahan() {
        return selectedKelurahan;
    }

    public void setSelectedKelurahan(String selectedKelurahan) {
        this.selectedKelurahan = TextUtils.isEmpty(selectedKelurahan) ? "" : selectedKelurahan;
    }

    /**
     * Tells the caller which level the user just picked; NONE means nothing for this helper
     * changed.
     */
    public enum ActionSearch {
        KEY_PROVINCE, KEY_KABUPATEN, KEY_KECAMATAN, KEY_KELURAHAN, NONE
    }
}
