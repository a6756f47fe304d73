/*
 * Holds a four-level address choice (province, kabupaten, kecamatan, kelurahan) and its option
 * lists, and lets the user pick a value through a search screen. A caller opens the search for one
 * level with startSearchActivity, passing that level's options. The result comes back through
 * onActivityResult, which stores the picked value in the matching selected field and reports which
 * level changed. Each fetch method below province returns at once unless every higher level is
 * already chosen. Being Serializable, the helper and its selections can be kept in saved state.
 */
package com.norlanix.brivevex.mbanking2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressMBWsHelper implements Serializable {

    private static final long serialVersionUID = -8039578705113554360L;
    /**
     * Request code sent with the search screen and matched in onActivityResult. Change it with
     * setRequest_code when another helper or screen on the same activity uses the same value.
     */
    private int request_code = 4609;

    /**
     * Option lists per level. The getters hand out these same list objects, so changes made
     * through them show here.
     */
    protected ArrayList<String> province = new ArrayList<>();
    protected ArrayList<String> kabupaten = new ArrayList<>();
    protected ArrayList<String> kecamatan = new ArrayList<>();
    protected ArrayList<String> kelurahan = new ArrayList<>();
    protected String postalCode;

    /**
     * Current pick for each level. A null or empty value counts as not chosen in the fetch guards.
     */
    protected String selectedProvince;
    protected String selectedKabupaten;
    protected String selectedKecamatan;
    protected String selectedKelurahan;

    public AddressMBWsHelper(String province, String kabupaten, String kecamatan, String kelurahan) {
        this.selectedProvince = province;
        this.selectedKabupaten = kabupaten;
        this.selectedKecamatan = kecamatan;
        this.selectedKelurahan = kelurahan;
    }

    /**
     * Tags for each level. The value is the key stored in each MapPojo sent to the search screen
     * and matched again on return.
     */
    public enum ActionSearch {
        KEY_PROVINCE("PROVINCE"), KEY_KABUPATEN("KABUPATEN"), KEY_KECAMATAN("KECAMATAN"), KEY_KELURAHAN("KELURAHAN"), NONE("None"); // key

        private String value = "";

        ActionSearch(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Case-insensitive lookup by value, so "kecamatan" gives KEY_KECAMATAN. Returns null when
         * no constant matches.
         */
        public static ActionSearch fromValue(String value) {
            for (ActionSearch action : ActionSearch.values()) {
                if (action.getValue().equalsIgnoreCase(value))
                    return action;
            }
            return null;
        }

    }

    public interface SearchResultListener {
        void onResult(SoapShareBaseBean baseBean);
    }

    public void fetchProvince(Context context) {

    }

    public void fetchKabupaten(Context context) {
        if (TextUtils.isEmpty(selectedProvince))
            return;
    }

    public void fetchKecamatan(Context context) {
        if (TextUtils.isEmpty(selectedProvince))
            return;
        if (TextUtils.isEmpty(selectedKabupaten))
            return;
    }

    public void fetchKelurahan(Context context) {
        if (TextUtils.isEmpty(selectedProvince))
            return;
        if (TextUtils.isEmpty(selectedKabupaten))
            return;
        if (TextUtils.isEmpty(selectedKecamatan))
            return;
    }

    /**
     * Requires all four levels and returns at once if any of them is null or empty.
     */
    public void fetchPostalCode(Context context, SearchResultListener searchResultListener) {
        if (TextUtils.isEmpty(selectedProvince))
            return;
        if (TextUtils.isEmpty(selectedKabupaten))
            return;
        if (TextUtils.isEmpty(selectedKecamatan))
            return;
        if (TextUtils.isEmpty(selectedKelurahan))
            return;
    }

    /**
     * Closes the loading indicator and wraps each option as a MapPojo keyed by the action's value,
     * so the picked item carries its level back. It then starts the search screen for a result.
     * The context must be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    protected void startSearchActivity(Context context,
                                       ActionSearch actionSearch,
                                       String title,
                                       ArrayList<String> values) {
        Loading.cancelLoading();

        ArrayList<MapPojo> mapPojos = new ArrayList<>();
        for (String s : values) {
            mapPojos.add(new MapPojo(actionSearch.getValue(), s));
        }

        Intent intent = new Intent(context, ShareSearchActivity.class);
        intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(title, "", "", "", mapPojos));
        ((BaseActivity) context).startActivityForResult(intent, request_code);
    }

    /**
     * Acts only on an OK result that carries this helper's request code. The MapPojo key picks the
     * level, its value becomes that level's selection, and the level is returned. For example, key
     * KABUPATEN with value v sets selectedKabupaten to v and returns KEY_KABUPATEN. A wrong result
     * or request code, a missing result extra or a null one returns NONE and changes nothing.
     */
    public ActionSearch onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == request_code)
            if (data.hasExtra("key search result")) {
                Serializable serializable = data.getSerializableExtra("key search result");
                if (serializable != null) {
                    MapPojo object = (MapPojo) serializable;
                    ActionSearch actionSearch = ActionSearch.fromValue(object.getKey());
                    switch (actionSearch) {
                        case KEY_PROVINCE:
                            selectedProvince = object.getValue();
                            return ActionSearch.KEY_PROVINCE;
                        case KEY_KABUPATEN:
                            selectedKabupaten = object.getValue();
                            return ActionSearch.KEY_KABUPATEN;
                        case KEY_KECAMATAN:
                            selectedKecamatan = object.getValue();
                            return ActionSearch.KEY_KECAMATAN;
                        case KEY_KELURAHAN:
                            selectedKelurahan = object.getValue();
                            return ActionSearch.KEY_KELURAHAN;
                    }
                }
            }
        return ActionSearch.NONE;
    }

    public int getRequest_code() {
        return request_code;
    }

    public void setRequest_code(int request_code) {
        this.request_code = request_code;
    }

    public String getPostalCode() {
        return postalCode;
    }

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
        this.selectedProvince = selectedProvince;
    }

    public String getSelectedKabupaten() {
        return selectedKabupaten;
    }

    public void setSelectedKabupaten(String selectedKabupaten) {
        this.selectedKabupaten = selectedKabupaten;
    }

    public String getSelectedKecamatan() {
        return selectedKecamatan;
    }

    public void setSelectedKecamatan(String selectedKecamatan) {
        this.selectedKecamatan = selectedKecamatan;
    }

    public String getSelectedKelurahan() {
        return selectedKelurahan;
    }

    public void setSelectedKelurahan(String selectedKelurahan) {
        this.selectedKelurahan = selectedKelurahan;
    }
}
