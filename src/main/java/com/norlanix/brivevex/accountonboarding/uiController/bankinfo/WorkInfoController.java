/*
 * Drives the work-information onboarding screen: it loads the applicant's cached job and
 * work-address answers, builds the form beans, and keeps picker results, visibility and the
 * continue button in step. loadData fills workInfo and addressHelper from the cache before buildUi
 * reads them. restoreState then fetches the position list for any saved work type. Clicks reach
 * onUiChange, which opens search screens, address pickers or popup menus. Their results come back
 * through onActivityResult or popup callbacks, and these update workInfo and the beans, then call
 * onUiClick to recheck completeness. saveData writes everything back to the user-input cache
 * before moving on or quitting.
 */
package com.norlanix.brivevex.accountonboarding.uiController.bankinfo;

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
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.ProductCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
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
 * Each field is a UiBean found by its tag through findBean, so the tag constants below are the
 * only link between building, reading and clearing a field.
 */
public class WorkInfoController extends BaseUiController
{
    //<editor-fold desc="fields">
    private SRetrieveParams retrieveParams;
    /**
     * Holds the picked work type, industry and position as strings built by toPipeString, read
     * back with getKeyPart and getValuePart, plus the plain month, year and address texts.
     */
    private WorkInformationBean workInfo;
    /**
     * Keeps the chosen province, kabupaten, kecamatan and kelurahan; saveData reads the address
     * levels from here rather than from the beans, and it is rebuilt empty when a work type
     * without job details is picked.
     */
    private AddressWsHelper addressHelper;

    /**
     * Year picked or loaded for "work since"; stays 0 until one is set, and is compared with the
     * current year to limit the month list.
     */
    private int selectedYear;
    //</editor-fold>
    //<editor-fold desc="Constants">
    private final String workTypeKey = "workType";
    private final String companyNameKey = "companyName";
    private final String companyIndustryKey = "companyIndustry";
    private final String otherCompanyIndustryKey = "otherCompanyIndustry";
    private final String positionKey = "position";
    private final String businessAddKey = "businessAdd";
    /**
     * The four address tags share their text with the AddressWsHelper.ActionSearch constants used
     * in onActivityResult.
     */
    private final String provinceKey = "KEY_PROVINCE";
    private final String kabupatenKey = "KEY_KABUPATEN";
    private final String kecamatanKey = "KEY_KECAMATAN";
    private final String kelurahanKey = "KEY_KELURAHAN";
    private final String rtKey = "rt";
    private final String rwKey = "rw";
    private final String workSinceMonthKey = "work since month";
    private final String workSinceYearKey = "work since year";
    /**
     * Tag of the postal-code bean; any edit must keep it distinct from the other tags, since
     * findBean and onUiChange match by tag.
     */
    private final String postalCodeKey = "NONE";
    private final String businessSubTagKey = "business sub tag";
    private final String cancelButtonKey = "btnCancel";
    private final String continueButtonKey = "btnContinue";
    private final String headerKey = "header";
    /**
     * Group tag carried by every field shown only for work types other than IRT and MHS;
     * setGroupVisible shows or hides them together.
     */
    private final String disableFlagKey = "isDisable";
    /**
     * Tag handed to AddressWsHelper each time one is created for this screen.
     */
    private final String businessAddressTagKey = "tag business address";
    //</editor-fold>
    public WorkInfoController(Context ctx) {super(ctx);}

    /**
     * Page name reported to the base controller for this screen.
     */
    @Override
    public String getPageName() {return "KTAWI";}

