/*
 * Walks the user through a four-level address choice (province, kabupaten, kecamatan, kelurahan)
 * and then fetches the matching postal code. Each load method sends the levels chosen so far to
 * the postal code search service, keeps the returned list and opens SearchAddressActivity with
 * request code 32 to pick from it. The hosting activity passes its activity result to
 * resolveSelection, which stores the pick in the level that the returned title names. Levels must
 * be loaded top-down, because each load returns without doing anything while a higher level is
 * empty.
 */
package com.norlanix.brivevex.eone.activity.general.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseActivity;
import com.norlanix.brivevex.eone.activity.general.SearchAddressActivity;
import com.norlanix.brivevex.eone.bean.request.AddressSearchBean;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.share.SSearchPostalCode;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressSearchHelper implements Serializable
{
    /**
     * Identifies this helper in picker results. resolveSelection ignores results carrying another
     * tag, so several helpers on one screen can share request code 32 and each stores only its own
     * picks.
     */
    private String tag;
    private String province;
    private String kabupaten;
    private String kecamatan;
    private String kelurahan;

    /**
     * Option lists from the latest responses; each list is replaced, not merged, when its level is
     * reloaded.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<String> kabupatens = new ArrayList<>();
    private ArrayList<String> kecamatans = new ArrayList<>();
    private ArrayList<String> kelurahans = new ArrayList<>();

    private String postalCode;

    public AddressSearchHelper(String tag, String province, String kabupaten, String kecamatan, String kelurahan)
    {
        this.tag = tag;
        this.province = province;
        this.kabupaten = kabupaten;
        this.kecamatan = kecamatan;
        this.kelurahan = kelurahan;
    }

    /**
     * Queries with every level empty and opens the province picker. The lower selections are
     * cleared only when the response arrives, and province keeps its old value until a new pick
     * comes back.
     */
    public void loadProvinces(final Context context) {
        Loading.showLoading(context);
        new SetupWS().accountOnBoardingSearchPostalCode("",
                "",
                "",
                "",
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        // The response is cast straight to SSearchPostalCode; the same service
                        // call answers every level, so each handler reads only the list for its
                        // own level.
                        handleResult((SSearchPostalCode) soapShareBaseBean);
                    }

                    public void handleResult(SSearchPostalCode shareBean) {
                        provinces = shareBean.getProvince();
                        kabupaten = "";
                        kecamatan = "";
                        kelurahan = "";
                        showPicker(context, context.getString(R.string.eo_hint_selectProvince), provinces);
                    }
                });
    }

    /**
     * Returns silently, with no loading indicator and no request, while province is null or empty.
     * On response it clears kecamatan and kelurahan but keeps kabupaten until the user picks
     * again.
     */
    public void loadKabupatens(final Context context) {
        if (TextUtils.isEmpty(province))
            return;

        Loading.showLoading(context);
        new SetupWS().accountOnBoardingSearchPostalCode(province,
                "",
                "",
                "",
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        handleResult((SSearchPostalCode) soapShareBaseBean);
                    }

                    public void handleResult(SSearchPostalCode shareBean) {
                        kabupatens = shareBean.getKabupaten();
                        kecamatan = "";
                        kelurahan = "";
                        showPicker(context, context.getString(R.string.eo_hint_selectKabupaten), kabupatens);
                    }
                });
    }

    /**
     * Needs province and kabupaten; on response only kelurahan is cleared.
     */
    public void loadKecamatans(final Context context) {
        if(TextUtils.isEmpty(province) || TextUtils.isEmpty(kabupaten))
            return;

        Loading.showLoading(context);
        new SetupWS().accountOnBoardingSearchPostalCode(province,
                kabupaten,
                "",
                "",
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        handleResult((SSearchPostalCode) soapShareBaseBean);
                    }

                    public void handleResult(SSearchPostalCode shareBean) {
                        kecamatans = shareBean.getKecamatan();
                        kelurahan = "";
                        showPicker(context, context.getString(R.string.eo_hint_selectKecamatan), kecamatans);
                    }
                });
    }

    /**
     * Needs the three higher levels and clears nothing, since kelurahan is the lowest level.
     */
    public void loadKelurahans(final Context context) {
        if(TextUtils.isEmpty(province) || TextUtils.isEmpty(kabupaten) || TextUtils.isEmpty(kecamatan))
            return;

        Loading.showLoading(context);
        new SetupWS().accountOnBoardingSearchPostalCode(province,
                kabupaten,
                kecamatan,
                "",
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        handleResult((SSearchPostalCode) soapShareBaseBean);
                    }

                    public void handleResult(SSearchPostalCode shareBean) {
                        kelurahans = shareBean.getKelurahan();
                        showPicker(context, context.getString(R.string.eo_hint_selectKelurahan), kelurahans);
                    }
                });
    }

    /**
     * Needs all four levels, and if any is empty the callback is never called. Unlike the other
     * loads it opens no picker: it stores the postal code, hands the response to callback, and
     * cancels the loading indicator only after the callback returns.
     */
    public void loadPostalCode(final Context context, final SimpleSoapResult<SSearchPostalCode> callback) {
        if(TextUtils.isEmpty(province) || TextUtils.isEmpty(kabupaten) || TextUtils.isEmpty(kecamatan) || TextUtils.isEmpty(kelurahan))
            return;

        Loading.showLoading(context);
        new SetupWS().accountOnBoardingSearchPostalCode(province,
                kabupaten,
                kecamatan,
                kelurahan,
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        handleResult((SSearchPostalCode) soapShareBaseBean);
                    }

                    public void handleResult(SSearchPostalCode shareBean) {
                        postalCode = shareBean.getPostalCode();
                        callback.taskEndResult(shareBean);
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * context must be a BaseActivity for the cast below. The loading indicator is closed before
     * the picker opens, and the extra key and request code 32 must match those checked in
     * resolveSelection.
     */
    private void showPicker(Context context, String title, ArrayList<String> selections) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        AddressSearchBean bean = new AddressSearchBean(tag, title, selections);
        intent.putExtra("key address search bean", bean);
        Loading.cancelLoading();
        ((BaseActivity) context).startActivityForResult(intent, 32);
    }

    /**
     * Maps a picker result to the level it sets by comparing the returned title with the four hint
     * strings used as picker titles, so the title must come back unchanged. Returns NONE for other
     * request codes, cancelled results, other tags or unknown titles. data must be non-null
     * whenever the result is OK with code 32. Only the picked level is set; lower levels are
     * cleared by the next load's response.
     */
    public AddressKey resolveSelection(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 32
                && data.hasExtra("key address search bean")) {
            AddressSearchBean bean = (AddressSearchBean) data.getSerializableExtra("key address search bean");
            if (bean.getTag().equals(tag)) {
                if (context.getString(R.string.eo_hint_selectProvince).equals(bean.getTitle())) {
                    province = bean.getSelectedItem();
                    return AddressKey.KEY_PROVINCE;
                } else if (context.getString(R.string.eo_hint_selectKabupaten).equals(bean.getTitle())) {
                    kabupaten = bean.getSelectedItem();
                    return AddressKey.KEY_KABUPATEN;
                } else if (context.getString(R.string.eo_hint_selectKecamatan).equals(bean.getTitle())) {
                    kecamatan = bean.getSelectedItem();
                    return AddressKey.KEY_KECAMATAN;
                } else if (context.getString(R.string.eo_hint_selectKelurahan).equals(bean.getTitle())) {
                    kelurahan = bean.getSelectedItem();
                    return AddressKey.KEY_KELURAHAN;
                }
            }
        }
        return AddressKey.NONE;
    }

    /* --------------------------------Getter & Setter------------------------------------------- */
    public void setTag(String tag) {
        // Changing the tag while a picker is open makes resolveSelection ignore that picker's
        // result.
        this.tag = tag;
    }

    /**
     * Null until a loadPostalCode response arrives; later changes to the levels do not clear it.
     */
    public String getPostalCode() {
        return postalCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getKabupaten() {
        return kabupaten;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    /**
     * Result of resolveSelection; NONE means the activity result was not a selection for this
     * helper.
     */
    public enum AddressKey {
        KEY_PROVINCE,
        KEY_KABUPATEN,
        KEY_KECAMATAN,
        KEY_KELURAHAN,
        NONE
    }
}
