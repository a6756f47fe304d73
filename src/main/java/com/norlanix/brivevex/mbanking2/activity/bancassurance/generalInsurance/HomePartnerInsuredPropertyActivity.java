/*
 * Collects the address, region, postal code and values of the property to be insured, gets a
 * premium quote for them, and on confirmation checks the chosen account's balance before moving on
 * to the questionnaire. The region fields work as a cascade: each picker asks searchPostalCode for
 * the options under the levels already chosen, and a new choice clears every level below it in
 * both the view and the model. Picking the last level fetches the postal code. The form is
 * mirrored into one HomePartnerInsuredPropertyData object that Continue attaches to
 * intentResultBeanBanca before calculatePremium reads it. setupLayout fills that object in one of
 * three ways: from stored data, from a renewal record with the address fields locked, or empty.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.HomePartnerInsuredPropertyData;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.IntentResultBeanBanca;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.calculateDialog.SetupPremiumDialog;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckInsufficientBalance;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

/**
 * Picker results, checkbox fills, stored or renewal data and the Continue tap all write into
 * homePartnerInsuredPropertyData, while calculatePremium and the confirm step read from it and
 * from intentResultBeanBanca.
 */
public class HomePartnerInsuredPropertyActivity extends BancaBaseActivity {

    /**
     * onActivityResult tells the picker results apart only by these values, so they must stay
     * distinct from each other and from the inherited REQUEST_CODE_PROMO_CODE.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;

    private GreatMBInputLayout gilInsuredPropertyAddress;
    private GreatMBInputLayout gilPostalCode, gilRT, gilRW, gilPropertyValue, gilAssets;
    private GreatMBTextLayout gtlContactProvince, gtlContactKabupaten, gtlContactKecamatan, gtlContactKelurahan;
    /**
     * The model behind the form. setupLayout assigns it only at its end, after the listeners are
     * registered, and onActivityResult writes region choices straight into it.
     */
    private HomePartnerInsuredPropertyData homePartnerInsuredPropertyData;
    private GreatMBButtonView gbnContinue;
    /**
     * Created each time showDialogInsufficientBalance runs. The dialog's callback dismisses it
     * through this field.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    /**
     * Holds the premium dialog last shown. The promo code result dismisses it before
     * showPremiumDialog replaces it with a new one.
     */
    private Dialog premiumDialog;

    /**
     * Nothing is prepared here; the model is built at the end of setupLayout, once the views
     * exist.
     */
    @Override
    protected void setupData() {
    }

    /**
     * Wires every view first and chooses the starting state last, because storeData and
     * checkMandatoryField both need the fields and gbnContinue to be bound already.
     */
    @Override
    protected void setupLayout() {

        showBack();
        showTitle(getString(R.string.mb2_gi_insured_property_title));

        GreatMBTextView greatMBTextViewSubTitle = findViewById(R.id.gtvSubtitle);
        // A renewal takes its category name from the renewal record; a new purchase takes it from
        // the product list entry carried in the bean.
        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            greatMBTextViewSubTitle.setText(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProductCategoryName());
        } else {
            greatMBTextViewSubTitle.setText(intentResultBeanBanca.getsListProduct().getProductCategoryName());
        }

        setTopbarWhite();

        gilInsuredPropertyAddress = findViewById(R.id.gilInsuredPropertyAddress);
        gilPostalCode = findViewById(R.id.gilPostalCode);
        gilPropertyValue = findViewById(R.id.gilPropertyValue);
        gilAssets = findViewById(R.id.gilAssets);

        gtlContactProvince = findViewById(R.id.gtlContactProvince);
        gtlContactKabupaten = findViewById(R.id.gtlContactKabupaten);
        gtlContactKecamatan = findViewById(R.id.gtlContactKecamatan);
        gtlContactKelurahan = findViewById(R.id.gtlContactKelurahan);

