/*
 * Drives the onboarding page that collects the applicant's occupation and business address and
 * writes both into the cached user input. loadData copies the cached values into the workInfo bean
 * and seeds addressHelper. buildUi then lays out beans tagged with the key fields, and
 * restoreState starts the work-type-dependent position lookup. User actions reach onUiChange
 * through each bean's tag. Search screens and address lookups report back through
 * onActivityResult, which updates beans and workInfo and may start further web-service calls.
 * After every change onUiClick recomputes whether Continue is enabled; saveData writes workInfo,
 * bean inputs and addressHelper's selections back to OnboardingCache.
 */
package com.norlanix.brivevex.accountonboarding.uiController.tnc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
 * Page controller whose beans are found by tag through findBean, so each tag below must stay
 * unique within the page.
 */
public class WorkInformationController extends BaseUiController {
    //main
    private final String workTypeKey = "workType";
    /**
     * These fields are final and set from literals, which makes them constant variables; that is
     * what lets onUiChange use them as switch case labels, so dropping final or computing a value
     * would stop that switch compiling.
     */
    private final String otherIndustryKey = "otherCompanyIndustry";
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
    private final String postalCodeKey = "NONE";
    private final String workSinceMonthKey = "work since month";
    private final String workSinceYearKey = "work since year";

    private final String cancelButtonKey = "btnCancel";
    private final String continueButtonKey = "btnContinue";
    private final String headerKey = "header";

    /**
     * Group tag passed as the second UiBean constructor argument; setGroupVisible uses it to hide
     * or show all occupation and business-address beans at once when the work type is IRT or MHS.
     */
    private final String disableKey = "isDisable";
    private final String businessSubTagKey = "business sub tag";
    /**
     * Tag handed to every AddressWsHelper this controller creates, including the empty one rebuilt
     * when the work type changes to IRT or MHS.
     */
    private final String businessAddressTagKey = "tag business address";
    /**
     * Holds the selected province, kabupaten, kecamatan and kelurahan; saveData reads those four
     * values from here rather than from the beans' text.
     */
    private AddressWsHelper addressHelper;

    //variables
    private SRetrieveParams retrieveParams;
    // variables value
    private WorkInformationBean workInfo;
    /**
     * Year chosen in the work-since-year popup during this session; it stays 0 until a year is
     * picked, so the month popup offers all twelve months until then.
     */
    private int selectedYear;

    public WorkInformationController(Context context) {
        super(context);
    }

    @Override
    public String getPageName() {
        return "NIWI";
    }

    @Override
    protected void loadData(Context context) {
        // Option lists for work type, industry, year and so on come from the product cache; the
        // position and additional-work lists are replaced later by web-service results.
        retrieveParams = OnboardingCache.ProductCache.getParams(context);

        // workInfo keeps the picker selections in the stored combined form (built with
        // toPipeString and split by getKeyPart/getValuePart), while typed text is read straight
        // from the beans when saving.
        workInfo = new WorkInformationBean();
        CacheUserInputRequestBean userInputBean = OnboardingCache.UserInputCache.getUserInputCache(context);

        GeneralInfoRB generalInfo = userInputBean.getGeneralInfo();
        workInfo.setWorkType(generalInfo.getWorkType());
        workInfo.setCompanyName(generalInfo.getBusinessName());
        workInfo.setCompanyIndustry(generalInfo.getBusinessIndustry());
        workInfo.setCompanyIndustryDetail(generalInfo.getWorkTypeDetail());
        workInfo.setAdditionalWork(generalInfo.getIdentificationRisk());
        workInfo.setPosition(generalInfo.getPosition());
        workInfo.setWorkSinceMonth(generalInfo.getWorkSinceMonth());
        workInfo.setWorkSinceYear(generalInfo.getWorkSinceYear());

        AddressRB addressRB = userInputBean.getWorkAddress();
        workInfo.setBusinessAddress(addressRB.getAddress());
        workInfo.setProvince(addressRB.getProvince());
        workInfo.setKabupaten(addressRB.getDistrictCity());
        workInfo.setKecamatan(addressRB.getKecamatan());
        workInfo.setKelurahan(addressRB.getKelurahan());
        workInfo.setRt(addressRB.getRt());
        workInfo.setRw(addressRB.getRw());
        workInfo.setPostalCode(addressRB.getPostalCode());

        // Seeding the helper with the saved address keeps those selections if saveData runs before
        // the user touches any address picker.
        addressHelper = new AddressWsHelper(businessAddressTagKey, workInfo.getProvince(), workInfo.getKabupaten(), workInfo.getKecamatan(), workInfo.getKelurahan());
    }

