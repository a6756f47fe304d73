/*
 * Runs the work-information step of account onboarding. It loads saved work and work-address
 * answers from OnboardingCache into a WorkInformationBean, builds the form as tagged UiBeans, and
 * writes the answers back on Cancel or Continue. Picker fields open a search screen (request codes
 * 100, 101, 102) or a popup menu, and their results return through onActivityResult or popup
 * listeners, which update workInfo and the bean text and then rebuild the affected views. Picking
 * a work type fetches its position list, picking an industry fetches the additional work list, and
 * the province-to-kelurahan chain plus the postal code go through AddressWsHelper. Every change
 * ends in onUiClick, which recomputes isFormValid to enable or disable Continue.
 */
package com.norlanix.brivevex.accountonboarding.uiController.financial2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.SearchBean;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.AddressRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SShareMapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SFilterSelection;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSearchPostalCode;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.WorkInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.AddressWsHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.Calendar;

@SuppressWarnings({"ConstantConditions"})
public class WorkInfoController extends BaseUiController {

    // Option lists loaded from the product cache: work types, positions (replaced per work type),
    // business industries, additional work info and years. Fetch callbacks overwrite the position
    // and additional work lists.
    private SRetrieveParams params;
    // Working copy of the answers for picker fields, held as stored strings, while free-text
    // fields are read straight from their beans when saving.
    private WorkInformationBean workInfo;
    // Holds the province, kabupaten, kecamatan and kelurahan selections; saveData takes the
    // address levels from here, not from the beans' text.
    private AddressWsHelper addressHelper;
    // Year used to limit the month popup; it stays 0 until loadData parses a saved year or the
    // year popup sets one, and 0 never equals the current year.
    private int selectedYear;

    // Each tag names a bean for findBean and is a case label in onUiChange, so these must stay
    // final Strings set from literals, which makes them compile-time constants that a switch
    // accepts.
    private final String workTypeTag = "workType";
    private final String otherCompanyIndustryTag = "otherCompanyIndustry";
    private final String companyNameTag = "companyName";
    private final String companyIndustryTag = "companyIndustry";
    private final String additionalWorkTag = "addtional W info";
    private final String positionTag = "position";
    private final String businessAddTag = "businessAdd";
    private final String provinceTag = "KEY_PROVINCE";
    private final String kabupatenTag = "KEY_KABUPATEN";
    private final String kecamatanTag = "KEY_KECAMATAN";
    private final String kelurahanTag = "KEY_KELURAHAN";
    // The postal-code input is the bean tagged noneTag, as saveData, isFormValid and the
    // postal-code callback show.
    private final String rtTag = "rt";
    private final String rwTag = "rw";
    private final String noneTag = "NONE";
    private final String workSinceMonthTag = "work since month";
    private final String workSinceYearTag = "work since year";

    private final String btnCancelTag = "btnCancel";
    private final String btnContinueTag = "btnContinue";

    private final String headerTag = "header";
    // Second tag given to every work and work-address bean, so setGroupVisible can show or hide
    // all of them together for the IRT and MHS work types.
    private final String isDisableTag = "isDisable";
    private final String businessSubTag = "business sub tag";
    // Passed to AddressWsHelper to name the address search it runs.
    private final String tagBusinessAddress = "tag business address";

    public WorkInfoController(Context context) {
        super(context);
    }

    // Runs only on a fresh start (savedState null). The position picker is reset and disabled
    // until its list is fetched for the saved work type, or until a work type is chosen if none is
    // saved.
    @Override
    public void restoreState(ViewGroup[] root, Context context, Bundle savedState) {
        if (savedState == null) {

            //clear the position list and disable it
            params.setLsParamJabatan(new SShareMapPojo());
            // Disabling plus Ui1Action.NONE keeps the position picker inert until
            // fetchFilterSelection enables it again.
            findBean(positionTag).setDisable(true);
            findBean(positionTag).setUiAction(UiBean.Ui1Action.NONE);

            //cek data
            if (!TextUtils.isEmpty(workInfo.getWorkType())) {

                // Rebuilds the key/value pair from the stored work type string so the position
                // list can be fetched with the key.
                MapPojo param = new MapPojo(getKeyPart(workInfo.getWorkType()), getValuePart(workInfo.getWorkType()));

                //show!
                showSelection(root, context, param);

            } else {

                //clear
                workInfo.setWorkType("");
                // The position is blanked too, because a position only has meaning relative to a
                // work type.
                workInfo.setPosition("");

                // root can be null when state is restored before views exist; the bean state is
                // still updated for the later build.
                if (root != null) {
                    uiListener.buildViews(root, findBean(positionTag));
                }
            }
        }
    }

