/*
 * Runs the work information page of account onboarding: it copies saved general info and the work
 * address from OnboardingCache into a WorkInformationBean, builds header, content and footer beans
 * from it, and turns each click into a search screen, a popup menu or an address lookup. Search
 * results come back through onActivityResult under request codes 100 (work type), 101 (industry)
 * and 102 (position), and area picks under the ActionSearch value that AddressWsHelper returns.
 * Every selection ends in onUiClick, which re-checks isAllFieldsFilled and enables or disables the
 * continue button. loadData must run before buildUi, because buildUi reads workInfo, and saveData
 * writes beans, workInfo and addressHelper back to the cache.
 */
package com.norlanix.brivevex.accountonboarding.uiController.financial;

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

/**
 * Holds the page state that the callbacks share: option lists in retrieveParams, the selections in
 * workInfo, the year that limits the month picker, and the area chain in addressHelper.
 */
public class WorkInfoController extends BaseUiController {
    /**
     * Option lists read from the product cache; the position list is emptied by restoreState and
     * replaced after every work type lookup, and the additional work list is replaced after every
     * industry lookup.
     */
    private SRetrieveParams retrieveParams;
    /**
     * Current selections; picked list values are kept as the toPipeString form of the MapPojo,
     * while the matching text beans show only the value part.
     */
    private WorkInformationBean workInfo;
    /**
     * Year that decides how many months the month picker offers; it stays 0 until a saved year is
     * parsed or a year is picked.
     */
    private int selectedYear;
    /**
     * Keeps the chosen province, kabupaten, kecamatan and kelurahan; saveData takes the area names
     * from here, not from the text beans.
     */
    private AddressWsHelper addressHelper;
    /**
     * These final String fields are initialised with constants, which lets the tag fields serve as
     * case labels in onUiChange and onActivityResult as well as keys for findBean.
     */
    private final String workTypeTag = "workType";
    private final String companyNameTag = "companyName";
    private final String companyIndustryTag = "companyIndustry";
    private final String otherCompanyIndustryTag = "otherCompanyIndustry";
    private final String additionalWorkTag = "addtional W info";
    private final String positionTag = "position";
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
     * Tag of the postal code input, unlike the literal "ui tag none" that the static text beans
     * share.
     */
    private final String noneTag = "NONE";
    private final String businessSubTag = "business sub tag";
    private final String cancelButtonTag = "btnCancel";
    private final String continueButtonTag = "btnContinue";
    private final String headerTag = "header";
    /**
     * Group name given to every bean that setGroupVisible hides or shows together when the work
     * type key is IRT or MHS.
     */
    private final String disableTag = "isDisable";
    /**
     * Tag passed to each AddressWsHelper this controller creates.
     */
    private final String businessAddressTag = "tag business address";

    public WorkInfoController(Context context) {
        super(context);
    }

    @Override
    public String getPageName() { return "GIWI"; }

    @Override
    public void restoreState(ViewGroup[] uiContainers, Context ctx, Bundle bundle) {
        if (bundle == null) {
            retrieveParams.setLsParamJabatan(new SShareMapPojo());
            findBean(positionTag).setDisable(true);
            findBean(positionTag).setUiAction(UiBean.Ui1Action.NONE);

            // A saved work type fetches its positions, which enables the position field again;
            // without one, both work type and position are blanked so isAllFieldsFilled and
            // saveData see empty strings rather than cached leftovers.
            if (!TextUtils.isEmpty(workInfo.getWorkType()))
                loadPositions(uiContainers, ctx, new MapPojo(getKeyPart(workInfo.getWorkType()), getValuePart(workInfo.getWorkType())));
            else {
                workInfo.setWorkType("");
                workInfo.setPosition("");

                // The containers may be null, so only the bean is changed and no view is redrawn.
                if (uiContainers != null) {
                    uiListener.buildViews(uiContainers, findBean(positionTag));
                }
            }
        }
    }

    /**
     * Position fetch that leaves the work type as it is; used when restoring a saved work type.
     */
    private void loadPositions(ViewGroup uiContainers[], Context ctx, MapPojo mapPojo) {
        loadPositionsByWorkType(uiContainers, ctx, mapPojo, false);
    }