    /**
     * Runs after loadData and buildUi; on a fresh start it locks the position field until the list
     * for the saved work type arrives, because positions depend on the work type.
     */
    @Override
    public void restoreState(ViewGroup[] groups, Context context, Bundle savedInstanceState)
    {
        // With a saved instance state nothing is reset here, so the beans keep what was there
        // before.
        if (savedInstanceState == null)
        {
            // Empty list so the position picker offers nothing left over from another work type.
            retrieveParams.setLsParamJabatan(new SShareMapPojo());
            findBean(positionKey).setDisable(true);
            findBean(positionKey).setUiAction(UiBean.Ui1Action.NONE);

            // A saved work type re-queries the position list; loadFilterSelection with clearField
            // false leaves the stored work type and position as they are.
            if (!TextUtils.isEmpty(workInfo.getWorkType()))
            {
                // Splits the stored work type back into key and value, e.g. the key is what the
                // filter web service receives.
                MapPojo mapPojo = new MapPojo(getKeyPart(workInfo.getWorkType()), getValuePart(workInfo.getWorkType()));
                showFilterDialog(groups, context, mapPojo);
            }
            else
            {
                // No work type means no valid position either, so both are blanked together.
                workInfo.setWorkType("");
                workInfo.setPosition("");
                // groups can be null here, so the view is only rebuilt when there is something to
                // draw into.
                if (groups != null) uiListener.buildViews(groups, findBean(positionKey));
            }
        }
    }

    /**
     * Copies the cached general info and work address into workInfo; must run before buildUi,
     * which reads only from workInfo.
     */
    @Override
    protected void loadData(Context context)
    {
        retrieveParams = ProductCache.getParams(context);
        workInfo = new WorkInformationBean();
        CacheUserInputRequestBean inputRequestBean = UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = inputRequestBean.getGeneralInfo();

        workInfo.setWorkType(generalInfoRB.getWorkType());
        workInfo.setCompanyName(generalInfoRB.getBusinessName());
        workInfo.setCompanyIndustry(generalInfoRB.getBusinessIndustry());
        workInfo.setCompanyIndustryDetail(generalInfoRB.getWorkTypeDetail());
        workInfo.setPosition(generalInfoRB.getPosition());
        workInfo.setWorkSinceMonth(generalInfoRB.getWorkSinceMonth());
        workInfo.setWorkSinceYear(generalInfoRB.getWorkSinceYear());
        if (!TextUtils.isEmpty(workInfo.getWorkSinceYear())) {
            // The cached year must be numeric text or parseInt throws; an empty year leaves
            // selectedYear at 0.
            selectedYear = Integer.parseInt(workInfo.getWorkSinceYear());
        }

        AddressRB workAddress = inputRequestBean.getWorkAddress();
        workInfo.setBusinessAddress(workAddress.getAddress());
        workInfo.setProvince(workAddress.getProvince());
        workInfo.setKabupaten(workAddress.getDistrictCity());
        workInfo.setKecamatan(workAddress.getKecamatan());
        workInfo.setKelurahan(workAddress.getKelurahan());
        workInfo.setRt(workAddress.getRt());
        workInfo.setRw(workAddress.getRw());
        workInfo.setPostalCode(workAddress.getPostalCode());

        // Seeds the helper with the saved address so pickers and saveData start from the cached
        // choices.
        addressHelper = new AddressWsHelper(businessAddressTagKey,
                workInfo.getProvince(), workInfo.getKabupaten(),
                workInfo.getKecamatan(), workInfo.getKelurahan());

    }