    // Refetches the position list for a saved work type without reapplying it to the form
    // (isDoSearch false).
    private void showSelection(final ViewGroup[] root, final Context context, MapPojo param) {
        fetchFilterSelection(root, context, param, false);
    }

    /**
     * Fetches the position list for the given work type; when isDoSearch is set,
     * the work type is also applied to the form.
     */
    private void fetchFilterSelection(final ViewGroup[] root,
                                      final Context context,
                                      final MapPojo workType, final boolean isDoSearch) {
        // The loading dialog is dismissed only inside handleSelection, at the end of a successful
        // result.
        LoadingDialog.show(context);
        new SetupWS().accountOnBoardingFilterSelectionPWT(workType.getKey(),
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean o) {
                        handleSelection((SFilterSelection) o);
                    }

                    // Enables the position picker, rebuilds it, and swaps in the returned position
                    // list, which openSearch with code 102 later reads from params.
                    public void handleSelection(SFilterSelection bean) {
                        //jabatan
                        findBean(positionTag).setDisable(false);
                        findBean(positionTag).setUiAction(UiBean.Ui1Action.CLICK);
                        if (root != null) {
                            uiListener.buildViews(root, findBean(positionTag));
                        }
                        params.setLsParamJabatan(bean.getLsParamJabatan());

                        // Only the path from the work type search screen writes the new type into
                        // workInfo and the top field; restoreState leaves them as loaded.
                        if (isDoSearch) {

                            //set work type
                            workInfo.setWorkType(toPipeString(workType));

                            //reflect to top
                            findBean(workTypeTag).getUiObTextLayoutBean().setText(workType.getValue());
                            uiListener.buildViews(root, findBean(workTypeTag));

                            // Re-runs the Continue check now that the work type text is set.
                            onUiClick(root, null, context, findBean(workTypeTag), null);

                        }

                        LoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void loadData(Context context) {
        // Fills params and workInfo from the caches; buildUi reads workInfo, so it relies on this
        // having run first.
        params = OnboardingCache.ProductCache.getParams(context);
        workInfo = new WorkInformationBean();

        CacheUserInputRequestBean temp = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = temp.getGeneralInfo();

        //work info
        workInfo.setWorkType(generalInfoRB.getWorkType());
        workInfo.setCompanyName(generalInfoRB.getBusinessName());
        workInfo.setCompanyIndustry(generalInfoRB.getBusinessIndustry());
        // The cached workTypeDetail holds the free text for the other-industry input, and
        // identificationRisk holds the additional work choice, as saveData writes them back the
        // same way.
        workInfo.setCompanyIndustryDetail(generalInfoRB.getWorkTypeDetail());
        workInfo.setAdditionalWork(generalInfoRB.getIdentificationRisk());
        workInfo.setPosition(generalInfoRB.getPosition());
        workInfo.setWorkSinceMonth(generalInfoRB.getWorkSinceMonth());
        workInfo.setWorkSinceYear(generalInfoRB.getWorkSinceYear());
        // An empty year leaves selectedYear at its current value, 0 on a new controller, so every
        // month is offered. A non-numeric year would make parseInt throw.
        if (!TextUtils.isEmpty(workInfo.getWorkSinceYear())) {
            selectedYear = Integer.parseInt(workInfo.getWorkSinceYear());
        }

        //address
        AddressRB workAddressBean = temp.getWorkAddress();
        workInfo.setBusinessAddress(workAddressBean.getAddress());
        workInfo.setProvince(workAddressBean.getProvince());
        workInfo.setKabupaten(workAddressBean.getDistrictCity());
        workInfo.setKecamatan(workAddressBean.getKecamatan());
        workInfo.setKelurahan(workAddressBean.getKelurahan());
        workInfo.setRt(workAddressBean.getRt());
        workInfo.setRw(workAddressBean.getRw());
        workInfo.setPostalCode(workAddressBean.getPostalCode());

        // Seeding the helper with the saved names lets the getSelected calls in saveData return
        // them unchanged when the user does not touch the address.
        addressHelper = new AddressWsHelper(tagBusinessAddress,
                workInfo.getProvince(),
                workInfo.getKabupaten(),
                workInfo.getKecamatan(),
                workInfo.getKelurahan());
    }

    @Override
    protected void buildUi(Context context) {
        // Raw UiBean reused for each field built in turn; each bean is passed to addContent before
        // temp is reassigned.
        UiBean temp;

        //header
        temp = new UiBean<>(
                headerTag, new UiObHeaderBean(
                context.getString(R.string.ob_lbl_work_info_caps),
                context.getString(R.string.ob_lbl_two_of_three), true, UiObHeaderBean.TypeActionClick.BACK));
        // With the header bean set to BACK, a click reaches onUiChange, which clears the saved
        // work info and finishes the activity.
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(temp);

        // Greets the user with the full name from the cached KTP info.
        addContent(
                new UiBean<>(
                        "ui tag none", UiObTextBean.newInstanceTextWithColor(
                        context.getString(R.string.ob_lbl_hi_with_comma,
                                OnboardingCache.UserInputCache.getUserInputCache(context).getKtpInfo().getNamaLengkap()),
                        ContextCompat.getColor(context, R.color.textRed),
                        Gravity.CENTER_HORIZONTAL)));

        addContent(
                new UiBean<>(
                        "ui tag none", UiObTextBean.newInstanceText(
                        context.getString(R.string.ob_lbl_work_info_desc),
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)));

        addContent(
                new UiBean<>(
                        "ui tag none", new UiObSubHeaderBean(
                        context.getString(R.string.ob_lbl_occupation_info_caps))));

        //work type
        temp = new UiBean<>(
                workTypeTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_work_type),
                getValuePart(workInfo.getWorkType()),
                context.getString(R.string.ob_hint_work_type),
                R.drawable.ic_chevron_down_red));
        // Clicking the work type opens the search screen with request code 100.
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(temp);

        //company name
        addContent(
                new UiBean<>(
                        companyNameTag, isDisableTag, UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_company_name),
                        workInfo.getCompanyName(),
                        context.getString(R.string.ob_hint_company_name),
                        50)));

        //work type detail
        temp = new UiBean<>(
                companyIndustryTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_company_industry),
                getValuePart(workInfo.getCompanyIndustry()),
                context.getString(R.string.ob_hint_company_industry),
                R.drawable.ic_chevron_down_red));
        // Clicking the industry opens the search screen with request code 101; its result also
        // fetches the additional work list.
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(temp);

        //detail additional work type detail
        temp = new UiBean<>(
                otherCompanyIndustryTag, new UiObInputLayoutBean(
                UiObInputLayoutBean.TypeInput.NORMAL,
                context.getString(R.string.ob_lbl_other_company_industry),
                workInfo.getCompanyIndustryDetail(),
                context.getString(R.string.ob_hint_other_company_industry),
                50));
        // The other-industry input is built for every industry but hidden right after unless the
        // saved industry key matches.
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(temp);
        // The industry detail input is shown only when company industry key "1809" is saved or
        // is picked in onActivityResult.
        boolean showIndustryDetail = !TextUtils.isEmpty(workInfo.getCompanyIndustry())
                && getKeyPart(workInfo.getCompanyIndustry()).equalsIgnoreCase("1809");
        temp.setVisible(showIndustryDetail ? View.VISIBLE : View.GONE);

        //additional work type
        temp = new UiBean<>(
                additionalWorkTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_additional_work),
                getValuePart(workInfo.getAdditionalWork()),
                context.getString(R.string.ob_hint_additional_work),
                R.drawable.ic_chevron_down_red));
        // Additional work always starts disabled, even when a value is saved, and is enabled only
        // after an industry pick returns its list.
        temp.setUiAction(UiBean.Ui1Action.NONE);
        temp.setDisable(true);
        addContent(temp);

        //position
        temp = new UiBean<>(
                positionTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_position),
                getValuePart(workInfo.getPosition()),
                context.getString(R.string.ob_hint_position),
                R.drawable.ic_chevron_down_red));
        // Left as CLICK here; restoreState then disables the position picker on a fresh start
        // until a position list arrives.
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(temp);

        //work since
        temp = new UiBean<>(
                workSinceMonthTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_business_work_since),
                workInfo.getWorkSinceMonth(),
                context.getString(R.string.ob_hint_month),
                R.drawable.ic_chevron_down_red));
        // Month and year are built separately and passed together to addContent; their popups
        // limit each other through selectedYear and the year check.
        temp.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean temp2 = new UiBean<>(
                workSinceYearTag, isDisableTag, new UiObTextLayoutBean(
                "",
                workInfo.getWorkSinceYear(),
                context.getString(R.string.ob_hint_year),
                R.drawable.ic_chevron_down_red));
        temp2.setUiAction(UiBean.Ui1Action.CLICK);

        // The year bean has an empty label, so the month label covers the pair.
        addContent(temp, temp2);

        //work address
        addContent(
                new UiBean<>(businessSubTag, isDisableTag, new UiObSubHeaderBean(
                context.getString(R.string.ob_lbl_business_add_caps))));

        addContent(
                new UiBean<>(
                        businessAddTag, isDisableTag, UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_business_add),
                        workInfo.getBusinessAddress(),
                        context.getString(R.string.ob_hint_business_add),
                        160)));

        //area
        temp = new UiBean<>(
                provinceTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_province),
                workInfo.getProvince(),
                context.getString(R.string.ob_lbl_province),
                R.drawable.ic_chevron_down_red));
        // The four address levels open AddressWsHelper fetches in onUiChange, and their results
        // arrive in onActivityResult.
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        temp2 = new UiBean<>(
                kabupatenTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_kabupaten),
                workInfo.getKabupaten(),
                context.getString(R.string.ob_lbl_kabupaten),
                R.drawable.ic_chevron_down_red));
        temp2.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(temp, temp2);

        temp = new UiBean<>(
                kecamatanTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_kecamatan),
                workInfo.getKecamatan(),
                context.getString(R.string.ob_lbl_kecamatan),
                R.drawable.ic_chevron_down_red));
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        temp2 = new UiBean<>(
                kelurahanTag, isDisableTag, new UiObTextLayoutBean(
                context.getString(R.string.ob_lbl_kelurahan),
                workInfo.getKelurahan(),
                context.getString(R.string.ob_lbl_kelurahan),
                R.drawable.ic_chevron_down_red));
        temp2.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(temp, temp2);

        // RT and RW are number inputs read back in saveData; isFormValid does not check them.
        temp = new UiBean<>(
                rtTag, isDisableTag, UiObInputLayoutBean.newInstanceNumber(
                context.getString(R.string.ob_lbl_rt),
                workInfo.getRt(),
                context.getString(R.string.ob_lbl_rt),
                4));
        temp2 = new UiBean<>(
                rwTag, isDisableTag, UiObInputLayoutBean.newInstanceNumber(
                context.getString(R.string.ob_lbl_rw),
                workInfo.getRw(),
                context.getString(R.string.ob_lbl_rw),
                4));
        addContent(temp, temp2);

        //postal code
        addContent(
                new UiBean<>(
                        noneTag, isDisableTag, UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_postal_code),
                        workInfo.getPostalCode(),
                        context.getString(R.string.ob_lbl_postal_code),
                        5)));


        addContent(
                new UiBean<>(
                        "ui tag none", UiObTextBean.newInstanceText(
                        context.getString(R.string.ob_lbl_click_continue),
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)));

        //buttons
        temp = new UiBean<>(
                btnCancelTag, UiObButtonBean.newInstanceType0(
                context.getString(R.string.btn_cancel)));
        temp.setUiAction(UiBean.Ui1Action.CLICK);
        // Kept in its own variable so it can be passed to onUiClick after the footer is added.
        UiBean continueButton = new UiBean<>(
                btnContinueTag, UiObButtonBean.newInstanceType1(
                context.getString(R.string.btn_continue)));

        //hide the work fields when the saved work type is MHS or IRT
        String checkWrk = "";
        if (!TextUtils.isEmpty(workInfo.getWorkType()))
            checkWrk = getKeyPart(workInfo.getWorkType());

        // The key is compared ignoring case, so stored keys "irt" or "mhs" also hide the group.
        if (checkWrk.equalsIgnoreCase("IRT") || checkWrk.equalsIgnoreCase("MHS")) {
            setGroupVisible(null, isDisableTag, false);
        } else
            setGroupVisible(null, isDisableTag, true);

        addFooter(temp, continueButton);

        // Sets the first enabled state of Continue from the loaded data; root is null because no
        // views exist yet.
        onUiClick(null, null, context, continueButton, null);
    }

    // Every field change ends here, so Continue tracks isFormValid after each edit, pick or fetch.
    @Override
    public void onUiClick(ViewGroup[] root, View v, Context context, UiBean bean, DialogResultListener listener) {
        super.onUiClick(root, v, context, bean, listener);
        setBeanEnabled(root, findBean(btnContinueTag), isFormValid());
    }

    // Free-text fields come from their beans, picker values from workInfo, and the four address
    // levels from addressHelper; the cache is then saved as a whole.
    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean temp = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = temp.getGeneralInfo();

        generalInfoRB.setWorkType(workInfo.getWorkType());
        generalInfoRB.setBusinessName(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setBusinessIndustry(workInfo.getCompanyIndustry());
        // The other-industry text is saved even when that input is hidden.
        generalInfoRB.setWorkTypeDetail(findBean(otherCompanyIndustryTag).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setIdentificationRisk(workInfo.getAdditionalWork());
        generalInfoRB.setPosition(workInfo.getPosition());
        generalInfoRB.setWorkSinceYear(workInfo.getWorkSinceYear());
        generalInfoRB.setWorkSinceMonth(workInfo.getWorkSinceMonth());

        AddressRB workAddressBean = temp.getWorkAddress();
        workAddressBean.setAddress(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue());
        workAddressBean.setProvince(addressHelper.getSelectedProvince());
        workAddressBean.setDistrictCity(addressHelper.getSelectedKabupaten());
        workAddressBean.setKecamatan(addressHelper.getSelectedKecamatan());
        workAddressBean.setKelurahan(addressHelper.getSelectedKelurahan());
        workAddressBean.setRt(findBean(rtTag).getUiObInputLayoutBean().getResultInputValue());
        workAddressBean.setRw(findBean(rwTag).getUiObInputLayoutBean().getResultInputValue());
        workAddressBean.setPostalCode(findBean(noneTag).getUiObInputLayoutBean().getResultInputValue());

        OnboardingCache.UserInputCache.saveUserInputCache(context, temp);
    }

    @Override
    public String getPageName() {
        return "NBWI";
    }

    @SuppressWarnings("Convert2Lambda")
    @Override
    public void onUiChange(final ViewGroup[] root, View v, final Context context, final UiBean b, final DialogResultListener listener) {
        // Dispatches by bean tag; search results return in onActivityResult using the request code
        // given to openSearch.
        switch (b.getTag()) {
            case headerTag:
                if (b.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {

                    //harus di clear
                    clearSavedWorkInfo(context);

                    ((BaseActivity) context).finish();
                }
                break;
            case workTypeTag:

                // Code 100 is matched in onActivityResult, which applies the work type and
                // refetches positions.
                openSearch(context, context.getString(R.string.ob_lbl_work_type), params.getLsParamWorkType().getMapPojo(), 100);
                break;
            case positionTag:
                // Uses the position list from the last work type fetch; after restoreState with no
                // work type this list is empty.
                openSearch(context, context.getString(R.string.ob_lbl_position), params.getLsParamJabatan().getMapPojo(), 102);
                break;
            case companyIndustryTag:
                openSearch(context, context.getString(R.string.ob_lbl_company_industry), params.getLsParamBusinessIndustry().getMapPojo(), 101);
                break;
            case additionalWorkTag:
                // The list exists only after an industry pick has fetched it, so clicks before
                // then are ignored.
                if (params.getLsAdditionalWorkInfo() == null)
                    return;

                new PopupMenuHelper(context, v, params.getLsAdditionalWorkInfo().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int index, MapPojo data) {

                        // Stored via toPipeString so getValuePart can recover the display text on
                        // the next load.
                        workInfo.setAdditionalWork(toPipeString(data));

                        //reflect to textbox
                        b.getUiObTextLayoutBean().setText(data.getValue());
                        uiListener.buildViews(root, b);

                        onUiClick(root, v, context, b, listener);
                    }
                });
                break;

            case workSinceYearTag:

                // The years offered come from params, and the chosen value is parsed as an int for
                // the month check below.
                new PopupMenuHelper(context, v, params.getLsYearFounded().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int index, MapPojo data) {
                        selectedYear = Integer.parseInt(data.getValue());
                        Calendar c = Calendar.getInstance();
                        int currentMonth = c.get(Calendar.MONTH) + 1; // Tambahkan 1 karena bulan dimulai dari 0
                        int currentYear = c.get(Calendar.YEAR);
                        // A blank or null month skips the check, so only a real saved month can be
                        // cleared.
                        String seletedMonthStr = workInfo.getWorkSinceMonth();
                        // Periksa apakah bulan kosong atau tidak
                        if (seletedMonthStr != null && !seletedMonthStr.isEmpty()) {
                            // Example: current month 4, saved month 9, and the chosen year equals
                            // the current year, so 9 > 4 and the month is cleared. Choosing any
                            // other year keeps month 9.
                            int selectedMonth = Integer.parseInt(seletedMonthStr);

                            // a month later than the current one is not valid for the current year
                            if (selectedYear == currentYear && selectedMonth > currentMonth) {
                                findBean(workSinceMonthTag).getUiObTextLayoutBean().setText("");
                                workInfo.setWorkSinceMonth("");
                            }
                        }
                        // Rebuilt whether or not the month was cleared, so the view matches the
                        // bean either way.
                        uiListener.buildViews(root, findBean(workSinceMonthTag));
                        workInfo.setWorkSinceYear(data.getValue());

                        //reflect to textbox
                        b.getUiObTextLayoutBean().setText(data.getValue());
                        uiListener.buildViews(root, b);

                        onUiClick(root, v, context, b, listener);
                    }
                });
                break;

            // selectedYear is set from the saved year on load and by the year popup. Until a year
            // is known it is 0, so all 12 months are offered.
            case workSinceMonthTag:
                Calendar cl = Calendar.getInstance();
                int currentMonth = cl.get(Calendar.MONTH) + 1;
                int currentYear = cl.get(Calendar.YEAR);
                // Holds the month numbers 1 to 12, which the loops below search for the count to
                // offer.
                int[] numbers = new int[12];
                for (int i = 0; i < numbers.length; i++) {
                    numbers[i] = i + 1;
                }

                String[] seletableMonth = null;

                int validMonthCount = 0;

                // only months up to the current one can be picked for the current year
                if (currentYear == selectedYear) {
                    seletableMonth = new String[currentMonth];
                    for (int i = 0; i < numbers.length; i++) {
                        if (currentMonth == numbers[i]) {
                            validMonthCount = currentMonth;
                            break;
                        }
                    }
                } else {

                    seletableMonth = new String[12];
                    for (int i = 0; i < numbers.length; i++) {
                        if (12 == numbers[i]) {
                            validMonthCount = 12;
                            break;
                        }
                    }
                }
                // Fills the array with "1", "2" and so on up to validMonthCount, so every slot is
                // set and the popup gets no null entries.
                for (int i = 0; i < validMonthCount; i++) {
                    int month = i + 1;
                    seletableMonth[i] = String.valueOf(month);
                }

                new PopupMenuHelper(context, v, seletableMonth, new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String data) {
                        // The month is stored as the plain number string, with no pipe form, and
                        // shown as is.
                        workInfo.setWorkSinceMonth(data);
                        b.getUiObTextLayoutBean().setText(data);
                        uiListener.buildViews(root, b);
                        onUiClick(root, v, context, b, listener);
                    }
                });
                break;
            case provinceTag:
                // Each address level runs its own fetch; the chosen value returns through
                // onActivityResult as the matching ActionSearch.
                addressHelper.fetchProvince(context);
                break;
            case kabupatenTag:
                addressHelper.fetchKabupaten(context);
                break;
            case kecamatanTag:
                addressHelper.fetchKecamatan(context);
                break;
            case kelurahanTag:
                addressHelper.fetchKelurahan(context);
                break;
            case btnCancelTag:
                // Saving before the quit dialog keeps the answers typed so far in the cache
                // whatever the user picks in that dialog.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case btnContinueTag:
                //validasi & Next
                if (validateInputs(context)) {
                    saveData(context);
                    Intent i = new Intent(context, ShareUi1Activity.class);
                    // The next screen gets its controller as an intent extra under "ui
                    // controller".
                    i.putExtra("ui controller", new FinancialInfoController(context));
                    startIntent((BaseActivity) context, i);
                }
                break;
        }
    }

    @SuppressWarnings("Convert2Lambda")
    @Override
    public void onActivityResult(final ViewGroup[] root, final Context context, int requestCode, int resultCode, Intent data) {
        // The helper looks at the result first and reports which address level, if any, was
        // chosen.
        final AddressWsHelper.ActionSearch action = addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (action) {
            case KEY_PROVINCE:
                UiBean temp = findBean(provinceTag);
                temp.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(root, temp);

                //clear next
                clearAddressFields(root, action, false);

                onUiClick(root, null, context, temp, null);
                break;
            case KEY_KABUPATEN:
                temp = findBean(kabupatenTag);
                temp.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(root, temp);

                //clear next
                clearAddressFields(root, action, false);

                onUiClick(root, null, context, temp, null);
                break;
            case KEY_KECAMATAN:
                temp = findBean(kecamatanTag);
                temp.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(root, temp);

                //clear next
                clearAddressFields(root, action, false);

                onUiClick(root, null, context, temp, null);
                break;
            case KEY_KELURAHAN:
                temp = findBean(kelurahanTag);
                temp.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(root, temp);

                onUiClick(root, null, context, temp, null);

                //fetch postal code
                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean o) {
                        SSearchPostalCode bean = (SSearchPostalCode) o;
                        handlePostalCode(bean);
                    }

                    public void handlePostalCode(SSearchPostalCode bean) {

                        UiBean temp = findBean(noneTag);
                        temp.getUiObInputLayoutBean().setText(bean.getPostalCode());
                        uiListener.buildViews(root, temp);

                        onUiClick(root, null, context, temp, null);
                    }
                });
                break;

        }


        // Search screen results are handled here after the address step; only RESULT_OK with a
        // search bean counts, so a cancelled search changes nothing.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("key search bean")) {

            SearchBean bean = (SearchBean) data.getSerializableExtra("key search bean");
            switch (requestCode) {
                // Code 100 is a new work type. The position is always reset and its list
                // refetched, because positions depend on the work type.
                case 100:

                    //hide and clear the work fields when work type is IRT or MHS
                    if (bean.getMapPojo().getKey().equalsIgnoreCase("IRT") || bean.getMapPojo().getKey().equalsIgnoreCase("MHS")) {
                        // The cache, the fields, the picker values in workInfo and the
                        // addressHelper selections are all cleared.
                        setGroupVisible(root, isDisableTag, false);

                        //clear data yg sudah ada
                        clearSavedWorkInfo(context);

                        //clear field
                        clearFormFields();
                        // clearFormFields blanks only the bean text, so these workInfo values are
                        // blanked as well to keep saveData and the fields in step.
                        workInfo.setCompanyIndustry("");
                        workInfo.setAdditionalWork("");
                        workInfo.setWorkSinceMonth("");
                        workInfo.setWorkSinceYear("");
                        // A fresh helper with empty names drops the old address selections that
                        // saveData would otherwise write back.
                        addressHelper = new AddressWsHelper(tagBusinessAddress, "", "", "", "");
                    } else
                        setGroupVisible(root, isDisableTag, true);
                    workInfo.setPosition("");
                    findBean(positionTag).getUiObTextLayoutBean().setText("");
                    findBean(positionTag).setDisable(true);
                    findBean(positionTag).setUiAction(UiBean.Ui1Action.NONE);
                    uiListener.buildViews(root, findBean(positionTag));

                    //fetch the position list for the new work type
                    fetchFilterSelection(root, context, bean.getMapPojo(), true);

                    // The work type text and Continue state are updated later by the fetch
                    // callback, since isDoSearch is true.
                    return;
                case 102:

                    // Code 102 is the position pick; it is stored in the same pipe form as the
                    // other picker values.
                    workInfo.setPosition(toPipeString(bean.getMapPojo()));
                    findBean(positionTag).getUiObTextLayoutBean().setText(bean.getMapPojo().getValue());
                    uiListener.buildViews(root, findBean(positionTag));

                    onUiClick(root, null, context, findBean(positionTag), null);
                    return;
                // Code 101 is the industry pick; it sets the industry, toggles the other-industry
                // input, then fetches the additional work list for that industry.
                case 101:
                    //reflect to text view
                    workInfo.setCompanyIndustry(toPipeString(bean.getMapPojo()));
                    findBean(companyIndustryTag).getUiObTextLayoutBean().setText(bean.getMapPojo().getValue());

                    // An empty display value leaves the other-industry input as it was.
                    if (!getValuePart(workInfo.getCompanyIndustry()).isEmpty()) {

                        if (bean.getMapPojo().getKey().equalsIgnoreCase("1809")) {
                            // this key shows the company industry detail
                            findBean(otherCompanyIndustryTag).setVisible(View.VISIBLE);
                            uiListener.buildViews(root, findBean(otherCompanyIndustryTag));
                        } else {
                            //else, hide company industry detail
                            findBean(otherCompanyIndustryTag).setVisible(View.GONE);
                            uiListener.buildViews(root, findBean(otherCompanyIndustryTag));
                        }
                    }

                    uiListener.buildViews(root, findBean(companyIndustryTag));

                    // Continue is rechecked now, and again after the additional work list arrives
                    // and the field is cleared.
                    onUiClick(root, null, context, findBean(companyIndustryTag), null);

                    //doing industry selection
                    LoadingDialog.show(context);
                    new SetupWS().accountOnBoardingFilterSelectionPBI(
                            bean.getMapPojo().getKey(), new SimpleSoapResult(context) {
                                @Override
                                public void taskEndResult(SoapShareBaseBean o) {
                                    handleSelection((SFilterSelection) o);
                                }

                                public void handleSelection(SFilterSelection bean) {
                                    // Dismissed first, so the dialog closes even if the steps
                                    // below fail.
                                    LoadingDialog.dismiss();

                                    params.setLsAdditionalWorkInfo(bean.getLsAdditionalWorkInfo());

                                    findBean(additionalWorkTag).setDisable(false);
                                    findBean(additionalWorkTag).setUiAction(UiBean.Ui1Action.CLICK);
                                    // The additional work text is blanked, so isFormValid stays
                                    // false until a new item is picked from the fresh list.
                                    findBean(additionalWorkTag).getUiObTextLayoutBean().setText("");
                                    uiListener.buildViews(root, findBean(additionalWorkTag));

                                    onUiClick(root, null, context, findBean(additionalWorkTag), null);
                                }
                            });


                    return;
            }


        }
    }

    @Override
    public void dismissDialog(ViewGroup[] root, Context context, FrameLayout fl, UiDialogBaseBean bean, String tag) {
        fl.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded(
                (BaseActivity) context, bean, tag);
    }

    // A work type containing IRT or MHS passes outright. Otherwise a visible but empty
    // other-industry input fails, and every listed field must hold text. Picker fields are checked
    // by their shown text, inputs by their typed value.
    private boolean isFormValid() {
        if (!TextUtils.isEmpty(workInfo.getWorkType()) && (workInfo.getWorkType().contains("IRT") || workInfo.getWorkType().contains("MHS"))) {
            return true;
        }

        if (findBean(otherCompanyIndustryTag).getVisible() == View.VISIBLE && TextUtils.isEmpty(findBean(otherCompanyIndustryTag).getUiObInputLayoutBean().getResultInputValue())) {
            return false;
        }

        return !TextUtils.isEmpty(findBean(workTypeTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue()) &&
                !TextUtils.isEmpty(findBean(companyIndustryTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(additionalWorkTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(positionTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue()) &&
                !TextUtils.isEmpty(findBean(workSinceMonthTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(workSinceYearTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(provinceTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(kabupatenTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(kecamatanTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(kelurahanTag).getUiObTextLayoutBean().getText()) &&
                !TextUtils.isEmpty(findBean(noneTag).getUiObInputLayoutBean().getResultInputValue());
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean validateInputs(final Context context) {
        // skip this validation if value is IRT or MHS
        if (!workInfo.getWorkType().contains("IRT") && !workInfo.getWorkType().contains("MHS")) {
            // company name validation
            if (!InputPatternValidator.isMatchingSecondRule(
                    findBean(companyNameTag).
                            getUiObInputLayoutBean().
                            getResultInputValue())) {
                SHAlert.showAlertDialog(context,
                        context.getString(R.string.ob_err_title),
                        context.getString(R.string.ob_err_please_enter_a_valid_company_name));
                return false;
            }

            // business address validation
            if (!InputPatternValidator.isMatchingSecondRule(
                    findBean(businessAddTag).
                            getUiObInputLayoutBean().
                            getResultInputValue())) {
                SHAlert.showAlertDialog(context,
                        context.getString(R.string.ob_err_title),
                        context.getString(R.string.ob_err_please_enter_your_business_address));
                return false;
            }
        }

        return true;
    }

    // Blanks every work and work-address value in the cached user input and saves it right away;
    // the form beans and workInfo are left unchanged.
    private void clearSavedWorkInfo(Context context) {
        // get the user_input_cache
        CacheUserInputRequestBean cacheReq = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cacheReq.getGeneralInfo();

        // clear the data
        generalInfoRB.setWorkType("");
        generalInfoRB.setBusinessName("");
        generalInfoRB.setBusinessIndustry("");
        generalInfoRB.setWorkTypeDetail("");
        generalInfoRB.setIdentificationRisk("");
        generalInfoRB.setPosition("");
        generalInfoRB.setWorkSinceMonth("");
        generalInfoRB.setWorkSinceYear("");

        AddressRB workAddressBean = cacheReq.getWorkAddress();
        workAddressBean.setAddress("");
        workAddressBean.setProvince("");
        workAddressBean.setDistrictCity("");
        workAddressBean.setKecamatan("");
        workAddressBean.setKelurahan("");
        workAddressBean.setRt("");
        workAddressBean.setRw("");
        workAddressBean.setPostalCode("");

        // save the cleared data
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheReq);
    }

    // Blanks the text of each work and address bean except the work type; visibility, enabled
    // state and workInfo are left for the caller.
    private void clearFormFields() {
        findBean(companyNameTag).getUiObInputLayoutBean().setText("");
        findBean(positionTag).getUiObTextLayoutBean().setText("");
        findBean(companyIndustryTag).getUiObTextLayoutBean().setText("");
        findBean(otherCompanyIndustryTag).getUiObInputLayoutBean().setText("");
        findBean(additionalWorkTag).getUiObTextLayoutBean().setText("");
        findBean(businessAddTag).getUiObInputLayoutBean().setText("");
        findBean(workSinceMonthTag).getUiObTextLayoutBean().setText("");
        findBean(workSinceYearTag).getUiObTextLayoutBean().setText("");

        findBean(provinceTag).getUiObTextLayoutBean().setText("");
        findBean(kabupatenTag).getUiObTextLayoutBean().setText("");
        findBean(kecamatanTag).getUiObTextLayoutBean().setText("");
        findBean(kelurahanTag).getUiObTextLayoutBean().setText("");
        findBean(rtTag).getUiObInputLayoutBean().setText("");
        findBean(rwTag).getUiObInputLayoutBean().setText("");
        findBean(noneTag).getUiObInputLayoutBean().setText("");
    }
}
