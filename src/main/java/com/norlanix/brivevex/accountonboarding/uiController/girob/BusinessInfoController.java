/*
 * Runs the onboarding screen where the user enters business details, a business address and an
 * emergency contact, backed by the cached user-input record in OnboardingCache. loadData copies
 * that record into a BusinessInformationBean and seeds an AddressWsHelper with the stored address
 * choices. buildUi turns the bean into tagged UI beans, and later methods find those beans by tag
 * through findBean. Each click routed through onUiClick re-runs isFormComplete to enable or
 * disable the continue button, while onUiChange dispatches on the tag to the address pickers,
 * cancel, back or submit. Picker results return through onActivityResult, where a chosen kelurahan
 * starts a postal code lookup, and continue runs validateForm, saveData and then the account
 * submission in that order.
 */
package com.norlanix.brivevex.accountonboarding.uiController.girob;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHValidate;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle2Activity;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.AddressRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.BusinessInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.EmergencyContactRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSearchPostalCode;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.BusinessInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.AddressWsHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

public class BusinessInfoController extends BaseUiController {
    /**
     * Holds the selected province, kabupaten, kecamatan and kelurahan. saveData and
     * onActivityResult read the selections from here rather than from the text layout beans, and
     * onActivityResult copies each new selection into the matching bean's text. buildUi needs
     * businessInfo and saveData needs this helper, so loadData must have run before either.
     */
    private AddressWsHelper addressHelper;
    /**
     * Snapshot of the cached values that is only used to prefill buildUi; later edits live in the
     * UI beans and are never written back to this object.
     */
    private BusinessInformationBean businessInfo;

    /**
     * These tags are both findBean keys and case labels in onUiChange. A switch on String needs
     * compile-time constants, so they must stay final and be initialised with literals. The beans
     * that share noTag are static headings and text that no lookup or case targets.
     */
    private final String noTag = "ui tag none";
    private final String cancelTag = "btnCancel";
    private final String confirmTag = "btnConfirm";
    private final String headerTag = "header";
    private final String businessNameTag = "businessName";
    private final String businessEmailTag = "businessEmail";
    private final String businessPhoneTag = "businessPhoneNo";
    private final String businessAddressTag = "businessAddress";
    private final String provinceKey = "KEY_PROVINCE";
    private final String kabupatenKey = "KEY_KABUPATEN";
    private final String kecamatanKey = "KEY_KECAMATAN";
    private final String kelurahanKey = "KEY_KELURAHAN";
    private final String postalCodeTag = "NONE";
    private final String rtTag = "rt";
    private final String rwTag = "rw";
    private final String emergencyNameTag = "emergencyContactName";
    private final String emergencyPhoneTag = "emergencyPhoneAddress";
    private final String addressLogTag = "tag business address";

    public BusinessInfoController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // Each section getter's result is used directly, so the cached record must already hold
        // non-null business information, business address and emergency contact objects.
        businessInfo = new BusinessInformationBean();
        CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(context);
        BusinessInformationRB businessInformation = userInputCache.getBusinessInformation();
        businessInfo.setBusinessName(businessInformation.getBusinessName());
        businessInfo.setBusinessEmail(businessInformation.getBusinessEmail());
        businessInfo.setBusinessPhone(businessInformation.getPhoneNumber());

        AddressRB addressRB = userInputCache.getBusinessAddress();
        businessInfo.setBusinessAddress(addressRB.getAddress());
        businessInfo.setProvince(addressRB.getProvince());
        // The cached districtCity field is what this screen shows and saves as kabupaten.
        businessInfo.setKabupaten(addressRB.getDistrictCity());
        businessInfo.setKecamatan(addressRB.getKecamatan());
        businessInfo.setKelurahan(addressRB.getKelurahan());
        businessInfo.setRt(addressRB.getRt());
        businessInfo.setRw(addressRB.getRw());
        businessInfo.setPostalCode(addressRB.getPostalCode());

        EmergencyContactRB emergencyContact = userInputCache.getEmergencyContact();
        businessInfo.setEmergencyContactName(emergencyContact.getEmergencyContactName());
        businessInfo.setEmergencyContactPhone(emergencyContact.getEmergencyContactPhone());