        // Each region field opens its picker on tap. The call methods for the lower levels do
        // nothing until the levels above them have text.
        gtlContactProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callProvinceList();
            }
        });
        gtlContactProvince.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKabupatenList();
            }
        });
        gtlContactKabupaten.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKecamatanList();
            }
        });
        gtlContactKecamatan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKelurahanList();
            }
        });
        gtlContactKelurahan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        // The address is mandatory, so every edit re-checks whether Continue may look enabled.
        gilInsuredPropertyAddress.getContentInput().setMaxLength(120);
        gilInsuredPropertyAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

        // RT and RW are optional, so unlike postal code and address they get no watcher and
        // checkMandatoryField ignores them.
        gilRT = findViewById(R.id.gilRT);
        gilRT.getContentInput().isNumeric(3);
        gilRW = findViewById(R.id.gilRW);
        gilRW.getContentInput().isNumeric(3);

        // Postal code is mandatory and is watched like the address; populatePostalCode also fills
        // it programmatically, which fires this watcher.
        gilPostalCode.getContentInput().isNumeric(6);
        gilPostalCode.getContentInput().addTextChangedListener(new SHTextWatchBase() {

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        // Property value is mandatory, so each amount change re-checks the Continue state.
        SHAmountTextChangeListener.get2NumberOnlyDecimalListener(gilPropertyValue.getContentInput(),
                new SHAmountTextChangeListener.SpecialAmountListener() {
                    @Override
                    public void onAmountChanged(String newAmount) {
                        checkMandatoryField();
                    }
                });
        // Assets are optional, so the callback is left empty and editing them never changes the
        // Continue state.
        SHAmountTextChangeListener.get2NumberOnlyDecimalListener(gilAssets.getContentInput(),
                new SHAmountTextChangeListener.SpecialAmountListener() {
                    @Override
                    public void onAmountChanged(String newAmount) {
                    }
                });
        // The footer checkbox, which copies the insured person's address, is shown only for new
        // purchases; a renewal hides it because its address fields are locked anyway.
        final CardView cvFooter = findViewById(R.id.cvFooter);
        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            cvFooter.setVisibility(View.GONE);
        } else {
            cvFooter.setVisibility(View.VISIBLE);
            final GreatMBCheckBoxView gcbFooter = findViewById(R.id.gcbInsuredProperty);
            // The click flips the checked state on the GreatMBCheckBoxView explicitly and then
            // passes the resulting state to tickCheckBox.
            gcbFooter.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!gcbFooter.isChecked())
                        gcbFooter.setChecked(true);
                    else
                        gcbFooter.setChecked(false);
                    tickCheckBox(gcbFooter.isChecked());
                }
            });
        }

        // Continue copies the form into the model and requests a quote; the premium dialog appears
        // only after the calculatePremium call returns.
        gbnContinue = findViewById(R.id.gbnContinue);
        gbnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                homePartnerInsuredPropertyData.setPropertyAddress(gilInsuredPropertyAddress.getContentInput().getText().toString());
                homePartnerInsuredPropertyData.setPostalCode(gilPostalCode.getContentInput().getText().toString());
                // The amount is stored after passing through SHFormatter.Amount.formatRemoveComma,
                // not as displayed; storeData passes it through SHFormatter.Amount.format when
                // putting it back into the field.
                homePartnerInsuredPropertyData.setPropertyValue(SHFormatter.Amount.formatRemoveComma(gilPropertyValue.getContentInput().getText().toString()));
                homePartnerInsuredPropertyData.setPropertyAddress(gilInsuredPropertyAddress.getContentInput().getText().toString());

                // Optional fields overwrite the model only when they are non-blank after trimming.
                // A blank RT, RW or assets field therefore keeps any value already in the model,
                // such as one from a renewal record or the checkbox fill.
                if (gilAssets.getContentInput() != null && gilAssets.getContentInput().getText().toString().trim().length() > 0)
                    homePartnerInsuredPropertyData.setAssets(SHFormatter.Amount.formatRemoveComma(gilAssets.getContentInput().getText().toString()));
                if (gilRT.getContentInput() != null && gilRT.getContentInput().getText().toString().trim().length() > 0)
                    homePartnerInsuredPropertyData.setRt(gilRT.getContentInput().getText().toString());
                if (gilRW.getContentInput() != null && gilRW.getContentInput().getText().toString().trim().length() > 0)
                    homePartnerInsuredPropertyData.setRw(gilRW.getContentInput().getText().toString());
                // the package chosen, which the promo code's premium is calculated for as this premium is
                homePartnerInsuredPropertyData.setPackageCode(intentResultBeanBanca.getSelectedPackageBean().getPackageCode());
                // Attaching the model to the general insurance bean lets the confirm step in
                // showPremiumDialog reach the same object to set its promo code.
                intentResultBeanBanca.getGeneralInsuranceBean().setHomePartnerInsuredPropertyData(homePartnerInsuredPropertyData);
                calculatePremium();
            }
        });

        // Cancel goes through quitAlertDialog rather than finishing the screen directly.
        GreatMBButtonView gbnCancel = findViewById(R.id.gbnCancel);
        gbnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(HomePartnerInsuredPropertyActivity.this);
            }
        });

        // isStoreData is the flag that promptInsufficientFund sets before returning to account
        // selection, so this branch refills the form from the model kept in the bean. If the flow
        // is also a renewal, storeData replaces that model with one rebuilt from the renewal
        // record.
        if (intentResultBeanBanca.getGeneralInsuranceBean().isStoreData()) {
            homePartnerInsuredPropertyData = intentResultBeanBanca.getGeneralInsuranceBean().getHomePartnerInsuredPropertyData();
            storeData();
        } else if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            gtlContactProvince.setDisableClickWithHideImg(false);
            gtlContactKabupaten.setDisableClickWithHideImg(false);
            gtlContactKecamatan.setDisableClickWithHideImg(false);
            gtlContactKelurahan.setDisableClickWithHideImg(false);
            gilPostalCode.setContentDisableClick();
            gilRT.setContentDisableClick();
            gilRW.setContentDisableClick();
            gilInsuredPropertyAddress.setContentDisableClick();
            homePartnerInsuredPropertyData = new HomePartnerInsuredPropertyData();
            homePartnerInsuredPropertyData.setPropertyValue(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyValue());
            homePartnerInsuredPropertyData.setAssets(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getAssetsInside());

            homePartnerInsuredPropertyData.setPackageCode(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPackageCode());
            homePartnerInsuredPropertyData.setPromoCode(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPromoCode());
            homePartnerInsuredPropertyData.setSPANumber(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getSPANumber());
            homePartnerInsuredPropertyData.setPropertyAddress(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyAddress());
            homePartnerInsuredPropertyData.setProvince(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProvince());
            homePartnerInsuredPropertyData.setContactKabupaten(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getCity());
            homePartnerInsuredPropertyData.setContactKecamatan(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getKecamatan());
            homePartnerInsuredPropertyData.setContactKelurahan(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getKelurahan());
            homePartnerInsuredPropertyData.setPostalCode(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPostalCode());
            homePartnerInsuredPropertyData.setRt(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getRt());
            homePartnerInsuredPropertyData.setRw(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getRw());

            storeData();
        } else {
            homePartnerInsuredPropertyData = new HomePartnerInsuredPropertyData();
            checkMandatoryField();
        }
    }

    /**
     * Calling searchPostalCode with all four filters blank returns the top-level list; only its
     * province list is used, to open the picker.
     */
    private void callProvinceList() {
        Loading.showLoading(this);
        SetupWS s = new SetupWS();
        s.searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                callProvinceList2(result.getProvince().getLsData());
            }
        });
    }

    /**
     * The kabupaten list depends on the chosen province, so a tap with no province text is ignored
     * without any message.
     */
    private void callKabupatenList() {

        if ((gtlContactProvince.getContentText() != null) && gtlContactProvince.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS s = new SetupWS();
            s.searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

                @Override
                public void taskEndResult(SPALsearchPostalCode result) {
                    Loading.cancelLoading();
                    callKabupatenList2(result.getKabupaten().getLsData());
                }
            });
        }
    }

    /**
     * Needs both province and kabupaten text. Either one missing or empty skips the lookup.
     */
    private void callKecamatanList() {

        if ((gtlContactProvince.getContentText() != null) && (gtlContactKabupaten.getContentText() != null)
                && gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS s = new SetupWS();
            s.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

                @Override
                public void taskEndResult(SPALsearchPostalCode result) {
                    Loading.cancelLoading();
                    callKecamatanList2(result.getKecamatan().getLsData());
                }
            });
        }
    }

    /**
     * Needs all three higher levels. The response's kelurahan list fills the last picker, and
     * picking from it then triggers the postal code lookup.
     */
    private void callKelurahanList() {

        if ((gtlContactProvince.getContentText() != null) && (gtlContactKabupaten.getContentText() != null)
                && (gtlContactKecamatan.getContentText() != null)
                && gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0
                && gtlContactKecamatan.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS s = new SetupWS();
            s.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(),
                    gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {

                        @Override
                        public void taskEndResult(SPALsearchPostalCode result) {
                            Loading.cancelLoading();
                            callKelurahanList2(result.getKelurahan().getLsData());
                        }
                    });
        }
    }

    /**
     * Each of these wrappers pairs a picker title with the request code that onActivityResult uses
     * to route the chosen value back to the right field.
     */
    private void callProvinceList2(ArrayList<String> listProvince) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), listProvince,
                REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(ArrayList<String> listKabupaten) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), listKabupaten,
                REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(ArrayList<String> listKecamatan) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), listKecamatan,
                REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    /**
     * The kelurahan result is the only picker result that goes on to populatePostalCode.
     */
    private void callKelurahanList2(ArrayList<String> listKelurahan) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), listKelurahan,
                REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Wraps each string as a MapPojo keyed by its index as text, so ["Aceh","Bali"] becomes
     * ("0","Aceh") and ("1","Bali"). Only getValue is read back, so the index key is not used
     * here. The list must not be null, and callers always pass this activity as context for the
     * cast to BaseActivity.
     */
    private void startSearchActivity(Context context, String title, ArrayList<String> listBank, int requestCode) {
        Loading.cancelLoading();
        ArrayList<MapPojo> listMapPojo = new ArrayList<>();
        for (int i = 0; i < listBank.size(); i++) {
            listMapPojo.add(new MapPojo(i + "", listBank.get((i))));
        }

        // The picker returns its choice under "key search result", which onActivityResult reads
        // for all four region request codes.
        Intent i = new Intent(context, ShareSearchActivity.class);
        i.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(title, "", "", "", listMapPojo));
        ((BaseActivity) context).startActivityForResult(i, requestCode);
    }

    /**
     * A region choice sets its own field and model value and then nulls every lower level. For
     * example, a new province clears kabupaten, kecamatan and kelurahan, because options chosen
     * under the old province may not exist under the new one. A kelurahan choice also fetches the
     * postal code, and a promo code result replaces the whole intentResultBeanBanca.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
                // Under RESULT_OK the returned intent is read without a null check, so the picker
                // must always return one.
                if (data.hasExtra("key search result")) {
                    MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                    if (mapPojo != null) {
                        gtlContactProvince.setContentText(mapPojo.getValue());
                        homePartnerInsuredPropertyData.setProvince(mapPojo.getValue());
                        // Clearing the labels to null, not just to empty text, makes
                        // checkMandatoryField treat the region as incomplete until the lower
                        // levels are chosen again.
                        gtlContactKabupaten.setContentText(null);
                        homePartnerInsuredPropertyData.setContactKabupaten(null);
                        gtlContactKecamatan.setContentText(null);
                        homePartnerInsuredPropertyData.setContactKecamatan(null);
                        gtlContactKelurahan.setContentText(null);
                        homePartnerInsuredPropertyData.setContactKelurahan(null);
                    }
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
                if (data.hasExtra("key search result")) {
                    MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                    if (mapPojo != null) {
                        gtlContactKabupaten.setContentText(mapPojo.getValue());
                        homePartnerInsuredPropertyData.setContactKabupaten(mapPojo.getValue());
                        gtlContactKecamatan.setContentText(null);
                        homePartnerInsuredPropertyData.setContactKecamatan(null);
                        gtlContactKelurahan.setContentText(null);
                        homePartnerInsuredPropertyData.setContactKelurahan(null);
                    }
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_KECAMATAN) {
                if (data.hasExtra("key search result")) {
                    MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                    if (mapPojo != null) {
                        gtlContactKecamatan.setContentText(mapPojo.getValue());
                        homePartnerInsuredPropertyData.setContactKecamatan(mapPojo.getValue());
                        gtlContactKelurahan.setContentText(null);
                        homePartnerInsuredPropertyData.setContactKelurahan(null);
                    }
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_KELURAHAN) {
                if (data.hasExtra("key search result")) {
                    MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                    if (mapPojo != null) {
                        gtlContactKelurahan.setContentText(mapPojo.getValue());
                        homePartnerInsuredPropertyData.setContactKelurahan(mapPojo.getValue());
                        // All four levels are now known, so the full query can return a single
                        // postal code.
                        populatePostalCode();
                    }
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PROMO_CODE) {
                if (data.hasExtra("BANCA_INTENT_RESULT_BEAN")) {
                    intentResultBeanBanca = (IntentResultBeanBanca) data.getSerializableExtra("BANCA_INTENT_RESULT_BEAN");
                    premiumDialog.dismiss();
                    showPremiumDialog();
                }
            }
        }
        // Runs for every result, including cancelled pickers, so the Continue colour always
        // matches the current fields.
        checkMandatoryField();
    }

    /**
     * Queries with all four region values and writes the returned postal code into both the field
     * and the model. The explicit checkMandatoryField runs after the model is updated, in addition
     * to the text watcher that setText fires.
     */
    private void populatePostalCode() {
        Loading.showLoading(HomePartnerInsuredPropertyActivity.this);
        SetupWS s = new SetupWS();
        s.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(),
                gtlContactKecamatan.getContentText(), gtlContactKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(
                        this) {

                    @Override
                    public void taskEndResult(SPALsearchPostalCode result) {
                        Loading.cancelLoading();
                        gilPostalCode.getContentInput().setText(result.getPostalCode());
                        homePartnerInsuredPropertyData.setPostalCode(result.getPostalCode());
                        checkMandatoryField();
                    }
                });
    }

    /**
     * Continue looks enabled only when all four region labels are non-null and the postal code,
     * address and property value are non-blank after trimming. The region labels are checked only
     * against null, so a cleared level blocks Continue while the text inputs are checked for
     * content, and an address of only spaces counts as empty. RT, RW and assets are never
     * required.
     */
    private void checkMandatoryField() {
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null
                && gtlContactKecamatan.getContentText() != null && gtlContactKelurahan.getContentText() != null
                && gilPostalCode.getContentInput() != null && gilInsuredPropertyAddress.getContentInput() != null &&
                gilPropertyValue.getContentInput() != null) {
            final boolean enabled1 = gilPostalCode.getContentInput().getText().toString().trim().length() != 0
                    && gilInsuredPropertyAddress.getContentInput().getText().toString().trim().length() != 0 &&
                    gilPropertyValue.getContentInput().getText().toString().trim().length() != 0;
            // Only the button's enabled colour is updated here; the Continue listener itself runs
            // no validation before copying and calculating.
            gbnContinue.updateEnabledColor(enabled1);
        } else
            gbnContinue.updateEnabledColor(false);
    }

    /**
     * The dialog tag "key action try again later" and the action ids "key action ok" and "key
     * action cancel" set here are the exact strings that promptInsufficientFund's callback
     * compares, so they must be changed together.
     */
    protected void showDialogInsufficientBalance(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceWithoutResId("key action try again later",
                getString(R.string.mb2_banca_share_insufficient_balance),
                getString(R.string.mb2_banca_share_insufficient_balance_subtitle), "");
        final ArrayList<ButtonStyleDialog> buttonBeanList = new ArrayList<>();
        buttonBeanList.add(new ButtonStyleDialog(getString(R.string.mb2_banca_share_change_account),
                "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        // The change-account button sits in its own row above a separate cancel row, and the cross
        // button is hidden, so the user must pick one of the two actions.
        uiDialogBean.addButtonRow(buttonBeanList);
        uiDialogBean.setHasCrossBtn(false);
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_banca_share_cancel_transaction),
                "key action cancel", UiObButtonBean.ButtonType.TYPE_0));
        dialogFragmentShow.dialogShow(uiDialogBean, callback);
    }

    /**
     * The change-account action marks the data as stored, so the form can be refilled from the
     * model, and returns to account selection. The cancel action goes back to the account
     * overview. Any action on this tag ends by dismissing the dialog.
     */
    protected void promptInsufficientFund() {
        showDialogInsufficientBalance(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase baseBean) {
                switch (baseBean.getTag()) {
                    case "key action try again later":
                        if (baseBean.getActionId().equalsIgnoreCase("key action ok")) {
                            intentResultBeanBanca.getGeneralInsuranceBean().setStoreData(true);
                            // The bean is written straight into the field of the instance held in
                            // HomePartnerChooseAccountActivity.homePartnerChooseAccountActivity,
                            // so that instance sees the stored flag and this screen's data.
                            HomePartnerChooseAccountActivity.homePartnerChooseAccountActivity.intentResultBeanBanca = intentResultBeanBanca;
                            Intent intent = new Intent(HomePartnerInsuredPropertyActivity.this, HomePartnerChooseAccountActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP, an existing account-selection
                            // activity in the task is brought forward and the activities above it,
                            // this one included, are finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            nextWithRefreshSession(intent);
                        } else if (baseBean.getActionId().equalsIgnoreCase("key action cancel"))
                            backToAccountOverviewWithRefresh();
                        break;
                    default:
                        break;
                }
                dialogFragmentShow.dialogDismiss();
            }
        });
    }

    /**
     * Sends the model's fields to the premium service, but takes the package code from the
     * selected package bean rather than from the model. The response and the model's promo code
     * are saved in intentResultBeanBanca before the dialog opens, because showPremiumDialog reads
     * both from there.
     */
    private void calculatePremium() {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.bancaCalculatePremiumGeneralInsurance(homePartnerInsuredPropertyData.getPropertyAddress(),
                homePartnerInsuredPropertyData.getProvince(),
                homePartnerInsuredPropertyData.getContactKabupaten(),
                homePartnerInsuredPropertyData.getContactKecamatan(),
                homePartnerInsuredPropertyData.getContactKelurahan(),
                homePartnerInsuredPropertyData.getRt(),
                homePartnerInsuredPropertyData.getRw(),
                homePartnerInsuredPropertyData.getPropertyValue(),
                homePartnerInsuredPropertyData.getAssets(),
                homePartnerInsuredPropertyData.getPostalCode(),
                intentResultBeanBanca.getSelectedPackageBean().getPackageCode(),
                homePartnerInsuredPropertyData.getPromoCode(),
                homePartnerInsuredPropertyData.getSPANumber(),
                new SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance>(this) {
                    @Override
                    public void taskEndResult(SBancaCalculatePremiumGeneralInsurance result) {
                        Loading.cancelLoading();
                        intentResultBeanBanca.setsBancaCalculatePremiumGeneralInsurance(result);
                        // The confirm step copies this promo code back into the model, so the
                        // bean's copy is the one that survives a round trip through the promo
                        // screen.
                        intentResultBeanBanca.setPromoCode(homePartnerInsuredPropertyData.getPromoCode());
                        showPremiumDialog();
                    }
                }
        );
    }

    /**
     * Builds the premium dialog from the stored calculation result and promo code, and shows the
     * promo code option according to the BANCA_PROMO_CODE module check. The promo code option
     * opens a screen for a result, changing the insured just closes the dialog so the form can be
     * edited, and confirm checks the account balance.
     */
    private void showPremiumDialog() {
        premiumDialog = new SetupPremiumDialog().show(intentResultBeanBanca.getsBancaCalculatePremiumGeneralInsurance(), null,
                intentResultBeanBanca.getPromoCode(), isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.BANCA_PROMO_CODE), this,
                new SetupPremiumDialog.ClickListener() {
                    @Override
                    public void promoCode(Dialog dialog) {
                        Intent in = new Intent(HomePartnerInsuredPropertyActivity.this, HomePartnerPromoCodeActivity.class);
                        // The dialog stays open here; onActivityResult dismisses it only when a
                        // new bean comes back from the promo screen.
                        startActivityForResult(in, REQUEST_CODE_PROMO_CODE);
                    }

                    @Override
                    public void changeInsured(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final Dialog dialog) {
                        Loading.showLoading(HomePartnerInsuredPropertyActivity.this);

                        String accountNum = intentResultBeanBanca.getUserChoosedAccountBean().getAccountNumber();

                        // The balance service gets the account number without dashes, so
                        // "123-456-7" becomes "1234567".
                        accountNum = accountNum.replace("-", "");

                        String productId, productCateId;
                        // A renewal takes product and category ids from the renewal record, and a
                        // new purchase takes them from the product detail, the same split used for
                        // the subtitle in setupLayout.
                        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
                            productCateId = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProductCategoryId();
                            productId = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProductId();
                        } else {
                            productId = intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo();
                            productCateId = intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo();
                        }
                        SetupWS setupWS = new SetupWS();
                        setupWS.bancaCheckInsufficientBalance(accountNum, productId, productCateId,
                                new SimpleSoapResult<SBancaCheckInsufficientBalance>(HomePartnerInsuredPropertyActivity.this) {
                                    @Override
                                    public void taskEndResult(SBancaCheckInsufficientBalance result) {
                                        Loading.cancelLoading();
                                        intentResultBeanBanca.setsBancaCheckInsufficientBalance(result);
                                        // Copies the bean's promo code into the model attached in
                                        // the Continue handler, so later screens see the code that
                                        // was actually quoted.
                                        intentResultBeanBanca.getGeneralInsuranceBean().getHomePartnerInsuredPropertyData().setPromoCode(intentResultBeanBanca.getPromoCode());
                                        // "Y" leads on to the questionnaire and leaves this screen
                                        // and dialog in place. "N" closes the premium dialog and
                                        // offers a change of account. Any other value only hides
                                        // the loading indicator.
                                        if (result.getIsEligible().equalsIgnoreCase("Y")) {
                                            Intent in = new Intent(HomePartnerInsuredPropertyActivity.this, HomePartnerQuestionnaireActivity.class);
                                            startActivity(in);
                                        } else if (result.getIsEligible().equalsIgnoreCase("N")) {
                                            dialog.dismiss();
                                            promptInsufficientFund();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * In a renewal the model is always rebuilt from the renewal record's property fields,
     * whichever branch of setupLayout called this. The model is then copied into every field. The
     * amounts are shown through SHFormatter.Amount.format, and null optional values are skipped so
     * those fields keep their current text.
     */
    private void storeData() {
        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            homePartnerInsuredPropertyData = new HomePartnerInsuredPropertyData();
            homePartnerInsuredPropertyData.setAssets(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getAssetsInside());
            homePartnerInsuredPropertyData.setPropertyValue(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyValue());
            homePartnerInsuredPropertyData.setPromoCode(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPromoCode());

            homePartnerInsuredPropertyData.setProvince(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyProvince());
            homePartnerInsuredPropertyData.setContactKabupaten(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyCity());
            homePartnerInsuredPropertyData.setContactKecamatan(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyKecamatan());
            homePartnerInsuredPropertyData.setContactKelurahan(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyKelurahan());

            homePartnerInsuredPropertyData.setPostalCode(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyPostalCode());
            homePartnerInsuredPropertyData.setPackageCode(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPackageCode());
            homePartnerInsuredPropertyData.setRt(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyRT());
            homePartnerInsuredPropertyData.setRw(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyRW());
            homePartnerInsuredPropertyData.setSPANumber(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getSPANumber());
            homePartnerInsuredPropertyData.setPropertyAddress(intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getPropertyAddress());
        }

        // Region labels are set even when the values are null, which keeps Continue disabled until
        // the missing levels are picked.
        gtlContactProvince.setContentText(homePartnerInsuredPropertyData.getProvince());
        gtlContactKabupaten.setContentText(homePartnerInsuredPropertyData.getContactKabupaten());
        gtlContactKecamatan.setContentText(homePartnerInsuredPropertyData.getContactKecamatan());
        gtlContactKelurahan.setContentText(homePartnerInsuredPropertyData.getContactKelurahan());
        gilPropertyValue.getContentInput().setText(SHFormatter.Amount.format(homePartnerInsuredPropertyData.getPropertyValue()));
        gilInsuredPropertyAddress.getContentInput().setText(homePartnerInsuredPropertyData.getPropertyAddress());
        gilPostalCode.getContentInput().setText(homePartnerInsuredPropertyData.getPostalCode());
        if (homePartnerInsuredPropertyData.getAssets() != null)
            gilAssets.getContentInput().setText(SHFormatter.Amount.format(homePartnerInsuredPropertyData.getAssets()));
        if (homePartnerInsuredPropertyData.getRt() != null)
            gilRT.getContentInput().setText(homePartnerInsuredPropertyData.getRt());
        if (homePartnerInsuredPropertyData.getRw() != null)
            gilRW.getContentInput().setText(homePartnerInsuredPropertyData.getRw());
        // Setting texts above has already fired the watchers, but this call also covers the case
        // where no watched field changed.
        checkMandatoryField();
    }

    /**
     * Checking copies the insured person's address, postal code and region into both the fields
     * and the model, then locks those fields. RT and RW are copied only when present, so otherwise
     * their earlier values remain. Unchecking only unlocks the fields and leaves the copied values
     * in place for editing.
     */
    private void tickCheckBox(boolean isChecked) {
        if (isChecked) {
            LifeInsuredBean lifeInsuredBean = intentResultBeanBanca.getGeneralInsuranceBean().getLifeInsuredBean();
            gilInsuredPropertyAddress.getContentInput().setText(lifeInsuredBean.getAddress());
            homePartnerInsuredPropertyData.setPropertyAddress(lifeInsuredBean.getAddress());
            gilPostalCode.getContentInput().setText(lifeInsuredBean.getPostalCode());
            homePartnerInsuredPropertyData.setPostalCode(lifeInsuredBean.getPostalCode());
            if (lifeInsuredBean.getRt() != null) {
                gilRT.getContentInput().setText(lifeInsuredBean.getRt());
                homePartnerInsuredPropertyData.setRt(lifeInsuredBean.getRt());
            }
            if (lifeInsuredBean.getRw() != null) {
                gilRW.getContentInput().setText(lifeInsuredBean.getRw());
                homePartnerInsuredPropertyData.setRw(lifeInsuredBean.getRw());
            }
            gtlContactProvince.setContentText(lifeInsuredBean.getProvince());
            homePartnerInsuredPropertyData.setProvince(lifeInsuredBean.getProvince());
            gtlContactKabupaten.setContentText(lifeInsuredBean.getCity());
            homePartnerInsuredPropertyData.setContactKabupaten(lifeInsuredBean.getCity());
            gtlContactKecamatan.setContentText(lifeInsuredBean.getKecamatan());
            homePartnerInsuredPropertyData.setContactKecamatan(lifeInsuredBean.getKecamatan());
            gtlContactKelurahan.setContentText(lifeInsuredBean.getKelurahan());
            homePartnerInsuredPropertyData.setContactKelurahan(lifeInsuredBean.getKelurahan());

            gilInsuredPropertyAddress.setContentDisableClick();
            gilPostalCode.setContentDisableClick();
            gilRW.setContentDisableClick();
            gilRT.setContentDisableClick();
            gtlContactProvince.setDisableClickWithHideImg(false);
            gtlContactKabupaten.setDisableClickWithHideImg(false);
            gtlContactKecamatan.setDisableClickWithHideImg(false);
            gtlContactKelurahan.setDisableClickWithHideImg(false);

        } else {
            gilInsuredPropertyAddress.setContentEnable();
            gilPostalCode.setContentEnable();
            gilRW.setContentEnable();
            gilRT.setContentEnable();
            gtlContactProvince.setEnableClick();
            gtlContactKabupaten.setEnableClick();
            gtlContactKecamatan.setEnableClick();
            gtlContactKelurahan.setEnableClick();
        }
    }

    /**
     * Supplies the layout for the base class to inflate, which must happen before setupLayout
     * looks up the views.
     */
    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_insured_property;
    }
}
