/*
 * Runs the emergency contact step of onboarding: it fills a form from the cached user input, keeps
 * the continue button enabled only while every required field has a value, and writes the form
 * back to the same cache. loadData must run before buildUi, because buildUi reads the bean that
 * loadData fills, and every region lookup goes through the AddressWsHelper that loadData creates.
 * Tapping a region row calls the helper's matching fetch method. onActivityResult then copies the
 * picked value into that row, and picking a kelurahan also fetches a postal code. Continue checks
 * input patterns, saves and opens the next controller, while back clears this step's cache.
 */
package com.norlanix.brivevex.accountonboarding.uiController.bankinfo;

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
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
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
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.AddressWsHelper;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

public class EmergencyContactController extends BaseUiController {
    /**
     * Tags name each bean so that findBean can look it up. Because they are final fields set from
     * literals, they are compile-time constants, which the String switch in onUiChange needs for
     * its case labels.
     */
    private final String btnContinueTag = "btnContinue";
    private final String btnCancelTag = "btnCancel";
    private final String headerTag = "header";

    /**
     * Tags of the free-text inputs. saveData, isFormValid and validateInput read the typed values
     * back through them.
     */
    private final String emergencyNameTag = "emergencyContactName";
    private final String emergencyPhoneTag = "emergencyPhoneAddress";
    private final String emergencyRelationshipTag = "emergencyRelationship";
    private final String emergencyAddressTag = "emergencyAddress";

    //address
    private final String provinceKey = "KEY_PROVINCE";
    /**
     * Together with provinceKey above, these tag the four region rows, the only content rows built
     * as clickable text layouts rather than inputs.
     */
    private final String kabupatenKey = "KEY_KABUPATEN";
    private final String kecamatanKey = "KEY_KECAMATAN";
    private final String kelurahanKey = "KEY_KELURAHAN";
    /**
     * noneKey tags the postal code input. saveData, isFormValid and the postal code callback all
     * reach that field through findBean(noneKey).
     */
    private final String noneKey = "NONE";
    /**
     * The RT and RW inputs are saved, but isFormValid does not require them.
     */
    private final String rtKey = "rt";
    private final String rwKey = "rw";

    /**
     * Holds cache values from load time and is used only to prefill the form. saveData writes
     * straight to the cache rather than back into this bean.
     */
    private EmergencyContactBean emergencyContact;
    /**
     * Created in loadData, so every region click, activity result and saveData call needs loadData
     * to have run first. It holds the current region selections, which saveData stores.
     */
    private AddressWsHelper addressHelper;
    /**
     * Used only as the tag handed to AddressWsHelper in loadData.
     */
    private final String businessAddressTag = "tag business address";

    public EmergencyContactController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // A fresh bean is filled on each load. getEmergencyContact and getEmergencyContactAddress
        // must return non-null parts, or the first getter call on them throws
        // NullPointerException.
        emergencyContact = new EmergencyContactBean();
        CacheUserInputRequestBean userInput = OnboardingCache.UserInputCache.getUserInputCache(context);
        EmergencyContactRB cacheEmergencyContact = userInput.getEmergencyContact();
        emergencyContact.setName(cacheEmergencyContact.getEmergencyContactName());
        emergencyContact.setPhone(cacheEmergencyContact.getEmergencyContactPhone());
        emergencyContact.setRelationship(cacheEmergencyContact.getEmergencyContactRelationship());

        AddressRB cacheEmergencyAddress = userInput.getEmergencyContactAddress();
        emergencyContact.setAddress(cacheEmergencyAddress.getAddress());
        emergencyContact.setProvince(cacheEmergencyAddress.getProvince());
        // The address cache calls this level districtCity, and saveData maps it back the same way.
        emergencyContact.setKabupaten(cacheEmergencyAddress.getDistrictCity());
        emergencyContact.setKecamatan(cacheEmergencyAddress.getKecamatan());
        emergencyContact.setKelurahan(cacheEmergencyAddress.getKelurahan());
        emergencyContact.setRt(cacheEmergencyAddress.getRt());
        emergencyContact.setRw(cacheEmergencyAddress.getRw());
        emergencyContact.setPostalCode(cacheEmergencyAddress.getPostalCode());

