/*
 * Drives the work-information step of account onboarding. It copies saved occupation and
 * work-address answers from UserInputCache into a WorkInformationBean, builds the form as tagged
 * UiBeans, and writes the answers back on continue or cancel. The work type, industry and position
 * pickers open a search screen with request codes 100, 101 and 102, and onActivityResult handles
 * what they return. The position list is fetched from a web service for each work type, and region
 * fields go through AddressWsHelper. Every change ends in onUiClick, which enables or disables
 * continue through isFormValid. Work type codes IRT and MHS hide the fields tagged with disableKey
 * and skip their checks.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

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

public class WorkInfoController extends BaseUiController {
    /**
     * Each tag names one UiBean for findBean, and most are also case labels in onUiChange's
     * switch. These fields must stay final with literal values, because Java accepts only
     * compile-time constant strings as case labels. Two equal values among the case-label tags
     * would not compile.
     */
    private final String continueButtonTag = "btnContinue";
    private final String cancelButtonTag = "btnCancel";
    private final String headerTag = "header";
    private final String workTypeTag = "workType";
    private final String otherIndustryTag = "otherCompanyIndustry";
    private final String companyNameTag = "companyName";
    private final String companyIndustryTag = "companyIndustry";
    private final String positionTag = "position";
    /**
     * Tag of the typed street-address input. It is a different value from businessAddressTag,
     * which only goes to AddressWsHelper.
     */
    private final String businessAddTag = "businessAdd";
    private final String provinceTag = "KEY_PROVINCE";
    private final String kabupatenTag = "KEY_KABUPATEN";
    private final String kecamatanTag = "KEY_KECAMATAN";
    private final String kelurahanTag = "KEY_KELURAHAN";
    private final String rtTag = "rt";
    private final String rwTag = "rw";
    private final String workSinceMonthTag = "work since month";
    private final String workSinceYearTag = "work since year";
    /**
     * Tag of the postal code input. After a kelurahan pick, onActivityResult fills this field from
     * a postal code lookup.
     */
    private final String noneTag = "NONE";
    /**
     * Tag of the business address sub-header. It belongs to the disableKey group, so it hides
     * together with the address fields.
     */
    private final String businessSubTag = "business sub tag";
    /**
     * Group key given to company name, industry, position, month, year, the business sub-header
     * and every address field. setGroupVisible shows or hides that whole group at once. Work type,
     * other industry, the greeting texts and the buttons are outside it.
     */
    private final String disableKey = "isDisable";
    /**
     * Passed as the first argument to every AddressWsHelper created here, both in loadData and
     * after an IRT or MHS pick.
     */
    private final String businessAddressTag = "tag business address";

    /**
     * Picker lists from ProductCache. It holds work types, business industries, years and the
     * LsParamJabatan list used by the position picker. That last list is replaced each time
     * positions are fetched.
     */
    private SRetrieveParams shareParams;
    /**
     * Working copy of the answers. Picker choices are written here as they happen, while typed
     * inputs are read straight from their beans in saveData and isFormValid.
     */
    private WorkInformationBean workInfo;
    /**
     * Keeps the province, kabupaten, kecamatan and kelurahan selections. saveData reads the region
     * from here, not from the region fields of workInfo.
     */
    private AddressWsHelper addressHelper;
    /**
     * The saved year, or the one picked from the popup on this page; 0 while there is none.
     */
    private int selectedYear;

    public WorkInfoController(Context context) {
        super(context);
    }
    /**
     * Runs the fresh-start path only when there is no saved instance state. The position picker is
     * emptied and disabled until positions for the current work type arrive.
     */
    @Override
    public void restoreState(ViewGroup[] container, Context context, Bundle savedInstanceSate) {
        if (savedInstanceSate == null) {
            // Empties the position list. fetchPositions replaces it once the service answers.
            shareParams.setLsParamJabatan(new SShareMapPojo());
            findBean(positionTag).setDisable(true);
            findBean(positionTag).setUiAction(UiBean.Ui1Action.NONE);
            // With a saved work type, positions are reloaded for its key without reopening any
            // search. getKeyPart and getValuePart split the stored string into the key and value
            // of the MapPojo.
            if (!TextUtils.isEmpty(workInfo.getWorkType()))
                fetchPositionsForWorkType(container, context, new MapPojo(getKeyPart(workInfo.getWorkType()), getValuePart(workInfo.getWorkType())));
            else {
                // With no work type yet, work type and position are blanked, and the position
                // picker stays disabled until a type is picked. The view is rebuilt only when a
                // container is given.
                workInfo.setWorkType("");
                workInfo.setPosition("");
                if (container != null)
                    uiListener.buildViews(container, findBean(positionTag));
            }
        }
    }

    /**
     * Reloads positions for a work type restored from cache and leaves the work type field as it
     * is.
     */
    private void fetchPositionsForWorkType(ViewGroup[] container, Context context, MapPojo workTypePojo) {
        fetchPositions(container, context, workTypePojo, false);
    }

    /**
     * Shows a loading dialog and sends only workTypePojo's key to the service. When the answer
     * arrives, the position picker is enabled with the new list. With shouldOpenSearch true, the
     * work type is also stored in workInfo and shown. Until the service answers, workInfo still
     * holds the previous type.
     */
    private void fetchPositions(final ViewGroup[] container, final Context context, final MapPojo workTypePojo, final boolean shouldOpenSearch) {
        LoadingDialog.show(context);
        new SetupWS().accountOnBoardingFilterSelectionPWT(workTypePojo.getKey(), new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean bean) {
                // Assumes the service answers this call with an SFilterSelection. Any other bean
                // type would throw ClassCastException here.
                onFilterSelectionLoaded((SFilterSelection) bean);
            }

            public void onFilterSelectionLoaded(SFilterSelection param) {
                findBean(positionTag).setDisable(false);
                findBean(positionTag).setUiAction(UiBean.Ui1Action.CLICK);
                if (container != null)
                    uiListener.buildViews(container, findBean(positionTag));
                // The position picker in onUiChange reads this list, so a click after this point
                // offers the positions of the new work type.
                shareParams.setLsParamJabatan(param.getLsParamJabatan());
                if (shouldOpenSearch) {
                    // This path is reached only from the work type branch of onActivityResult.
                    // toPipeString stores key and value together in the form that getKeyPart and
                    // getValuePart read back.
                    workInfo.setWorkType(toPipeString(workTypePojo));
                    findBean(workTypeTag).getUiObTextLayoutBean().setText(workTypePojo.getValue());
                    uiListener.buildViews(container, findBean(workTypeTag));
                    // Goes through onUiClick so the continue button is re-evaluated for the new
                    // work type.
                    onUiClick(container, null, context, findBean(workTypeTag), null);
                }
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Fills workInfo from a fresh read of the cache. Edits on this page reach the cache only when
     * saveData or clearCache runs. workInfo and shareParams stay null until this method has run,
     * and every other method dereferences them.
     */
    @Override
    protected void loadData(Context context) {
        shareParams = ProductCache.getParams(context);
        workInfo = new WorkInformationBean();
        CacheUserInputRequestBean cacheUserInputRequestBean = UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        // Picker values such as work type, industry and position are kept exactly as cached, with
        // key and value together. Their fields show only the value part.
        workInfo.setWorkType(generalInfoRB.getWorkType());
        workInfo.setCompanyName(generalInfoRB.getBusinessName());
        workInfo.setCompanyIndustry(generalInfoRB.getBusinessIndustry());
        workInfo.setCompanyIndustryDetail(generalInfoRB.getWorkTypeDetail());
        workInfo.setPosition(generalInfoRB.getPosition());
        workInfo.setWorkSinceMonth(generalInfoRB.getWorkSinceMonth());
        workInfo.setWorkSinceYear(generalInfoRB.getWorkSinceYear());
        // selectedYear stays 0 when no year was saved. A saved year must be numeric, since
        // Integer.parseInt throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(workInfo.getWorkSinceYear())) {
            selectedYear = Integer.parseInt(workInfo.getWorkSinceYear());
        }
        AddressRB addressRB = cacheUserInputRequestBean.getWorkAddress();
        workInfo.setBusinessAddress(addressRB.getAddress());
        workInfo.setProvince(addressRB.getProvince());
        workInfo.setKabupaten(addressRB.getDistrictCity());
        workInfo.setKecamatan(addressRB.getKecamatan());
        workInfo.setKelurahan(addressRB.getKelurahan());
        workInfo.setRt(addressRB.getRt());
        workInfo.setRw(addressRB.getRw());
        workInfo.setPostalCode(addressRB.getPostalCode());
        // The helper starts from the saved region names, so the address pickers and saveData begin
        // from the cached region.
        addressHelper = new AddressWsHelper(businessAddressTag, workInfo.getProvince(), workInfo.getKabupaten(), workInfo.getKecamatan(), workInfo.getKelurahan());
    }

    /**
     * Builds the page in display order: header, greeting and description, the occupation fields,
     * the business address block, then the footer buttons. Each field is filled from workInfo.
     */
    @Override
    protected void buildUi(Context context) {
        //Header
        UiBean<UiObHeaderBean> headerBeanUiBean = new UiBean<>(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_work_info_caps),
                context.getString(R.string.ob_lbl_three_of_six), true, UiObHeaderBean.TypeActionClick.BACK));
        // The header's back action is handled in onUiChange, where it wipes the cached work
        // answers and finishes the activity.
        headerBeanUiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(headerBeanUiBean);
        //first Content
        addContent(new UiBean("ui tag none", UiObTextBean.newInstanceTextWithColor(context.getString(R.string.ob_lbl_hi_with_comma,
                UserInputCache.getUserInputCache(context).getKtpInfo().getNamaLengkap()), ContextCompat.getColor(context
                , R.color.textRed), 1)));
        //second Content
        addContent(new UiBean("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_work_info_desc),17)));
        //third content
        addContent(new UiBean("ui tag none", new UiObSubHeaderBean(context.getString(R.string.ob_lbl_occupation_info_caps))));

        // Work type is not in the disableKey group, so it stays visible for IRT and MHS and the
        // user can switch away from them.
        UiBean<UiObTextLayoutBean> workTypeUi = new UiBean<>(workTypeTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_work_type),
                getValuePart(workInfo.getWorkType()), context.getString(R.string.ob_hint_work_type), R.drawable.ic_chevron_down_red));
        workTypeUi.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(workTypeUi);

        // Company name is the first field tagged with disableKey. That is the group IRT and MHS
        // hide and isFormValid stops checking.
        addContent(new UiBean<>(companyNameTag, disableKey, UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_company_name),
                workInfo.getCompanyName(), context.getString(R.string.ob_hint_company_name), 50)));

        UiBean<UiObTextLayoutBean> companyIndustryUi = new UiBean<>(companyIndustryTag, disableKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_company_industry),
                getValuePart(workInfo.getCompanyIndustry()), context.getString(R.string.ob_hint_company_industry), R.drawable.ic_chevron_down_red));
        companyIndustryUi.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(companyIndustryUi);

        // Only shown while the saved or picked company industry key is 1809.
        UiBean<UiObInputLayoutBean> otherIndustryUi = new UiBean<>(otherIndustryTag, new UiObInputLayoutBean(UiObInputLayoutBean.TypeInput.NORMAL,
                context.getString(R.string.ob_lbl_other_company_industry), workInfo.getCompanyIndustryDetail(),
                context.getString(R.string.ob_hint_other_company_industry), 50));
        otherIndustryUi.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(otherIndustryUi);
        // Visibility is set after the bean is added, from the key part of the saved industry, so
        // the field appears on load for a saved industry key of 1809. It is not in the disableKey
        // group.
        otherIndustryUi.setVisible(getKeyPart(workInfo.getCompanyIndustry()).equalsIgnoreCase("1809") ? View.VISIBLE : View.GONE);

        UiBean<UiObTextLayoutBean> positionUi = new UiBean<>(positionTag, disableKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_position),
                getValuePart(workInfo.getPosition()), context.getString(R.string.ob_hint_position), R.drawable.ic_chevron_down_red));
        positionUi.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(positionUi);

        UiBean<UiObTextLayoutBean> monthUi = new UiBean<>(workSinceMonthTag, disableKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_business_work_since),
                workInfo.getWorkSinceMonth(), context.getString(R.string.ob_hint_month), R.drawable.ic_chevron_down_red));
        monthUi.setUiAction(UiBean.Ui1Action.CLICK);

        // The year field has an empty label. It is passed together with monthUi in a single
        // addContent call.
        UiBean<UiObTextLayoutBean> yearUi = new UiBean<>(workSinceYearTag, disableKey, new UiObTextLayoutBean("", workInfo.getWorkSinceYear(),
                context.getString(R.string.ob_hint_year), R.drawable.ic_chevron_down_red));
        yearUi.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(monthUi, yearUi);

        addContent(new UiBean(businessSubTag, disableKey, new UiObSubHeaderBean(context.getString(R.string.ob_lbl_business_add_caps))));
        addContent(new UiBean<>(businessAddTag, disableKey, UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_business_add),
                workInfo.getBusinessAddress(), context.getString(R.string.ob_hint_business_add), 160)));

        UiBean<UiObTextLayoutBean> provinceUi = new UiBean<>(provinceTag, disableKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_province),
                workInfo.getProvince(), context.getString(R.string.ob_lbl_province), R.drawable.ic_chevron_down_red));
        provinceUi.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean<UiObTextLayoutBean> kabupatenUi = new UiBean<>(kabupatenTag, disableKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kabupaten),
                workInfo.getKabupaten(), context.getString(R.string.ob_lbl_kabupaten), R.drawable.ic_chevron_down_red));
        kabupatenUi.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(provinceUi, kabupatenUi);

        UiBean<UiObTextLayoutBean> kecamatanUi = new UiBean<>(kecamatanTag, disableKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kecamatan),
                workInfo.getKecamatan(), context.getString(R.string.ob_lbl_kecamatan), R.drawable.ic_chevron_down_red));
        kecamatanUi.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean<UiObTextLayoutBean> kelurahanUi = new UiBean<>(kelurahanTag, disableKey, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_kelurahan),
                workInfo.getKelurahan(), context.getString(R.string.ob_lbl_kelurahan), R.drawable.ic_chevron_down_red));
        kelurahanUi.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(kecamatanUi, kelurahanUi);

        // RT and RW are editable here, but isFormValid does not require them.
        UiBean<UiObInputLayoutBean> rtUi = new UiBean<UiObInputLayoutBean>(rtTag, disableKey, UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rt),
                workInfo.getRt(), context.getString(R.string.ob_lbl_rt), 4));

        UiBean<UiObInputLayoutBean> rwUi = new UiBean<UiObInputLayoutBean>(rwTag, disableKey, UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_rw),
                workInfo.getRw(), context.getString(R.string.ob_lbl_rw), 4));
        addContent(rtUi, rwUi);

        // Postal code uses noneTag as its tag. The lookup after a kelurahan pick in
        // onActivityResult overwrites it.
        UiBean<UiObInputLayoutBean> postalUi = new UiBean<UiObInputLayoutBean>(noneTag, disableKey, UiObInputLayoutBean.newInstanceNumber(context.getString(R.string.ob_lbl_postal_code),
                workInfo.getPostalCode(), context.getString(R.string.ob_lbl_postal_code), 5));
        addContent(postalUi);

        addContent(new UiBean("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_click_continue),17)));

        UiBean<UiObButtonBean> cancelButton = new UiBean<>(cancelButtonTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancelButton.setUiAction(UiBean.Ui1Action.CLICK);

        // The continue button gets no click action here. Its enabled state comes from
        // setBeanEnabled in onUiClick.
        UiBean<UiObButtonBean> continueButton = new UiBean<>(continueButtonTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));

        // An empty work type gives an empty code, which matches neither IRT nor MHS, so the group
        // is shown. A saved type with key mhs, in any case, hides it.
        String typeWorkCode = TextUtils.isEmpty(workInfo.getWorkType()) ? "" : getKeyPart(workInfo.getWorkType());
        if (typeWorkCode.equalsIgnoreCase("IRT") || typeWorkCode.equalsIgnoreCase("MHS")) {
            // The container is null while the page is being built, so only bean visibility changes
            // here.
            setGroupVisible(null, disableKey, false);
        } else {
            setGroupVisible(null, disableKey, true);
        }
        addFooter(cancelButton, continueButton);
        // Runs onUiClick once with a null container, which sets the continue button's starting
        // enabled state from the loaded values.
        onUiClick(null,null, context,continueButton, null);
    }


    /**
     * Lets the base class handle the event, then enables continue only if isFormValid passes.
     * Every field update in this class ends here, which keeps the button in step with the form.
     */
    @Override
    public void onUiClick(ViewGroup[] container, View transitionInfo, Context context, UiBean bean, DialogResultListener listener) {
        super.onUiClick(container, transitionInfo, context, bean, listener);
        UiBean btnContinueUi = findBean(continueButtonTag);
        setBeanEnabled(container, btnContinueUi,isFormValid());
    }

    /**
     * Writes picker values from workInfo, typed values from their input beans and region names
     * from addressHelper, then saves the cache. Hidden fields are saved too, with whatever their
     * beans hold.
     */
    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        generalInfoRB.setWorkType(workInfo.getWorkType());
        generalInfoRB.setBusinessName(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setBusinessIndustry(workInfo.getCompanyIndustry());
        // The other-industry detail is saved even while the field is hidden.
        generalInfoRB.setWorkTypeDetail(findBean(otherIndustryTag).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setPosition(workInfo.getPosition());
        generalInfoRB.setWorkSinceYear(workInfo.getWorkSinceYear());
        generalInfoRB.setWorkSinceMonth(workInfo.getWorkSinceMonth());
        AddressRB addressRB = cacheUserInputRequestBean.getWorkAddress();
        addressRB.setAddress(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue());
        addressRB.setProvince(addressHelper.getSelectedProvince());
        addressRB.setDistrictCity(addressHelper.getSelectedKabupaten());
        addressRB.setKecamatan(addressHelper.getSelectedKecamatan());
        addressRB.setKelurahan(addressHelper.getSelectedKelurahan());
        // RT, RW and postal code are read from their beans, so a postal code filled by the lookup
        // is saved as shown.
        addressRB.setRt(findBean(rtTag).getUiObInputLayoutBean().getResultInputValue());
        addressRB.setRw(findBean(rwTag).getUiObInputLayoutBean().getResultInputValue());
        addressRB.setPostalCode(findBean(noneTag).getUiObInputLayoutBean().getResultInputValue());
        UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }


    /**
     * Dispatches on the bean's tag. Search pickers use request codes 100, 101 and 102, which
     * onActivityResult matches. Month and year use popups, and the region fields hand off to
     * addressHelper.
     */
    @Override
    public void onUiChange(final ViewGroup[] container, View transitionInfo, final Context context, final UiBean bean, final DialogResultListener listener) {
        switch (bean.getTag()) {
            case headerTag:
                if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Back blanks the cached work answers before finishing, so leaving through the
                    // header discards this page's saved data. The context must be a BaseActivity.
                    clearCache(context);
                    ((BaseActivity)context).finish();
                }
                break;
            case workTypeTag:
                openSearch(context, context.getString(R.string.ob_lbl_work_type), shareParams.getLsParamWorkType().getMapPojo(), 100);
                break;
            case companyIndustryTag:
                openSearch(context, context.getString(R.string.ob_lbl_company_industry), shareParams.getLsParamBusinessIndustry().getMapPojo(), 101);
                break;
            case positionTag:
                // Offers the positions last fetched for the current work type. restoreState
                // empties this list and keeps the field disabled until fetchPositions fills it.
                openSearch(context, context.getString(R.string.ob_lbl_position), shareParams.getLsParamJabatan().getMapPojo(), 102);
                break;
            case workSinceMonthTag:
                int month;
                final Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
                month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);
                int[] valueOfMonthThirdParty = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                int monthLength;
                String[] monthArray = null;
                // in the selected year equal to the current one, only months up to the current month are offered
                if (year == selectedYear) {
                    // For example, in April of the current year month is 4, so the popup offers 1,
                    // 2, 3 and 4. With selectedYear 0 or any other year, all 12 months are
                    // offered.
                    monthArray = new String[month];
                    monthLength = month;
                    for (int i = 0; i < valueOfMonthThirdParty.length; i++) {
                        if (month == valueOfMonthThirdParty[i]) {
                            break;
                        }
                    }
                } else {
                    monthArray = new String[12];
                    monthLength = 12;

                    for (int i = 0; i < valueOfMonthThirdParty.length; i++) {
                        if (monthLength == valueOfMonthThirdParty[i]) {
                            break;
                        }
                    }
                }

                // Labels are plain numbers without a leading zero, "1" to "12". The chosen label
                // is stored as it is.
                for (int i = 0; i < monthLength; i++) {
                    monthArray[i] = String.valueOf(i + 1);
                }

                new PopupMenuHelper(context, transitionInfo, monthArray, new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // Stores the chosen month, refreshes its view, then re-checks the continue
                        // button.
                        workInfo.setWorkSinceMonth(item);
                        bean.getUiObTextLayoutBean().setText(item);
                        uiListener.buildViews(container, bean);
                        onUiClick(container, transitionInfo, context, bean, listener);
                    }
                });
                break;
            case workSinceYearTag:
                // Years come from the lsYearFounded list. Each entry's value must be numeric for
                // the parseInt below.
                new PopupMenuHelper(context, transitionInfo, shareParams.getLsYearFounded().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int position, MapPojo mapPojo) {
                        // selectedYear is updated first so the next month popup applies the new
                        // year's limit.
                        selectedYear = Integer.parseInt(mapPojo.getValue());
                        // The month is cleared because the allowed months depend on the year. For
                        // example, November chosen for a past year is not allowed once the current
                        // year is picked in April.
                        findBean(workSinceMonthTag).getUiObTextLayoutBean().setText("");
                        workInfo.setWorkSinceMonth("");
                        uiListener.buildViews(container, findBean(workSinceMonthTag));

                        // The year is stored and shown after the month is cleared. The following
                        // onUiClick therefore disables continue for working types until a month is
                        // picked again.
                        workInfo.setWorkSinceYear(mapPojo.getValue());
                        bean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                        uiListener.buildViews(container, bean);
                        onUiClick(container, transitionInfo, context, bean, listener);
                    }
                });
                break;
            case provinceTag:
                // Each region level is chosen through the helper, which keeps the names that
                // saveData reads later.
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
            case continueButtonTag:
                // Only a form that passes validateBusinessInfo is saved. The next page is then
                // started with an EmergencyContactController under the "ui controller" extra.
                if (validateBusinessInfo(context)) {
                    saveData(context);
                    Intent intent = new Intent(context, ShareUi1Activity.class);
                    intent.putExtra("ui controller", new EmergencyContactController(context));
                    startIntent((BaseActivity) context, intent);
                }
                break;
            case cancelButtonTag:
                // Cancel saves the current answers before passing the quit dialog to listener, so
                // this path needs a non-null listener.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
        }
    }

    /**
     * Handles results in two stages. Region picks are decoded by addressHelper first; search
     * picks, carried under the "key search bean" extra, are then told apart by request code.
     */
    @Override
    public void onActivityResult(final ViewGroup[] container, final Context context, int requestCode, final int resultCode, Intent data) {
        // Every result goes to addressHelper, which returns the level it handled. Values not
        // listed below fall to the default branch and change nothing.
        AddressWsHelper.ActionSearch actionSearch = addressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (actionSearch) {
            case KEY_PROVINCE:
                UiBean provinceUI = findBean(provinceTag);
                provinceUI.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(container, provinceUI);
                // After the new name is shown, clearAddressFields is called with this level, then
                // the continue button is re-evaluated. The kabupaten and kecamatan branches follow
                // the same order.
                clearAddressFields(container, actionSearch, false);
                onUiClick(container, null, context, provinceUI, null);
                break;
            case KEY_KABUPATEN:
                UiBean kabupatenUI = findBean(kabupatenTag);
                kabupatenUI.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(container, kabupatenUI);
                clearAddressFields(container, actionSearch, false);
                onUiClick(container, null, context, kabupatenUI, null);
                break;
            case KEY_KECAMATAN:
                UiBean kecamatanTagUi = findBean(kecamatanTag);
                kecamatanTagUi.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(container, kecamatanTagUi);
                clearAddressFields(container, actionSearch, false);
                onUiClick(container, null, context, kecamatanTagUi, null);
                break;
            // A kelurahan pick updates its field and the button first. It then looks up the postal
            // code and fills that field when the answer arrives.
            case KEY_KELURAHAN:
                final UiBean kelurahanTagUi = findBean(kelurahanTag);
                kelurahanTagUi.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(container, kelurahanTagUi);
                onUiClick(container, null, context, kelurahanTagUi, null);

                addressHelper.fetchPostalCode(context, new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean bean) {
                        // Assumes the lookup answers with an SSearchPostalCode. Any other bean
                        // type would throw ClassCastException.
                        onPostalCodeLoaded((SSearchPostalCode) bean);
                    }

                    public void onPostalCodeLoaded(SSearchPostalCode param) {
                        UiBean postalCodeUI = findBean(noneTag);
                        postalCodeUI.getUiObInputLayoutBean().setText(param.getPostalCode());
                        uiListener.buildViews(container, postalCodeUI);
                        onUiClick(container, null, context, postalCodeUI, null);
                    }
                });
                break;
            default:
                break;
        }
        // Search results are read only for RESULT_OK with the search bean extra, so a cancelled
        // search leaves the fields as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("key search bean")) {
                SearchBean searchBean = (SearchBean) data.getSerializableExtra("key search bean");
                switch (requestCode) {
                    case 100:
                        // An IRT or MHS key, compared case-insensitively, hides the group and
                        // blanks both the cache and the shown fields. The work type itself is set
                        // again later by fetchPositions.
                        if (searchBean.getMapPojo().getKey().equalsIgnoreCase("IRT") || searchBean.getMapPojo().getKey().equalsIgnoreCase("MHS")) {
                            setGroupVisible(container, disableKey, false);
                            clearCache(context);
                            clearFormFields();
                            workInfo.setCompanyIndustry("");
                            workInfo.setWorkSinceMonth("");
                            workInfo.setWorkSinceYear("");
                            // A new helper with empty names drops the old region selections that
                            // saveData would otherwise write back.
                            addressHelper = new AddressWsHelper(businessAddressTag, "", "", "", "");
                        } else {
                            // Any other type shows the group again, for example after switching
                            // from MHS back to a working type.
                            setGroupVisible(container, disableKey, true);
                        }

                        // For every new work type the old position is dropped and its picker
                        // disabled, since positions belong to one work type. fetchPositions
                        // enables it again with the new list.
                        workInfo.setPosition("");
                        findBean(positionTag).getUiObTextLayoutBean().setText("");
                        findBean(positionTag).setDisable(true);
                        findBean(positionTag).setUiAction(UiBean.Ui1Action.NONE);
                        uiListener.buildViews(container, findBean(positionTag));

                        // Passing true makes fetchPositions also store and show the chosen work
                        // type once the list arrives.
                        fetchPositions(container, context, searchBean.getMapPojo(), true);
                        break;
                    case 101:
                        // The industry is stored with key and value. The other-industry field is
                        // shown for key 1809 and hidden for any other key, but only when the value
                        // part is not empty.
                        workInfo.setCompanyIndustry(toPipeString(searchBean.getMapPojo()));
                        findBean(companyIndustryTag).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                        if (!getValuePart(workInfo.getCompanyIndustry()).isEmpty()) {
                            if (searchBean.getMapPojo().getKey().equalsIgnoreCase("1809")) {
                                findBean(otherIndustryTag).setVisible(View.VISIBLE);
                                uiListener.buildViews(container, findBean(otherIndustryTag));
                            } else {
                                findBean(otherIndustryTag).setVisible(View.GONE);
                                uiListener.buildViews(container, findBean(otherIndustryTag));
                            }
                        }
                        uiListener.buildViews(container, findBean(companyIndustryTag));

                        onUiClick(container, null, context, findBean(companyIndustryTag), null);
                        break;
                    case 102:
                        // The position is stored with key and value, and the field shows the value
                        // only.
                        workInfo.setPosition(toPipeString(searchBean.getMapPojo()));
                        findBean(positionTag).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                        uiListener.buildViews(container, findBean(positionTag));

                        onUiClick(container, null, context, findBean(positionTag), null);
                        break;
                }
            }
        }
    }
    /**
     * Hides the dialog holder, then lets UpdateUserInputData upload the cached user input for this
     * dialog tag if it needs to. The context must be a BaseActivity.
     */
    @Override
    public void dismissDialog(ViewGroup[] container, Context context, FrameLayout holder, UiDialogBaseBean baseUI,String tagDialog) {
        holder.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context,baseUI,tagDialog);
    }
    @Override
    public String getPageName() {
        return "CCWI";
    }
    /**
     * Decides whether continue is enabled. IRT and MHS pass at once. Otherwise a visible
     * other-industry field must hold text, and every required picker and input must be non-empty.
     * Pickers are checked by shown text, typed fields by their input value.
     */
    private boolean isFormValid ()
    {
        // This is a case-sensitive substring test on the whole stored work type string, unlike the
        // case-insensitive key comparisons in buildUi and onActivityResult.
        if (!TextUtils.isEmpty(workInfo.getWorkType())
                && (workInfo.getWorkType().contains("IRT") || workInfo.getWorkType().contains("MHS"))) {
            return true;
        }
        // Other industry counts only while it is visible, so a hidden field left blank does not
        // block continue.
        if (findBean(otherIndustryTag).getVisible() == View.VISIBLE
                && TextUtils.isEmpty(findBean(otherIndustryTag).getUiObInputLayoutBean().getResultInputValue())) {
            return  false;
        }

        return !(
                TextUtils.isEmpty(findBean(workTypeTag).getUiObTextLayoutBean().getText())
                        || TextUtils.isEmpty(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue())
                        ||TextUtils.isEmpty(findBean(companyIndustryTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(positionTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue())
                        ||TextUtils.isEmpty(findBean(workSinceMonthTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(workSinceYearTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(provinceTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(kabupatenTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(kecamatanTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(kelurahanTag).getUiObTextLayoutBean().getText())
                        ||TextUtils.isEmpty(findBean(noneTag).getUiObInputLayoutBean().getResultInputValue())
        );
    }
    /**
     * Runs when continue is pressed. Company name and business address must each satisfy
     * InputPatternValidator.isMatchingSecondRule. The first one that fails shows an alert and
     * stops the save. IRT and MHS skip both checks.
     */
    private boolean validateBusinessInfo(Context context) {
        if (workInfo.getWorkType().contains("IRT") || workInfo.getWorkType().contains("MHS"))
            return true;
        if (!InputPatternValidator.isMatchingSecondRule(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_a_valid_company_name));
            return false;
        }
        if (!InputPatternValidator.isMatchingSecondRule(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_your_business_address));
            return false;
        }
        return true;
    }
    /**
     * Blanks every general-info and work-address field in the cached input and saves it at once.
     * workInfo and the beans are left unchanged, so callers reset those separately.
     */
    private void clearCache(Context context)
    {
        CacheUserInputRequestBean cacheUserInputRequestBean = UserInputCache.getUserInputCache(context);
        GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
        generalInfoRB.setWorkType("");
        generalInfoRB.setBusinessName("");
        generalInfoRB.setBusinessIndustry("");
        generalInfoRB.setWorkTypeDetail("");
        generalInfoRB.setPosition("");
        generalInfoRB.setWorkSinceMonth("");
        generalInfoRB.setWorkSinceYear("");
        AddressRB addressRB = cacheUserInputRequestBean.getWorkAddress();
        addressRB.setAddress("");
        addressRB.setProvince("");
        addressRB.setDistrictCity("");
        addressRB.setKecamatan("");
        addressRB.setKelurahan("");
        addressRB.setRt("");
        addressRB.setRw("");
        addressRB.setPostalCode("");
        UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }
    /**
     * Blanks the shown text of every field except work type, without rebuilding views or touching
     * workInfo. In onActivityResult it runs after the group is hidden, and workInfo fields are
     * reset right after it.
     */
    private void clearFormFields()
    {
        (findBean(companyNameTag).getUiObInputLayoutBean()).setText("");
        (findBean(positionTag).getUiObTextLayoutBean()).setText("");
        (findBean(companyIndustryTag).getUiObTextLayoutBean()).setText("");
        (findBean(otherIndustryTag).getUiObInputLayoutBean()).setText("");
        (findBean(businessAddTag).getUiObInputLayoutBean()).setText("");
        (findBean(workSinceMonthTag).getUiObTextLayoutBean()).setText("");
        (findBean(workSinceYearTag).getUiObTextLayoutBean()).setText("");
        (findBean(provinceTag).getUiObTextLayoutBean()).setText("");
        (findBean(kabupatenTag).getUiObTextLayoutBean()).setText("");
        (findBean(kecamatanTag).getUiObTextLayoutBean()).setText("");
        (findBean(kelurahanTag).getUiObTextLayoutBean()).setText("");
        (findBean(rtTag).getUiObInputLayoutBean()).setText("");
        (findBean(rwTag).getUiObInputLayoutBean()).setText("");
        (findBean(noneTag).getUiObInputLayoutBean()).setText("");
    }
}