    /**
     * Shows the loading dialog, asks the service for the positions of the work type key, then
     * enables the position field and stores the returned list so a click on position (request 102)
     * offers it.
     */
    private void loadPositionsByWorkType(ViewGroup uiContainers[], Context ctx, MapPojo mapPojo, boolean jumpToPositionScreen){
        LoadingDialog.show(ctx);

        new SetupWS().accountOnBoardingFilterSelectionPWT(mapPojo.getKey(), new SimpleSoapResult(ctx) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                // The service result is expected to be an SFilterSelection.
                SFilterSelection filterSelection = (SFilterSelection) result;

                findBean(positionTag).setDisable(false);
                findBean(positionTag).setUiAction(UiBean.Ui1Action.CLICK);
                if (uiContainers != null) {
                    uiListener.buildViews(uiContainers, findBean(positionTag));
                }
                retrieveParams.setLsParamJabatan(filterSelection.getLsParamJabatan());
                // Only the request 100 path passes true: the new work type is written to workInfo
                // and its bean only after its positions have arrived, and the onUiClick call
                // re-checks the continue button.
                if (jumpToPositionScreen) {
                    workInfo.setWorkType(toPipeString(mapPojo));
                    findBean(workTypeTag).getUiObTextLayoutBean().setText(mapPojo.getValue());
                    uiListener.buildViews(uiContainers, findBean(workTypeTag));
                    onUiClick(uiContainers, null, ctx, findBean(workTypeTag), null);
                }

                // The dialog is dismissed only after the position and work type beans have been
                // updated.
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData(Context ctx) {
        // Option lists for the pickers on this page.
        retrieveParams = OnboardingCache.ProductCache.getParams(ctx);

        // Fill work info from cache
        workInfo = new WorkInformationBean();
        // The same cache object is read here, written by saveData and blanked by
        // clearWorkInfoCache.
        CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(ctx);

        GeneralInfoRB generalInfoRB = userInputCache.getGeneralInfo();
        workInfo.setWorkType(generalInfoRB.getWorkType());
        workInfo.setCompanyName(generalInfoRB.getBusinessName());
        workInfo.setCompanyIndustry(generalInfoRB.getBusinessIndustry());
        workInfo.setCompanyIndustryDetail(generalInfoRB.getWorkTypeDetail());
        // The cache's identification risk field holds the additional work selection.
        workInfo.setAdditionalWork(generalInfoRB.getIdentificationRisk());
        workInfo.setPosition(generalInfoRB.getPosition());
        workInfo.setWorkSinceMonth(generalInfoRB.getWorkSinceMonth());
        workInfo.setWorkSinceYear(generalInfoRB.getWorkSinceYear());
        // The saved year makes the month picker honour it before a new year is picked;
        // Integer.parseInt throws NumberFormatException on a non-numeric string, and an empty year
        // leaves selectedYear at 0.
        if (!TextUtils.isEmpty(workInfo.getWorkSinceYear())) {
            selectedYear = Integer.parseInt(workInfo.getWorkSinceYear());
        }
        workInfo.setTag("GIWI");

        AddressRB addressRB = userInputCache.getWorkAddress();
        workInfo.setBusinessAddress(addressRB.getAddress());
        workInfo.setProvince(addressRB.getProvince());
        workInfo.setKabupaten(addressRB.getDistrictCity());
        workInfo.setKecamatan(addressRB.getKecamatan());
        workInfo.setKelurahan(addressRB.getKelurahan());
        workInfo.setRt(addressRB.getRt());
        workInfo.setRw(addressRB.getRw());
        workInfo.setPostalCode(addressRB.getPostalCode());

        // Seeding the helper with the cached area names keeps them as the current selection, so
        // saveData writes them back unchanged if the user never touches the address.
        addressHelper = new AddressWsHelper(businessAddressTag, workInfo.getProvince(), workInfo.getKabupaten(),
                workInfo.getKecamatan(), workInfo.getKelurahan());
    }

    @Override
    protected void buildUi(Context ctx) {
        // Header of the page with a back action; onUiChange answers the back click.
        UiBean<UiObHeaderBean> header = new UiBean(headerTag, new UiObHeaderBean(ctx.getString(R.string.ob_lbl_work_info_caps),
                ctx.getString(R.string.ob_lbl_two_of_three), true, UiObHeaderBean.TypeActionClick.BACK));
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        // Greeting shown in red that uses the full name from the cached KTP info.
        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceTextWithColor(ctx.getString(R.string.ob_lbl_hi_with_comma,
                        OnboardingCache.UserInputCache.getUserInputCache(ctx).getKtpInfo().getNamaLengkap()), ContextCompat.getColor(ctx, R.color.textRed), 1)));

        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceText(ctx.getString(R.string.ob_lbl_work_info_desc), Gravity.CENTER)));

        addContent(new UiBean("ui tag none",
                new UiObSubHeaderBean(ctx.getString(R.string.ob_lbl_occupation_info_caps))));

        // Shows the value part of the stored work type; the full stored string stays in workInfo.
        UiBean<UiObTextLayoutBean> workType = new UiBean(workTypeTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_work_type), getValuePart(workInfo.getWorkType()),
                        ctx.getString(R.string.ob_hint_work_type), R.drawable.ic_chevron_down_red));
        workType.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(workType);

        // Like most fields below it, this bean joins the disableTag group so it can be hidden for
        // IRT and MHS work types.
        addContent(new UiBean(companyNameTag, disableTag,
                UiObInputLayoutBean.newInstanceNormal(ctx.getString(R.string.ob_lbl_company_name),
                        getValuePart(workInfo.getCompanyName()), ctx.getString(R.string.ob_hint_company_name),
                        50)));

        UiBean<UiObTextLayoutBean> companyIndustry = new UiBean(companyIndustryTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_company_industry), getValuePart(workInfo.getCompanyIndustry()),
                        ctx.getString(R.string.ob_hint_company_industry), R.drawable.ic_chevron_down_red));
        companyIndustry.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(companyIndustry);

        // This field is outside the disableTag group. It is shown only while the saved or chosen
        // industry has key 1809.
        UiBean<UiObInputLayoutBean> otherCompanyIndustry = new UiBean(otherCompanyIndustryTag,
                new UiObInputLayoutBean(UiObInputLayoutBean.TypeInput.NORMAL,
                        ctx.getString(R.string.ob_lbl_other_company_industry),
                        workInfo.getCompanyIndustryDetail(),
                        ctx.getString(R.string.ob_hint_other_company_industry),
                        50));
        otherCompanyIndustry.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(otherCompanyIndustry);
        // Visibility is set on the bean after it is added, from the key part of the stored
        // industry, so a reopened page with industry 1809 shows the free-text field at once.
        otherCompanyIndustry.setVisible(getKeyPart(workInfo.getCompanyIndustry()).equalsIgnoreCase("1809") ? View.VISIBLE : View.GONE);

        UiBean<UiObTextLayoutBean> additionalWork = new UiBean(additionalWorkTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_additional_work), getValuePart(workInfo.getAdditionalWork()),
                        ctx.getString(R.string.ob_hint_additional_work), R.drawable.ic_chevron_down_red));
        additionalWork.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(additionalWork);

        UiBean<UiObTextLayoutBean> ptnposition = new UiBean(positionTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_position), getValuePart(workInfo.getPosition()),
                        ctx.getString(R.string.ob_hint_position), R.drawable.ic_chevron_down_red));
        ptnposition.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(ptnposition);

        // Month and year are built first and then added in one call, so they share a row.
        UiBean<UiObTextLayoutBean> workSinceMonth = new UiBean(workSinceMonthTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_business_work_since), workInfo.getWorkSinceMonth(),
                        ctx.getString(R.string.ob_hint_month), R.drawable.ic_chevron_down_red));
        workSinceMonth.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObTextLayoutBean> workSinceYear = new UiBean(workSinceYearTag, disableTag,
                new UiObTextLayoutBean("", workInfo.getWorkSinceYear(),
                        ctx.getString(R.string.ob_hint_year), R.drawable.ic_chevron_down_red));
        workSinceYear.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(workSinceMonth, workSinceYear);

        addContent(new UiBean(businessSubTag, disableTag,
                new UiObSubHeaderBean(ctx.getString(R.string.ob_lbl_business_add_caps))));

        // Business address is typed text; saveData reads it from the bean, not from workInfo.
        addContent(new UiBean(businessAddTag, disableTag,
                UiObInputLayoutBean.newInstanceNormal(ctx.getString(R.string.ob_lbl_business_add),
                        workInfo.getBusinessAddress(), ctx.getString(R.string.ob_hint_business_add),
                        160)));

        // Area pickers; each click asks addressHelper for a list and the choice comes back through
        // onActivityResult.
        UiBean<UiObTextLayoutBean> province = new UiBean(provinceTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_province), workInfo.getProvince(),
                        ctx.getString(R.string.txt_select), R.drawable.ic_chevron_down_red));

        province.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean<UiObTextLayoutBean> kabupaten = new UiBean(kabupatenTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_kabupaten), workInfo.getKabupaten(),
                        ctx.getString(R.string.txt_select), R.drawable.ic_chevron_down_red));
        kabupaten.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(province, kabupaten);

        UiBean<UiObTextLayoutBean> kecamatan = new UiBean(kecamatanTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_kecamatan), workInfo.getKecamatan(),
                        ctx.getString(R.string.txt_select), R.drawable.ic_chevron_down_red));
        kecamatan.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObTextLayoutBean> kelurahan = new UiBean(kelurahanTag, disableTag,
                new UiObTextLayoutBean(ctx.getString(R.string.ob_lbl_kelurahan), workInfo.getKelurahan(),
                        ctx.getString(R.string.txt_select), R.drawable.ic_chevron_down_red));
        kelurahan.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(kecamatan, kelurahan);

        addContent(new UiBean(rtTag, disableTag,
                        UiObInputLayoutBean.newInstanceNumber(ctx.getString(R.string.ob_lbl_rt), workInfo.getRt(),
                                ctx.getString(R.string.ob_hint_rt), 4)),
                new UiBean(rwTag, disableTag,
                        UiObInputLayoutBean.newInstanceNumber(ctx.getString(R.string.ob_lbl_rw), workInfo.getRw(),
                                ctx.getString(R.string.ob_hint_rw), 4)));

        // Postal code input, tagged noneTag; it is filled in automatically after a kelurahan is
        // chosen.
        addContent(new UiBean(noneTag, disableTag,
                UiObInputLayoutBean.newInstanceNumber(ctx.getString(R.string.ob_lbl_postal_code), workInfo.getPostalCode(), ctx.getString(R.string.ob_lbl_postal_code), 5)));

        addContent(new UiBean("ui tag none",
                UiObTextBean.newInstanceText(ctx.getString(R.string.ob_lbl_click_continue), Gravity.CENTER)));

        // Cancel is clickable at once; continue gets its enabled state from onUiClick below.
        UiBean<UiObButtonBean> cancelButton = new UiBean(cancelButtonTag,
                UiObButtonBean.newInstanceType0(ctx.getString(R.string.btn_cancel)));
        cancelButton.setUiAction(UiBean.Ui1Action.CLICK);

        UiBean<UiObButtonBean> continueButton = new UiBean(continueButtonTag,
                UiObButtonBean.newInstanceType1(ctx.getString(R.string.btn_continue)));

        // The key stays "" when no work type is saved, so neither IRT nor MHS matches and the
        // group stays visible.
        String workTypeKey = "";
        if (!TextUtils.isEmpty(workInfo.getWorkType())) {
            workTypeKey = getKeyPart(workInfo.getWorkType());
        }

        // IRT or MHS hides the whole disableTag group; containers are passed as null here.
        if (workTypeKey.equalsIgnoreCase("IRT") || workTypeKey.equalsIgnoreCase("MHS")) {
            setGroupVisible(null, disableTag, false);
        } else {
            setGroupVisible(null, disableTag, true);
        }

        addFooter(cancelButton, continueButton);

        // Runs the continue-button check once against the restored values so the button starts
        // enabled or disabled as the saved data warrants.
        onUiClick(null, null, ctx, continueButton, null);
    }

    @Override
    public void onUiClick(ViewGroup uiContainers[], View v, Context ctx, UiBean uiBean, DialogResultListener uiControllerDialogListener) {
        super.onUiClick(uiContainers, v, ctx, uiBean, uiControllerDialogListener);
        setBeanEnabled(uiContainers, findBean(continueButtonTag), isAllFieldsFilled());
    }

    @Override
    protected void saveData(Context ctx) {
        CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(ctx);

        GeneralInfoRB generalInfoRB = userInputCache.getGeneralInfo();
        generalInfoRB.setWorkType(workInfo.getWorkType());
        // Company name and the free-text industry are read from their beans, so text typed since
        // the last click is kept.
        generalInfoRB.setBusinessName(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setBusinessIndustry(workInfo.getCompanyIndustry());
        generalInfoRB.setWorkTypeDetail(findBean(otherCompanyIndustryTag).getUiObInputLayoutBean().getResultInputValue());
        generalInfoRB.setIdentificationRisk(workInfo.getAdditionalWork());
        generalInfoRB.setPosition(workInfo.getPosition());
        generalInfoRB.setWorkSinceYear(workInfo.getWorkSinceYear());
        generalInfoRB.setWorkSinceMonth(workInfo.getWorkSinceMonth());

        AddressRB addressRB = userInputCache.getWorkAddress();
        addressRB.setAddress(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue());
        // Area names come from the helper, which onActivityResult updates after each pick.
        addressRB.setProvince(addressHelper.getSelectedProvince());
        addressRB.setDistrictCity(addressHelper.getSelectedKabupaten());
        addressRB.setKecamatan(addressHelper.getSelectedKecamatan());
        addressRB.setKelurahan(addressHelper.getSelectedKelurahan());
        addressRB.setRt(findBean(rtTag).getUiObInputLayoutBean().getResultInputValue());
        addressRB.setRw(findBean(rwTag).getUiObInputLayoutBean().getResultInputValue());
        addressRB.setPostalCode(findBean(noneTag).getUiObInputLayoutBean().getResultInputValue());

        OnboardingCache.UserInputCache.saveUserInputCache(ctx, userInputCache);
    }

    @Override
    public void onUiChange(ViewGroup uiContainers[], View v, Context ctx, UiBean uiBean, final DialogResultListener uiControllerDialogListener) {
        switch (uiBean.getTag()) {
            // Back blanks the cached work info before the activity finishes, so leaving this way
            // discards the page's saved values.
            case headerTag: {
                UiObHeaderBean aux = uiBean.getUiObHeaderBean();
                if (aux.getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    clearWorkInfoCache(ctx);
                    ((BaseActivity) ctx).finish();
                }
            }
            break;
            // Cancel first saves what was entered and then hands the quit dialog to the listener.
            case cancelButtonTag: {
                saveData(ctx);
                uiControllerDialogListener.onResult(QuitDialogFactory.buildQuitDialog(ctx));
            }
            break;
            // Continue saves and opens the next page with a FinancialInfoController only when
            // validateCompanyInfo passes; otherwise it returns with the alert shown.
            case continueButtonTag: {
                if (!validateCompanyInfo(ctx)) {
                    return;
                }
                saveData(ctx);
                Intent intent = new Intent(ctx, ShareUi1Activity.class);
                intent.putExtra("ui controller", new FinancialInfoController(ctx));
                startIntent((BaseActivity) ctx, intent);
            }
            break;
            // Request code 100 routes the search result to the work type branch of
            // onActivityResult.
            case workTypeTag: {
                String wt = ctx.getString(R.string.ob_lbl_work_type);
                openSearch(ctx, wt, retrieveParams.getLsParamWorkType().getMapPojo(), 100);
            }
            break;
            // Request code 101 routes to the industry branch, which also loads the additional work
            // list.
            case companyIndustryTag: {
                String ci = ctx.getString(R.string.ob_lbl_company_industry);
                openSearch(ctx, ci, retrieveParams.getLsParamBusinessIndustry().getMapPojo(), 101);
            }
            break;
            // Offers the list that the last industry lookup stored; the pick is kept in workInfo
            // and its value shown, then the continue check runs again.
            case additionalWorkTag: {
                PopupMenuHelper workType = new PopupMenuHelper(ctx, v, retrieveParams.getLsAdditionalWorkInfo().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int position, MapPojo mapPojo) {
                        workInfo.setAdditionalWork(toPipeString(mapPojo));
                        uiBean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                        uiListener.buildViews(uiContainers, uiBean);
                        onUiClick(uiContainers, v, ctx, uiBean, uiControllerDialogListener);
                    }
                });
            }
            break;
            // Request code 102; the list is the one loadPositionsByWorkType stored for the current
            // work type.
            case positionTag: {
                String po = ctx.getString(R.string.ob_lbl_position);
                openSearch(ctx, po, retrieveParams.getLsParamJabatan().getMapPojo(), 102);
            }
            break;
            case workSinceMonthTag: {
                // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);

                // in the current year only months up to the current one can be picked
                String[] bln;
                int months[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                boolean check = false;

                // For example, in May Calendar.MONTH is 4, so month is 5 and the choices are "1"
                // to "5"; for any other year they are "1" to "12". selectedYear is the saved year
                // or the one picked on this page.
                if (year == selectedYear) {
                    bln = new String[month];
                    for (int x = 0; x < months.length; x++) {
                        if (month == months[x]) {
                            check = true;
                            break;
                        }
                    }
                } else {
                    bln = new String[12];
                    for (int x = 0; x < months.length; x++) {
                        if (12 == months[x]) {
                            check = true;
                            break;
                        }
                    }
                }
                // Since month is always 1 to 12 it is found in months, check becomes true, and bln
                // is filled with "1" up to its length.
                if (check) {
                    for (int i = 0; i < bln.length; i++)
                        bln[i] = String.valueOf(i + 1);
                }

                // The month is stored as the plain number string in both workInfo and the bean,
                // not in toPipeString form.
                PopupMenuHelper workSinceMonth = new PopupMenuHelper(ctx, v, bln, new PopupMenuHelper.OnStringSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String s) {
                        workInfo.setWorkSinceMonth(s);
                        uiBean.getUiObTextLayoutBean().setText(s);
                        uiListener.buildViews(uiContainers, uiBean);
                        onUiClick(uiContainers, v, ctx, uiBean, uiControllerDialogListener);
                    }
                });
            }
            break;
            // Choosing a year clears the month, because the allowed months depend on the year: a
            // month of "11" picked for an earlier year would be out of range if the current year
            // were then chosen in May.
            case workSinceYearTag: {
                PopupMenuHelper workSinceYear = new PopupMenuHelper(ctx, v, retrieveParams.getLsYearFounded().getMapPojo(), new PopupMenuHelper.OnMapPojoSelectedListener() {
                    @Override
                    public void onItemSelected(int position, MapPojo mapPojo) {
                        // The list value is parsed as the year number for the month picker.
                        selectedYear = Integer.parseInt(mapPojo.getValue());
                        findBean(workSinceMonthTag).getUiObTextLayoutBean().setText("");
                        workInfo.setWorkSinceMonth("");
                        uiListener.buildViews(uiContainers, findBean(workSinceMonthTag));

                        workInfo.setWorkSinceYear(mapPojo.getValue());
                        uiBean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                        uiListener.buildViews(uiContainers, uiBean);
                        onUiClick(uiContainers, v, ctx, uiBean, uiControllerDialogListener);
                    }
                });
            }
            break;
            // Each area click starts a lookup in the helper; the pick returns through
            // onActivityResult.
            case provinceTag: {
                addressHelper.fetchProvince(ctx);
            }
            break;
            case kabupatenTag: {
                addressHelper.fetchKabupaten(ctx);
            }
            break;
            case kecamatanTag: {
                addressHelper.fetchKecamatan(ctx);
            }
            break;
            case kelurahanTag: {
                addressHelper.fetchKelurahan(ctx);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(ViewGroup uiContainers[], Context ctx, int requestCode, int resultCode, Intent data) {
        AddressWsHelper.ActionSearch select = addressHelper.onActivityResult(ctx, requestCode, resultCode, data);
        switch (select) {
            case KEY_PROVINCE: {
                final UiBean uiBeanFrom = findBean(provinceTag);
                uiBeanFrom.getUiObTextLayoutBean().setText(addressHelper.getSelectedProvince());
                uiListener.buildViews(uiContainers, uiBeanFrom);
                // The level just chosen is passed so the fields that depend on it are reset.
                clearAddressFields(uiContainers, select, false);
                onUiClick(uiContainers, null, ctx, uiBeanFrom, null);
            }
            break;
            case KEY_KABUPATEN: {
                final UiBean uiBeanFrom = findBean(kabupatenTag);
                uiBeanFrom.getUiObTextLayoutBean().setText(addressHelper.getSelectedKabupaten());
                uiListener.buildViews(uiContainers, uiBeanFrom);
                clearAddressFields(uiContainers, select, false);
                onUiClick(uiContainers, null, ctx, uiBeanFrom, null);
            }
            break;
            case KEY_KECAMATAN: {
                final UiBean uiBeanFrom = findBean(kecamatanTag);
                uiBeanFrom.getUiObTextLayoutBean().setText(addressHelper.getSelectedKecamatan());
                uiListener.buildViews(uiContainers, uiBeanFrom);
                clearAddressFields(uiContainers, select, false);
                onUiClick(uiContainers, null, ctx, uiBeanFrom, null);
            }
            break;
            // Kelurahan is the last level, so no fields below it are cleared; instead its postal
            // code is fetched.
            case KEY_KELURAHAN: {
                final UiBean uiBeanFrom = findBean(kelurahanTag);
                uiBeanFrom.getUiObTextLayoutBean().setText(addressHelper.getSelectedKelurahan());
                uiListener.buildViews(uiContainers, uiBeanFrom);
                onUiClick(uiContainers, null, ctx, uiBeanFrom, null);

                // The fetched postal code is written into the noneTag input and the continue check
                // runs again.
                addressHelper.fetchPostalCode(ctx, new SimpleSoapResult(ctx) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        onPostalCodeFetched((SSearchPostalCode) result);
                    }

                    public void onPostalCodeFetched(SSearchPostalCode result) {
                        UiBean uiBean = findBean(noneTag);
                        uiBean.getUiObInputLayoutBean().setText(result.getPostalCode());
                        uiListener.buildViews(uiContainers, uiBean);
                        onUiClick(uiContainers, null, ctx, uiBean, null);
                    }
                });
            }
            break;
        }

        // Runs independently of the address switch and needs a successful result that carries a
        // SearchBean.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("key search bean")) {
            SearchBean searchBean = (SearchBean) data.getSerializableExtra("key search bean");
            switch (requestCode) {
                case 100: {

                    // IRT or MHS hides the group and blanks its values in the cache, the beans and
                    // workInfo, and a new empty helper makes saveData write empty area names.
                    if (searchBean.getMapPojo().getKey().equalsIgnoreCase("IRT") || searchBean.getMapPojo().getKey().equalsIgnoreCase("MHS")) {
                        setGroupVisible(uiContainers, disableTag, false);
                        clearWorkInfoCache(ctx);
                        clearFields();
                        workInfo.setCompanyIndustry("");
                        workInfo.setAdditionalWork("");
                        workInfo.setWorkSinceMonth("");
                        workInfo.setWorkSinceYear("");
                        addressHelper = new AddressWsHelper(businessAddressTag, "", "", "", "");
                    } else {
                        setGroupVisible(uiContainers, disableTag, true);
                    }
                    // For every work type the old position is dropped and the field locked until
                    // the new list arrives; passing true makes the fetch commit the new work type
                    // afterwards.
                    workInfo.setPosition("");
                    findBean(positionTag).getUiObTextLayoutBean().setText("");
                    findBean(positionTag).setDisable(true);
                    findBean(positionTag).setUiAction(UiBean.Ui1Action.NONE);
                    uiListener.buildViews(uiContainers, findBean(positionTag));
                    loadPositionsByWorkType(uiContainers, ctx, searchBean.getMapPojo(), true);
                }
                break;
                case 101: {
                    // Keeps the full industry selection and shows only its value.
                    workInfo.setCompanyIndustry(toPipeString(searchBean.getMapPojo()));
                    findBean(companyIndustryTag).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                    // Additional work info field
                    findBean(additionalWorkTag).setDisable(false);
                    findBean(additionalWorkTag).setUiAction(UiBean.Ui1Action.CLICK);

                    // Shows the free-text industry field only when the picked key is 1809 and
                    // hides it for any other key.
                    if (!getValuePart(workInfo.getCompanyIndustry()).isEmpty()) {
                        // industry key 1809 shows the free-text industry field
                        if (searchBean.getMapPojo().getKey().equalsIgnoreCase("1809")) {
                            findBean(otherCompanyIndustryTag).setVisible(View.VISIBLE);
                            uiListener.buildViews(uiContainers, findBean(otherCompanyIndustryTag));
                        } else {
                            findBean(otherCompanyIndustryTag).setVisible(View.GONE);
                            uiListener.buildViews(uiContainers, findBean(otherCompanyIndustryTag));
                        }
                    }

                    uiListener.buildViews(uiContainers, findBean(companyIndustryTag));
                    onUiClick(uiContainers, null, ctx, findBean(companyIndustryTag), null);
                    // The additional work list depends on the chosen industry, so it is fetched
                    // with the industry key and the field's text is cleared once the new list has
                    // arrived.
                    LoadingDialog.show(ctx);
                    new SetupWS().accountOnBoardingFilterSelectionPBI(searchBean.getMapPojo().getKey(), new SimpleSoapResult(ctx) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean result) {
                            SFilterSelection filterSelection = (SFilterSelection) result;
                            LoadingDialog.dismiss();
                            retrieveParams.setLsAdditionalWorkInfo(filterSelection.getLsAdditionalWorkInfo());
                            findBean(additionalWorkTag).setDisable(false);
                            findBean(additionalWorkTag).setUiAction(UiBean.Ui1Action.CLICK);
                            findBean(additionalWorkTag).getUiObTextLayoutBean().setText("");
                            uiListener.buildViews(uiContainers, findBean(additionalWorkTag));
                            onUiClick(uiContainers, null, ctx, findBean(additionalWorkTag), null);

                        }
                    });

                }
                break;
                // Keeps the position selection and shows its value, then re-checks continue.
                case 102: {
                    workInfo.setPosition(toPipeString(searchBean.getMapPojo()));
                    findBean(positionTag).getUiObTextLayoutBean().setText(searchBean.getMapPojo().getValue());
                    uiListener.buildViews(uiContainers, findBean(positionTag));
                    onUiClick(uiContainers, null, ctx, findBean(positionTag), null);
                }
                break;
            }

        }

    }

    @Override
    public void dismissDialog(ViewGroup[] uiContainers, Context ctx, FrameLayout dialogContainer, UiDialogBaseBean dialog, String result) {
        dialogContainer.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) ctx, dialog, result);
    }

    /**
     * A stored work type that contains "IRT" or "MHS" anywhere, case-sensitively, passes at once,
     * because its group is hidden.
     */
    private boolean isAllFieldsFilled() {
        if (!TextUtils.isEmpty(workInfo.getWorkType())) {
            if (workInfo.getWorkType().contains("IRT") || workInfo.getWorkType().contains("MHS")) {
                return true;
            }
        }

        // check if other company industry field is visible
        if (findBean(otherCompanyIndustryTag).getVisible() == View.VISIBLE && TextUtils.isEmpty(findBean(otherCompanyIndustryTag).getUiObInputLayoutBean().getResultInputValue()))
            return false;

        // Check other fields
        if (TextUtils.isEmpty(findBean(workTypeTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue())
                || TextUtils.isEmpty(findBean(companyIndustryTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(additionalWorkTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(positionTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue())
                || TextUtils.isEmpty(findBean(workSinceMonthTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(workSinceYearTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(provinceTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(kabupatenTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(kecamatanTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(kelurahanTag).getUiObTextLayoutBean().getText())
                || TextUtils.isEmpty(findBean(noneTag).getUiObInputLayoutBean().getResultInputValue())) {
            return false;
        }

        return true;
    }

    /**
     * IRT and MHS pass; otherwise company name and then business address must match
     * InputPatternValidator's second rule, and the first that fails shows its alert and leads to
     * false.
     */
    private boolean validateCompanyInfo(Context context) {
        if (workInfo.getWorkType().contains("IRT")) {
            return true;
        } else if (workInfo.getWorkType().contains("MHS")) {
            return true;
        } else if (InputPatternValidator.isMatchingSecondRule(findBean(companyNameTag).getUiObInputLayoutBean().getResultInputValue())) {
            if (InputPatternValidator.isMatchingSecondRule(findBean(businessAddTag).getUiObInputLayoutBean().getResultInputValue())) {
                return true;
            } else {
                SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_your_business_address));
            }
        } else {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_company_name));
        }

        return false;
    }

    /**
     * Blanks every work field and the work address in the cache and saves it at once.
     */
    private void clearWorkInfoCache(Context ctx) {
        CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(ctx);

        GeneralInfoRB generalInfoRB = userInputCache.getGeneralInfo();
        generalInfoRB.setWorkType("");
        generalInfoRB.setPosition("");
        generalInfoRB.setIdentificationRisk("");
        generalInfoRB.setBusinessName("");
        generalInfoRB.setBusinessIndustry("");
        generalInfoRB.setWorkTypeDetail("");
        generalInfoRB.setPosition("");
        generalInfoRB.setWorkSinceYear("");
        generalInfoRB.setWorkSinceMonth("");

        AddressRB addressRB = userInputCache.getWorkAddress();
        addressRB.setAddress("");
        addressRB.setProvince("");
        addressRB.setDistrictCity("");
        addressRB.setKecamatan("");
        addressRB.setKelurahan("");
        addressRB.setRt("");
        addressRB.setRw("");
        addressRB.setPostalCode("");
        OnboardingCache.UserInputCache.saveUserInputCache(ctx, userInputCache);
    }

    /**
     * Blanks only the text of the beans; workInfo, addressHelper and field visibility are left as
     * they are, so callers reset those themselves.
     */
    private void clearFields() {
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
