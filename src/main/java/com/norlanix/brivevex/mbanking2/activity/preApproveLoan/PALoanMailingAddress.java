/*
 * Collects the mailing address for the pre-approved loan flow and hands it back to the calling
 * screen. Province, kabupaten, kecamatan and kelurahan are picked in that order: each list comes
 * from the searchPostalCode web service, filtered by the names already chosen, and is shown in
 * ShareSearchActivity. The choice comes back through onActivityResult. Picking a kelurahan fetches
 * the postal code for the full four-level path. The Next button's state follows
 * checkMandatoryField; on click the address is validated, copied into two sub-beans of
 * MpalConfirmationBean, the session is refreshed, and the bean is returned as the activity result.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.util.ArrayList;

/**
 * Screen state is split between the widgets, which hold the chosen display names, and the four key
 * fields, which hold what the picker returned; the web service calls and the saved bean read only
 * the widget text.
 */
public class PALoanMailingAddress extends BasePreApprLoanActivity{
    GreatMBInputLayout gilAddress;
    GreatMBTextLayout gtlContactProvince, gtlContactKabupaten, gtlContactKecamatan, gtlContactKelurahan;
    GreatMBInputLayout gilPostalCode, gilRT, gilRW;
    GreatMBButtonView gbtnNext;

    /**
     * Distinct request codes let onActivityResult tell which of the four pickers a result belongs
     * to; each callXxxList2 passes its own code to startSearchActivity.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10776;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10777;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10778;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10779;

    /**
     * Each key is the list index the picker returned (see startSearchActivity), not an identifier
     * from the service; selecting a province resets the three lower keys to null.
     */
    private String ProvinceKey, KabupatenKey, KecamatanKey, KelurahanKey;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_mailing_address;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pal_mailing_address_title));
        setTopbarWhite();

        gilAddress = (GreatMBInputLayout) findViewById(R.id.gilAddress);
        gtlContactProvince = (GreatMBTextLayout) findViewById(R.id.gtlContactProvince);
        gtlContactKabupaten = (GreatMBTextLayout) findViewById(R.id.gtlContactKabupaten);
        gtlContactKecamatan = (GreatMBTextLayout) findViewById(R.id.gtlContactKecamatan);
        gtlContactKelurahan = (GreatMBTextLayout) findViewById(R.id.gtlContactKelurahan);
        gilPostalCode = (GreatMBInputLayout) findViewById(R.id.gilPostalCode);
        gilRT = (GreatMBInputLayout) findViewById(R.id.gilRT);
        gilRW = (GreatMBInputLayout) findViewById(R.id.gilRW);
        gbtnNext = (GreatMBButtonView) findViewById(R.id.gbtnNext);

        //contact address
        gilAddress.setHeaderText(getString(R.string.mb2_pal_mailing_address_text_address));
        gilAddress.getContentInput().setHint(getString(R.string.mb2_pal_mailing_address_text_enter_address));
        // Re-evaluates the Next button on every edit of the address, because it is one of the six
        // fields checkMandatoryField requires.
        gilAddress.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        // The address is capped at 40 characters here; MB2Validate.isValidAddress applies its own
        // rules when Next is pressed.
        gilAddress.getContentInput().setMaxLength(40);

        // Each level's click handler starts the lookup for that level; the lower levels do nothing
        // until their parents have text.
        gtlContactProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callProvinceList(v);
            }
        });
        gtlContactProvince.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKabupatenList(v);
            }
        });
        gtlContactKabupaten.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKecamatanList(v);
            }
        });
        gtlContactKecamatan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKelurahanList(v);
            }
        });
        gtlContactKelurahan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        // The button starts in its not-enabled look and changes only through checkMandatoryField.
        gbtnNext.updateEnabledColor(false);
        gbtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler runs validation itself rather than relying on the button look,
                // so a failed address check stops submission here.
                if(!localValidation())
                    return;

                palSubmitEditedDataDukcapil();
            }
        });

        gilPostalCode.setHeaderText(getString(R.string.mb2_pal_business_info_postal_code));
        gilPostalCode.getContentInput().setHint(getString(R.string.mb2_pal_business_info_enter_postal_code));
        gilPostalCode.getContentInput().isNumeric(5);
        // The postal code is filled from the service by populatePostalCode after a kelurahan is
        // chosen, not typed by the user.
        gilPostalCode.setContentDisableClick();

        // RT and RW are numeric inputs but are not part of checkMandatoryField, so they may be
        // left empty when Next is pressed.
        gilRT.setHeaderText(getString(R.string.mb2_pal_emergency_contact_rt));
        gilRT.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_rt));
        gilRT.getContentInput().isNumeric(4);

        gilRW.setHeaderText(getString(R.string.mb2_pal_emergency_contact_rw));
        gilRW.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_rw));
        gilRW.getContentInput().isNumeric(4);
    }

    private void callProvinceList(final View v){
        Loading.showLoading(PALoanMailingAddress.this);

        // Four empty filters ask the service for the top level, and only the province list is read
        // from the response.
        new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode e) {
                Loading.cancelLoading();
                callProvinceList2(v, e.getProvince().getLsData());
            }
        });
    }

    private void callKabupatenList(final View v){
        // Requires a chosen province, so tapping kabupaten first does nothing; the province
        // display name is sent as the filter.
        if (gtlContactProvince.getContentText() != null && gtlContactProvince.getContentText().length() > 0) {
            Loading.showLoading(PALoanMailingAddress.this);

            new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode e) {
                    Loading.cancelLoading();
                    callKabupatenList2(v, e.getKabupaten().getLsData());
                }
            });
        }
    }

    private void callKecamatanList(final View v){
        // Both province and kabupaten must be non-null and non-empty before the kecamatan list is
        // requested with those two names.
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null
                && gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0) {
            Loading.showLoading(PALoanMailingAddress.this);

            new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode e) {
                    Loading.cancelLoading();
                    callKecamatanList2(v, e.getKecamatan().getLsData());
                }
            });
        }
    }

    private void callKelurahanList(final View v){
        // All three parent levels must have text; the fourth filter stays empty so the response
        // carries the kelurahan list instead of a single postal code.
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null && gtlContactKecamatan.getContentText() != null
                && gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0 && gtlContactKecamatan.getContentText().length() > 0){
            Loading.showLoading(PALoanMailingAddress.this);

            new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode e) {
                    Loading.cancelLoading();
                    callKelurahanList2(v, e.getKelurahan().getLsData());
                }
            });
        }
    }

    /**
     * The four callXxxList2 methods differ only in the picker title and the request code that
     * routes the result back.
     */
    private void callProvinceList2(View v, ArrayList<String> strings){
        startSearchActivity(PALoanMailingAddress.this, getString(R.string.mb2_pal_emergency_contact_province),
                strings, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(View v, ArrayList<String> strings){
        startSearchActivity(PALoanMailingAddress.this, getString(R.string.mb2_pal_emergency_contact_kabupaten),
                strings, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(View v, ArrayList<String> strings){
        startSearchActivity(PALoanMailingAddress.this, getString(R.string.mb2_pal_emergency_contact_kecamatan),
                strings, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(View v, ArrayList<String> strings){
        startSearchActivity(PALoanMailingAddress.this, getString(R.string.mb2_pal_emergency_contact_kelurahan),
                strings, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Turns a plain list of names into picker entries and opens ShareSearchActivity for a result;
     * ctx must be a BaseActivity, since the cast below depends on it, and every caller passes this
     * activity.
     */
    private void startSearchActivity(Context ctx, String title, ArrayList<String> list, int r){
        // Dismisses the loading indicator so it is not left over the picker; the callers have
        // already cancelled it in their callbacks.
        Loading.cancelLoading();

        // Keys are the string form of each position, so a list ["Aceh", "Bali"] becomes
        // ("0","Aceh") and ("1","Bali"); the returned MapPojo value is the display name used in
        // later lookups.
        ArrayList<MapPojo> mapPojos = new ArrayList<>();
        for(int x = 0; x < list.size(); x++) {
            mapPojos.add(new MapPojo(x + "", list.get(x)));
        }

        // The picker is given its data under the "key search data" extra and returns the chosen
        // MapPojo under "key search result", which onActivityResult reads.
        Intent i = new Intent(ctx, ShareSearchActivity.class);
        i.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(
                title, "", "", "", mapPojos
        ));
        ((BaseActivity)ctx).startActivityForResult(i, r);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers or results without the extra leave the fields unchanged.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE){
            if(data.hasExtra("key search result")){
                MapPojo mp = (MapPojo) data.getSerializableExtra("key search result");
                if(mp != null) {
                    gtlContactProvince.setContentText(mp.getValue());
                    ProvinceKey = mp.getKey();
                    // A new province makes every lower level and the postal code stale, so they
                    // are cleared and the button check re-run, which disables it until the chain
                    // is completed again.
                    gtlContactKabupaten.setContentText("");
                    gtlContactKecamatan.setContentText("");
                    gtlContactKelurahan.setContentText("");
                    KabupatenKey = KecamatanKey = KelurahanKey = null;
                    gilPostalCode.getContentInput().setText("");
                    checkMandatoryField();
                }
            }
        }
        else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN){
            // Kabupaten and kecamatan picks only store the name and key; they do not clear the
            // levels below or re-run checkMandatoryField.
            if(data.hasExtra("key search result")){
                MapPojo mp = (MapPojo) data.getSerializableExtra("key search result");
                if(mp != null) {
                    gtlContactKabupaten.setContentText(mp.getValue());
                    KabupatenKey = mp.getKey();
                }
            }
        }
        else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN){
            if(data.hasExtra("key search result")){
                MapPojo mp = (MapPojo) data.getSerializableExtra("key search result");
                if(mp != null) {
                    gtlContactKecamatan.setContentText(mp.getValue());
                    KecamatanKey = mp.getKey();
                }
            }
        }
        else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN){
            // The kelurahan pick is the last level, so it triggers the postal code lookup, which
            // also re-checks the button.
            if(data.hasExtra("key search result")){
                MapPojo mp = (MapPojo) data.getSerializableExtra("key search result");
                if(mp != null) {
                    gtlContactKelurahan.setContentText(mp.getValue());
                    KelurahanKey = mp.getKey();
                    populatePostalCode();
                }
            }
        }
    }

    /**
     * Sends all four chosen names to the same service; with every filter set, the response's
     * postal code is written into the postal code input, and that text change is what can enable
     * Next.
     */
    private void populatePostalCode() {
        Loading.showLoading(PALoanMailingAddress.this);

        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(),
                gtlContactKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode e) {
                Loading.cancelLoading();
                gilPostalCode.getContentInput().setText(e.getPostalCode());
                checkMandatoryField();
            }
        });
    }

    /**
     * Writes the same eight values into the mailing-address sub-bean and the edited-data sub-bean
     * of MpalConfirmationBean, then returns the bean to the caller.
     */
    private void palSubmitEditedDataDukcapil() {
        MpalConfirmationBean.getSubBeanMailingAddress().setAddress(gilAddress.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanMailingAddress().setProvince(gtlContactProvince.getContentText());
        MpalConfirmationBean.getSubBeanMailingAddress().setDistrictCity(gtlContactKabupaten.getContentText());
        MpalConfirmationBean.getSubBeanMailingAddress().setKecamatan(gtlContactKecamatan.getContentText());
        MpalConfirmationBean.getSubBeanMailingAddress().setKelurahan(gtlContactKelurahan.getContentText());
        MpalConfirmationBean.getSubBeanMailingAddress().setPostalCode(gilPostalCode.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanMailingAddress().setRt(gilRT.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanMailingAddress().setRw(gilRW.getContentInput().getText().toString());

        // The second sub-bean receives identical values under its own field names, so both copies
        // describe the same address.
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setAlamat(gilAddress.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setProvinsiName(gtlContactProvince.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setKabName(gtlContactKabupaten.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setKecamatanName(gtlContactKecamatan.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setKelurahanName(gtlContactKelurahan.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setKodePos(gilPostalCode.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoRT(gilRT.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoRW(gilRW.getContentInput().getText().toString());

        // A session refresh is made before leaving; its response is not read, and the result is
        // only set once the call reaches taskEndResult.
        Loading.showLoading(PALoanMailingAddress.this);
        new SetupWS().retrieveSessionInfo(new SimpleSoapResult<SRefreshSession>(this) {
            @Override
            public void taskEndResult(SRefreshSession e) {
                // The caller reads the updated bean from the "MpalConfirmationBean" extra with
                // RESULT_OK; finish follows so the result is delivered.
                Intent i = new Intent();
                i.putExtra("MpalConfirmationBean", MpalConfirmationBean);

                setResult(RESULT_OK, i);

                PALoanMailingAddress.this.finish();
            }
        });

    }

    /**
     * Enables Next only when the address, the four area names and the postal code are all
     * non-empty; any null field turns it off.
     */
    private void checkMandatoryField(){
        // The null guard runs first so the length checks below cannot dereference a missing value.
        if(gilAddress.getContentInput() == null || gtlContactProvince.getContentText() == null || gtlContactKabupaten.getContentText() == null
                || gtlContactKecamatan.getContentText() == null || gtlContactKelurahan.getContentText() == null
                    || gilPostalCode.getContentInput() == null){
            gbtnNext.updateEnabledColor(false);
            return;
        }

        if(gilAddress.getContentInput().getText().length() > 0 && gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0
                && gtlContactKecamatan.getContentText().length() > 0 && gtlContactKelurahan.getContentText().length() > 0
                    && gilPostalCode.getContentInput().getText().length() > 0){
            gbtnNext.updateEnabledColor(true);
        }
        else{
            gbtnNext.updateEnabledColor(false);
        }
    }

    /**
     * Only the free-text address gets content validation here; the other fields are limited to
     * what the pickers and the postal code lookup supplied, and RT and RW are not checked.
     */
    private boolean localValidation() {
        String address = gilAddress.getContentInput().getText().toString();
        if(!MB2Validate.isValidAddress(this, address))
            return false;
        return true;
    }
}
