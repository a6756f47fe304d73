/*
 * Drives the emergency contact step of account onboarding. loadData copies cached user input into
 * an EmergencyContactBean, along with the applicant phone and the yearly net income, and buildUi
 * turns those values into header, input, picker and footer beans. saveData writes the edited bean
 * values back to the user input cache. Region pickers go through AddressWsHelper, whose selections
 * come back in onActivityResult; picking a kelurahan also triggers a postal code lookup. Each
 * handled click or selection re-evaluates whether Continue is enabled, and Continue validates,
 * saves and requests a credit card selection before opening the chooser screen.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.AddressRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.EmergencyContactRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.FinancialInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreditCardSelection;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSearchPostalCode;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.EmergencyContactBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.ProductCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.AddressWsHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

public class EmergencyContactController extends BaseUiController {
    /**
     * Tags are looked up through findBean and also serve as case labels in onUiChange, so they
     * must stay compile-time constant strings. Changing a value here changes it everywhere the
     * bean is used. Beans added with tagNone are never looked up in this class.
     */
    private final String tagNone = "ui tag none";
    private final String tagBtnCancel = "btnCancel";
    private final String tagBtnContinue = "btnContinue";
    private final String tagHeader = "header";
    private final String tagEmergencyName = "emergencyContactName";
    private final String tagEmergencyPhone = "emergencyPhoneAddress";
    private final String tagEmergencyRelationship = "emergencyRelationship";
    private final String tagEmergencyAddress = "emergencyAddress";
    private final String tagProvince = "KEY_PROVINCE";
    private final String tagKabupaten = "KEY_KABUPATEN";
    private final String tagKecamatan = "KEY_KECAMATAN";
    private final String tagKelurahan = "KEY_KELURAHAN";
    private final String tagPostalCode = "NONE";
    private final String tagRt = "rt";
    private final String tagRw = "rw";
    private final String tagBusinessAddress = "tag business address";

    /**
     * Holds the province, kabupaten, kecamatan and kelurahan selections. saveData reads the region
     * values from here, not from the text beans.
     */
    private AddressWsHelper addressHelper;
    /**
     * Used only to prefill fields in buildUi. Edited values are read back from the UI beans, never
     * from this object.
     */
    private EmergencyContactBean emergencyContact;

    /**
     * Applicant's own phone from general info. It stays null when that cached field is empty, and
     * validateInput then skips the must-differ check.
     */
    private String applicantPhone;
    /**
     * Income value sent with the credit card selection request on Continue.
     */
    private String yearlyNetIncome;

    public EmergencyContactController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // A fresh bean is built on each load from the cached emergency contact and its separate
        // address record, so buildUi prefills from whatever was last saved or cleared.
        emergencyContact = new EmergencyContactBean();
        CacheUserInputRequestBean inputRequestBean = UserInputCache.getUserInputCache(context);
        EmergencyContactRB emergencyContactRB = inputRequestBean.getEmergencyContact();
        emergencyContact.setName(emergencyContactRB.getEmergencyContactName());
        emergencyContact.setPhone(emergencyContactRB.getEmergencyContactPhone());
        emergencyContact.setRelationship(emergencyContactRB.getEmergencyContactRelationship());
        AddressRB address = inputRequestBean.getEmergencyContactAddress();
        emergencyContact.setAddress(address.getAddress());
        emergencyContact.setProvince(address.getProvince());
        emergencyContact.setKabupaten(address.getDistrictCity());
        emergencyContact.setKecamatan(address.getKecamatan());
        emergencyContact.setKelurahan(address.getKelurahan());
        emergencyContact.setRt(address.getRt());
        emergencyContact.setRw(address.getRw());
        emergencyContact.setPostalCode(address.getPostalCode());
        // The helper is seeded with the cached region values so a returning user keeps earlier
        // picks. It is created after the address setters because it reads those values back from
        // emergencyContact.
        addressHelper = new AddressWsHelper(tagBusinessAddress,
                emergencyContact.getProvince(),
                emergencyContact.getKabupaten(),
                emergencyContact.getKecamatan(),
                emergencyContact.getKelurahan());

        FinancialInformationRB financialInformationRB = inputRequestBean.getFinancialInformation();
        // "0" is kept when the cached income is empty; otherwise the stored value passes through
        // getKeyPart before it is sent.
        yearlyNetIncome = "0";
        if (!TextUtils.isEmpty(financialInformationRB.getYearlyNetIncome()))
            yearlyNetIncome = getKeyPart(financialInformationRB.getYearlyNetIncome());

        GeneralInfoRB generalInfoRB = inputRequestBean.getGeneralInfo();
        // applicantPhone is assigned only when the cached number is non-empty, so an empty entry
        // leaves it null.
        if (!TextUtils.isEmpty(generalInfoRB.getPhoneNumber())) this.applicantPhone = generalInfoRB.getPhoneNumber();
    }

    @Override
    protected void buildUi(Context context) {
        // The header's BACK action is routed as a click so onUiChange can clear this step's cache
        // and finish the activity.
        UiBean uiHeaderBean = new UiBean(tagHeader, new UiObHeaderBean(
                context.getString(R.string.ob_lbl_emergency_contact_caps), context.getString(R.string.ob_lbl_four_of_six), true,
                UiObHeaderBean.TypeActionClick.BACK));
        uiHeaderBean.setUiAction(UiBean.Ui1Action.CLICK);

        addHeader(uiHeaderBean);

        addContent(new UiBean(tagNone, new UiObSubHeaderBean(context.getString(R.string.ob_lbl_emergency_contact_info_caps))));
        addContent(new UiBean(tagEmergencyName,
                UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_emergency_contact_name),
                        emergencyContact.getName(),
                        context.getString(R.string.ob_hint_enter_emergency_contact_name), 20)));
        addContent(new UiBean(tagEmergencyPhone,
                UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_emergency_contact_phone_number),
                        emergencyContact.getPhone(),
                        context.getString(R.string.ob_hint_enter_emergency_phone_number), 13)));
        // The relationship field is built apart from the others only so it can get its own margin
        // before the address sub-header.
        UiObInputLayoutBean uiObInputLayoutRelationship = UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_emergency_contact_relationship),
                emergencyContact.getRelationship(),
                context.getString(R.string.ob_hint_enter_relationship), 20);
        uiObInputLayoutRelationship.setMargin(new Margin(10, 10, 10, 5));
        addContent(new UiBean(tagEmergencyRelationship, uiObInputLayoutRelationship));

        addContent(new UiBean(tagNone, new UiObSubHeaderBean(context.getString(R.string.ob_lbl_emergency_contact_add_caps))));

        addContent(new UiBean(tagEmergencyAddress,
                UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_address), emergencyContact.getAddress(),
                        context.getString(R.string.ob_hint_enter_address), 160)));

        // Region fields are text layouts rather than inputs and are marked clickable; a tap
        // reaches onUiChange, which asks addressHelper to fetch that level.
        UiBean uiProvince = new UiBean(tagProvince,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_province), emergencyContact.getProvince(),
                        context.getString(R.string.ob_lbl_province), R.drawable.ic_chevron_down_red));
        uiProvince.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean uiKabupate = new UiBean(tagKabupaten,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kabupaten), emergencyContact.getKabupaten(),
                        context.getString(R.string.ob_lbl_kabupaten), R.drawable.ic_chevron_down_red));
        uiKabupate.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiProvince, uiKabupate);

        UiBean uiKecamatan = new UiBean(tagKecamatan,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kecamatan), emergencyContact.getKecamatan(),
                        context.getString(R.string.ob_lbl_kecamatan), R.drawable.ic_chevron_down_red));
        uiKecamatan.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean uiKelurahan = new UiBean(tagKelurahan,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kelurahan), emergencyContact.getKelurahan(),
                        context.getString(R.string.ob_lbl_kelurahan), R.drawable.ic_chevron_down_red));
        uiKelurahan.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiKecamatan, uiKelurahan);

        addContent(new UiBean(tagRt, UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rt),
                emergencyContact.getRt(), context.getString(R.string.ob_lbl_rt), 4)),
                new UiBean(tagRw, UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rw),
                        emergencyContact.getRw(), context.getString(R.string.ob_lbl_rw), 4)));
        // The postal code can also be filled automatically after a kelurahan is picked, through
        // the lookup in onActivityResult.
        addContent(new UiBean(tagPostalCode, UiObInputLayoutBean.newInstanceNumber(
                context.getString(R.string.ob_lbl_postal_code), emergencyContact.getPostalCode(),
                context.getString(R.string.ob_lbl_postal_code), 5)));

        addContent(new UiBean(tagNone, UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_click_continue), Gravity.CENTER)));

        UiBean uiBtnCancel = new UiBean(tagBtnCancel, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        uiBtnCancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean uiBtnContinue = new UiBean(tagBtnContinue, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        addFooter(uiBtnCancel, uiBtnContinue);

        // Runs the same enabled-state check used after each click, with no parent views, so
        // Continue starts disabled when any required cached value is missing, for example an empty
        // postal code.
        onUiClick(null, null, context, uiBtnContinue, null);
    }

    @Override
    public void onUiClick(ViewGroup[] parents, View view, Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        // Base click handling runs first. The Continue state is then recomputed from the current
        // bean values, whichever bean was clicked.
        super.onUiClick(parents, view, context, uiBean, dialogResultListener);
        // Continue is only enabled once every required field has a value
        UiBean uiBtnContinue = findBean(tagBtnContinue);
        setBeanEnabled(parents, uiBtnContinue, hasAllRequiredFields());
    }

    @Override
    protected void saveData(Context context) {
        // The cache is read again rather than kept as a field. Its emergency contact and address
        // records are edited in place and the whole request is written back. Text values come from
        // the input beans and region values from addressHelper.
        CacheUserInputRequestBean inputRequestBean = UserInputCache.getUserInputCache(context);
        EmergencyContactRB emergencyContactRB = inputRequestBean.getEmergencyContact();
        emergencyContactRB.setEmergencyContactName(findBean(tagEmergencyName).getUiObInputLayoutBean().getResultInputValue());
        emergencyContactRB.setEmergencyContactPhone(findBean(tagEmergencyPhone).getUiObInputLayoutBean().getResultInputValue());
        emergencyContactRB.setEmergencyContactRelationship(findBean(tagEmergencyRelationship).getUiObInputLayoutBean().getResultInputValue());
        AddressRB address = inputRequestBean.getEmergencyContactAddress();
        address.setAddress(findBean(tagEmergencyAddress).getUiObInputLayoutBean().getResultInputValue());
        address.setProvince(addressHelper.getSelectedProvince());
        address.setDistrictCity(addressHelper.getSelectedKabupaten());
        address.setKecamatan(addressHelper.getSelectedKecamatan());
        address.setKelurahan(addressHelper.getSelectedKelurahan());
        address.setRt(findBean(tagRt).getUiObInputLayoutBean().getResultInputValue());
        address.setRw(findBean(tagRw).getUiObInputLayoutBean().getResultInputValue());
        address.setPostalCode(findBean(tagPostalCode).getUiObInputLayoutBean().getResultInputValue());
        UserInputCache.saveUserInputCache(context, inputRequestBean);
    }

    @Override
    public void onUiChange(ViewGroup[] parents, View view, final Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        // Dispatches on the bean tag, so only tags with a case have an effect; tagNone beans and
        // any other tag fall to default.
        switch (uiBean.getTag()) {
            case tagHeader:
                // Only the BACK header action clears this step's cached values before finishing
                // the activity; other header action types do nothing here.
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    clearCache(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case tagBtnCancel:
                // Cancel keeps the user's entries by saving before the quit dialog is handed to
                // the listener. The header back action clears them instead.
                saveData(context);
                dialogResultListener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case tagBtnContinue:
                // validateInput shows its own alert for the first failing rule and returns false,
                // so nothing is saved or requested in that case.
                if (validateInput(context)) {
                    LoadingDialog.showWithMessage(context, context.getString(R.string.loading));
                    // Saving comes before the request, so the cache holds the current entries by
                    // the time the chooser screen opens.
                    saveData(context);
                    SetupWS ws = new SetupWS();
                    // The response arrives in taskEndResult and is cast to SCreditCardSelection.
                    // In this class the loading dialog is dismissed in that result callback.
                    ws.accountOnBoardingCreditCardSelection(yearlyNetIncome, new SimpleSoapResult(context) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean model) {
                            onCreditCardSelected((SCreditCardSelection) model);
                        }

                        public void onCreditCardSelected(SCreditCardSelection result) {
                            LoadingDialog.dismiss();
                            // The selection is stored in ProductCache before the next screen
                            // starts. The chooser controller is put in the intent under the key
                            // "ui controller".
                            ProductCache.saveCreditCardSelection(context, result);
                            Intent intent = new Intent(context, ShareUi1Activity.class);
                            CreditCardChooser chooser = new CreditCardChooser(context);
                            intent.putExtra("ui controller", chooser);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            // Each region tap asks addressHelper to fetch that level; the chosen value is handled
            // in onActivityResult.
            case tagProvince:
                addressHelper.fetchProvince(context);
                break;
            case tagKabupaten:
                addressHelper.fetchKabupaten(context);
                break;
            case tagKecamatan:
                addressHelper.fetchKecamatan(context);
                break;
            case tagKelurahan:
                addressHelper.fetchKelurahan(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final ViewGroup[] parents, final Context context, int requestCode, int resultCode, Intent data) {
        // The helper interprets the returned intent and reports which region level was chosen.
        // Each case copies that selection into its text bean, rebuilds that view, and re-runs
        // onUiClick so Continue reflects the new value.
        AddressWsHelper.ActionSearch actionSearch = addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (actionSearch) {
            case KEY_PROVINCE:
                UiBean provinceBean = findBean(tagProvince);
                provinceBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(parents, provinceBean);
                // clearAddressFields is called with the level just picked for province, kabupaten
                // and kecamatan, but not for kelurahan.
                clearAddressFields(parents, actionSearch, false);
                onUiClick(parents, null, context, provinceBean, null);
                break;
            case KEY_KABUPATEN:
                UiBean kabupatenBean = findBean(tagKabupaten);
                kabupatenBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(parents, kabupatenBean);
                clearAddressFields(parents, actionSearch, false);
                onUiClick(parents, null, context, kabupatenBean, null);
                break;
            case KEY_KECAMATAN:
                UiBean kecamatanBean = findBean(tagKecamatan);
                kecamatanBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(parents, kecamatanBean);
                clearAddressFields(parents, actionSearch, false);
                onUiClick(parents, null, context, kecamatanBean, null);
                break;
            case KEY_KELURAHAN:
                UiBean kelurahanBean = findBean(tagKelurahan);
                kelurahanBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(parents, kelurahanBean);
                onUiClick(parents, null, context, kelurahanBean, null);
                // Picking a kelurahan starts a postal code lookup. Its result fills the postal
                // code input, rebuilds that view and re-checks Continue, since the postal code is
                // a required field.
                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean model) {
                        onPostalCodeResult((SSearchPostalCode) model);
                    }

                    public void onPostalCodeResult(SSearchPostalCode result) {
                        UiBean postalCodeBean = findBean(tagPostalCode);
                        postalCodeBean.getUiObInputLayoutBean().setText(result.getPostalCode());
                        uiListener.buildViews(parents, postalCodeBean);
                        onUiClick(parents, null, context, postalCodeBean, null);
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void dismissDialog(ViewGroup[] parents, Context context, FrameLayout frameLayout, UiDialogBaseBean baseDialogBean, String tagNoConnection) {
        // The dialog container is hidden first; UpdateUserInputData then decides from the dialog
        // bean and tag whether cached input is uploaded.
        frameLayout.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, baseDialogBean, tagNoConnection);
    }

    /**
     * Each required field is checked in turn, and the flag only moves from false to true, so one
     * empty value disables Continue. Region values are read from text beans and the rest from
     * input values. Rt and rw are not checked, so they may stay empty. Example: with every field
     * filled except kecamatan, the flag ends true and the method returns false.
     */
    private boolean hasAllRequiredFields() {
        boolean isRequiredFieldEmpty = false;
        if (TextUtils.isEmpty(findBean(tagEmergencyName).getUiObInputLayoutBean().getResultInputValue())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagEmergencyPhone).getUiObInputLayoutBean().getResultInputValue())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagEmergencyRelationship).getUiObInputLayoutBean().getResultInputValue())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagEmergencyAddress).getUiObInputLayoutBean().getResultInputValue())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagProvince).getUiObTextLayoutBean().getText())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagKabupaten).getUiObTextLayoutBean().getText())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagKecamatan).getUiObTextLayoutBean().getText())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagKelurahan).getUiObTextLayoutBean().getText())) isRequiredFieldEmpty = true;
        if (TextUtils.isEmpty(findBean(tagPostalCode).getUiObInputLayoutBean().getResultInputValue())) isRequiredFieldEmpty = true;
        return !isRequiredFieldEmpty;
    }

    /**
     * Checks run in the order name, phone, relationship, address, and stop at the first failure
     * with an alert. The variable emergencyContactName is reused for each field's value. The phone
     * check uses equalsIgnoreCase against applicantPhone, so entering the applicant's own number
     * is rejected. Rt, rw, postal code and region values are not validated here.
     */
    private boolean validateInput(Context context) {
        String emergencyContactName = findBean(tagEmergencyName).getUiObInputLayoutBean().getResultInputValue();
        if (!InputPatternValidator.isMatchingFirstRule(emergencyContactName)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_a_valid_emergency_contact_name));
            return false;
        }
        emergencyContactName = findBean(tagEmergencyPhone).getUiObInputLayoutBean().getResultInputValue();
        if (applicantPhone != null && applicantPhone.equalsIgnoreCase(emergencyContactName)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_this_phone_number_must_different));
            return false;
        }
        emergencyContactName = findBean(tagEmergencyRelationship).getUiObInputLayoutBean().getResultInputValue();
        if (!InputPatternValidator.isMatchingFirstRule(emergencyContactName)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_a_valid_relationship));
            return false;
        }
        emergencyContactName = findBean(tagEmergencyAddress).getUiObInputLayoutBean().getResultInputValue();
        // The address uses the second pattern rule, while name and relationship use the first.
        if (!InputPatternValidator.isMatchingSecondRule(emergencyContactName)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_address));
            return false;
        }
        return true;
    }

    /**
     * Every emergency contact and address value in the cache is set to an empty string and saved,
     * so the next loadData prefills empty fields. The header BACK action calls this before
     * finishing the activity.
     */
    private void clearCache(Context context) {
        CacheUserInputRequestBean inputRequestBean = UserInputCache.getUserInputCache(context);
        EmergencyContactRB emergencyContactRB = inputRequestBean.getEmergencyContact();
        emergencyContactRB.setEmergencyContactName("");
        emergencyContactRB.setEmergencyContactPhone("");
        emergencyContactRB.setEmergencyContactRelationship("");
        AddressRB address = inputRequestBean.getEmergencyContactAddress();
        address.setAddress("");
        address.setProvince("");
        address.setDistrictCity("");
        address.setKecamatan("");
        address.setKelurahan("");
        address.setRt("");
        address.setRw("");
        address.setPostalCode("");
        UserInputCache.saveUserInputCache(context, inputRequestBean);
    }

    @Override
    public String getPageName() {
        return "CCEI";
    }
}