        // The helper starts from the stored selections, so saveData writes them back unchanged
        // when the user never reopens a picker.
        addressHelper = new AddressWsHelper(addressLogTag,
                businessInfo.getProvince(),
                businessInfo.getKabupaten(),
                businessInfo.getKecamatan(),
                businessInfo.getKelurahan());
    }

    @Override
    protected void buildUi(Context context) {
        // BACK is the header action that onUiChange checks before clearing this section and
        // closing the activity.
        UiBean<UiObHeaderBean> header = new UiBean<>(headerTag,
                new UiObHeaderBean(context.getString(R.string.ob_lbl_business_info_caps), "", false,
                        UiObHeaderBean.TypeActionClick.BACK));
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        addContent(new UiBean<>(noTag, UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_business_info_description), Gravity.CENTER)));
        addContent(new UiBean<>(noTag, new UiObSubHeaderBean(context.getString(R.string.ob_lbl_business_detail_caps))));
        addContent(new UiBean<>(businessNameTag, UiObInputLayoutBean.newInstanceNormal(
                context.getString(R.string.ob_lbl_business_name),
                businessInfo.getBusinessName(),
                context.getString(R.string.ob_hint_business_name),
                20)));
        addContent(new UiBean<>(businessEmailTag, UiObInputLayoutBean.newInstanceEmail(
                context.getString(R.string.ob_lbl_business_email),
                businessInfo.getBusinessEmail(),
                context.getString(R.string.ob_hint_business_email))));
        addContent(new UiBean<>(businessPhoneTag, UiObInputLayoutBean.newInstanceNumber(
                context.getString(R.string.ob_lbl_business_phone_no),
                businessInfo.getBusinessPhone(),
                context.getString(R.string.ob_hint_business_phone_no),
                13)));
        addContent(new UiBean<>(businessAddressTag, UiObInputLayoutBean.newInstanceNormal(
                context.getString(R.string.ob_lbl_business_add),
                businessInfo.getBusinessAddress(),
                context.getString(R.string.ob_hint_business_add),
                160)));

        // The four address levels are read-only text layouts marked CLICK, so the value is picked
        // through addressHelper rather than typed. Each level goes into one addContent call
        // together with its neighbour.
        UiBean<UiObTextLayoutBean> provinceBean = new UiBean<>(provinceKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_province),
                        businessInfo.getProvince(),
                        context.getString(R.string.ob_lbl_province),
                        R.drawable.ic_chevron_down_red));
        provinceBean.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObTextLayoutBean> kabupatenBean = new UiBean<>(kabupatenKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kabupaten),
                        businessInfo.getKabupaten(),
                        context.getString(R.string.ob_lbl_kabupaten),
                        R.drawable.ic_chevron_down_red));
        kabupatenBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(provinceBean, kabupatenBean);

        UiBean<UiObTextLayoutBean> kecamatanBean = new UiBean<>(kecamatanKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kecamatan),
                        businessInfo.getKecamatan(),
                        context.getString(R.string.ob_lbl_kecamatan),
                        R.drawable.ic_chevron_down_red));
        kecamatanBean.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObTextLayoutBean> kelurahanBean = new UiBean<>(kelurahanKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kelurahan),
                        businessInfo.getKelurahan(),
                        context.getString(R.string.ob_lbl_kelurahan),
                        R.drawable.ic_chevron_down_red));
        kelurahanBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(kecamatanBean, kelurahanBean);

        addContent(new UiBean<>(rtTag, UiObInputLayoutBean.newInstanceNumber(
                context.getString(R.string.ob_lbl_rt),
                businessInfo.getRt(),
                context.getString(R.string.ob_lbl_rt),
                4)),
                new UiBean<>(rwTag, UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_rw),
                        businessInfo.getRw(),
                        context.getString(R.string.ob_lbl_rw),
                        4)));
        // The postal code is an input bean so the kelurahan lookup in onActivityResult can
        // overwrite its text, while saveData and isFormComplete read it like the other inputs.
        addContent(new UiBean<>(postalCodeTag, UiObInputLayoutBean.newInstanceNumber(
                context.getString(R.string.ob_lbl_postal_code),
                businessInfo.getPostalCode(),
                context.getString(R.string.ob_lbl_postal_code),
                5)));

        addContent(new UiBean<>(noTag,
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_emergency_contact_person_information_caps))));
        addContent(new UiBean<>(emergencyNameTag, UiObInputLayoutBean.newInstanceNormal(
                context.getString(R.string.ob_lbl_emergency_contact_person_name),
                businessInfo.getEmergencyContactName(),
                context.getString(R.string.ob_hint_enter_person_contact_name),
                20)));
        addContent(new UiBean<>(emergencyPhoneTag, UiObInputLayoutBean.newInstanceNumber(
                context.getString(R.string.ob_lbl_emergency_contact_person_num),
                businessInfo.getEmergencyContactPhone(),
                context.getString(R.string.ob_hint_enter_person_phone_number),
                13)));
        addContent(new UiBean<>(noTag,UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_click_continue), Gravity.CENTER)));

        // Both footer buttons are marked CLICK like the header and the address layouts; onUiChange
        // handles them under cancelTag and confirmTag.
        UiBean<UiObButtonBean> cancelBean = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancelBean.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObButtonBean> confirmBean = new UiBean<>(confirmTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        confirmBean.setUiAction(UiBean.Ui1Action.CLICK);
        addFooter(cancelBean, confirmBean);

        // Runs the click hook once on the confirm bean with no containers, view or listener. The
        // continue button therefore starts enabled only when the prefilled cache values already
        // pass isFormComplete.
        onUiClick(null,null,context, confirmBean, null);
    }

    @Override
    public void onUiClick(ViewGroup[] grContainer, View view, Context context, UiBean uiBean, DialogResultListener listener) {
        // The base class handles the click first. The continue button state is then recomputed
        // after every click routed here, including the synthetic ones issued from buildUi and
        // onActivityResult.
        super.onUiClick(grContainer, view, context, uiBean, listener);
        setBeanEnabled(grContainer, findBean(confirmTag), isFormComplete());
    }

    @Override
    protected void saveData(Context context) {
        // Reads every value from the live UI beans and the address helper rather than from
        // businessInfo, then persists the whole cached record. submitAccount depends on this
        // having run, because it reloads the record from the cache instead of reading the screen.
        CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(context);
        BusinessInformationRB businessInformation = userInputCache.getBusinessInformation();
        businessInformation.setBusinessName(findBean(businessNameTag).getUiObInputLayoutBean().getResultInputValue());
        businessInformation.setBusinessEmail(findBean(businessEmailTag).getUiObInputLayoutBean().getResultInputValue());
        businessInformation.setPhoneNumber(findBean(businessPhoneTag).getUiObInputLayoutBean().getResultInputValue());
        AddressRB businessAddress = userInputCache.getBusinessAddress();
        businessAddress.setAddress(findBean(businessAddressTag).getUiObInputLayoutBean().getResultInputValue());
        // Address levels come from the helper's selections, not from the displayed text.
        businessAddress.setProvince(addressHelper.getSelectedProvince());
        businessAddress.setDistrictCity(addressHelper.getSelectedKabupaten());
        businessAddress.setKecamatan(addressHelper.getSelectedKecamatan());
        businessAddress.setKelurahan(addressHelper.getSelectedKelurahan());
        businessAddress.setRt(findBean(rtTag).getUiObInputLayoutBean().getResultInputValue());
        businessAddress.setRw(findBean(rwTag).getUiObInputLayoutBean().getResultInputValue());
        businessAddress.setPostalCode(findBean(postalCodeTag).getUiObInputLayoutBean().getResultInputValue());

        EmergencyContactRB emergencyContact = userInputCache.getEmergencyContact();
        emergencyContact.setEmergencyContactName(findBean(emergencyNameTag).getUiObInputLayoutBean().getResultInputValue());
        emergencyContact.setEmergencyContactPhone(findBean(emergencyPhoneTag).getUiObInputLayoutBean().getResultInputValue());
        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputCache);
    }

    @Override
    public void onUiChange(ViewGroup[] grContainer, View view, Context context, UiBean uiBean, DialogResultListener listener) {
        // Dispatches on the tag of the bean that fired. Tags not listed here, such as the text
        // inputs, reach no case and nothing happens.
        switch (uiBean.getTag()) {
            case headerTag: {
                UiObHeaderBean.TypeActionClick tag = uiBean.getUiObHeaderBean().getTypeActionClick();
                if (tag.equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Back wipes this section from the cache before the activity is finished, so
                    // the stored entries are not kept.
                    clearBusinessInfo(context);
                    ((BaseActivity)context).finish();
                }
            }
                break;
            case confirmTag: {
                // validateForm shows its own alert when it fails. On success the form is saved
                // before submitAccount, since the submission sends the cached record rather than
                // the on-screen values.
                if (validateForm(context)) {
                    saveData(context);
                    submitAccount(context);
                }
            }
                break;
            case cancelTag: {
                // Cancel keeps the current entries in the cache before the quit dialog is offered.
                // The listener must be non-null on this path because it receives that dialog.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
            }
                break;
            case kabupatenKey: {
                // Each address level opens its picker through the helper; the choice comes back
                // later through onActivityResult.
                addressHelper.fetchKabupaten(context);
            }
                break;
            case kecamatanKey: {
                addressHelper.fetchKecamatan(context);
            }
                break;
            case provinceKey: {
                addressHelper.fetchProvince(context);
            }
                break;
            case kelurahanKey: {
                addressHelper.fetchKelurahan(context);
            }
                break;
        }
    }

    @Override
    public void onActivityResult(ViewGroup[] grContainer, Context context, int requestCode, int resultCode, Intent data) {
        // The helper works out which level the result belongs to and records the selection; the
        // returned enum decides which text layout is refreshed.
        AddressWsHelper.ActionSearch tag = addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (tag) {
            case KEY_PROVINCE: {
                UiBean<UiObTextLayoutBean> bean = findBean(provinceKey);
                bean.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(grContainer, bean);
                // clearAddressFields runs after the new text is set and before the synthetic
                // click, so the continue-button check sees the state left after clearing.
                clearAddressFields(grContainer, tag, false);
                // The synthetic click recomputes the continue button against the new selection.
                onUiClick(grContainer, null, context, bean, null);
            }
            break;

            case KEY_KABUPATEN: {
                UiBean<UiObTextLayoutBean> bean = findBean(kabupatenKey);
                bean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(grContainer, bean);
                clearAddressFields(grContainer, tag, false);
                onUiClick(grContainer, null, context, bean, null);
            }
            break;

            case KEY_KECAMATAN: {
                UiBean<UiObTextLayoutBean> bean = findBean(kecamatanKey);
                bean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(grContainer, bean);
                clearAddressFields(grContainer, tag, false);
                onUiClick(grContainer, null, context, bean, null);
            }
            break;

            case KEY_KELURAHAN: {
                UiBean<UiObTextLayoutBean> bean = findBean(kelurahanKey);
                bean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(grContainer, bean);
                // This case calls no clearAddressFields. Instead it asks the helper for the postal
                // code of the new kelurahan, and the reply fills the postal code input later, when
                // the call returns.
                onUiClick(grContainer, null, context, bean, null);
                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean shareBaseBean) {
                        // The cast assumes the postal code lookup returns an SSearchPostalCode.
                        applyPostalCode((SSearchPostalCode) shareBaseBean);
                    }

                    public void applyPostalCode(SSearchPostalCode result) {
                        //refresh postal code
                        UiBean<UiObInputLayoutBean> bean = findBean(postalCodeTag);
                        // Sets the looked-up code on the input bean, rebuilds its view, then
                        // re-runs the click hook so the continue button reflects the filled value.
                        UiObInputLayoutBean b = bean.getUiObInputLayoutBean();
                        b.setText(result.getPostalCode());
                        uiListener.buildViews(grContainer, bean);
                        onUiClick(grContainer, null, context, bean, null);
                    }
                });
            }
            break;

        }
    }

    @Override
    public void dismissDialog(ViewGroup[] grContainer, Context context, FrameLayout stubDialog, UiDialogBaseBean bean, String tag) {
        // Hides the dialog container first, then lets UpdateUserInputData decide from the dialog
        // bean and tag whether the cached input gets uploaded.
        stubDialog.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded(((BaseActivity) context), bean, tag);
    }

    /**
     * Shows a loading dialog and sends the full cached user input to the create-account call. In
     * this method only the taskEndResult path dismisses that dialog.
     */
    private void submitAccount(Context context) {
        LoadingDialog.show(context);
        CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(context);

        SetupWS wsHelper = new SetupWS();
        wsHelper.accountOnBoardingCreateAccountFNGB(userInputCache, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean shareBaseBean) {
                // The cast assumes the create-account call returns an SCacheAndCreateAccountFN.
                applyAccountResult((SCacheAndCreateAccountFN) shareBaseBean);
            }

            public void applyAccountResult(SCacheAndCreateAccountFN result) {
                // The result is saved as the acknowledgement before the loading dialog is
                // dismissed and AckStyle2Activity is started, so it is already cached when the
                // next screen is launched.
                OnboardingCache.ProductCache.saveCacheAcknowledgement(context, result);
                LoadingDialog.dismiss();
                Intent intent = new Intent(context, AckStyle2Activity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Checks eleven required values for emptiness, and rt and rw are not among them. Address
     * levels are judged by the text shown in their text layouts, all other fields by their input
     * values. Every check runs, with no early return. For example, a form filled in except for the
     * postal code returns false and keeps continue disabled.
     */
    private boolean isFormComplete() {
        boolean rs = true;
        if (TextUtils.isEmpty(findBean(businessNameTag).getUiObInputLayoutBean().getResultInputValue())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(businessEmailTag).getUiObInputLayoutBean().getResultInputValue())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(businessPhoneTag).getUiObInputLayoutBean().getResultInputValue())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(businessAddressTag).getUiObInputLayoutBean().getResultInputValue())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(provinceKey).getUiObTextLayoutBean().getText())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(kabupatenKey).getUiObTextLayoutBean().getText())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(kecamatanKey).getUiObTextLayoutBean().getText())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(kelurahanKey).getUiObTextLayoutBean().getText())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(emergencyNameTag).getUiObInputLayoutBean().getResultInputValue())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(emergencyPhoneTag).getUiObInputLayoutBean().getResultInputValue())) {
            rs = false;
        }
        if (TextUtils.isEmpty(findBean(postalCodeTag).getUiObInputLayoutBean().getResultInputValue())) {
            rs = false;
        }
        return rs;
    }

    /**
     * Runs the format checks in a fixed order and stops at the first failure, so the user sees one
     * alert at a time. Both names use the first pattern rule and the business address uses the
     * second. This method shows no alert of its own when a phone check fails. The postal code is
     * only checked for emptiness by isFormComplete, and rt and rw are not checked in either
     * method.
     */
    private boolean validateForm(Context context) {
        String bName = findBean(businessNameTag).getUiObInputLayoutBean().getResultInputValue();
        String bEmail = findBean(businessEmailTag).getUiObInputLayoutBean().getResultInputValue();
        String bPhone = findBean(businessPhoneTag).getUiObInputLayoutBean().getResultInputValue();
        String bAddress = findBean(businessAddressTag).getUiObInputLayoutBean().getResultInputValue();
        String emName = findBean(emergencyNameTag).getUiObInputLayoutBean().getResultInputValue();
        String emPhone = findBean(emergencyPhoneTag).getUiObInputLayoutBean().getResultInputValue();

        if (!InputPatternValidator.isMatchingFirstRule(bName)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_business_name));
            return false;
        }
        if (!SHValidate.isValidEmail(context, bEmail, false)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_email_add));
            return false;
        }
        if (!SHValidate.isValidPhoneNum(context, bPhone, true)) {
            return false;
        }

        if (!InputPatternValidator.isMatchingSecondRule(bAddress)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_your_business_address));
            return false;
        }

        if (!InputPatternValidator.isMatchingFirstRule(emName)) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_emergency_contact_name));
            return false;
        }
        if (!SHValidate.isValidPhoneNum(context, emPhone, true)) {
            return false;
        }
        return true;
    }

    /**
     * Empties every field of the three cached sections this screen fills and persists the record.
     * The UI beans are left as they are, because the only caller finishes the activity right
     * after.
     */
    private void clearBusinessInfo(Context context) {

        CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(context);
        BusinessInformationRB businessInformation = userInputCache.getBusinessInformation();
        businessInformation.setBusinessName("");
        businessInformation.setBusinessEmail("");
        businessInformation.setPhoneNumber("");
        AddressRB businessAddress = userInputCache.getBusinessAddress();
        businessAddress.setAddress("");
        businessAddress.setProvince("");
        businessAddress.setDistrictCity("");
        businessAddress.setKecamatan("");
        businessAddress.setKelurahan("");
        businessAddress.setRt("");
        businessAddress.setRw("");
        businessAddress.setPostalCode("");

        EmergencyContactRB emergencyContact = userInputCache.getEmergencyContact();
        emergencyContact.setEmergencyContactName("");
        emergencyContact.setEmergencyContactPhone("");
        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputCache);
    }

    @Override
    public String getPageName() {
        // Fixed page identifier returned to callers of getPageName.
        return "GBI";
    }

}