    /**
     * Adds header, greeting, job fields, work-address fields and footer in display order, then
     * sets the initial visibility and button state.
     */
    @Override
    protected void buildUi(Context context)
    {
        // Header with a back action; its click ends up in onUiChange under headerKey.
        UiBean ui = new UiBean<>(headerKey,
                new UiObHeaderBean(context.getString(R.string.ob_lbl_work_info_caps),
                        context.getString(R.string.ob_lbl_three_of_six),
                        true, UiObHeaderBean.TypeActionClick.BACK));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(ui);
        //CONTENT
        String fullName = UserInputCache.getUserInputCache(context)
                .getKtpInfo()
                .getNamaLengkap();
        // Greeting uses the full name from the cached KTP info, drawn bold in red.
        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceTextWithColor(
                        context.getString(R.string.ob_lbl_hi_with_comma, fullName),
                        ContextCompat.getColor(context, R.color.textRed),
                        Typeface.BOLD)));
        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_work_info_desc), Gravity.CENTER)));
        addContent(new UiBean("ui tag none",
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_occupation_info_caps))));
        // Work type shows only the value part of the stored string; the key part drives the
        // filters.
        ui = new UiBean<>(workTypeKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_work_type),
                        getValuePart(workInfo.getWorkType()),
                        context.getString(R.string.ob_hint_work_type),
                        R.drawable.ic_chevron_down_red));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);
        // Beans built with disableFlagKey belong to the group hidden for IRT and MHS.
        ui = new UiBean<>(companyNameKey, disableFlagKey,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_company_name), getValuePart(workInfo.getCompanyName()),
                        context.getString(R.string.ob_hint_company_name), 50));
        addContent(ui);
        ui = new UiBean<>(companyIndustryKey, disableFlagKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_company_industry), getValuePart(workInfo.getCompanyIndustry()),
                        context.getString(R.string.ob_hint_company_industry), R.drawable.ic_chevron_down_red));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);
        // Free-text detail for the "other" industry; unlike its neighbours it is not in the hidden
        // group.
        ui = new UiBean<>(otherCompanyIndustryKey,
                new UiObInputLayoutBean(UiObInputLayoutBean.TypeInput.NORMAL, context.getString(R.string.ob_lbl_other_company_industry),
                        workInfo.getCompanyIndustryDetail(), context.getString(R.string.ob_hint_other_company_industry), 50));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);
        // Shown only while the saved or picked industry has key 1809.
        ui.setVisible(getKeyPart(workInfo.getCompanyIndustry()).equalsIgnoreCase("1809") ? View.VISIBLE : View.GONE);
        ui = new UiBean<>(positionKey, disableFlagKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_position),
                        getValuePart(workInfo.getPosition()),
                        context.getString(R.string.ob_hint_position),
                        R.drawable.ic_chevron_down_red));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ui);
        // Month and year share one row; month is in the hidden group, year is not.
        UiBean uiMonthBean = new UiBean<>(workSinceMonthKey,disableFlagKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_business_work_since),workInfo.getWorkSinceMonth(),
                        context.getString(R.string.ob_hint_month),R.drawable.ic_chevron_down_red));
        uiMonthBean.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean uiYearBean = new UiBean<>(workSinceYearKey,
                new UiObTextLayoutBean("",workInfo.getWorkSinceYear(),
                        context.getString(R.string.ob_hint_year),R.drawable.ic_chevron_down_red));
        uiYearBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiMonthBean,uiYearBean);
        //WORK ADDRESS
        addContent(new UiBean(businessSubTagKey, disableFlagKey,
                new UiObSubHeaderBean(context.getString(R.string.ob_lbl_business_add_caps))));
        addContent(new UiBean<>(businessAddKey, disableFlagKey,
                UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_business_add),
                        workInfo.getBusinessAddress(),
                        context.getString(R.string.ob_hint_business_add), 160)));
        // Province to kelurahan are pickers served by addressHelper; their text here is only what
        // is shown.
        UiBean<UiObTextLayoutBean> uiProvinceTextLayoutUiBean = new UiBean<>(provinceKey, disableFlagKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_province), workInfo.getProvince(),
                        context.getString(R.string.ob_lbl_province), R.drawable.ic_chevron_down_red));
        uiProvinceTextLayoutUiBean.setUiAction(UiBean.Ui1Action.CLICK);


        UiBean<UiObTextLayoutBean> uiKabupatenTextLayoutUiBean = new UiBean<>(kabupatenKey, disableFlagKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kabupaten), workInfo.getKabupaten(),
                        context.getString(R.string.ob_lbl_kabupaten), R.drawable.ic_chevron_down_red));
        uiKabupatenTextLayoutUiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiProvinceTextLayoutUiBean, uiKabupatenTextLayoutUiBean);


            UiBean<UiObTextLayoutBean> uiKecamatanTextLayoutUiBean = new UiBean<>(kecamatanKey, disableFlagKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kecamatan), workInfo.getKecamatan(),
                        context.getString(R.string.ob_lbl_kecamatan), R.drawable.ic_chevron_down_red));
        uiKecamatanTextLayoutUiBean.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean<UiObTextLayoutBean> uiKelurahanTextLayoutUiBean = new UiBean<>(kelurahanKey, disableFlagKey,
                new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kelurahan), workInfo.getKelurahan(),
                        context.getString(R.string.ob_lbl_kelurahan), R.drawable.ic_chevron_down_red));
        uiKelurahanTextLayoutUiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiKecamatanTextLayoutUiBean, uiKelurahanTextLayoutUiBean);
            // RT and RW are number inputs of up to 4 characters and are not required by
            // isFormComplete.
            addContent(new UiBean<>(rtKey, disableFlagKey,
                    UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rt),
                            workInfo.getRt(),
                            context.getString(R.string.ob_lbl_rt), 4)),
                    new UiBean<>(rwKey, disableFlagKey,
                            UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rw),
                                    workInfo.getRw(),
                                    context.getString(R.string.ob_lbl_rw), 4)));
            // Postal code is a 5-character number input, filled in automatically after a kelurahan
            // is chosen.
            addContent(new UiBean<>(postalCodeKey, disableFlagKey,
                    UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_postal_code),
                            workInfo.getPostalCode(),
                            context.getString(R.string.ob_lbl_postal_code), 5)));

        //FOOTER
        ui = new UiBean("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_click_continue), Gravity.CENTER));
        addContent(ui);
        ui = new UiBean<>(cancelButtonKey,
                UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        ui.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean uiBean = new UiBean<>(continueButtonKey,
                UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));


        // Only the key part is compared, so a stored work type whose key is IRT or MHS starts with
        // the job and address group hidden.
        String workType = TextUtils.isEmpty(workInfo.getWorkType()) ? "" :getKeyPart(workInfo.getWorkType());
        if (workType.equalsIgnoreCase("IRT") || workType.equalsIgnoreCase("MHS")) {
            // groups is null at build time, so only the beans' visibility is set before the views
            // exist.
            setGroupVisible(null, disableFlagKey, false);
        } else {
            setGroupVisible(null, disableFlagKey, true);
        }

        addFooter(ui, uiBean);
        // Runs the completeness check once so the continue button starts enabled or disabled to
        // match the loaded data.
        onUiClick(null, null, context, uiBean, null);
    }

    /**
     * Every handler that changes a value ends by calling this, so the continue button always
     * reflects isFormComplete after the base handling.
     */
    @Override
    public void onUiClick(ViewGroup[] groups, View view, Context context, UiBean ui, DialogResultListener listener)
    {
        super.onUiClick(groups, view, context, ui, listener);
        setBeanEnabled(groups, findBean(continueButtonKey), isFormComplete());
    }


    /**
     * Free-text fields are read from the beans' current input, picked fields from workInfo, and
     * address levels from addressHelper; the whole cache is then saved in one call.
     */
    @Override
    protected void saveData(Context context)
    {
        CacheUserInputRequestBean userInputCache = UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = userInputCache.getGeneralInfo();
        generalInfoRB.setWorkType(workInfo.getWorkType());
        generalInfoRB.setBusinessName(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setBusinessIndustry(workInfo.getCompanyIndustry());
        generalInfoRB.setWorkTypeDetail(findBean(otherCompanyIndustryKey).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setPosition(workInfo.getPosition());
        generalInfoRB.setWorkSinceYear(workInfo.getWorkSinceYear());
        generalInfoRB.setWorkSinceMonth(workInfo.getWorkSinceMonth());
        AddressRB workAddress = userInputCache.getWorkAddress();

        workAddress.setAddress(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue());
        workAddress.setProvince(addressHelper.getSelectedProvince());
        workAddress.setDistrictCity(addressHelper.getSelectedKabupaten());
        workAddress.setKecamatan(addressHelper.getSelectedKecamatan());
        workAddress.setKelurahan(addressHelper.getSelectedKelurahan());
        workAddress.setRt(findBean(rtKey).getUiObInputLayoutBean().getResultInputValue());
        workAddress.setRw(findBean(rwKey).getUiObInputLayoutBean().getResultInputValue());
        // Postal code is read with getText, the value set by the postal-code lookup or typed in.
        workAddress.setPostalCode(findBean(postalCodeKey).getUiObInputLayoutBean().getText());

        UserInputCache.saveUserInputCache(context, userInputCache);
    }

    /**
     * Dispatches a click by the bean's tag; request codes 100, 101 and 102 must match the cases in
     * onActivityResult.
     */
    @Override
    public void onUiChange(ViewGroup[] groups, View view, Context context, UiBean ui,
                           DialogResultListener listener) {
        switch (ui.getTag()) {
            case continueButtonKey:
                // Only valid input is saved and followed by the emergency-contact screen; on
                // failure validateInput has already shown an alert.
                if (validateInput(context)) {
                    // save data to cache
                    saveData(context);

                    Intent intent = new Intent(context, ShareUi1Activity.class);
                    intent.putExtra("ui controller",
                            new EmergencyContactController(context));
                    startIntent((BaseActivity) context, intent);
                }
                break;
            case headerKey:
                // Going back wipes this screen's cached answers before finishing the activity.
                if (ui.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    clearSavedInput(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case cancelButtonKey:
                // Saves first so the answers are kept whatever the quit dialog leads to.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case workTypeKey:
                openSearch(context, context.getString(R.string.ob_lbl_work_type),
                        retrieveParams.getLsParamWorkType().getMapPojo(), 100);
                break;
            case companyIndustryKey:
                openSearch(context, context.getString(R.string.ob_lbl_company_industry),
                        retrieveParams.getLsParamBusinessIndustry().getMapPojo(), 101);
                break;
            case positionKey:
                // Lists only the positions loaded for the chosen work type; after a fresh start
                // with no work type the list is empty.
                openSearch(context, context.getString(R.string.ob_lbl_position),
                        retrieveParams.getLsParamJabatan().getMapPojo(), 102);
                break;
            case provinceKey:
                // The four address cases only start a fetch; the choice comes back through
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
            case workSinceMonthKey:
                // only months up to the current one are offered for the current year
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so April gives 3 and becomes 4 here.
                int calendarMonth = calendar.get(Calendar.MONTH)+1;
                int calendarYear = calendar.get(Calendar.YEAR);
                String[] monthArray = null;
                int[] month = {1,2,3,4,5,6,7,8,9,10,11,12};
                int count=0;
                // Example: in April of the selected year the array gets 4 entries, "1" to "4"; for
                // any other year, including 0 when none is chosen, it gets 12.
                if(calendarYear==selectedYear){
                    monthArray =new String[calendarMonth];
                    for(int i=0;i<month.length;i++){
                        if(calendarMonth==month[i]){
                            count=calendarMonth;
                            break;
                        }
                    }
                }
                else{
                    monthArray =new String[12];
                    for(int i=0;i<month.length;i++){
                        if(12==month[i]){
                            count=12;
                            break;
                        }
                    }
                }
                // count equals the array length in both branches, so every slot gets a label.
                for(int i=0;i<count;i++){
                    monthArray[i]=String.valueOf(i+1);
                }
        
                // Copied into an effectively final local so the popup callback can use it.
                UiBean finalUi = ui;
                new PopupMenuHelper(context, view, monthArray, new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String value) {
                        // The month lives both in workInfo, read by saveData, and in the bean
                        // text, read by isFormComplete, so both are set.
                        workInfo.setWorkSinceMonth(value);
                        finalUi.getUiObTextLayoutBean().setText(value);
                        uiListener.buildViews(groups, finalUi);
                        onUiClick(groups, view, context, finalUi, listener);
                    }
                });
                break;

            case workSinceYearKey:
                // Year options come from the founded-year list in retrieveParams, not from the
                // calendar.
                new PopupMenuHelper(context, view, retrieveParams.getLsYearFounded().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int position, MapPojo value) {
                        // The value must be numeric text or parseInt throws; the new year decides
                        // how many months the month picker offers next.
                        selectedYear = Integer.parseInt(value.getValue());
                        // A month picked for the old year may be out of range for the new one, so
                        // it is cleared in the bean and in workInfo before the year is stored.
                        findBean(workSinceMonthKey).getUiObTextLayoutBean().setText("");
                        workInfo.setWorkSinceMonth("");
                        uiListener.buildViews(groups, findBean(workSinceMonthKey));
                        workInfo.setWorkSinceYear(value.getValue());
                        ui.getUiObTextLayoutBean().setText(value.getValue());
                        uiListener.buildViews(groups, ui);
                        onUiClick(groups, view, context, ui, listener);
                    }
                });
                break;
        }
    }

    /**
     * Every result goes to addressHelper first; its returned action says which address level, if
     * any, was picked, and the request-code switch below handles the search screens.
     */
    @Override
    public void onActivityResult(ViewGroup[] groups, Context context, int requestCode,
                                 int resultCode, Intent data) {
        AddressWsHelper.ActionSearch actionSearch =
                addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (actionSearch) {
            case KEY_PROVINCE:
                UiBean<UiObTextLayoutBean> uiProvince = findBean(provinceKey);
                // The shown text is taken from the helper, which keeps the chosen value.
                uiProvince.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(groups, uiProvince);
                // Passed the level that just changed, with false as the last argument.
                clearAddressFields(groups, actionSearch, false);
                onUiClick(groups, null, context, uiProvince, null);
                break;

            case KEY_KABUPATEN:
                UiBean<UiObTextLayoutBean> uiKabupaten = findBean(kabupatenKey);
                uiKabupaten.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(groups, uiKabupaten);
                clearAddressFields(groups, actionSearch, false);
                onUiClick(groups, null, context, uiKabupaten, null);
                break;

            case KEY_KECAMATAN:
                UiBean<UiObTextLayoutBean> uiKecamatan = findBean(kecamatanKey);
                uiKecamatan.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(groups, uiKecamatan);
                clearAddressFields(groups, actionSearch, false);
                onUiClick(groups, null, context, uiKecamatan, null);
                break;

            case KEY_KELURAHAN:
                UiBean<UiObTextLayoutBean> uiKelurahan = findBean(kelurahanKey);
                uiKelurahan.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(groups, uiKelurahan);
                // Completeness is checked once now and again when the postal code arrives.
                onUiClick(groups, null, context, uiKelurahan, null);
                // After a kelurahan the postal code is looked up; the answer fills the field and
                // triggers another completeness check.
                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handlePostalCode((SSearchPostalCode) result);
                    }

                    public void handlePostalCode(SSearchPostalCode result) {
                        UiBean<UiObInputLayoutBean> uiPostalCode = findBean(postalCodeKey);
                        uiPostalCode.getUiObInputLayoutBean().setText(result.getPostalCode());
                        uiListener.buildViews(groups, uiPostalCode);
                        onUiClick(groups, null, context, uiPostalCode, null);
                    }
                });
                break;
        }

        // Only accepted results that carry a search bean reach the work-type, industry and
        // position handling.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("key search bean")) {
            SearchBean result = (SearchBean) data.getSerializableExtra("key search bean");
            switch (requestCode) {
                case 100:

                    // Choosing IRT or MHS hides the job and address group and wipes both the
                    // cached answers and the form, including the address helper, since those
                    // fields no longer apply.
                    if (result.getMapPojo().getKey().equalsIgnoreCase("IRT") || result.getMapPojo().getKey().equalsIgnoreCase("MHS")) {
                        setGroupVisible(groups, disableFlagKey, false);
                        clearSavedInput(context);
                        clearFormFields();
                        workInfo.setCompanyIndustry("");
                        workInfo.setWorkSinceMonth("");
                        workInfo.setWorkSinceYear("");
                        addressHelper = new AddressWsHelper(businessAddressTagKey, "", "", "", "");
                    } else {
                        setGroupVisible(groups, disableFlagKey, true);
                    }
                    // Any new work type invalidates the position, so it is blanked and locked
                    // until the new list loads.
                    workInfo.setPosition("");
                    findBean(positionKey).getUiObTextLayoutBean().setText("");
                    findBean(positionKey).setDisable(true);
                    findBean(positionKey).setUiAction(UiBean.Ui1Action.NONE);
                    uiListener.buildViews(groups, findBean(positionKey));
                    // clearField true makes the response handler store and show the new work type;
                    // until then workInfo keeps the previous one.
                    loadFilterSelection(groups, context, result.getMapPojo(), true);
                    break;
                case 101:
                    // Stored as a pipe string so the key can later be checked, e.g. key 1809
                    // reveals the free-text industry field.
                    workInfo.setCompanyIndustry(toPipeString(result.getMapPojo()));
                    findBean(companyIndustryKey).getUiObTextLayoutBean().setText(result.getMapPojo().getValue());
                    // The other-industry field is only shown or hidden when the picked value part
                    // is not empty.
                    if (!getValuePart(workInfo.getCompanyIndustry()).isEmpty()) {
                        if (result.getMapPojo().getKey().equalsIgnoreCase("1809")) {
                            findBean(otherCompanyIndustryKey).setVisible(View.VISIBLE);
                            uiListener.buildViews(groups, findBean(otherCompanyIndustryKey));
                        } else {
                            findBean(otherCompanyIndustryKey).setVisible(View.GONE);
                            uiListener.buildViews(groups, findBean(otherCompanyIndustryKey));
                        }
                    }
                    uiListener.buildViews(groups, findBean(companyIndustryKey));
                    onUiClick(groups, null, context, findBean(companyIndustryKey), null);
                    break;
                case 102:
                    // The position is stored in the same pipe form as the work type and industry.
                    workInfo.setPosition(toPipeString(result.getMapPojo()));
                    findBean(positionKey).getUiObTextLayoutBean().setText(result.getMapPojo().getValue());
                    uiListener.buildViews(groups, findBean(positionKey));
                    onUiClick(groups, null, context, findBean(positionKey), null);
                    break;
            }
        }
    }

    /**
     * Hides the dialog frame, then lets UpdateUserInputData decide from the dialog and action
     * whether the cached input is uploaded.
     */
    @Override
    public void dismissDialog(ViewGroup[] groups, Context context, FrameLayout dialogFrame,
                              UiDialogBaseBean dialogBaseBean, String action)
    {
        dialogFrame.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialogBaseBean, action);
    }
    //<editor-fold desc="Private Method">
    private void showFilterDialog(ViewGroup[] groups, Context context, MapPojo mapPojo)
    {
        loadFilterSelection(groups, context, mapPojo, false);
    }

    /**
     * Shows a loading dialog, asks the filter web service for the positions of the given work type
     * and, on reply, unlocks the position picker with the new list.
     */
    private void loadFilterSelection(final ViewGroup[] groups,final Context context,
                                     final MapPojo mapPojo, final boolean clearField)
    {
        LoadingDialog.show(context);
        new SetupWS().accountOnBoardingFilterSelectionPWT(mapPojo.getKey(),
                new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                handleSelection((SFilterSelection)result);
            }

            public void handleSelection(SFilterSelection result){
                // The position field is unlocked only once its list exists, so a picker never
                // opens on a stale list.
                findBean(positionKey).setDisable(false);
                findBean(positionKey).setUiAction(UiBean.Ui1Action.CLICK);
                // groups is null when called from restoreState during setup, so the view is then
                // left for a later build.
                if (groups != null) uiListener.buildViews(groups, findBean(positionKey));
                retrieveParams.setLsParamJabatan(result.getLsParamJabatan());
                // Only a fresh pick from the search screen writes the work type; restoreState
                // passes false to keep the loaded one.
                if (clearField) {
                    workInfo.setWorkType(toPipeString(mapPojo));
                    findBean(workTypeKey).getUiObTextLayoutBean().setText(mapPojo.getValue());
                    uiListener.buildViews(groups, findBean(workTypeKey));
                    onUiClick(groups, null, context, findBean(workTypeKey), null);
                }
                // Dismissed last, after the list and fields are updated.
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Skipped when the stored work type string contains IRT or MHS; otherwise company name, then
     * business address, must pass isMatchingSecondRule, and the first failure shows its alert and
     * returns false.
     */
    private boolean validateInput(Context context)
    {
        if (!workInfo.getWorkType().contains("IRT") && !workInfo.getWorkType().contains("MHS")) {
            if (!InputPatternValidator.isMatchingSecondRule(findBean(companyNameKey)
                    .getUiObInputLayoutBean().getResultInputValue())) {
                SHAlert.showAlertDialog(context,
                        context.getString(R.string.ob_err_title),
                        context.getString(R.string.ob_err_please_enter_a_valid_company_name));
                return false;
            }

            if (!InputPatternValidator.isMatchingSecondRule(findBean(businessAddKey)
                    .getUiObInputLayoutBean().getResultInputValue())) {
                SHAlert.showAlertDialog(context,
                        context.getString(R.string.ob_err_title),
                        context.getString(R.string.ob_err_please_enter_your_business_address));
                return false;
            }
        }
        return true;
    }

    /**
     * IRT and MHS need nothing more; otherwise every listed field must be non-empty, with RT and
     * RW left out and the other-industry text needed only while its field is visible.
     */
    private boolean isFormComplete()
    {
        if (!TextUtils.isEmpty(workInfo.getWorkType()) && (workInfo.getWorkType().contains("IRT") || workInfo.getWorkType().contains("MHS"))) return true;
        // Checked before the main list, since that list does not include the other-industry field.
        if (findBean(otherCompanyIndustryKey).getVisible() == View.VISIBLE &&
                TextUtils.isEmpty(findBean(otherCompanyIndustryKey).getUiObInputLayoutBean().getResultInputValue()))
            return false;
        // Text-layout pickers are checked through their shown text, input fields through their
        // current input.
        return !(TextUtils.isEmpty(findBean(workTypeKey).getUiObTextLayoutBean().getText()) ||
                        TextUtils.isEmpty(findBean(companyNameKey).getUiObInputLayoutBean().getResultInputValue()) ||
                        TextUtils.isEmpty(findBean(companyIndustryKey).getUiObTextLayoutBean().getText()) ||
                        TextUtils.isEmpty(findBean(positionKey).getUiObTextLayoutBean().getText()) ||
                        TextUtils.isEmpty(findBean(businessAddKey).getUiObInputLayoutBean().getResultInputValue()) ||
                        TextUtils.isEmpty(findBean(workSinceMonthKey).getUiObTextLayoutBean().getText())||
                        TextUtils.isEmpty(findBean(workSinceYearKey).getUiObTextLayoutBean().getText())||
                        TextUtils.isEmpty(findBean(provinceKey).getUiObTextLayoutBean().getText()) ||
                        TextUtils.isEmpty(findBean(kabupatenKey).getUiObTextLayoutBean().getText()) ||
                        TextUtils.isEmpty(findBean(kecamatanKey).getUiObTextLayoutBean().getText()) ||
                        TextUtils.isEmpty(findBean(kelurahanKey).getUiObTextLayoutBean().getText()) ||
                        TextUtils.isEmpty(findBean(postalCodeKey).getUiObInputLayoutBean().getResultInputValue()));
    }

    /**
     * Blanks every job and work-address field in the cached input and saves it; used on back
     * navigation and when IRT or MHS is picked.
     */
    private void clearSavedInput(Context context) {
        CacheUserInputRequestBean userInputCache = UserInputCache.getUserInputCache(context);

        GeneralInfoRB generalInfoRB = userInputCache.getGeneralInfo();
        generalInfoRB.setWorkType("");
        generalInfoRB.setBusinessName("");
        generalInfoRB.setBusinessIndustry("");
        generalInfoRB.setWorkTypeDetail("");
        generalInfoRB.setPosition("");
        generalInfoRB.setWorkSinceMonth("");
        generalInfoRB.setWorkSinceYear("");

        AddressRB addressRB = userInputCache.getWorkAddress();
        addressRB.setAddress("");
        addressRB.setProvince("");
        addressRB.setDistrictCity("");
        addressRB.setKecamatan("");
        addressRB.setKelurahan("");
        addressRB.setPostalCode("");
        addressRB.setRt("");
        addressRB.setRw("");

        UserInputCache.saveUserInputCache(context, userInputCache);
    }

    /**
     * Blanks the text of every job and address bean except the work-type bean; it calls no
     * buildViews, so drawn views change only when they are next rebuilt.
     */
    private void clearFormFields() {
        findBean(companyNameKey).getUiObInputLayoutBean().setText("");
        findBean(positionKey).getUiObTextLayoutBean().setText("");
        findBean(companyIndustryKey).getUiObTextLayoutBean().setText("");
        findBean(otherCompanyIndustryKey).getUiObInputLayoutBean().setText("");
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

    //</editor-fold>
}
