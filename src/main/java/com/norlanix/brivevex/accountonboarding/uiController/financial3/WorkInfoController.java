/*
 * Drives the work-information page of onboarding. loadData copies the cached general info and work
 * address into a WorkInformationBean, and buildUi turns those values into tagged UI beans. User
 * actions are routed by tag through onUiChange to search screens, popup menus, address lookups or
 * service calls, whose results come back through onActivityResult or callbacks. Each change ends
 * in onUiClick, which rechecks completeness and enables or disables Continue. Continue validates
 * the input, writes it back to the onboarding cache and opens the financial step, while back
 * clears the cached work data.
 */
package com.norlanix.brivevex.accountonboarding.uiController.financial3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

/**
 * Holds the page state in three places: workInfo for picked values, the UI beans for typed text,
 * and addressHelper for the selected address levels.
 */
public class WorkInfoController extends BaseUiController {
    /**
     * Tags that identify the UI beans. Each is a final field set from a literal, so it is a
     * constant expression and can be used as a case label in the switch in onUiChange.
     */
    private final String workTypeKey = "workType";
    private final String otherCompanyIndustryKey = "otherCompanyIndustry";
    private final String companyNameKey = "companyName";
    private final String companyIndustryKey = "companyIndustry";
    private final String additionalWorkKey = "addtional W info";
    private final String positionKey = "position";
    private final String businessAddKey = "businessAdd";
    private final String provinceKey = "KEY_PROVINCE";
    private final String kabupatenKey = "KEY_KABUPATEN";
    private final String kecamatanKey = "KEY_KECAMATAN";
    private final String kelurahanKey = "KEY_KELURAHAN";
    private final String rtKey = "rt";
    private final String rwKey = "rw";
    /**
     * Tag of the postal code bean. No case in onUiChange handles it, so it only serves findBean
     * lookups when the postal code is filled, checked and saved.
     */
    private final String noneKey = "NONE";
    private final String workSinceMonthKey = "work since month";
    private final String workSinceYearKey = "work since year";
    private final String cancelButtonKey = "btnCancel";
    private final String continueButtonKey = "btnContinue";
    private final String headerKey = "header";
    /**
     * Second tag shared by every company and business address bean. setGroupVisible uses it to
     * show or hide those fields as one group for the IRT and MHS work types.
     */
    private final String disableKey = "isDisable";
    private final String businessSubTagKey = "business sub tag";
    /**
     * Passed to every AddressWsHelper this controller creates, including the fresh one made when
     * IRT or MHS is picked.
     */
    private final String businessAddTagKey = "tag business address";

    /**
     * In-memory copy of the page's values. Select-style fields such as work type, industry,
     * additional work and position are stored as strings built by toPipeString and split back with
     * getKeyPart and getValuePart.
     */
    private WorkInformationBean workInfo;
    /**
     * Option lists loaded from the product cache. The position list and the additional-work list
     * are replaced by service results as the user picks a work type and an industry.
     */
    private SRetrieveParams retrieveParams;
    /**
     * Tracks the province, kabupaten, kecamatan and kelurahan selection. saveData reads the
     * address levels from here rather than from workInfo.
     */
    private AddressWsHelper addressHelper;

    /**
     * This holds the last year picked in the popup, as a number.
     */
    private int workSinceYear;

    public WorkInfoController(Context context) {
        super(context);
    }

    @Override
    public void restoreState(ViewGroup[] groupUi, Context context, Bundle savedInstanceState) {
        // Runs only on a fresh start. With a saved instance state nothing here is reset, so
        // position options and field states stay as they were.
        if (savedInstanceState == null) {
            // Empties the position options and locks the position field so it cannot be opened
            // until options for the current work type arrive.
            retrieveParams.setLsParamJabatan(new SShareMapPojo());
            findBean(positionKey).setDisable(true);
            findBean(positionKey).setUiAction(UiBean.Ui1Action.NONE);

            // A cached work type is refetched to reload its positions. Otherwise the work type and
            // position are blanked so that isFormComplete treats the form as empty.
            if (!TextUtils.isEmpty(workInfo.getWorkType())) {
                selectWorkType(groupUi, context,
                        new MapPojo(getKeyPart(workInfo.getWorkType()), getValuePart(workInfo.getWorkType())));
            } else {
                workInfo.setWorkType("");
                workInfo.setPosition("");
                if (groupUi != null) uiListener.buildViews(groupUi, findBean(positionKey));
            }
        }
    }