        // The helper is seeded with the cached region names, so a resumed form still carries them
        // into saveData even if the user picks nothing new.
        addressHelper = new AddressWsHelper(
                businessAddressTag,
                emergencyContact.getProvince(),
                emergencyContact.getKabupaten(),
                emergencyContact.getKecamatan(),
                emergencyContact.getKelurahan());
    }

    @Override
    protected void buildUi(Context context) {
        // The header is built with the BACK click type, which onUiChange checks before leaving the
        // page.
        UiBean uiBeanHeader = new UiBean<>(headerTag,
                new UiObHeaderBean(context.getString(R.string.ob_lbl_emergency_contact_caps),
                        context.getString(R.string.ob_lbl_four_of_six), true,
                        UiObHeaderBean.TypeActionClick.BACK));
        uiBeanHeader.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiBeanHeader);

        UiBean uiUploadSubHeader = new UiBean("ui tag none", UiObTextBean.newInstanceText(
                context.getString(R.string.ob_lbl_upload_subheader), Gravity.CENTER));
        addContent(uiUploadSubHeader);

        UiBean uiBeanSubHeaderBusiness = new UiBean("ui tag none",
                new UiObSubHeaderBean(
                        context.getString(R.string.ob_lbl_emergency_contact_info_caps)));
        addContent(uiBeanSubHeaderBusiness);

        // Each input is prefilled from emergencyContact, so values the user saved earlier reappear
        // when the step is reopened.
        UiBean uiContactNameInBusiness = new UiBean(emergencyNameTag,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_emergency_contact_name),
                        emergencyContact.getName(),
                        context.getString(R.string.ob_hint_enter_emergency_contact_name),
                        20));
        addContent(uiContactNameInBusiness);

        UiBean uiBeanAssocPhone = new UiBean(emergencyPhoneTag,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_emergency_contact_phone_number),
                        emergencyContact.getPhone(),
                        context.getString(R.string.ob_hint_enter_emergency_phone_number),
                        13));
        addContent(uiBeanAssocPhone);

        UiBean uiBeanEmergencyRelationship = new UiBean(emergencyRelationshipTag,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_emergency_contact_relationship),
                        emergencyContact.getRelationship(),
                        context.getString(R.string.ob_hint_enter_relationship),
                        20));
        addContent(uiBeanEmergencyRelationship);

        UiBean uiBeanSubHeaderAdd = new UiBean("ui tag none",
                new UiObSubHeaderBean(
                        context.getString(R.string.ob_lbl_emergency_contact_add_caps)));
        addContent(uiBeanSubHeaderAdd);

        UiBean uiBeanAddress = new UiBean(emergencyAddressTag,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_address),
                        emergencyContact.getAddress(),
                        context.getString(R.string.ob_hint_enter_address),
                        160));
        addContent(uiBeanAddress);

        // Region rows show the cached name, or the select hint when there is none, and are marked
        // as click targets. They are added two per addContent call.
        UiBean uiBeanProvince = new UiBean<>(provinceKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_province),
                        emergencyContact.getProvince(), context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red));
        uiBeanProvince.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean uiBeanKabupaten = new UiBean<>(kabupatenKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kabupaten),
                        emergencyContact.getKabupaten(), context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red));
        uiBeanKabupaten.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBeanProvince, uiBeanKabupaten);

        UiBean uiBeanKecamatan = new UiBean<>(kecamatanKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kecamatan),
                        emergencyContact.getKecamatan(), context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red));
        uiBeanKecamatan.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean uiBeanKelurahan = new UiBean<>(kelurahanKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kelurahan),
                        emergencyContact.getKelurahan(), context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red));
        uiBeanKelurahan.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBeanKecamatan, uiBeanKelurahan);

        UiBean uiBeanRt = new UiBean<>(rtKey,
                UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rt),
                        emergencyContact.getRt(),
                        context.getString(R.string.ob_hint_rt), 4));
        UiBean uiBeanRw = new UiBean<>(rwKey,
                UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rw),
                        emergencyContact.getRw(),
                        context.getString(R.string.ob_hint_rw), 4));
        addContent(uiBeanRt, uiBeanRw);

        // The postal code is an ordinary number input. After a kelurahan is picked, its text is
        // overwritten by the fetched code.
        UiBean uiBeanPostal = new UiBean<>(noneKey,
                UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_postal_code),
                        emergencyContact.getPostalCode(),
                        context.getString(R.string.ob_hint_postal_code), 5));
        addContent(uiBeanPostal);

        UiBean uiClickContinue = new UiBean("ui tag none", UiObTextBean.newInstanceText(
                context.getString(R.string.ob_lbl_click_continue), Gravity.CENTER));
        addContent(uiClickContinue);

        UiBean uiCancelButton = new UiBean<>(btnCancelTag, UiObButtonBean.newInstanceType0(
                context.getString(R.string.btn_cancel)));
        uiCancelButton.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean uiContinueButton = new UiBean<>(btnContinueTag, UiObButtonBean.newInstanceType1(
                context.getString(R.string.btn_continue)));
        addFooter(uiCancelButton, uiContinueButton);

        // Runs the click handler once, with no containers, so the continue button starts enabled
        // or disabled to match the prefilled values. With all cached fields empty, isFormValid is
        // false and the button starts disabled.
        onUiClick(null, null, context, uiContinueButton, null);
    }

    @Override
    public void onUiClick(ViewGroup[] listContainer, View view, Context context, UiBean uiBean,
                          DialogResultListener listener) {
        // Every click ends by recomputing whether continue is enabled. This includes the synthetic
        // clicks from buildUi, onActivityResult and the postal code callback.
        super.onUiClick(listContainer, view, context, uiBean, listener);
        setBeanEnabled(listContainer, findBean(btnContinueTag), isFormValid());
    }

    @Override
    protected void saveData(Context context) {
        // Reads the live form rather than the emergencyContact field. Region values come from
        // addressHelper's selections, not from the row text. The local emergencyContact here is
        // the cache part and hides the field of the same name.
        CacheUserInputRequestBean userInput = OnboardingCache.UserInputCache
                .getUserInputCache(context);

        EmergencyContactRB emergencyContact = userInput.getEmergencyContact();
        emergencyContact.setEmergencyContactName(
                findBean(emergencyNameTag).getUiObInputLayoutBean().getResultInputValue());
        emergencyContact.setEmergencyContactPhone(
                findBean(emergencyPhoneTag).getUiObInputLayoutBean().getResultInputValue());
        emergencyContact.setEmergencyContactRelationship(
                findBean(emergencyRelationshipTag).getUiObInputLayoutBean().getResultInputValue());

        AddressRB emergencyAddress = userInput.getEmergencyContactAddress();
        emergencyAddress.setAddress(findBean(emergencyAddressTag).getUiObInputLayoutBean().getResultInputValue());
        emergencyAddress.setProvince(addressHelper.getSelectedProvince());
        emergencyAddress.setDistrictCity(addressHelper.getSelectedKabupaten());
        emergencyAddress.setKecamatan(addressHelper.getSelectedKecamatan());
        emergencyAddress.setKelurahan(addressHelper.getSelectedKelurahan());
        emergencyAddress.setRt(findBean(rtKey).getUiObInputLayoutBean().getResultInputValue());
        emergencyAddress.setRw(findBean(rwKey).getUiObInputLayoutBean().getResultInputValue());
        emergencyAddress.setPostalCode(findBean(noneKey).getUiObInputLayoutBean().getResultInputValue());

        // Nothing reaches the stored cache until this call writes the whole user input back.
        OnboardingCache.UserInputCache.saveUserInputCache(context, userInput);
    }

    @Override
    public String getPageName() {
        return "KTAEI";
    }

    @Override
    public void onUiChange(ViewGroup[] listContainer, View view, Context context, UiBean uiBean,
                           DialogResultListener uiDialogListener) {
        // Tags with no case, such as the text inputs and noneKey, fall to default and do nothing
        // here.
        switch (uiBean.getTag()) {
            case headerTag:
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Back removes this step's entries from the cache before finishing the
                    // activity, whereas cancel saves them.
                    clearCache(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case btnContinueTag:
                // Saving and navigation happen only after validateInput passes. A failing rule has
                // already shown its own alert.
                if (validateInput(context)) {
                    saveData(context);

                    Intent intent = new Intent(context, ShareUi1Activity.class);
                    // The next step is described by a KtaRequestInfoController passed to
                    // ShareUi1Activity under the "ui controller" extra.
                    intent.putExtra("ui controller", new KtaRequestInfoController(
                            context));
                    startIntent((BaseActivity) context, intent);
                }
                break;
            case btnCancelTag:
                // Saves the current form before handing a quit dialog to the listener, so the
                // cache holds what was typed. uiDialogListener must be non-null on this path.
                saveData(context);
                uiDialogListener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case provinceKey:
                // Each region row only starts a lookup, and the chosen value is applied later in
                // onActivityResult.
                addressHelper.fetchProvince(context);
                break;
            case kabupatenKey:
                addressHelper.fetchKabupaten(context);
                break;
            case kecamatanKey:
                addressHelper.fetchKecamatan(context);
                break;
            case kelurahanKey:
                addressHelper.fetchKelurahan(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(ViewGroup[] listContainer, Context context, int requestCode, int resultCode, Intent data) {
        // The helper decides which lookup this result belongs to and records the choice. The
        // switch then copies that choice into the matching row.
        AddressWsHelper.ActionSearch action = addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (action) {
            case KEY_PROVINCE: {
                UiBean uiBeanProvince = findBean(provinceKey);
                uiBeanProvince.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                // buildViews redraws the row after its bean's text has changed.
                uiListener.buildViews(listContainer, uiBeanProvince);

                // clearAddressFields is given the action for a province, kabupaten or kecamatan
                // choice, but is not called for kelurahan, the last level.
                clearAddressFields(listContainer, action, false);
                // Re-checks the continue button against the new row text.
                onUiClick(listContainer, null, context, uiBeanProvince, null);
            }
            break;
            case KEY_KABUPATEN: {
                UiBean uiBeanKabupaten = findBean(kabupatenKey);
                uiBeanKabupaten.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(listContainer, uiBeanKabupaten);

                clearAddressFields(listContainer, action, false);
                onUiClick(listContainer, null, context, uiBeanKabupaten, null);
            }
            break;
            case KEY_KECAMATAN: {
                UiBean uiBeanKecamatan = findBean(kecamatanKey);
                uiBeanKecamatan.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(listContainer, uiBeanKecamatan);

                clearAddressFields(listContainer, action, false);
                onUiClick(listContainer, null, context, uiBeanKecamatan, null);
            }
            break;
            case KEY_KELURAHAN: {
                final UiBean uiBeanKelurahan = findBean(kelurahanKey);
                uiBeanKelurahan.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(listContainer, uiBeanKelurahan);

                // The continue state is first judged with the old postal code, then judged again
                // when the fetch callback below runs.
                onUiClick(listContainer, null, context, uiBeanKelurahan, null);
                // Picking a kelurahan also fetches its postal code. The callback captures
                // listContainer and context from this method's parameters.
                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean baseBean) {
                        // The cast assumes the helper delivers an SSearchPostalCode, so any other
                        // result type throws ClassCastException.
                        onPostalCodeFetched((SSearchPostalCode) baseBean);
                    }

                    public void onPostalCodeFetched(SSearchPostalCode searchPostalCode) {
                        // Inside the anonymous class, the outer controller's members are named
                        // through EmergencyContactController.this.
                        UiBean postalCodeBean = EmergencyContactController.this.findBean(noneKey);
                        // Replaces whatever postal code was shown or typed with the fetched one.
                        postalCodeBean.getUiObInputLayoutBean().setText(searchPostalCode.getPostalCode());
                        EmergencyContactController.this.uiListener.buildViews(listContainer, postalCodeBean);

                        EmergencyContactController.this.onUiClick(listContainer, null, context, postalCodeBean, null);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] listContainer, Context context, FrameLayout layoutDialog,
                              UiDialogBaseBean uiDialogBaseBean, String ddlResult) {
        // Hides the dialog, then passes the dialog bean and its result to
        // UpdateUserInputData.uploadCacheUserInputIfNeeded.
        layoutDialog.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, uiDialogBaseBean, ddlResult);
    }

    /**
     * Requires nine fields to be non-empty: the four text inputs, the shown text of the four
     * region rows, and the postal code. For example, a filled form with an empty phone returns
     * false and continue stays disabled. Only presence is checked here, and patterns are left to
     * validateInput.
     */
    private boolean isFormValid() {
        return !TextUtils.isEmpty(findBean(emergencyNameTag).getUiObInputLayoutBean().getResultInputValue()) &&
                !TextUtils.isEmpty(findBean(emergencyPhoneTag).getUiObInputLayoutBean().getResultInputValue()) &&
                !TextUtils.isEmpty(findBean(emergencyRelationshipTag).getUiObInputLayoutBean().getResultInputValue()) &&
                !TextUtils.isEmpty(findBean(emergencyAddressTag).getUiObInputLayoutBean().getResultInputValue()) &&
                !TextUtils.isEmpty(findBean(provinceKey).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(kabupatenKey).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(kecamatanKey).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(kelurahanKey).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(noneKey).getUiObInputLayoutBean().getResultInputValue());
    }

    /**
     * Checks name and relationship against the first pattern rule and address against the second,
     * stopping at the first failure with a single alert. Phone, region and postal fields are not
     * pattern-checked. So with both a bad name and a bad address, only the name alert shows.
     */
    private boolean validateInput(Context context) {
        if (!InputPatternValidator.isMatchingFirstRule(
                findBean(emergencyNameTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_a_valid_emergency_contact_name));
            return false;
        }
        if (!InputPatternValidator.isMatchingFirstRule(
                findBean(emergencyRelationshipTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_a_valid_relationship));
            return false;
        }
        if (!InputPatternValidator.isMatchingSecondRule(
                findBean(emergencyAddressTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_address));
            return false;
        }
        return true;
    }

    /**
     * Blanks every emergency contact and address field in the cache and saves it, so reopening
     * this step starts empty. The form beans and addressHelper are not touched.
     */
    private void clearCache(Context context) {
        CacheUserInputRequestBean userInput = OnboardingCache.UserInputCache
                .getUserInputCache(context);

        EmergencyContactRB emergencyContact = userInput.getEmergencyContact();
        emergencyContact.setEmergencyContactName("");
        emergencyContact.setEmergencyContactPhone("");
        emergencyContact.setEmergencyContactRelationship("");

        AddressRB emergencyAddress = userInput.getEmergencyContactAddress();
        emergencyAddress.setAddress("");
        emergencyAddress.setProvince("");
        emergencyAddress.setDistrictCity("");
        emergencyAddress.setKecamatan("");
        emergencyAddress.setKelurahan("");
        emergencyAddress.setRt("");
        emergencyAddress.setRw("");
        emergencyAddress.setPostalCode("");
        OnboardingCache.UserInputCache.saveUserInputCache(context, userInput);
    }
}