    @Override
    protected void buildUi(final Context context) {
        // Each bean's tag, set by its first constructor argument, is what onUiChange switches on
        // and findBean looks up.
        UiBean<UiObHeaderBean> header = new UiBean<>(headerKey,
                new UiObHeaderBean(context.getString(R.string.ob_lbl_work_info_caps),
                        context.getString(R.string.ob_lbl_two_of_three), true,
                        UiObHeaderBean.TypeActionClick.BACK));
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        String userName = OnboardingCache.UserInputCache.getUserInputCache(context).getKtpInfo().getNamaLengkap();
        UiBean<UiObTextBean> contentHeader = new UiBean<>("ui tag none",
                UiObTextBean.newInstanceTextWithColor(context.getString(R.string.ob_lbl_hi_with_comma, userName),
                        ContextCompat.getColor(context, R.color.textRed), 1));
        addContent(contentHeader);

        UiBean<UiObTextBean> content1 = new UiBean<>("ui tag none",
                UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_work_info_desc), 17));
        addContent(content1);

        UiBean<UiObSubHeaderBean> subHeader = new UiBean<>("ui tag none",
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_occupation_info_caps)));
        addContent(subHeader);

        // The field shows only the value half of the stored work type; the full combined string
        // stays in workInfo.
        UiBean<UiObTextLayoutBean> workType = new UiBean<>(workTypeKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_work_type), getValuePart(workInfo.getWorkType()),
                        context.getString(R.string.ob_hint_work_type), R.drawable.ic_chevron_down_red));
        workType.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(workType);

        UiBean<UiObInputLayoutBean> companyName = new UiBean<>(companyNameKey, disableKey,
                UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_company_name),
                        workInfo.getCompanyName(), context.getString(R.string.ob_hint_company_name), 50));
        addContent(companyName);

        UiBean<UiObTextLayoutBean> companyIndustry = new UiBean<>(companyIndustryKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_company_industry), getValuePart(workInfo.getCompanyIndustry()),
                        context.getString(R.string.ob_hint_company_industry), R.drawable.ic_chevron_down_red));
        companyIndustry.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(companyIndustry);

        // Input for an industry not in the list; it starts hidden and is shown only when the
        // industry search returns key 1809.
        UiBean<UiObInputLayoutBean> companyIndustryDetail =
                new UiBean<>(otherIndustryKey,
                        new UiObInputLayoutBean(UiObInputLayoutBean.TypeInput.NORMAL,
                                context.getString(R.string.ob_lbl_other_company_industry), workInfo.getCompanyIndustryDetail(),
                                context.getString(R.string.ob_hint_other_company_industry), 50));
        companyIndustryDetail.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(companyIndustryDetail);
        companyIndustryDetail.setVisible(View.GONE);

        UiBean<UiObTextLayoutBean> additionalWInfo = new UiBean<>(additionalWorkKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_additional_work), getValuePart(workInfo.getAdditionalWork()),
                        context.getString(R.string.ob_hint_additional_work), R.drawable.ic_chevron_down_red));
        // Additional work info starts inert; it is enabled only after the industry-dependent
        // option list arrives in onActivityResult case 101.
        additionalWInfo.setUiAction(UiBean.Ui1Action.NONE);
        additionalWInfo.setDisable(true);
        addContent(additionalWInfo);

        UiBean<UiObTextLayoutBean> position = new UiBean<>(positionKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_position), getValuePart(workInfo.getPosition()),
                        context.getString(R.string.ob_hint_position), R.drawable.ic_chevron_down_red));
        position.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(position);

        UiBean<UiObTextLayoutBean> workSinceMonth = new UiBean<>(workSinceMonthKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_business_work_since), workInfo.getWorkSinceMonth(),
                        context.getString(R.string.ob_hint_month), R.drawable.ic_chevron_down_red));
        workSinceMonth.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean<UiObTextLayoutBean> workSinceYear = new UiBean<>(workSinceYearKey, disableKey,
                new UiObTextLayoutBean("", workInfo.getWorkSinceYear(),
                        context.getString(R.string.ob_hint_year), R.drawable.ic_chevron_down_red));
        workSinceYear.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(workSinceMonth, workSinceYear);

        UiBean<UiObSubHeaderBean> businessSubHeader = new UiBean<>(businessSubTagKey, disableKey,
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_business_add_caps)));
        addContent(businessSubHeader);

        UiBean<UiObInputLayoutBean> businessAdd = new UiBean<>(businessAddKey, disableKey,
                UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_business_add),
                        workInfo.getBusinessAddress(), context.getString(R.string.ob_hint_business_add), 160));
        addContent(businessAdd);

        // Address pickers open search screens through addressHelper, so their click actions all
        // end in onActivityResult.
        UiBean<UiObTextLayoutBean> province = new UiBean<>(provinceKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_province), workInfo.getProvince(),
                        context.getString(R.string.ob_lbl_province), R.drawable.ic_chevron_down_red));
        province.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObTextLayoutBean> kabupaten = new UiBean<>(kabupatenKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kabupaten), workInfo.getKabupaten(),
                        context.getString(R.string.ob_lbl_kabupaten), R.drawable.ic_chevron_down_red));
        kabupaten.setUiAction(UiBean.Ui1Action.CLICK);

        addContent(province, kabupaten);

        UiBean<UiObTextLayoutBean> kecamatan = new UiBean<>(kecamatanKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kecamatan), workInfo.getKecamatan(),
                        context.getString(R.string.ob_lbl_kecamatan), R.drawable.ic_chevron_down_red));
        kecamatan.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObTextLayoutBean> kelurahan = new UiBean<>(kelurahanKey, disableKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kelurahan), workInfo.getKelurahan(),
                        context.getString(R.string.ob_lbl_kelurahan), R.drawable.ic_chevron_down_red));
        kelurahan.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(kecamatan, kelurahan);

        UiBean<UiObInputLayoutBean> rt = new UiBean<>(rtKey, disableKey,
                UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rt), workInfo.getRt(),
                        context.getString(R.string.ob_lbl_rt), 4));
        UiBean<UiObInputLayoutBean> rw = new UiBean<>(rwKey, disableKey,
                UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rw), workInfo.getRw(),
                        context.getString(R.string.ob_lbl_rw), 4));
        addContent(rt, rw);

        UiBean<UiObInputLayoutBean> postalCode = new UiBean<>(postalCodeKey, disableKey,
                UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_postal_code), workInfo.getPostalCode(),
                        context.getString(R.string.ob_lbl_postal_code), 5));
        addContent(postalCode);

        UiBean<UiObTextBean> footerNote = new UiBean<>("ui tag none",
            UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_click_continue), 17));
        addContent(footerNote);

        UiBean<UiObButtonBean> btnCancel = new UiBean<>(cancelButtonKey, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        btnCancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean<UiObButtonBean> btnContinue = new UiBean<>(continueButtonKey, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));

        // An empty work type yields an empty key, which matches neither code, so the business
        // group is shown for a new applicant.
        String temp = TextUtils.isEmpty(workInfo.getWorkType()) ? "" : getKeyPart(workInfo.getWorkType());
        if (temp.equalsIgnoreCase("IRT") || temp.equalsIgnoreCase("MHS")) {
            // A null viewGroups here only updates bean state, because no views exist yet during
            // buildUi.
            setGroupVisible(null, disableKey, false);
        }
        else setGroupVisible(null, disableKey, true);

        addFooter(btnCancel, btnContinue);

        // Runs the click hook once with the Continue bean so its enabled state matches the loaded
        // data before the user does anything.
        onUiClick(null, null, context, btnContinue, null);
    }

    @Override
    public void onUiClick(final ViewGroup[] viewGroups, View v, final Context context, final UiBean bean, DialogResultListener listener) {
        // The base handling runs first; afterwards the Continue button is re-enabled or disabled
        // from isFormComplete, and every handler below calls this method after it changes a field.
        super.onUiClick(viewGroups, v, context, bean, listener);
        UiBean btnContinue = findBean(continueButtonKey);
        setBeanEnabled(viewGroups, btnContinue, isFormComplete());
    }

    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean userInputBean = OnboardingCache.UserInputCache.getUserInputCache(context);

        GeneralInfoRB generalInfo = userInputBean.getGeneralInfo();
        generalInfo.setWorkType(workInfo.getWorkType());
        // Free-text fields are read from their beans' current input, not from workInfo, which
        // holds only picker selections.
        generalInfo.setBusinessName(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue());
        generalInfo.setBusinessIndustry(workInfo.getCompanyIndustry());
        generalInfo.setWorkTypeDetail(findBean(otherIndustryKey).getUiObInputLayoutBean().getResultInputValue());
        generalInfo.setIdentificationRisk(workInfo.getAdditionalWork());
        generalInfo.setPosition(workInfo.getPosition());
        generalInfo.setWorkSinceYear(workInfo.getWorkSinceYear());
        generalInfo.setWorkSinceMonth(workInfo.getWorkSinceMonth());

        AddressRB workAddress = userInputBean.getWorkAddress();
        workAddress.setAddress(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue());
        // Address levels come from addressHelper's selections, so a label cleared on screen does
        // not by itself clear the saved value.
        workAddress.setProvince(addressHelper.getSelectedProvince());
        workAddress.setDistrictCity(addressHelper.getSelectedKabupaten());
        workAddress.setKecamatan(addressHelper.getSelectedKecamatan());
        workAddress.setKelurahan(addressHelper.getSelectedKelurahan());
        workAddress.setRt(findBean(rtKey).getUiObInputLayoutBean().getResultInputValue());
        workAddress.setRw(findBean(rwKey).getUiObInputLayoutBean().getResultInputValue());
        workAddress.setPostalCode(findBean(postalCodeKey).getUiObInputLayoutBean().getResultInputValue());

        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputBean);
    }

    @Override
    public void restoreState(ViewGroup[] viewGroups, Context context, Bundle savedInstanceState) {
        // Work runs only on a fresh start; with a saved instance state the position field and its
        // list are left as they are.
        if (savedInstanceState == null) {
            // Positions depend on the work type, so the list is emptied and the field locked until
            // fetchFilterSelection returns the positions for the current type.
            retrieveParams.setLsParamJabatan(new SShareMapPojo());
            findBean(positionKey).setDisable(true);
            findBean(positionKey).setUiAction(UiBean.Ui1Action.NONE);

            if (!TextUtils.isEmpty(workInfo.getWorkType())) {
                // The stored work type is split back into key and value so the position lookup can
                // run with its key without rewriting the work type itself.
                applyWorkTypeSelection(viewGroups, context, new MapPojo(getKeyPart(workInfo.getWorkType()), getValuePart(workInfo.getWorkType())));
            } else {
                // Normalises a null or empty work type to empty strings, which validateInputs
                // relies on because it calls contains on the work type.
                workInfo.setWorkType("");
                workInfo.setPosition("");
                if (viewGroups != null) uiListener.buildViews(viewGroups, findBean(positionKey));
            }
        }
    }

    private void applyWorkTypeSelection(final ViewGroup[] viewGroups, final Context context, MapPojo mapPojo) {
        // Passing false fetches positions for an already-saved work type without writing it back
        // or refreshing its label.
        fetchFilterSelection(viewGroups, context, mapPojo, false);
    }

    /**
     * Shows a loading dialog, asks the service for the positions allowed for the given work type
     * key, then unlocks the position picker and stores the returned list. When
     * updateSelectedWorkType is true it also stores the new work type, shows its value and re-runs
     * the completeness check. The dialog is dismissed only at the end of the result handler.
     */
    private void fetchFilterSelection(final ViewGroup[] viewGroups, final Context context, final MapPojo mapPojo, final boolean updateSelectedWorkType) {
        LoadingDialog.show(context);
        SetupWS connectionService = new SetupWS();
        connectionService.accountOnBoardingFilterSelectionPWT(mapPojo.getKey(), new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                handleFilterSelection((SFilterSelection) soapShareBaseBean);
            }

            public void handleFilterSelection(SFilterSelection resultBean) {
                findBean(positionKey).setDisable(false);
                findBean(positionKey).setUiAction(UiBean.Ui1Action.CLICK);
                // viewGroups is null when this runs from restoreState before views exist, so only
                // the bean state is updated then.
                if (viewGroups != null) uiListener.buildViews(viewGroups, findBean(positionKey));
                retrieveParams.setLsParamJabatan(resultBean.getLsParamJabatan());
                if (updateSelectedWorkType) {
                    workInfo.setWorkType(toPipeString(mapPojo));
                    findBean(workTypeKey).getUiObTextLayoutBean().setText(mapPojo.getValue());
                    uiListener.buildViews(viewGroups, findBean(workTypeKey));
                    onUiClick(viewGroups, null, context, findBean(workTypeKey), null);
                }
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onUiChange(final ViewGroup[] viewGroups, final View v, final Context context, final UiBean bean, final DialogResultListener listener) {
        // The tag names the bean that changed; tags not listed below are ignored.
        final String key = bean.getTag();
        switch (key) {
            case headerKey:
                if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Going back discards the saved work data in the cache before the activity
                    // closes.
                    clearSavedWorkInfo(context);
                    ((BaseActivity)context).finish();
                }
                break;
            case workTypeKey:
                // The numbers 100, 101 and 102 are request codes that onActivityResult switches on
                // to tell which search screen returned.
                openSearch(context, context.getString(R.string.ob_lbl_work_type), retrieveParams.getLsParamWorkType().getMapPojo(), 100);
                break;
            case companyIndustryKey:
                openSearch(context, context.getString(R.string.ob_lbl_company_industry), retrieveParams.getLsParamBusinessIndustry().getMapPojo(), 101);
                break;
            case additionalWorkKey:
                // The additional-work options exist only after an industry is chosen and its list
                // is fetched, so a tap before then does nothing.
                if (retrieveParams.getLsAdditionalWorkInfo() == null) return;
                new PopupMenuHelper(context, v, retrieveParams.getLsAdditionalWorkInfo().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int index, MapPojo mapPojo) {
                        workInfo.setAdditionalWork(toPipeString(mapPojo));
                        bean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                        uiListener.buildViews(viewGroups, bean);
                        onUiClick(viewGroups, v, context, bean, listener);
                    }
                });
                break;
            case positionKey:
                openSearch(context, context.getString(R.string.ob_lbl_position), retrieveParams.getLsParamJabatan().getMapPojo(), 102);
                break;
            // Builds the month choices as strings starting at "1": up to the current month when
            // the selected year is the current year, otherwise all twelve.
            case workSinceMonthKey:
                String[] listMonth;
                int maxTailLoopMonth = 12;
                Calendar currentTime = Calendar.getInstance();
                int currentMonth = currentTime.get(Calendar.MONTH) + 1;
                int currentYear = currentTime.get(Calendar.YEAR);

                int[] arrMonth = new int[]{1,2,3,4,5,6,7,8,9,10,11,12};
                // Example: if the current month is 3 and selectedYear equals the current year,
                // listMonth has length 3 and holds "1","2","3".
                if(currentYear == selectedYear) { //this year
                    listMonth = new String[currentMonth];
                    for(int i=0;i<arrMonth.length;i++){
                        if(currentMonth == arrMonth[i]){
                            maxTailLoopMonth = currentMonth;
                            break;
                        }
                    }
                } else { //any other year
                    listMonth = new String[12];
                        for(int i=0;i<arrMonth.length;i++){
                            if(12 == arrMonth[i]){
                                break;
                            }
                        }
                }
                // maxTailLoopMonth always equals listMonth's length (currentMonth or 12), so this
                // loop fills every slot.
                for(int i=0;i<maxTailLoopMonth;i++) {
                    int x = i+1;
                    listMonth[i] = String.valueOf(x);
                }
                new PopupMenuHelper(context, v, listMonth, new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String str) {
                        workInfo.setWorkSinceMonth(str);
                        bean.getUiObTextLayoutBean().setText(str);
                        uiListener.buildViews(viewGroups, bean);
                        onUiClick(viewGroups, v, context, bean, listener);
                    }
                });
                break;
            // Picking a year may invalidate an already chosen month, so the month is checked
            // before the year is stored.
            case workSinceYearKey:
                new PopupMenuHelper(context, v, retrieveParams.getLsYearFounded().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int index, MapPojo mapPojo) {
                        // The year value must be numeric text, since it is parsed as an int to
                        // compare with the calendar year.
                        selectedYear = Integer.parseInt(mapPojo.getValue());

                        Calendar currentTime = Calendar.getInstance();
                        int currentMonth = currentTime.get(Calendar.MONTH) + 1;
                        int currentYear = currentTime.get(Calendar.YEAR);

                        String selectedMonthStr = workInfo.getWorkSinceMonth();
                        if(selectedMonthStr != null && !selectedMonthStr.isEmpty()) {
                            int selectedMonth = Integer.parseInt(selectedMonthStr);
                            // Example: current month 5, selected month 8 and selected year equal
                            // to the current year gives a future start date, so the month label
                            // and value are cleared.
                            if(selectedYear == currentYear && selectedMonth > currentMonth) {
                                findBean(workSinceMonthKey).getUiObTextLayoutBean().setText("");
                                workInfo.setWorkSinceMonth("");
                            }
                        }

                        // The month bean is rebuilt whether or not it was cleared.
                        uiListener.buildViews(viewGroups, findBean(workSinceMonthKey));

                        workInfo.setWorkSinceYear(mapPojo.getValue());
                        bean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                        uiListener.buildViews(viewGroups, bean);
                        onUiClick(viewGroups, v, context, bean, listener);
                    }
                });
                break;
            case continueButtonKey:
                // Saving and moving on happen only after validation passes; the next page gets a
                // new NiFinancialInfoController through the intent.
                if (validateInputs(context)) {
                    saveData(context);
                    Intent intent = new Intent(context, ShareUi1Activity.class);
                    intent.putExtra("ui controller", new NiFinancialInfoController(context));
                    startIntent((BaseActivity) context, intent);
                }
                break;
            case cancelButtonKey:
                // Input is saved before the quit dialog is shown, so entries survive whatever the
                // user chooses; listener must not be null here.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case provinceKey:
                // These calls start address searches; their results come back through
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
        }
    }

    @Override
    public void onActivityResult(final ViewGroup[] viewGroups, final Context context, final int requestCode, final int resultCode, final Intent data) {
        // addressHelper reads the returned intent first and reports which address level, if any,
        // was chosen, before the search-bean handling below.
        AddressWsHelper.ActionSearch actionSearch = addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (actionSearch) {
            case KEY_PROVINCE:
                UiBean<UiObTextLayoutBean> province = findBean(provinceKey);
                province.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(viewGroups, province);

                // clearAddressFields is given the level that just changed; the kelurahan case does
                // not call it.
                clearAddressFields(viewGroups, actionSearch, false);
                onUiClick(viewGroups, null, context, province, null);
                break;
            case KEY_KABUPATEN:
                UiBean<UiObTextLayoutBean> kabupaten = findBean(kabupatenKey);
                kabupaten.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(viewGroups, kabupaten);

                clearAddressFields(viewGroups, actionSearch, false);
                onUiClick(viewGroups, null, context, kabupaten, null);
                break;
            case KEY_KECAMATAN:
                UiBean<UiObTextLayoutBean> kecamatan = findBean(kecamatanKey);
                kecamatan.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(viewGroups, kecamatan);

                clearAddressFields(viewGroups, actionSearch, false);
                onUiClick(viewGroups, null, context, kecamatan, null);
                break;
            case KEY_KELURAHAN:
                UiBean<UiObTextLayoutBean> kelurahan = findBean(kelurahanKey);
                kelurahan.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(viewGroups, kelurahan);

                // Choosing a kelurahan also triggers a postal-code lookup; its handler fills the
                // postal code field and re-runs the completeness check.
                onUiClick(viewGroups, null, context, kelurahan, null);

                //fetch postal code;
                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        handlePostalCode((SSearchPostalCode) soapShareBaseBean);
                    }

                    public void handlePostalCode(SSearchPostalCode resultBean) {
                        UiBean<UiObInputLayoutBean> postalCode = findBean(postalCodeKey);
                        postalCode.getUiObInputLayoutBean().setText(resultBean.getPostalCode());
                        uiListener.buildViews(viewGroups, postalCode);
                        onUiClick(viewGroups, null, context, postalCode, null);
                    }
                });
                break;
        }

        // Only successful searches that carry a search bean are handled, keyed by the request
        // codes passed to openSearch.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("key search bean")) {
            SearchBean searchBean = (SearchBean) data.getSerializableExtra("key search bean");
            switch (requestCode) {
                case 100:
                    // Work type keys IRT and MHS hide the business group and wipe both the cached
                    // work data and the on-screen fields, and addressHelper is replaced with empty
                    // selections so saveData stores blank address levels.
                    if(searchBean.getMapPojo().getKey().equalsIgnoreCase("IRT") || searchBean.getMapPojo().getKey().equalsIgnoreCase("MHS")) {
                        setGroupVisible(viewGroups, disableKey, false);
                        clearSavedWorkInfo(context);
                        clearFormFields();
                        workInfo.setCompanyIndustry("");
                        workInfo.setAdditionalWork("");
                        workInfo.setWorkSinceMonth("");
                        workInfo.setWorkSinceYear("");
                        addressHelper = new AddressWsHelper(businessAddressTagKey, "", "", "", "");
                    } else {
                        setGroupVisible(viewGroups, disableKey, true);
                    }
                        // For any new work type the old position no longer applies, so it is
                        // cleared and locked until the position list for the new type arrives.
                        workInfo.setPosition("");
                        findBean(positionKey).getUiObTextLayoutBean().setText("");
                        findBean(positionKey).setDisable(true);
                        findBean(positionKey).setUiAction(UiBean.Ui1Action.NONE);
                        uiListener.buildViews(viewGroups, findBean(positionKey));
                    // Passing true makes the response handler store the new work type and update
                    // its label; workInfo's work type is unchanged until then.
                    fetchFilterSelection(viewGroups, context, searchBean.getMapPojo(), true);
                    break;
                case 101:
                    // The industry is stored in the combined form; the label shows only its value.
                    workInfo.setCompanyIndustry(toPipeString(searchBean.getMapPojo()));
                    findBean(companyIndustryKey).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                    if (!getValuePart(workInfo.getCompanyIndustry()).isEmpty()) {

                        // Key 1809 is the only industry that shows the free-text industry input,
                        // and any other key hides it again.
                        if (searchBean.getMapPojo().getKey().equalsIgnoreCase("1809")) {
                            findBean(otherIndustryKey).setVisible(View.VISIBLE);
                            uiListener.buildViews(viewGroups, findBean(otherIndustryKey));
                        } else {
                            findBean(otherIndustryKey).setVisible(View.GONE);
                            uiListener.buildViews(viewGroups, findBean(otherIndustryKey));
                        }
                    }
                    uiListener.buildViews(viewGroups, findBean(companyIndustryKey));
                    onUiClick(viewGroups, null, context, findBean(companyIndustryKey), null);

                    //fetch PBI
                    LoadingDialog.show(context);
                    // A new industry changes the additional-work choices, so the list is fetched
                    // for the industry key and, when it arrives, the field is enabled and its
                    // label emptied so the user must pick again.
                    SetupWS connectionService = new SetupWS();
                    connectionService.accountOnBoardingFilterSelectionPBI(searchBean.getMapPojo().getKey(), new SimpleSoapResult(context) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                            handleAdditionalWorkSelection((SFilterSelection)soapShareBaseBean);
                        }

                        public void handleAdditionalWorkSelection(SFilterSelection resultBean) {
                            LoadingDialog.dismiss();
                            retrieveParams.setLsAdditionalWorkInfo(resultBean.getLsAdditionalWorkInfo());
                            findBean(additionalWorkKey).setDisable(false);
                            findBean(additionalWorkKey).setUiAction(UiBean.Ui1Action.CLICK);
                            findBean(additionalWorkKey).getUiObTextLayoutBean().setText("");
                            uiListener.buildViews(viewGroups, findBean(additionalWorkKey));
                            onUiClick(viewGroups, null, context, findBean(additionalWorkKey), null);
                        }
                    });
                    break;
                case 102:
                    // The chosen position is stored in the combined form and its value shown.
                    workInfo.setPosition(toPipeString(searchBean.getMapPojo()));
                    findBean(positionKey).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                    uiListener.buildViews(viewGroups, findBean(positionKey));
                    onUiClick(viewGroups, null, context, findBean(positionKey), null);
                    break;
            }
        }
    }

    @Override
    public void dismissDialog(final ViewGroup[] viewGroups, final Context context, FrameLayout vgDialog, UiDialogBaseBean baseBean, final String eventType) {
        // Hides the dialog container, then lets UpdateUserInputData decide from the dialog bean
        // and event type whether to upload the cached input.
        vgDialog.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, baseBean, eventType);
    }

    /**
     * Work types containing IRT or MHS count as complete at once, since their fields are hidden.
     * Otherwise a visible but empty other-industry input blocks completion, and every listed label
     * or input must be non-empty. RT and RW are not among the required fields.
     */
    private boolean isFormComplete() {
        // contains is used here, so the codes match anywhere in the stored combined work type
        // string.
        if(!TextUtils.isEmpty(workInfo.getWorkType()) && (workInfo.getWorkType().contains("IRT") ||
                workInfo.getWorkType().contains("MHS"))) {
            return true;
        }
        if (findBean(otherIndustryKey).getVisible() == View.VISIBLE && TextUtils.isEmpty(findBean(otherIndustryKey).getUiObInputLayoutBean().getResultInputValue())) {
            return false;
        }

        return !(TextUtils.isEmpty(findBean(workTypeKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue()) ||
                TextUtils.isEmpty(findBean(companyIndustryKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(additionalWorkKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(positionKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue()) ||
                TextUtils.isEmpty(findBean(workSinceMonthKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(workSinceYearKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(provinceKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(kabupatenKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(kecamatanKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(kelurahanKey).getUiObTextLayoutBean().getText()) ||
                TextUtils.isEmpty(findBean(postalCodeKey).getUiObInputLayoutBean().getResultInputValue()));
    }

    /**
     * Only applies to work types other than IRT and MHS: company name and business address must
     * each pass InputPatternValidator's second rule, and the first failure shows an alert and
     * returns false.
     */
    private boolean validateInputs(Context context) {
        if(!workInfo.getWorkType().contains("IRT") && !workInfo.getWorkType().contains("MHS")) {
            if (!InputPatternValidator.isMatchingSecondRule(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue())) {
                SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_company_name));
                return false;
            }

            if (!InputPatternValidator.isMatchingSecondRule(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue())) {
                SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_your_business_address));
                return false;
            }
        }
        return true;
    }

    /**
     * Blanks every work and business-address field in the cached user input and saves it at once,
     * so the cleared state persists even if the page is left without saving.
     */
    private void clearSavedWorkInfo(Context context) {
        CacheUserInputRequestBean userInputBean = OnboardingCache.UserInputCache.getUserInputCache(context);

        GeneralInfoRB generalInfo = userInputBean.getGeneralInfo();
        generalInfo.setWorkType("");
        generalInfo.setBusinessName("");
        generalInfo.setBusinessIndustry("");
        generalInfo.setWorkTypeDetail("");
        generalInfo.setIdentificationRisk("");
        generalInfo.setPosition("");
        generalInfo.setWorkSinceMonth("");
        generalInfo.setWorkSinceYear("");

        AddressRB workAddress = userInputBean.getWorkAddress();
        workAddress.setAddress("");
        workAddress.setProvince("");
        workAddress.setDistrictCity("");
        workAddress.setKecamatan("");
        workAddress.setKelurahan("");
        workAddress.setRt("");
        workAddress.setRw("");
        workAddress.setPostalCode("");

        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputBean);
    }

    /**
     * Clears bean text only; the views are refreshed by the caller's setGroupVisible and later
     * buildViews calls.
     */
    private void clearFormFields() {
        findBean(companyNameKey).getUiObInputLayoutBean().setText("");
        findBean(positionKey).getUiObTextLayoutBean().setText("");
        findBean(companyIndustryKey).getUiObTextLayoutBean().setText("");
        findBean(otherIndustryKey).getUiObInputLayoutBean().setText("");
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
        findBean(postalCodeKey).getUiObInputLayoutBean().setText("");
    }

}