    private void selectWorkType(ViewGroup[] groupUi, Context context, MapPojo workType) {
        // The false flag makes the callback only reload positions. It does not write the work type
        // again or trigger a completeness check, because the cached value is already in workInfo.
        boolean isNeedFetchAdditionalWorkInfo = false;
        fetchPositionOptions(groupUi, context, workType, isNeedFetchAdditionalWorkInfo);
    }

    /**
     * Asks the service for the positions that belong to the given work type. The position field
     * stays locked until the answer arrives, and then it is unlocked.
     */
    private void fetchPositionOptions(final ViewGroup[] groupUi, final Context context, final MapPojo workType,
                                      final boolean isNeedFetchAdditionalWorkInfo) {
        // The loading dialog stays up until handleSelection dismisses it at the end of the
        // callback.
        LoadingDialog.show(context);
        new SetupWS().accountOnBoardingFilterSelectionPWT(workType.getKey(),
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean retrievedResult) {
                        handleSelection((SFilterSelection) retrievedResult);
                    }

                    public void handleSelection(SFilterSelection result) {
                        // Unlocks the position field now that its options exist, and rebuilds its
                        // view when view groups are available.
                        findBean(positionKey).setDisable(false);
                        findBean(positionKey).setUiAction(UiBean.Ui1Action.CLICK);
                        if (groupUi != null) uiListener.buildViews(groupUi, findBean(positionKey));

                        // Replaces the position list, so the position search opened with request
                        // code 102 shows only this work type's options.
                        retrieveParams.setLsParamJabatan(result.getLsParamJabatan());

                        // True only for a new pick from the search screen (request code 100). The
                        // work type is committed to workInfo here, after the options arrive, and
                        // the label and Continue state are refreshed.
                        if (isNeedFetchAdditionalWorkInfo) {
                            workInfo.setWorkType(toPipeString(workType));
                            findBean(workTypeKey).getUiObTextLayoutBean().setText(workType.getValue());
                            uiListener.buildViews(groupUi, findBean(workTypeKey));
                            onUiClick(groupUi, null, context, findBean(workTypeKey), null);
                        }
                        LoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void loadData(Context context) {
        // Option lists for the pickers come from the product cache. Later service calls replace
        // the position and additional-work lists in this object.
        retrieveParams = OnboardingCache.ProductCache.getParams(context);

        workInfo = new WorkInformationBean();
        // buildUi reads every value from workInfo, so it relies on this copy from the cached user
        // input having been made first.
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        workInfo.setWorkType(generalInfoRB.getWorkType());
        workInfo.setCompanyName(generalInfoRB.getBusinessName());
        workInfo.setCompanyIndustry(generalInfoRB.getBusinessIndustry());
        workInfo.setCompanyIndustryDetail(generalInfoRB.getWorkTypeDetail());
        workInfo.setAdditionalWork(generalInfoRB.getIdentificationRisk());
        workInfo.setPosition(generalInfoRB.getPosition());
        workInfo.setWorkSinceMonth(generalInfoRB.getWorkSinceMonth());
        workInfo.setWorkSinceYear(generalInfoRB.getWorkSinceYear());

        AddressRB addressRB = cacheUserInputRequestBean.getWorkAddress();
        workInfo.setBusinessAddress(addressRB.getAddress());
        workInfo.setProvince(addressRB.getProvince());
        workInfo.setKabupaten(addressRB.getDistrictCity());
        workInfo.setKecamatan(addressRB.getKecamatan());
        workInfo.setKelurahan(addressRB.getKelurahan());
        workInfo.setRt(addressRB.getRt());
        workInfo.setRw(addressRB.getRw());
        workInfo.setPostalCode(addressRB.getPostalCode());

        // Seeds the helper with the saved address names so that saveData writes them back
        // unchanged when the user does not pick new ones.
        addressHelper = new AddressWsHelper(businessAddTagKey, workInfo.getProvince(), workInfo.getKabupaten(),
                workInfo.getKecamatan(), workInfo.getKelurahan());
    }

    @Override
    protected void buildUi(Context context) {
        // Header with a back action. onUiChange handles it under headerKey by clearing the cached
        // work data and finishing the activity.
        UiBean uiBeanHeader = new UiBean<>(headerKey,
                new UiObHeaderBean(
                        context.getString(R.string.ob_lbl_work_info_caps),
                        context.getString(R.string.ob_lbl_two_of_three),
                        true,
                        UiObHeaderBean.TypeActionClick.BACK));
        uiBeanHeader.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiBeanHeader);

        // Greeting built from the full name in the cached KTP info, shown in bold red.
        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceTextWithColor(
                        context.getString(R.string.ob_lbl_hi_with_comma,
                                OnboardingCache.UserInputCache.getUserInputCache(context).getKtpInfo().getNamaLengkap()),
                        ContextCompat.getColor(context, R.color.textRed),
                        Typeface.BOLD)));

        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceText(
                        context.getString(R.string.ob_lbl_work_info_desc),
                        Gravity.CENTER)));
        addContent(new UiBean("ui tag none",
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_occupation_info_caps))));

        // Shows only the value part of the stored work type. The key part decides group visibility
        // and position options.
        UiBean uiBeanWorkType = new UiBean<>(workTypeKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_work_type),
                        getValuePart(workInfo.getWorkType()),
                        context.getString(R.string.ob_hint_work_type),
                        R.drawable.ic_chevron_down_red));
        uiBeanWorkType.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiBeanWorkType);

        // Free-text company name. Its value is read straight from the bean in saveData,
        // validateInputs and isFormComplete.
        UiBean companyName = new UiBean<>(companyNameKey, disableKey,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_company_name),
                        workInfo.getCompanyName(),
                        context.getString(R.string.ob_hint_company_name),
                        50));
        addContent(companyName);

        UiBean companyIndustry = new UiBean<>(companyIndustryKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_company_industry),
                        getValuePart(workInfo.getCompanyIndustry()),
                        context.getString(R.string.ob_hint_company_industry),
                        R.drawable.ic_chevron_down_red));
        companyIndustry.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(companyIndustry);

        UiBean otherCompanyIndustry = new UiBean<>(otherCompanyIndustryKey,
                new UiObInputLayoutBean(UiObInputLayoutBean.TypeInput.NORMAL,
                        context.getString(R.string.ob_lbl_other_company_industry),
                        workInfo.getCompanyIndustryDetail(),
                        context.getString(R.string.ob_hint_other_company_industry),
                        50));
        otherCompanyIndustry.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(otherCompanyIndustry);
        // This field is shown only while the saved or picked industry key is 1809.
        otherCompanyIndustry.setVisible(getKeyPart(workInfo.getCompanyIndustry()).equalsIgnoreCase("1809") ? View.VISIBLE : View.GONE);

        // Starts locked with no click action. It unlocks only after an industry is picked and the
        // service returns the additional-work options.
        UiBean additionalWorkInformation = new UiBean<>(additionalWorkKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_additional_work),
                        getValuePart(workInfo.getAdditionalWork()),
                        context.getString(R.string.ob_hint_additional_work),
                        R.drawable.ic_chevron_down_red));
        additionalWorkInformation.setUiAction(UiBean.Ui1Action.NONE);
        additionalWorkInformation.setDisable(true);
        addContent(additionalWorkInformation);

        // The click action set here is turned off again by restoreState on a fresh start, until
        // fetchPositionOptions re-enables it.
        UiBean position = new UiBean<>(positionKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_position),
                        getValuePart(workInfo.getPosition()),
                        context.getString(R.string.ob_hint_position),
                        R.drawable.ic_chevron_down_red));
        position.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(position);

        UiBean workSinceMonth = new UiBean<>(workSinceMonthKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_business_work_since),
                        workInfo.getWorkSinceMonth(),
                        context.getString(R.string.ob_hint_month),
                        R.drawable.ic_chevron_down_red));
        workSinceMonth.setUiAction(UiBean.Ui1Action.CLICK);

        // The year label is empty because it sits beside the month field, which carries the shared
        // label.
        UiBean workSinceYear = new UiBean<>(workSinceYearKey, disableKey,
                new UiObTextLayoutBean(
                        "",
                        workInfo.getWorkSinceYear(),
                        context.getString(R.string.ob_hint_year),
                        R.drawable.ic_chevron_down_red));
        workSinceYear.setUiAction(UiBean.Ui1Action.CLICK);
        // Passing two beans places month and year together.
        addContent(workSinceMonth, workSinceYear);

        addContent(new UiBean<>(businessSubTagKey, disableKey,
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_business_add_caps))));

        UiBean businessAdd = new UiBean<>(businessAddKey, disableKey,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_business_add),
                        workInfo.getBusinessAddress(),
                        context.getString(R.string.ob_hint_business_add),
                        160));
        addContent(businessAdd);

        // Address levels store and show plain names from workInfo, not combined key and value
        // strings. Picks arrive through addressHelper in onActivityResult.
        UiBean province = new UiBean<>(provinceKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_province),
                        workInfo.getProvince(),
                        context.getString(R.string.ob_lbl_province),
                        R.drawable.ic_chevron_down_red));
        province.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean kabupaten = new UiBean<>(kabupatenKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kabupaten),
                        workInfo.getKabupaten(),
                        context.getString(R.string.ob_lbl_kabupaten),
                        R.drawable.ic_chevron_down_red));
        kabupaten.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(province, kabupaten);

        UiBean kecamatan = new UiBean<>(kecamatanKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kecamatan),
                        workInfo.getKecamatan(),
                        context.getString(R.string.ob_lbl_kecamatan),
                        R.drawable.ic_chevron_down_red));
        kecamatan.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean kelurahan = new UiBean<>(kelurahanKey, disableKey,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kelurahan),
                        workInfo.getKelurahan(),
                        context.getString(R.string.ob_lbl_kelurahan),
                        R.drawable.ic_chevron_down_red));
        kelurahan.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(kecamatan, kelurahan);

        UiBean rt = new UiBean<>(rtKey, disableKey,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_rt),
                        workInfo.getRt(),
                        context.getString(R.string.ob_lbl_rt),
                        4));

        UiBean rw = new UiBean<>(rwKey, disableKey,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_rw),
                        workInfo.getRw(),
                        context.getString(R.string.ob_lbl_rw),
                        4));
        addContent(rt, rw);

        // Postal code is usually filled automatically after a kelurahan is picked, through
        // fetchPostalCode in onActivityResult.
        UiBean postalCode = new UiBean<>(noneKey, disableKey,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_postal_code),
                        workInfo.getPostalCode(),
                        context.getString(R.string.ob_lbl_postal_code),
                        5));
        addContent(postalCode);

        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceText(
                        context.getString(R.string.ob_lbl_click_continue),
                        Gravity.CENTER)));

        // Cancel saves what has been entered before showing the quit dialog.
        UiBean uiBeanCancel = new UiBean<>(cancelButtonKey, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        uiBeanCancel.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean uiBeanContinue = new UiBean<>(continueButtonKey, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        // Work types IRT and MHS hide the company and business address fields
        String workType = TextUtils.isEmpty(workInfo.getWorkType()) ? "" : getKeyPart(workInfo.getWorkType());
        // With no cached work type the key is empty, so the company and address group is shown.
        if (workType.equalsIgnoreCase("IRT") || workType.equalsIgnoreCase("MHS")) {
            setGroupVisible(null, disableKey, false);
        } else {
            setGroupVisible(null, disableKey, true);
        }

        addFooter(uiBeanCancel, uiBeanContinue);

        // Runs the completeness check once, so Continue starts enabled or disabled to match the
        // loaded data.
        onUiClick(null, null, context, uiBeanContinue, null);
    }

    @Override
    public void onUiClick(ViewGroup[] groupUi, View inputLayout,
                          Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        super.onUiClick(groupUi, inputLayout, context, uiBean, dialogResultListener);

        // Every handler on this page calls onUiClick after changing a field. That makes this the
        // one place where the enabled state of Continue is kept in step with the form.
        boolean isFormComplete = isFormComplete();
        setBeanEnabled(groupUi, findBean(continueButtonKey), isFormComplete);
    }

    @Override
    protected void saveData(Context context) {
        // Select-style values come from workInfo, typed values from the beans, and address levels
        // from addressHelper. The updated cache is then saved as one object.
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        generalInfoRB.setWorkType(workInfo.getWorkType());
        generalInfoRB.setBusinessName(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setBusinessIndustry(workInfo.getCompanyIndustry());
        generalInfoRB.setWorkTypeDetail(findBean(otherCompanyIndustryKey).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setIdentificationRisk(workInfo.getAdditionalWork());
        generalInfoRB.setPosition(workInfo.getPosition());
        generalInfoRB.setWorkSinceYear(workInfo.getWorkSinceYear());
        generalInfoRB.setWorkSinceMonth(workInfo.getWorkSinceMonth());

        AddressRB addressRB = cacheUserInputRequestBean.getWorkAddress();
        addressRB.setAddress(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue());
        // Names selected through the helper, or the seeded cached names when nothing new was
        // picked.
        addressRB.setProvince(addressHelper.getSelectedProvince());
        addressRB.setDistrictCity(addressHelper.getSelectedKabupaten());
        addressRB.setKecamatan(addressHelper.getSelectedKecamatan());
        addressRB.setKelurahan(addressHelper.getSelectedKelurahan());
        addressRB.setRt(findBean(rtKey).getUiObInputLayoutBean().getResultInputValue());
        addressRB.setRw(findBean(rwKey).getUiObInputLayoutBean().getResultInputValue());
        addressRB.setPostalCode(findBean(noneKey).getUiObInputLayoutBean().getResultInputValue());

        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public void onUiChange(final ViewGroup[] groupUi, final View inputLayout,
                           final Context context, final UiBean uiBean, final DialogResultListener listener) {
        // Dispatches on the bean tag. The three searches use request codes 100, 101 and 102, which
        // onActivityResult matches to store the result.
        switch (uiBean.getTag()) {
            case headerKey:
                UiObHeaderBean uiObHeaderBean = uiBean.getUiObHeaderBean();
                // Back wipes the cached work data before closing, so reopening the page starts
                // from an empty form.
                if (uiObHeaderBean.getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    clearWorkInfo(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case workTypeKey:
                // The result comes back as request code 100 and triggers a fresh position fetch.
                openSearch(context, context.getString(R.string.ob_lbl_work_type),
                        retrieveParams.getLsParamWorkType().getMapPojo(),
                        100);
                break;
            case companyIndustryKey:
                openSearch(context, context.getString(R.string.ob_lbl_company_industry),
                        retrieveParams.getLsParamBusinessIndustry().getMapPojo(),
                        101);
                break;
            case additionalWorkKey:
                // Does nothing until an industry pick has loaded the additional-work options.
                if (retrieveParams.getLsAdditionalWorkInfo() == null) return;
                new PopupMenuHelper(context, inputLayout, retrieveParams.getLsAdditionalWorkInfo().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int index, MapPojo mapPojo) {
                        // Stores the combined key and value string but shows only the value.
                        workInfo.setAdditionalWork(toPipeString(mapPojo));
                        uiBean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                        uiListener.buildViews(groupUi, uiBean);
                        onUiClick(groupUi, inputLayout, context, uiBean, listener);
                    }
                });
                break;
            case positionKey:
                openSearch(context, context.getString(R.string.ob_lbl_position),
                        retrieveParams.getLsParamJabatan().getMapPojo(),
                        102);
                break;
            case workSinceMonthKey:
                // When the selected year is the current one, only months up to now can be picked
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH counts from 0 for January, so 1 is added. In March it is 2 and
                // monthNow is 3.
                int monthNow = (calendar.get(Calendar.MONTH) + 1);
                int yearNow = calendar.get(Calendar.YEAR);
                String[] months = new String[12];

                int[] monthLists = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                int length = 12;

                // The stored year, whether cached or picked in this session, limits the list. With
                // the current year picked during March, the list is "1", "2", "3".
                if (String.valueOf(yearNow).equals(workInfo.getWorkSinceYear())) {
                    // The array is sized to the months allowed so far this year, so the popup
                    // never shows empty entries.
                    months = new String[monthNow];
                    length = monthNow;

                    boolean isFoundIt = false;
                    for (int i = 0; i < monthLists.length; i++) {
                        if (length == monthLists[i]) {
                            isFoundIt = true;
                            break;
                        }
                    }
                    if (!isFoundIt) {
                        length = 0;
                    }
                } else {
                    boolean isFoundIt = false;
                    for (int i = 0; i < monthLists.length; i++) {
                        if (length == monthLists[i]) {
                            isFoundIt = true;
                            break;
                        }
                    }
                    if (!isFoundIt) {
                        length = 0;
                        months = new String[12];
                    }
                }

                // Fills the labels "1" up to the length. For any year other than the current one
                // this gives twelve entries, "1" to "12".
                for (int i = 0; i < length; i++) months[i] = String.valueOf(i + 1);

                new PopupMenuHelper(context, inputLayout, months, new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String s) {
                        workInfo.setWorkSinceMonth(s);
                        uiBean.getUiObTextLayoutBean().setText(s);
                        uiListener.buildViews(groupUi, uiBean);
                        onUiClick(groupUi, inputLayout, context, uiBean, listener);
                    }
                });
                break;
            case workSinceYearKey:
                new PopupMenuHelper(context, inputLayout, retrieveParams.getLsYearFounded().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int index, MapPojo mapPojo) {
                        // A new year may shorten the allowed months, so the month pick is cleared
                        // in both the bean and workInfo and must be made again.
                        workSinceYear = Integer.parseInt(mapPojo.getValue());
                        findBean(workSinceMonthKey).getUiObTextLayoutBean().setText("");
                        workInfo.setWorkSinceMonth("");
                        uiListener.buildViews(groupUi, findBean(workSinceMonthKey));

                        workInfo.setWorkSinceYear(mapPojo.getValue());
                        uiBean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                        uiListener.buildViews(groupUi, uiBean);
                        onUiClick(groupUi, inputLayout, context, uiBean, listener);
                    }
                });
                break;
            case continueButtonKey:
                // Runs only if isFormComplete has enabled Continue. It saves and moves on only
                // when the company name and address pass the pattern checks.
                if (validateInputs(context)) {
                    saveData(context);
                    Intent intent = new Intent(context, ShareUi1Activity.class);
                    // The next page's controller is passed inside the intent and drives the same
                    // shared activity.
                    intent.putExtra("ui controller", new FinancialInfoController(context));
                    startIntent((BaseActivity) context, intent);
                }
                break;
            case cancelButtonKey:
                // Input is saved first so that it stays in the cache even if the user quits from
                // the dialog. The listener must not be null on this path.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case provinceKey:
                // Each address level is fetched by the helper. The pick comes back through
                // onActivityResult as the matching ActionSearch value.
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
        }
    }

    @Override
    public void onActivityResult(final ViewGroup[] groupUi, final Context context,
                                 int requestCode, int resultCode, Intent data) {
        // Every result goes to the address helper first. It reports which address level, if any,
        // was picked, and any other value matches no case below.
        AddressWsHelper.ActionSearch actionSearch = addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (actionSearch) {
            case KEY_PROVINCE:
                UiBean provinceBean = findBean(provinceKey);
                provinceBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(groupUi, provinceBean);

                // Called after a level changes so the address levels below it can be cleared.
                clearAddressFields(groupUi, actionSearch, false);

                onUiClick(groupUi, null, context, provinceBean, null);
                break;
            case KEY_KABUPATEN:
                UiBean kabupatenBean = findBean(kabupatenKey);
                kabupatenBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(groupUi, kabupatenBean);

                clearAddressFields(groupUi, actionSearch, false);

                onUiClick(groupUi, null, context, kabupatenBean, null);
                break;
            case KEY_KECAMATAN:
                UiBean kecamatanBean = findBean(kecamatanKey);
                kecamatanBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(groupUi, kecamatanBean);

                clearAddressFields(groupUi, actionSearch, false);

                onUiClick(groupUi, null, context, kecamatanBean, null);
                break;
            case KEY_KELURAHAN:
                UiBean kelurahanBean = findBean(kelurahanKey);
                kelurahanBean.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(groupUi, kelurahanBean);
                // Checks completeness before the postal code arrives. handlePostalCode checks it
                // again once the field is filled.
                onUiClick(groupUi, null, context, kelurahanBean, null);

                // Picking a kelurahan finishes the address, so its postal code is looked up and
                // written into the postal code field.
                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean retrievedResult) {
                        handlePostalCode((SSearchPostalCode) retrievedResult);
                    }

                    public void handlePostalCode(SSearchPostalCode postalCode) {
                        UiBean postalBean = findBean(noneKey);
                        postalBean.getUiObInputLayoutBean().setText(postalCode.getPostalCode());
                        uiListener.buildViews(groupUi, postalBean);
                        onUiClick(groupUi, null, context, postalBean, null);
                    }
                });
                break;
        }

        // Search results from the work type, industry and position pickers are handled here,
        // matched by the request codes used in onUiChange.
        if (resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("key search bean")) {
                SearchBean searchBean = (SearchBean) data.getSerializableExtra("key search bean");
                switch (requestCode) {
                    case 100:
                        // IRT and MHS hide the company and address group. The cached and on-screen
                        // work data are wiped and the address helper is restarted with empty
                        // selections.
                        if (searchBean.getMapPojo().getKey().equalsIgnoreCase("IRT") || searchBean.getMapPojo().getKey().equalsIgnoreCase("MHS")) {
                            setGroupVisible(groupUi, disableKey, false);
                            clearWorkInfo(context);
                            clearFormFields();
                            workInfo.setCompanyIndustry("");
                            workInfo.setAdditionalWork("");
                            workInfo.setWorkSinceMonth("");
                            workInfo.setWorkSinceYear("");
                            workSinceYear = 0;
                            addressHelper = new AddressWsHelper(businessAddTagKey, "", "", "", "");
                        } else {
                            setGroupVisible(groupUi, disableKey, true);
                        }

                        // Any work type change invalidates the old position. The field is blanked
                        // and locked until fetchPositionOptions brings the new list and unlocks
                        // it.
                        workInfo.setPosition("");
                        findBean(positionKey).getUiObTextLayoutBean().setText("");
                        findBean(positionKey).setDisable(true);
                        findBean(positionKey).setUiAction(UiBean.Ui1Action.NONE);
                        uiListener.buildViews(groupUi, findBean(positionKey));

                        // The true flag makes the callback commit this work type to workInfo.
                        // Until the service answers, workInfo keeps the previous work type.
                        fetchPositionOptions(groupUi, context, searchBean.getMapPojo(), true);
                        break;
                    case 101:
                        workInfo.setCompanyIndustry(toPipeString(searchBean.getMapPojo()));
                        findBean(companyIndustryKey).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                        // Visibility of the other-industry field is only updated when the picked
                        // value is not empty.
                        if (!getValuePart(workInfo.getCompanyIndustry()).isEmpty()) {
                            // Industry key 1809 asks for a free-text industry detail
                            if (searchBean.getMapPojo().getKey().equalsIgnoreCase("1809")) {
                                findBean(otherCompanyIndustryKey).setVisible(View.VISIBLE);
                                uiListener.buildViews(groupUi, findBean(otherCompanyIndustryKey));
                            } else {
                                findBean(otherCompanyIndustryKey).setVisible(View.GONE);
                                uiListener.buildViews(groupUi, findBean(otherCompanyIndustryKey));
                            }
                        }
                        uiListener.buildViews(groupUi, findBean(companyIndustryKey));
                        onUiClick(groupUi, null, context, findBean(companyIndustryKey), null);

                        // Loads the additional-work options for the chosen industry. The popup
                        // under additionalWorkKey stays inactive until this returns.
                        LoadingDialog.show(context);
                        new SetupWS().accountOnBoardingFilterSelectionPBI(searchBean.getMapPojo().getKey(),
                                new SimpleSoapResult(context) {
                                    @Override
                                    public void taskEndResult(SoapShareBaseBean retrievedResult) {
                                        handleSelection((SFilterSelection) retrievedResult);
                                    }

                                    public void handleSelection(SFilterSelection result) {
                                        LoadingDialog.dismiss();

                                        // Swaps in the new options, unlocks the field and clears
                                        // its old label, so isFormComplete fails until a new
                                        // choice is made.
                                        retrieveParams.setLsAdditionalWorkInfo(result.getLsAdditionalWorkInfo());
                                        findBean(additionalWorkKey).setDisable(false);
                                        findBean(additionalWorkKey).setUiAction(UiBean.Ui1Action.CLICK);
                                        findBean(additionalWorkKey).getUiObTextLayoutBean().setText("");
                                        uiListener.buildViews(groupUi, findBean(additionalWorkKey));
                                        onUiClick(groupUi, null, context, findBean(additionalWorkKey), null);
                                    }
                                });
                        break;
                    case 102:
                        // Stored as a combined key and value string, with only the value shown.
                        workInfo.setPosition(toPipeString(searchBean.getMapPojo()));
                        findBean(positionKey).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                        uiListener.buildViews(groupUi, findBean(positionKey));
                        onUiClick(groupUi, null, context, findBean(positionKey), null);
                        break;
                }
            }
        }
    }

    @Override
    public void dismissDialog(final ViewGroup[] groupUi,
                              final Context context, FrameLayout layoutFrame, UiDialogBaseBean base, String tag) {
        // Hides the dialog frame, then uploads the cached user input through UpdateUserInputData
        // when the dialog base and tag call for it.
        layoutFrame.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, base, tag);
    }

    private boolean isFormComplete() {
        // Required fields are checked only when the work type is empty or contains neither "IRT"
        // nor "MHS". A value containing "MHS" returns true at once, and an empty work type fails
        // on the empty work type label.
        if (TextUtils.isEmpty(workInfo.getWorkType()) || !(workInfo.getWorkType().contains("IRT") || workInfo.getWorkType().contains("MHS"))) {

            // The free-text industry detail is required only while its field is visible, that is,
            // while industry 1809 is selected.
            if (findBean(otherCompanyIndustryKey).getVisible() == View.VISIBLE &&
                    TextUtils.isEmpty(findBean(otherCompanyIndustryKey).getUiObInputLayoutBean().getResultInputValue())) {
                return false;
            }

            // Checks the beans' shown text, not workInfo, so a field cleared on screen counts as
            // missing. The rt and rw fields are not part of this check.
            if (TextUtils.isEmpty(findBean(workTypeKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue())
                    || TextUtils.isEmpty(findBean(companyIndustryKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(additionalWorkKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(positionKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue())
                    || TextUtils.isEmpty(findBean(workSinceMonthKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(workSinceYearKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(provinceKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(kabupatenKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(kecamatanKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(kelurahanKey).getUiObTextLayoutBean().getText())
                    || TextUtils.isEmpty(findBean(noneKey).getUiObInputLayoutBean().getResultInputValue())) {
                return false;
            }
        }
        return true;
    }

    private boolean validateInputs(Context context) {
        // For IRT and MHS the company fields are hidden, so the pattern checks are skipped.
        if (workInfo.getWorkType().contains("IRT") || workInfo.getWorkType().contains("MHS")) {
            return true;
        }
        // The company name is checked before the business address, so only the first failure is
        // reported in an alert.
        if (!InputPatternValidator.isMatchingSecondRule(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_a_valid_company_name));
            return false;
        }
        if (!InputPatternValidator.isMatchingSecondRule(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_your_business_address));
            return false;
        }
        return true;
    }

    /**
     * Blanks every work field and the work address in the cached user input and saves it. The
     * on-screen beans are left unchanged.
     */
    private void clearWorkInfo(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfo = cacheUserInputRequestBean.getGeneralInfo();
        generalInfo.setWorkType("");
        generalInfo.setBusinessName("");
        generalInfo.setBusinessIndustry("");
        generalInfo.setWorkTypeDetail("");
        generalInfo.setIdentificationRisk("");
        generalInfo.setPosition("");
        generalInfo.setWorkSinceMonth("");
        generalInfo.setWorkSinceYear("");

        AddressRB addressRB = cacheUserInputRequestBean.getWorkAddress();
        addressRB.setAddress("");
        addressRB.setProvince("");
        addressRB.setDistrictCity("");
        addressRB.setKecamatan("");
        addressRB.setKelurahan("");
        addressRB.setRt("");
        addressRB.setRw("");
        addressRB.setPostalCode("");
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    /**
     * Blanks the text of every company and address bean. Only the bean models are changed here;
     * callers rebuild views where needed.
     */
    private void clearFormFields() {
        findBean(companyNameKey).getUiObInputLayoutBean().setText("");
        findBean(positionKey).getUiObTextLayoutBean().setText("");
        findBean(companyIndustryKey).getUiObTextLayoutBean().setText("");
        findBean(otherCompanyIndustryKey).getUiObInputLayoutBean().setText("");
        findBean(additionalWorkKey).getUiObTextLayoutBean().setText("");
        findBean(businessAddKey).getUiObInputLayoutBean().setText("");
        findBean(workSinceMonthKey).getUiObTextLayoutBean().setText("");
        findBean(workSinceYearKey).getUiObTextLayoutBean().setText("");
        findBean(provinceKey).getUiObTextLayoutBean().setText("");
        findBean(kabupatenKey).getUiObTextLayoutBean().setText("");
        findBean(kecamatanKey).getUiObTextLayoutBean().setText("");
        findBean(kelurahanKey).getUiObTextLayoutBean().setText("");
        findBean(rtKey).getUiObInputLayoutBean().setText("");
        findBean(rwKey).getUiObInputLayoutBean().setText("");
        findBean(noneKey).getUiObInputLayoutBean().setText("");
    }

    @Override
    public String getPageName() {
        // Page identifier reported through getPageName.
        return "TWI";
    }
}
