/*
 * Builds and drives an onboarding form page for personal details: a KTP section prefilled from
 * cached data, a mailing address section that can copy the KTP address, and an extra section shown
 * only for some product keys. loadData fills a PersonalInformationBean and two AddressWsHelper
 * instances, and buildUi turns them into tagged UiBeans. Clicks arrive in onUiChange, picker
 * results in onActivityResult, and every change ends in onUiClick, which enables the confirm
 * button only while isFormValid passes. Confirming checks input patterns and writes the form into
 * the cached request through saveUserInput. It then chains service calls: a postal code whitelist
 * check, a dukcapil inquiry or edited-data submit, an OCR image submit, and finally the share
 * activity, with two error codes diverting into dialogs that dismissDialog resolves.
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
import com.dortaria.greatbase_aob.shutil.SHCalendarDialog;
import com.dortaria.greatbase_aob.shutil.SHDateTime;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.AddressRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.KTPInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SKTPNIKInput;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreateAccountDL;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SEditedDataDukcapil;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SKTPInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSearchPostalCode;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSubmitOCRImage;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SWhiteLPostalCode;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObCheckBoxBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.PersonalInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.net.AddressWsHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The tag given to each UiBean in buildUi is also the key for findBean and, for clickable fields,
 * the case label in onUiChange. A field's tag, its case label and every lookup of it must
 * therefore stay in step, or lookups will miss the bean.
 */
public class PersonalInfoUi extends BaseUiController {

    /**
     * KTP data read from the product cache. Its NIK decides, in buildUi and saveUserInput, whether
     * the page confirms looked-up data and records a diff or takes manual entry. Its KTP info also
     * supplies the attributes the form never shows.
     */
    private SKTPInfo sktpInfo;
    /**
     * Product key from the cached user input. loadData matches it case-insensitively to choose the
     * reference number, while hasAdditionalInfo matches it exactly to decide on the additional
     * section.
     */
    private String productKey;
    /**
     * Cached parameter lists whose MapPojo entries fill the education, dependants and home status
     * popups in onUiChange.
     */
    private SRetrieveParams retrieveParams;

    /**
     * Working values: the KTP fields copied by fillFromKtp and used as initial field text, the
     * three popup selections stored by onUiChange, and the list flags that saveUserInput copies
     * into general info.
     */
    private PersonalInformationBean personalInfo;

    /**
     * Region pickers for the KTP address and for the mailing address. Each holds its own selected
     * province, kabupaten, kecamatan and kelurahan, starts a search through its fetch methods and
     * interprets the returned result in onActivityResult, so the two addresses never share
     * selections.
     */
    private AddressWsHelper personalAddressHelper;
    private AddressWsHelper mailingAddressHelper;

    /**
     * Images set from outside through setImageList. Element 0 supplies the KTP number for the
     * dukcapil calls and receives the UUID returned by the OCR submit, so the list must be set and
     * non-empty before the user confirms.
     */
    private ArrayList<ImageInfoListRB> imageList;

    /**
     * Tag for beans that are never looked up or switched on; several beans share it, so it must
     * not be used as a findBean key.
     */
    private final String tagNone = "ui tag none";
    /**
     * Field tags for the KTP inputs. Each is passed to a UiBean in buildUi and later used as a
     * findBean key, so the values must differ from one another and from every other tag on the
     * page.
     */
    private final String tagName = "ui tag name";
    private final String tagMotherName = "ui tag mother name";
    private final String tagBirthPlace = "ui tag birth place";
    private final String tagBirthDate = "ui tag bithdate";
    private final String tagRt = "ui tag rt";
    private final String tagRw = "ui tag rw";
    private final String tagAddress = "ui tag  address";
    /**
     * Tags of the KTP region pickers; they are also the case labels in onUiChange that start the
     * matching personalAddressHelper fetch.
     */
    private final String keyProvince = "KEY_PROVINCE";
    private final String keyKabupaten = "KEY_KABUPATEN";
    private final String keyKecamatan = "KEY_KECAMATAN";
    private final String keyKelurahan = "KEY_KELURAHAN";
    /**
     * Tag of the KTP postal code input. saveUserInput, isFormValid, buildManualDukcapilData and
     * the postal code callback all look the field up by this value.
     */
    private final String valueNone = "NONE";
    /**
     * Tags for the checkbox and the mailing fields. The checkbox tag is the case label that
     * toggles the mailing group in onUiChange.
     */
    private final String tagCheckbox = "ui tag checkbox";
    private final String tagMailSubHeader = "ui tag m sub header";
    private final String tagMailAddress = "ui tag m address";
    private final String tagMailRt = "ui tag m rt";
    private final String tagMailRw = "ui tag m rw";
    /**
     * Mailing counterparts of the region picker tags, routed in onUiChange to mailingAddressHelper
     * instead of the KTP helper.
     */
    private final String keyProvinceMail = "KEY_PROVINCE_MAIL";
    private final String keyKabupatenMail= "KEY_KABUPATEN_MAIL";
    private final String keyKecamatanMail = "KEY_KECAMATAN_MAIL";
    private final String keyKelurahanMail = "KEY_KELURAHAN_MAIL";
    /**
     * Tag of the mailing postal code input, filled by the mailing postal code callback in
     * onActivityResult.
     */
    private final String valueNoneMail = "NONE_MAIL";
    /**
     * Tags of the three popup fields in the additional section and of the confirm button, all case
     * labels in onUiChange.
     */
    private final String tagLastEducation = "ui tag last education";
    private final String tagNumberDependent = "ui tag number dependent";
    private final String tagCurrentStatus = "ui tag current status";
    private final String tagButtonConfirm = "ui tag button confirm";
    /**
     * Dialog ids matched in dismissDialog: the postal code dialog leads to logout, and the
     * come-to-branch dialog leads to an account creation call followed by logout.
     */
    private final String keyDialogPostalCode = "key dialog postal code";
    private final String keyComeBranchDialog = "key come branch dialog";

    /**
     * Postal code of the address used for mail. saveUserInput sets it from either the KTP or the
     * mailing field, and the confirm flow sends it to the whitelist check, so it is stale until
     * saveUserInput has run.
     */
    private String mailingPostalCode;
    /**
     * Result of the whitelist check. It is false until the first successful check and is written
     * into general info by saveUserInput, by the whitelist success handler and by the dukcapil
     * inquiry success handler.
     */
    private boolean postalCodeChecked;

    /**
     * Set from outside through setDukcapilRequired. When true, submitDukcapil always sends the
     * inquiry call; when false, it submits dukcapilChanges only if the map is non-empty.
     */
    private boolean dukcapilRequired;
    /**
     * Response kept from a failed dukcapil inquiry so that dismissDialog can copy it into the
     * request for account creation. It is null until such an error arrives, and applyDukcapilData
     * then does nothing.
     */
    private SEditedDataDukcapil dukcapilData;
    /**
     * Reference number chosen in loadData by product key and sent with every dukcapil and OCR
     * call.
     */
    private String userToken;
    /**
     * Map from field name to new value, rebuilt on every saveUserInput. It holds only the changed
     * fields when the KTP had a NIK, or the full set from buildManualDukcapilData when it did not.
     */
    HashMap<String, String> dukcapilChanges;

    /**
     * Group tags: beans built with one of these are shown or hidden together by
     * updateMailingVisibility or updateAdditionalVisibility.
     */
    private final String tagGroupMailing = "ui tag group visibility mailing address";
    private final String tagGroupAdditional = "ui tag group visibility additional";
    /**
     * Tags handed to the two AddressWsHelper constructors, one per helper.
     */
    private final String tagAddressPersonal = "tag address personal";
    private final String tagAddressMailing = "tag address mailing";

    public PersonalInfoUi(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // Reads the cached KTP info, product key and parameter lists once. The rest of the class
        // reads these fields rather than going back to the cache, except where a handler reloads
        // the request bean.
        sktpInfo = OnboardingCache.ProductCache.getSkipInfo(context);
        productKey = OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey();
        retrieveParams = OnboardingCache.ProductCache.getParams(context);
        personalInfo = new PersonalInformationBean();
        // Both helpers start with empty selections; only the KTP helper is seeded below.
        personalAddressHelper = new AddressWsHelper(tagAddressPersonal,"","","","");
        mailingAddressHelper = new AddressWsHelper(tagAddressMailing,"","","","");
        // Without KTP info, personalInfo stays empty and the fields built later start blank. With
        // it, the KTP helper's selections are set to the same region names shown in the fields, so
        // the picker state matches the prefilled text.
        if (sktpInfo != null) {
            fillFromKtp(sktpInfo);
            personalAddressHelper.setSelectedKabupaten(personalInfo.getKtpKabupaten());
            personalAddressHelper.setSelectedKecamatan(personalInfo.getKtpKecamatan());
            personalAddressHelper.setSelectedKelurahan(personalInfo.getKtpKelurahan());
            personalAddressHelper.setSelectedProvince(personalInfo.getKtpProvince());
        }

        // The match ignores case, so a key such as nyalabasic_key also picks the first source. Any
        // key other than the two listed falls through to the general reference number.
        if (productKey.equalsIgnoreCase("NYALABASIC_KEY"))
            userToken = OnboardingCache.UserInputCache.getReferenceNumberNyalaBasic(context);
        else if (productKey.equalsIgnoreCase("NYALAINDIVIDU_KEY"))
            userToken = OnboardingCache.UserInputCache.getReferenceNumberNyalaIndividual(context);
        else
            userToken = OnboardingCache.UserInputCache.getReferenceNumber(context);
    }

    @Override
    protected void buildUi(final Context context) {
        //Header
        addHeader(
                new UiBean<UiObHeaderBean>(
                        tagNone,
                        new UiObHeaderBean(
                                context.getString(R.string.ob_lbl_personal_info_caps),
                                "", false,
                                UiObHeaderBean.TypeActionClick.NONE
                        )
                )
        );

        // An empty NIK means the user types the KTP data, so the fields stay editable and the
        // enter prompt is shown. A NIK means the data came from a lookup and is only confirmed, so
        // name, birth place and birth date are locked.
        String titleConfirm;
        boolean disableForm;
        if (TextUtils.isEmpty(sktpInfo.getKtpInfo().getNik())) {
            titleConfirm = context.getString(R.string.ob_lbl_enter_ktp);
            disableForm = false;
        } else {
            titleConfirm = context.getString(R.string.ob_lbl_confirm_ktp);
            disableForm = true;
        }

        //Content
        addContent(
                new UiBean<UiObTextBean>(
                        tagNone,
                        UiObTextBean.newInstanceText(titleConfirm, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                )
        );

        addContent(
                new UiBean<UiObSubHeaderBean>(
                        tagNone,
                        new UiObSubHeaderBean(
                                context.getString(R.string.ob_lbl_info_ktp)
                        )
                )
        );

        UiBean<UiObInputLayoutBean> fieldName = new UiBean<>(
                tagName,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_fullname),
                        personalInfo.getName(),
                        context.getString(R.string.ob_hint_fullname),
                        100
                )
        );
        fieldName.setDisable(disableForm);
        addContent(fieldName);

        UiBean<UiObInputLayoutBean> fieldMotherMaiden = new UiBean<>(
                tagMotherName,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_mother_maiden_name),
                        personalInfo.getMotherName(),
                        context.getString(R.string.ob_hint_mother_maiden_name),
                        40
                )
        );
        // Locked whenever a mother's name is already known, regardless of the NIK, so a blank
        // value from the KTP data stays editable.
        fieldMotherMaiden.setDisable(!TextUtils.isEmpty(personalInfo.getMotherName()));
        addContent(fieldMotherMaiden);

        UiBean<UiObInputLayoutBean> fieldPlaceOfBirth = new UiBean<>(
                tagBirthPlace,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_rd_place_of_birth),
                        personalInfo.getBirthPlace(),
                        context.getString(R.string.ob_hint_birth_place),
                        40
                )
        );

        fieldPlaceOfBirth.setDisable(disableForm);
        addContent(fieldPlaceOfBirth);

        // Stored dates use yyyy-MM-dd and the page shows dd MMM yyyy, so 1990-05-17 is displayed
        // as 17 May 1990. saveUserInput and buildManualDukcapilData convert back with the same two
        // patterns.
        String birthDate = SHDateTime.Formatter.fromValueToValue(personalInfo.getBirthDate(),
                "yyyy-MM-dd",
                "dd MMM yyyy");

        UiBean<UiObTextLayoutBean> fieldBirthDate = new UiBean<>(
                tagBirthDate,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_birthdate),
                        birthDate,
                        context.getString(R.string.ob_hint_birthdate),
                        R.drawable.ic_calendar_black
                )
        );
        // A locked date field gets no click action, so the picker in onUiChange can open only when
        // the form is editable.
        if (disableForm)
            fieldBirthDate.setDisable(disableForm);
        else
            fieldBirthDate.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(fieldBirthDate);



        // The address fields below stay editable in both modes. The last argument of each input is
        // its length limit: 160 characters for the address, 4 for RT and RW and 5 for the postal
        // code.
        UiBean<UiObInputLayoutBean> fieldAddress = new UiBean<>(
                tagAddress,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_address),
                        personalInfo.getKtpAddress(),
                        context.getString(R.string.ob_hint_enter_address),
                        160
                )
        );
        addContent(fieldAddress);

        UiBean<UiObTextLayoutBean> fieldProvince = new UiBean<>(
                keyProvince,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_province),
                        personalInfo.getKtpProvince(),
                        context.getString(R.string.ob_lbl_province),
                        R.drawable.ic_chevron_down_red
                )
        );
        UiBean<UiObTextLayoutBean> fieldKabupaten = new UiBean<>(
                keyKabupaten,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kabupaten),
                        personalInfo.getKtpKabupaten(),
                        context.getString(R.string.ob_lbl_kabupaten),
                        R.drawable.ic_chevron_down_red
                )
        );
        // CLICK makes the picker fields report through onUiChange, where the tag decides which
        // helper fetch to start.
        fieldProvince.setUiAction(UiBean.Ui1Action.CLICK);
        fieldKabupaten.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(
                fieldProvince,
                fieldKabupaten
        );
        UiBean<UiObTextLayoutBean> fieldKecamatan = new UiBean<>(
                keyKecamatan,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kecamatan),
                        personalInfo.getKtpKecamatan(),
                        context.getString(R.string.ob_lbl_kecamatan),
                        R.drawable.ic_chevron_down_red
                )
        );
        UiBean<UiObTextLayoutBean> fieldKelurahan = new UiBean<>(
                keyKelurahan,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kelurahan),
                        personalInfo.getKtpKelurahan(),
                        context.getString(R.string.ob_lbl_kelurahan),
                        R.drawable.ic_chevron_down_red
                )
        );
        fieldKecamatan.setUiAction(UiBean.Ui1Action.CLICK);
        fieldKelurahan.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(
                fieldKecamatan,
                fieldKelurahan
        );

        // RT and RW are number inputs but are not required by isFormValid; buildManualDukcapilData
        // sends 0 when they are blank.
        UiBean<UiObInputLayoutBean> fieldRt = new UiBean<>(
                tagRt,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_rt),
                        personalInfo.getKtpRt(),
                        context.getString(R.string.ob_lbl_rt),
                        4
                )
        );
        UiBean<UiObInputLayoutBean> fieldRw = new UiBean<>(
                tagRw,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_rw),
                        personalInfo.getKtpRw(),
                        context.getString(R.string.ob_lbl_rw),
                        4
                )
        );
        addContent(
                fieldRt,
                fieldRw
        );

        // Filled automatically after a kelurahan pick in onActivityResult, but still typeable.
        // isFormValid requires it to be non-empty.
        UiBean<UiObInputLayoutBean> fieldPostalCode = new UiBean<>(
                valueNone,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_postal_code),
                        personalInfo.getKtpPostalCode(),
                        context.getString(R.string.ob_lbl_postal_code),
                        5
                )
        );
        addContent(fieldPostalCode);

        // Starts checked, meaning the mailing address equals the KTP address, and buildUi then
        // hides the mailing group. Its state also decides which fields saveUserInput uses for mail
        // and which fields isFormValid and validateInputs require.
        UiObCheckBoxBean cbMailingAddress = new UiObCheckBoxBean(
                context.getString(R.string.ob_lbl_cb_mailing_address)
        );
        cbMailingAddress.setMargin(new Margin(6, 10, 6, 10));
        cbMailingAddress.setChecked(true);
        UiBean<UiObCheckBoxBean> fieldCbMailing = new UiBean<>(
                tagCheckbox,
                cbMailingAddress
        );
        fieldCbMailing.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(fieldCbMailing);

        // Every mailing bean is built with tagGroupMailing as its second argument. A mailing bean
        // built without it would stay visible when the box is checked.
        addContent(
                new UiBean<UiObSubHeaderBean>(
                        tagMailSubHeader,
                        tagGroupMailing,
                        new UiObSubHeaderBean(
                                context.getString(R.string.ob_lbl_mailing_address)
                        )
                )
        );

        UiBean<UiObInputLayoutBean> fieldMailAddress = new UiBean<>(
                tagMailAddress,
                tagGroupMailing,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_address),
                        personalInfo.getMailAddress(),
                        context.getString(R.string.ob_hint_enter_address),
                        160
                )
        );
        addContent(fieldMailAddress);
        // Mailing pickers show a select hint instead of the label and use the mailing tags, so
        // onUiChange routes them to mailingAddressHelper.
        UiBean<UiObTextLayoutBean> fieldMailProvince = new UiBean<>(
                keyProvinceMail,
                tagGroupMailing,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_province),
                        personalInfo.getMailProvince(),
                        context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red
                )
        );
        UiBean<UiObTextLayoutBean> fieldMailKabupaten = new UiBean<>(
                keyKabupatenMail,
                tagGroupMailing,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kabupaten),
                        personalInfo.getMailKabupaten(),
                        context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red
                )
        );
        fieldMailProvince.setUiAction(UiBean.Ui1Action.CLICK);
        fieldMailKabupaten.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(
                fieldMailProvince,
                fieldMailKabupaten
        );
        UiBean<UiObTextLayoutBean> fieldMailKecamatan = new UiBean<>(
                keyKecamatanMail,
                tagGroupMailing,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kecamatan),
                        personalInfo.getMailKecamatan(),
                        context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red
                )
        );
        UiBean<UiObTextLayoutBean> fieldMailKelurahan = new UiBean<>(
                keyKelurahanMail,
                tagGroupMailing,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_kelurahan),
                        personalInfo.getMailKelurahan(),
                        context.getString(R.string.txt_select),
                        R.drawable.ic_chevron_down_red
                )
        );
        fieldMailKecamatan.setUiAction(UiBean.Ui1Action.CLICK);
        fieldMailKelurahan.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(
                fieldMailKecamatan,
                fieldMailKelurahan
        );
        UiBean<UiObInputLayoutBean> fieldMailRt = new UiBean<>(
                tagMailRt,
                tagGroupMailing,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_rt),
                        personalInfo.getMailRt(),
                        context.getString(R.string.ob_hint_rt),
                        4
                )
        );
        UiBean<UiObInputLayoutBean> fieldMailRw = new UiBean<>(
                tagMailRw,
                tagGroupMailing,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_rw),
                        personalInfo.getMailRw(),
                        context.getString(R.string.ob_hint_rw),
                        4
                )
        );
        addContent(
                fieldMailRt,
                fieldMailRw
        );
        UiBean<UiObInputLayoutBean> fieldMailPostalCode = new UiBean<>(
                valueNoneMail,
                tagGroupMailing,
                UiObInputLayoutBean.newInstanceNumber(
                        context.getString(R.string.ob_lbl_postal_code),
                        personalInfo.getMailPostalCode(),
                        context.getString(R.string.ob_hint_postal_code),
                        5
                )
        );
        addContent(fieldMailPostalCode);

        //addtional information
        addContent(
                new UiBean<UiObSubHeaderBean>(
                        tagNone,
                        tagGroupAdditional,
                        new UiObSubHeaderBean(
                                context.getString(R.string.ob_lbl_additional_info)
                        )
                )
        );

        // Popup fields show only the value part of the stored selection, obtained through
        // getValuePart. The full stored form set by onUiChange is what saveUserInput copies out.
        UiBean<UiObTextLayoutBean> fieldLastEducation = new UiBean<>(
                tagLastEducation,
                tagGroupAdditional,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_last_education),
                        getValuePart(personalInfo.getLastEducation()),
                        context.getString(R.string.ob_hint_enter_high_school),
                        R.drawable.ic_chevron_down_red
                )
        );
        fieldLastEducation.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(
                fieldLastEducation
        );

        UiBean<UiObTextLayoutBean> fieldNumberDependent = new UiBean<>(
                tagNumberDependent,
                tagGroupAdditional,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_no_dependents),
                        getValuePart(personalInfo.getNoOfDependents()),
                        context.getString(R.string.ob_hint_no_dependents),
                        R.drawable.ic_chevron_down_red
                )
        );
        fieldNumberDependent.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(
                fieldNumberDependent
        );

        UiBean<UiObTextLayoutBean> fieldHomeStatus = new UiBean<>(
                tagCurrentStatus,
                tagGroupAdditional,
                new UiObTextLayoutBean(
                        context.getString(R.string.ob_lbl_home_current_status),
                        getValuePart(personalInfo.getHomeCurrentStatus()),
                        context.getString(R.string.ob_hint_enter_current_status),
                        R.drawable.ic_chevron_down_red
                )
        );
        fieldHomeStatus.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(fieldHomeStatus);


        //fieldFooter
        addContent(
                new UiBean<UiObTextBean>(
                        tagNone,
                        UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_confirm_prompt), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                )
        );

        // Confirm button. Its enabled state is set from isFormValid in onUiClick, and its click
        // starts the service chain in onUiChange.
        UiBean<UiObButtonBean> fieldConfirm = new UiBean<>(
                tagButtonConfirm,
                UiObButtonBean.newInstanceType1(context.getString(R.string.ob_dialog_confirm), new Margin(16, 5, 16, 24))
        );
        addFooter(
                fieldConfirm
        );

        // Must run after every bean is added, because both updates walk the added items. The first
        // call hides the mailing group because the box starts checked; the second shows or hides
        // the additional group by product key.
        updateMailingVisibility(null, findBean(tagCheckbox));
        updateAdditionalVisibility(null, context);

        // Forces an initial validity check, so the confirm button starts disabled unless the
        // prefilled data already satisfies isFormValid. viewGroups is null at this point.
        onUiClick(null, null, context, fieldConfirm, null);
    }

    /**
     * Every field change funnels here after its view is rebuilt. After the base handling, the
     * confirm button is enabled exactly when isFormValid passes, so no other code needs to toggle
     * it.
     */
    @Override
    public void onUiClick(ViewGroup[] viewGroups, View view, Context context, UiBean uiBean, DialogResultListener dialogResultListener) {
        super.onUiClick(viewGroups, view, context, uiBean, dialogResultListener);
        setBeanEnabled(viewGroups, findBean(tagButtonConfirm), isFormValid(context));
    }

    /**
     * Besides writing the cache, saveUserInput resets dukcapilChanges and sets mailingPostalCode,
     * and the confirm flow reads both right after this call.
     */
    @Override
    protected void saveData(Context context) {
        saveUserInput(context);
    }

    /**
     * Dispatches a clicked bean by its tag. Picker tags only start a helper fetch, and the answer
     * comes back through onActivityResult. Popup, date and checkbox tags update state, rebuild the
     * bean's view and call onUiClick so the confirm button follows. Tags with no case, such as
     * plain text inputs, do nothing here.
     */
    @Override
    public void onUiChange(final ViewGroup[] viewGroups, final View view, final Context context, final UiBean uiBean, final DialogResultListener dialogResultListener) {
        switch (uiBean.getTag()) {
            case keyProvince:
                personalAddressHelper.fetchProvince(context);
                break;
            case keyKabupaten:
                personalAddressHelper.fetchKabupaten(context);
                break;
            case keyKecamatan:
                personalAddressHelper.fetchKecamatan(context);
                break;
            case keyKelurahan:
                personalAddressHelper.fetchKelurahan(context);
                break;

            //mail
            case keyProvinceMail:
                // Mailing pickers use their own helper, so choosing a mailing region leaves the
                // KTP selections untouched.
                mailingAddressHelper.fetchProvince(context);
                break;
            case keyKabupatenMail:
                mailingAddressHelper.fetchKabupaten(context);
                break;
            case keyKecamatanMail:
                mailingAddressHelper.fetchKecamatan(context);
                break;
            case keyKelurahanMail:
                mailingAddressHelper.fetchKelurahan(context);
                break;

            case tagBirthDate: {
                showBirthDatePicker(viewGroups, context, uiBean);
                break;
            }
            case tagLastEducation:
                // A popup choice stores the pipe string from toPipeString in personalInfo, which
                // saveUserInput later copies to general info, while the field displays only
                // mapPojo.getValue().
                new PopupMenuHelper(
                        context,
                        view, retrieveParams.getLsEducation().getMapPojo(),
                        new PopupMenuHelper.OnMapPojoSelectedListener() {
                            @Override
                            public void onItemSelected(int position, MapPojo mapPojo) {
                                personalInfo.setLastEducation(toPipeString(mapPojo));
                                uiBean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                                uiListener.buildViews(viewGroups, uiBean);
                                onUiClick(viewGroups, view, context, uiBean, dialogResultListener);
                            }
                        }
                );
                break;
            case tagNumberDependent:
                new PopupMenuHelper(
                        context,
                        view, retrieveParams.getLsNumberOfDependants().getMapPojo(),
                        new PopupMenuHelper.OnMapPojoSelectedListener() {
                            @Override
                            public void onItemSelected(int position, MapPojo mapPojo) {
                                personalInfo.setNoOfDependents(toPipeString(mapPojo));
                                uiBean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                                uiListener.buildViews(viewGroups, uiBean);
                                onUiClick(viewGroups, view, context, uiBean, dialogResultListener);
                            }
                        }
                );
                break;
            case tagCurrentStatus:
                new PopupMenuHelper(
                        context,
                        view, retrieveParams.getLsHomeCurrentStatus().getMapPojo(),
                        new PopupMenuHelper.OnMapPojoSelectedListener() {
                            @Override
                            public void onItemSelected(int position, MapPojo mapPojo) {
                                personalInfo.setHomeCurrentStatus(toPipeString(mapPojo));
                                uiBean.getUiObTextLayoutBean().setText(mapPojo.getValue());
                                uiListener.buildViews(viewGroups, uiBean);
                                onUiClick(viewGroups, view, context, uiBean, dialogResultListener);
                            }
                        }
                );
                break;
            case tagCheckbox: {
                // The checkbox state is flipped here rather than by the view, so each click
                // inverts it once. The mailing group is then hidden when the box is checked and
                // shown when it is not.
                uiBean.getUiObCheckBoxBean().setChecked(!uiBean.getUiObCheckBoxBean().isChecked());
                updateMailingVisibility(viewGroups, uiBean);
                uiListener.buildViews(viewGroups, uiBean);
                onUiClick(viewGroups, view, context, uiBean, dialogResultListener);
                break;
            }
            case tagButtonConfirm:
                // validateInputs shows its own alert and stops at the first failing rule; only a
                // form that passes starts the service chain.
                if (validateInputs(context)) {
                    LoadingDialog.show(context);
                    // Must come before the whitelist call, because saveUserInput sets
                    // mailingPostalCode and dukcapilChanges, which the calls read. The cache is
                    // saved before any service answers, so the typed data stays cached even if the
                    // chain fails.
                    saveData(context);

                    // Checks the postal code of whichever address is used for mail, for example
                    // the KTP postal code when the box is checked.
                    new SetupWS().accountOnBoardingPostalCodeWhitelist2(
                            mailingPostalCode,
                            new SimpleSoapResult(context) {
                                // Value returned by isSkipError. It is changed only in the error
                                // handler: true for the status code that has its own dialog, false
                                // for any other code.
                                boolean skipError = false;

                                @Override
                                public void taskEndResult(SoapShareBaseBean bean) {
                                    handleWhitelistSuccess((SWhiteLPostalCode) bean);
                                }

                                @Override
                                public void taskEndServerError(SoapShareBaseBean bean) {
                                    handleWhitelistError((SWhiteLPostalCode) bean);
                                }

                                public void handleWhitelistSuccess(SWhiteLPostalCode result) {
                                    // Stores the check result both in the field and in the cached
                                    // general info before moving on to the dukcapil step.
                                    postalCodeChecked = result.getPostalCodeCheck();
                                    CacheUserInputRequestBean reqBean = OnboardingCache.UserInputCache.getUserInputCache(context);
                                    reqBean.getGeneralInfo().setPostalCodeCheck(postalCodeChecked);
                                    OnboardingCache.UserInputCache.saveUserInputCache(context, reqBean);
                                    submitDukcapil(context, dialogResultListener);
                                }

                                @Override
                                public boolean isSkipError() {
                                    return skipError;
                                }

                                public void handleWhitelistError(SWhiteLPostalCode errResult) {
                                    // Status MIB.0000130 ends the flow: the loading dialog is
                                    // closed and a dialog is built from the response's error title
                                    // and content. That dialog's id makes dismissDialog log the
                                    // user out.
                                    switch (errResult.getObHeader().getStatusCode()) {
                                        case "MIB.0000130":
                                            LoadingDialog.dismiss();
                                            ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
                                            buttons.add(new UiButtonStyle2Bean(
                                                    context.getString(R.string.btn_ok),
                                                    UiObButtonBean.ButtonType.TYPE_1
                                            ));
                                            UiDialogBaseBean uiDialogBaseBean = UiDialogStyle1Bean.newInstance3viewWithDesc(
                                                    keyDialogPostalCode,
                                                    R.drawable.ic_wronglocation,
                                                    errResult.getErrorTitle(),
                                                    "",
                                                    errResult.getErrorContent(),
                                                    buttons
                                            );
                                            dialogResultListener.onResult(uiDialogBaseBean);
                                            skipError = true;
                                            break;
                                        default: {
                                            skipError = false;
                                        }
                                    }
                                }
                            }
                    );


                }
                break;
        }
    }

    /**
     * Handles the closing of dialogs raised by this page. The overlay frame is hidden first for
     * every dialog, then the id decides what follows; an id not listed only hides the frame.
     */
    @Override
    public void dismissDialog(ViewGroup[] viewGroups, Context context, FrameLayout frameLayout, UiDialogBaseBean uiDialogBaseBean, String extraData) {
        frameLayout.setVisibility(View.GONE);
        switch (uiDialogBaseBean.getDialogId()) {
            case keyDialogPostalCode:
                ((BaseActivity) context).goToLogout();
                break;
            case keyComeBranchDialog:
                // Copies the data from the failed inquiry into the cached request bean and sends
                // that bean to account creation. On success the loading dialog is closed and the
                // user is logged out.
                final CacheUserInputRequestBean reqBean = OnboardingCache.UserInputCache.getUserInputCache(context);
                applyDukcapilData(reqBean, dukcapilData);
                LoadingDialog.show(context);
                new SetupWS().accountOnBoardingCreateAccountDL(
                        reqBean,
                        new SimpleSoapResult(context) {

                            @Override
                            public void taskEndResult(SoapShareBaseBean bean) {
                                handleCreateAccountSuccess((SCreateAccountDL) bean);
                            }

                            public void handleCreateAccountSuccess(SCreateAccountDL response) {
                                LoadingDialog.dismiss();
                                ((BaseActivity) context).goToLogout();
                            }
                        }
                );
                break;
        }
    }

    /**
     * Walks every secondary item and sets each bean in the mailing group to GONE when the checkbox
     * in uiBean is checked and to VISIBLE when it is not, so uiBean must be the checkbox bean.
     * When uiListener is null only the beans change; otherwise each bean is rebuilt and
     * revalidated.
     */
    private void updateMailingVisibility(ViewGroup[] viewGroups, UiBean uiBean) {
        for (ArrayList<UiBean> topTag : getSecondaryItems()) {
            for (UiBean childUi : topTag) {
                if (tagGroupMailing.equals(childUi.getGroupVisibleTag())) {
                    if (uiBean.getUiObCheckBoxBean().isChecked())
                        childUi.setVisible(View.GONE);
                    else
                        childUi.setVisible(View.VISIBLE);

                    if (uiListener != null) {
                        uiListener.buildViews(viewGroups, childUi);
                        // Passes a null context; onUiClick reaches isFormValid, which does not use
                        // its context.
                        onUiClick(viewGroups, null, null, childUi, null);
                    }
                }
            }
        }
    }

    /**
     * Same walk as updateMailingVisibility, but for the additional group and driven by the product
     * key. It is called only from buildUi, since the product key does not change on this page.
     */
    private void updateAdditionalVisibility(ViewGroup[] viewGroups, Context context) {
        for (ArrayList<UiBean> topTag : getSecondaryItems()) {
            for (UiBean childUi : topTag) {
                if (tagGroupAdditional.equals(childUi.getGroupVisibleTag())) {
                    if (hasAdditionalInfo())
                        childUi.setVisible(View.VISIBLE);
                    else
                        childUi.setVisible(View.GONE);

                    if (uiListener != null) {
                        uiListener.buildViews(viewGroups, childUi);
                        onUiClick(viewGroups, null, null, childUi, null);
                    }
                }
            }
        }
    }

    /**
     * Each picker result goes first to the KTP helper and then to the mailing helper, and each
     * case updates the field for the level that helper reports. A province, kabupaten or kecamatan
     * pick calls clearAddressFields for the lower levels, with false for KTP and true for mailing.
     * A kelurahan pick has no lower level, so the postal code is looked up and written into the
     * matching postal field instead.
     */
    @Override
    public void onActivityResult(ViewGroup[] viewGroups, Context context, int requestCode, int resultCode, Intent data) {
        AddressWsHelper.ActionSearch result = personalAddressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (result) {
            case KEY_PROVINCE: {
                UiBean<UiObTextLayoutBean> fieldProvince = findBean(keyProvince);
                fieldProvince.getUiObTextLayoutBean().setText(personalAddressHelper.getSelectedProvince());
                uiListener.buildViews(viewGroups, fieldProvince);
                // Runs after the new text is shown and before revalidation, so the confirm button
                // reflects the cleared lower levels.
                clearAddressFields(viewGroups, result, false);
                onUiClick(viewGroups, null, context, fieldProvince, null);
                break;
            }
            case KEY_KABUPATEN: {
                UiBean<UiObTextLayoutBean> fieldKabupaten = findBean(keyKabupaten);
                fieldKabupaten.getUiObTextLayoutBean().setText(personalAddressHelper.getSelectedKabupaten());
                uiListener.buildViews(viewGroups, fieldKabupaten);
                clearAddressFields(viewGroups, result, false);
                onUiClick(viewGroups, null, context, fieldKabupaten, null);
                break;
            }
            case KEY_KECAMATAN: {
                UiBean<UiObTextLayoutBean> fieldKecamatan = findBean(keyKecamatan);
                fieldKecamatan.getUiObTextLayoutBean().setText(personalAddressHelper.getSelectedKecamatan());
                uiListener.buildViews(viewGroups, fieldKecamatan);
                clearAddressFields(viewGroups, result, false);
                onUiClick(viewGroups, null, context, fieldKecamatan, null);
                break;
            }
            case KEY_KELURAHAN: {
                UiBean<UiObTextLayoutBean> fieldKelurahan = findBean(keyKelurahan);
                fieldKelurahan.getUiObTextLayoutBean().setText(personalAddressHelper.getSelectedKelurahan());
                uiListener.buildViews(viewGroups, fieldKelurahan);
                // Revalidates now and again when the postal code arrives, because the form needs
                // both values.
                onUiClick(viewGroups, null, context, fieldKelurahan, null);
                personalAddressHelper.fetchPostalCode(
                        context,
                        new SimpleSoapResult(context) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean bean) {
                                handlePostalCodeSuccess((SSearchPostalCode) bean);
                            }

                            public void handlePostalCodeSuccess(SSearchPostalCode result) {
                                // Written as the input's text, so the user can still edit the
                                // fetched postal code before confirming.
                                UiBean<UiObInputLayoutBean> fieldPostalCode = findBean(valueNone);
                                fieldPostalCode.getUiObInputLayoutBean().setText(result.getPostalCode());
                                uiListener.buildViews(viewGroups, fieldPostalCode);
                                onUiClick(viewGroups, null, context, fieldPostalCode, null);
                            }
                        }
                );
                break;
            }
        }
        // The same result is then offered to the mailing helper, which fills the mailing fields
        // and clears lower mailing levels.
        result = mailingAddressHelper.onActivityResult(context, requestCode, resultCode, data);
        switch (result) {
            case KEY_PROVINCE: {
                UiBean<UiObTextLayoutBean> fieldProvince = findBean(keyProvinceMail);
                fieldProvince.getUiObTextLayoutBean().setText(mailingAddressHelper.getSelectedProvince());
                uiListener.buildViews(viewGroups, fieldProvince);
                clearAddressFields(viewGroups, result, true);
                onUiClick(viewGroups, null, context, fieldProvince, null);
                break;
            }
            case KEY_KABUPATEN: {
                UiBean<UiObTextLayoutBean> fieldKabupaten = findBean(keyKabupatenMail);
                fieldKabupaten.getUiObTextLayoutBean().setText(mailingAddressHelper.getSelectedKabupaten());
                uiListener.buildViews(viewGroups, fieldKabupaten);
                clearAddressFields(viewGroups, result, true);
                onUiClick(viewGroups, null, context, fieldKabupaten, null);
                break;
            }
            case KEY_KECAMATAN: {
                UiBean<UiObTextLayoutBean> fieldKecamatan = findBean(keyKecamatanMail);
                fieldKecamatan.getUiObTextLayoutBean().setText(mailingAddressHelper.getSelectedKecamatan());
                uiListener.buildViews(viewGroups, fieldKecamatan);
                clearAddressFields(viewGroups, result, true);
                onUiClick(viewGroups, null, context, fieldKecamatan, null);
                break;
            }
            case KEY_KELURAHAN: {
                UiBean<UiObTextLayoutBean> fieldKelurahan = findBean(keyKelurahanMail);
                fieldKelurahan.getUiObTextLayoutBean().setText(mailingAddressHelper.getSelectedKelurahan());
                uiListener.buildViews(viewGroups, fieldKelurahan);
                onUiClick(viewGroups, null, context, fieldKelurahan, null);
                mailingAddressHelper.fetchPostalCode(
                        context,
                        new SimpleSoapResult(context) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean bean) {
                                handlePostalCodeSuccess((SSearchPostalCode) bean);
                            }

                            public void handlePostalCodeSuccess(SSearchPostalCode result) {
                                UiBean<UiObInputLayoutBean> fieldPostalCode = findBean(valueNoneMail);
                                fieldPostalCode.getUiObInputLayoutBean().setText(result.getPostalCode());
                                uiListener.buildViews(viewGroups, fieldPostalCode);
                                onUiClick(viewGroups, null, context, fieldPostalCode, null);
                            }
                        }
                );
                break;
            }
        }
    }

    /**
     * Opens a calendar dialog seeded with a copy of the session login date, so the dialog never
     * holds the session's own Date object. The chosen date is shown as dd MMM yyyy, the pattern
     * saveUserInput parses back.
     */
    private void showBirthDatePicker(final ViewGroup[] viewGroups, final Context context, final UiBean uiBean) {
        Date loginDate = new Date();
        loginDate.setTime(AppSession.getInstance().getLoginDate().getTime());
        new SHCalendarDialog(context, loginDate, null) {
            @Override
            public void onDateSet(Date date, String dateStr, long longDate) {
                // Looks the bean up by tag rather than using uiBean. Both refer to the birth date
                // bean, since onUiChange calls this method only for tagBirthDate.
                UiBean<UiObTextLayoutBean> fieldBirthDate = findBean(tagBirthDate);
                fieldBirthDate.getUiObTextLayoutBean().setText(SHDateTime.Formatter.toFormat(date, "dd MMM yyyy"));
                uiListener.buildViews(viewGroups, uiBean);
                onUiClick(viewGroups, null, context, uiBean, null);
            }
        };
    }

    // The additional information section applies only to KTA and credit card products.
    private boolean hasAdditionalInfo() {
        // An exact, case-sensitive match. Any other key, including one that differs only in case,
        // hides the section and skips its fields in validation and saving.
        switch (productKey) {
            case "KTA_KEY":
            case "CREDITCARD_KEY":
                return true;
            default:
                return false;
        }
    }

    /**
     * Must be called with a non-empty list before confirm, because element 0 is read by the
     * dukcapil and OCR steps.
     */
    public void setImageList(ArrayList<ImageInfoListRB> imageList) {
        this.imageList = imageList;
    }

    /**
     * Middle step of the confirm chain, reached only after a successful whitelist check; every
     * successful path ends in submitOcrImage. With dukcapilRequired the inquiry is always sent.
     * Without it, edited data is sent only when saveUserInput found changes, and an empty map goes
     * straight to the OCR step.
     */
    private void submitDukcapil(final Context context, final DialogResultListener dialogResultListener) {
        if (dukcapilRequired) {
            LoadingDialog.show(context);
            new SetupWS().accountOnBoardingInquiryDukcapilTimeOut(
                    dukcapilChanges,
                    userToken,
                    imageList.get(0).getKtpNumber(),
                    new SimpleSoapResult(context) {
                        boolean skipError = false;

                        @Override
                        public void taskEndResult(SoapShareBaseBean bean) {
                            handleDukcapilSuccess((SEditedDataDukcapil) bean);
                        }

                        @Override
                        public void taskEndServerError(SoapShareBaseBean bean) {
                            handleDukcapilError((SEditedDataDukcapil) bean);
                        }

                        // Copies the list flags and postal check from the answer into the cached
                        // general info, replacing the values saveUserInput took from the KTP data.
                        public void handleDukcapilSuccess(SEditedDataDukcapil result) {
                            CacheUserInputRequestBean reqBean = OnboardingCache.UserInputCache.getUserInputCache(context);
                            reqBean.getGeneralInfo().setDPN(result.isDPN());
                            reqBean.getGeneralInfo().setHighRisk(result.isHighRisk());
                            reqBean.getGeneralInfo().setListType(result.getListType());
                            reqBean.getGeneralInfo().setBlacklist(result.isBlacklist());
                            reqBean.getGeneralInfo().setPostalCodeCheck(postalCodeChecked);
                            OnboardingCache.UserInputCache.saveUserInputCache(context, reqBean);
                            submitOcrImage(context);
                        }

                        @Override
                        public boolean isSkipError() {
                            return skipError;
                        }

                        // The response is kept in dukcapilData whatever the code, so dismissDialog
                        // can use it later. Only MIB.0000136 gets the come-to-branch dialog and a
                        // true skipError.
                        public void handleDukcapilError(SEditedDataDukcapil errResult) {
                            dukcapilData = errResult;
                            skipError = true;
                            switch (errResult.getObHeader().getStatusCode()) {
                                case "MIB.0000136":
                                    showComeToBranchDialog(context, dialogResultListener, errResult);
                                    break;
                                default:
                                    skipError = false;
                            }
                        }
                    }
            );
        } else {
            // An empty map means a NIK was present and nothing on screen differs from the KTP
            // data, so there is nothing to submit.
            if (dukcapilChanges.isEmpty()) {
                LoadingDialog.show(context);
                submitOcrImage(context);
            } else {
                LoadingDialog.show(context);
                new SetupWS().accountOnBoardingSubmitEditedDataDukcapil(
                        dukcapilChanges,
                        userToken,
                        new SimpleSoapResult(context) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean bean) {
                                handleDukcapilSuccess((SEditedDataDukcapil) bean);
                            }

                            public void handleDukcapilSuccess(SEditedDataDukcapil result) {
                                submitOcrImage(context);
                            }
                        }
                );
            }
        }
    }

    /**
     * Final service step: sends all images with the reference number, stores the first returned
     * UUID on image 0, closes the loading dialog shown at confirm and opens the share page. The
     * response must carry at least one UUID.
     */
    private void submitOcrImage(final Context context) {
        CacheUserInputRequestBean reqBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        new SetupWS().accountOnBoardingSubmitOCRImage(
                imageList,
                userToken,
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean bean) {
                        handleOcrSuccess((SSubmitOCRImage) bean);
                    }

                    public void handleOcrSuccess(SSubmitOCRImage result) {
                        imageList.get(0).setUuid(result.getUuid().get(0));
                        LoadingDialog.dismiss();
                        openShareActivity(context);
                    }
                }
        );
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing ShareUi1Activity in the task and closes the
     * activities above it instead of stacking a new one. The image list, now carrying the UUID,
     * goes through the Serializable overload of putExtra, so its elements must be serializable.
     */
    private void openShareActivity(Context context) {
        Intent intent = new Intent(context, ShareUi1Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("return success", "KTP");
        intent.putExtra("key store img", imageList);
        context.startActivity(intent);
    }

    /**
     * Copies the displayed KTP fields and the list flags from the cached KTP info into
     * personalInfo. loadData calls it only when that info exists.
     */
    private void fillFromKtp(SKTPInfo info) {
        SKTPNIKInput ktpInfo = info.getKtpInfo();
        personalInfo.setName(ktpInfo.getNamaLengkap());
        personalInfo.setMotherName(ktpInfo.getNamaLengkapIbu());
        personalInfo.setBirthDate(ktpInfo.getTanggalLahir());
        personalInfo.setBirthPlace(ktpInfo.getTempatLahir());
        personalInfo.setKtpAddress(ktpInfo.getAlamat());
        personalInfo.setKtpProvince(ktpInfo.getProvinsiName());
        personalInfo.setKtpKabupaten(ktpInfo.getKabName());
        personalInfo.setKtpKecamatan(ktpInfo.getKecamatanName());
        personalInfo.setKtpKelurahan(ktpInfo.getKelurahanName());
        personalInfo.setKtpRt(ktpInfo.getNoRT());
        personalInfo.setKtpRw(ktpInfo.getNoRW());
        personalInfo.setKtpPostalCode(ktpInfo.getKodePos());
        personalInfo.setBlacklist(info.isBlacklist());
        personalInfo.setDPN(info.isDPN());
        personalInfo.setHighRisk(info.isHighRisk());
        personalInfo.setListType(info.getListType());
    }

    /**
     * Reads every field back by tag, writes the KTP info, mailing address and general info into
     * the cached request, then saves it. Along the way it sets mailingPostalCode and rebuilds
     * dukcapilChanges. With the box checked, the mail values are copied from the KTP fields, so
     * the mailing fields are ignored even when they hold text.
     */
    private void saveUserInput(Context context) {
        dukcapilChanges = new HashMap<String, String>();
        String name = findBean(tagName).getUiObInputLayoutBean().getResultInputValue();
        String motherMaidenName = findBean(tagMotherName).getUiObInputLayoutBean().getResultInputValue();

        // Converts the display date back to storage form, so 17 May 1990 becomes 1990-05-17,
        // matching the KTP value compared against it below.
        String birthDate = SHDateTime.Formatter.fromValueToValue(
                findBean(tagBirthDate).getUiObTextLayoutBean().getText(),
                "dd MMM yyyy",
                "yyyy-MM-dd");

        String placeOfBirth = findBean(tagBirthPlace).getUiObInputLayoutBean().getResultInputValue();
        String address = findBean(tagAddress).getUiObInputLayoutBean().getResultInputValue();
        String province = findBean(keyProvince).getUiObTextLayoutBean().getText();
        String kecamatan = findBean(keyKecamatan).getUiObTextLayoutBean().getText();
        String kabupaten = findBean(keyKabupaten).getUiObTextLayoutBean().getText();
        String kelurahan = findBean(keyKelurahan).getUiObTextLayoutBean().getText();
        String rt = findBean(tagRt).getUiObInputLayoutBean().getResultInputValue();
        String rw = findBean(tagRw).getUiObInputLayoutBean().getResultInputValue();
        String postalCode = findBean(valueNone).getUiObInputLayoutBean().getResultInputValue();

        String mailingAddress;
        String mailingProvince;
        String mailingKecamatan;
        String mailingKabupaten;
        String mailingKelurahan;
        String mailingRt;
        String mailingRw;
        // The checkbox decides the source of all eight mail values, including mailingPostalCode,
        // which the whitelist check sends next.
        if (findBean(tagCheckbox).getUiObCheckBoxBean().isChecked()) {
            mailingAddress = findBean(tagAddress).getUiObInputLayoutBean().getResultInputValue();
            mailingProvince = findBean(keyProvince).getUiObTextLayoutBean().getText();
            mailingKecamatan = findBean(keyKecamatan).getUiObTextLayoutBean().getText();
            mailingKabupaten = findBean(keyKabupaten).getUiObTextLayoutBean().getText();
            mailingKelurahan = findBean(keyKelurahan).getUiObTextLayoutBean().getText();
            mailingRt = findBean(tagRt).getUiObInputLayoutBean().getResultInputValue();
            mailingRw = findBean(tagRw).getUiObInputLayoutBean().getResultInputValue();
            mailingPostalCode = findBean(valueNone).getUiObInputLayoutBean().getResultInputValue();
        } else {
            mailingAddress = findBean(tagMailAddress).getUiObInputLayoutBean().getResultInputValue();
            mailingProvince = findBean(keyProvinceMail).getUiObTextLayoutBean().getText();
            mailingKecamatan = findBean(keyKecamatanMail).getUiObTextLayoutBean().getText();
            mailingKabupaten = findBean(keyKabupatenMail).getUiObTextLayoutBean().getText();
            mailingKelurahan = findBean(keyKelurahanMail).getUiObTextLayoutBean().getText();
            mailingRt = findBean(tagMailRt).getUiObInputLayoutBean().getResultInputValue();
            mailingRw = findBean(tagMailRw).getUiObInputLayoutBean().getResultInputValue();
            mailingPostalCode = findBean(valueNoneMail).getUiObInputLayoutBean().getResultInputValue();
        }

        final CacheUserInputRequestBean userInputCache = OnboardingCache.UserInputCache.getUserInputCache(context);
        final KTPInfoRB ktpInfoRB = userInputCache.getKtpInfo();
        // KTP attributes the form does not show come from the cached KTP info. The shown ones are
        // overwritten with screen values just after, so for those fields the screen wins.
        if (sktpInfo != null) {
            SKTPNIKInput nikInfo = sktpInfo.getKtpInfo();
            ktpInfoRB.setAgama(nikInfo.getAgama());
            ktpInfoRB.setGolonganDarah(nikInfo.getGolonganDarah());
            ktpInfoRB.setJenisKelamin(nikInfo.getJenisKelamin());
            ktpInfoRB.setJenisPekerjaan(nikInfo.getJenisPekerjaan());
            ktpInfoRB.setNamaLengkapAyah(nikInfo.getNamaLengkapAyah());
            ktpInfoRB.setNoKK(nikInfo.getNoKK());
            ktpInfoRB.setNoKabupaten(nikInfo.getNoKabupaten());
            ktpInfoRB.setNoKecamatan(nikInfo.getNoKecamatan());
            ktpInfoRB.setNoKeluruhan(nikInfo.getNoKelurahan());
            ktpInfoRB.setNoProvinsi(nikInfo.getNoProvinsi());
            ktpInfoRB.setPendidikanAkhir(nikInfo.getPendidikanAkhir());
            ktpInfoRB.setPenyandangCacat(nikInfo.getPenyandangCacat());
            ktpInfoRB.setStatusHubKel(nikInfo.getStatusHubKel());
            ktpInfoRB.setStatusKawin(nikInfo.getStatusKawin());
            ktpInfoRB.setTempatLahir(nikInfo.getTempatLahir());
            ktpInfoRB.seteKTPStatus(nikInfo.geteKTPStatus());
            ktpInfoRB.setDusun(nikInfo.getDusun());
        }


        ktpInfoRB.setNamaLengkap(name);
        ktpInfoRB.setNamaLengkapIbu(motherMaidenName);
        ktpInfoRB.setTanggalLahir(birthDate);
        ktpInfoRB.setAlamat(address);
        ktpInfoRB.setProvinsiName(province);
        ktpInfoRB.setKecamatanName(kecamatan);
        ktpInfoRB.setKabName(kabupaten);
        ktpInfoRB.setKelurahanName(kelurahan);
        ktpInfoRB.setNoRT(rt);
        ktpInfoRB.setNoRW(rw);
        ktpInfoRB.setKodePos(postalCode);

        // With a NIK, each screen value is compared case-insensitively with the KTP value and only
        // differences are recorded. Retyping ABC as abc records nothing, while an RT changed from
        // 001 to 002 stores noRT as 002.
        if (!TextUtils.isEmpty(sktpInfo.getKtpInfo().getNik())) {
            SKTPNIKInput originalData = sktpInfo.getKtpInfo();
            if (!originalData.getNamaLengkap().equalsIgnoreCase(name))
                dukcapilChanges.put("namaLengkap", name);
            if (!originalData.getNamaLengkapIbu().equalsIgnoreCase(motherMaidenName))
                dukcapilChanges.put("namaLengkapIbu", motherMaidenName);
            if (!originalData.getTanggalLahir().equalsIgnoreCase(birthDate))
                dukcapilChanges.put("tanggalLahir", birthDate);
            if (!originalData.getTempatLahir().equalsIgnoreCase(placeOfBirth))
                dukcapilChanges.put("tempatLahir", placeOfBirth);
            if (!originalData.getAlamat().equalsIgnoreCase(address))
                dukcapilChanges.put("alamat", address);
            if (!originalData.getProvinsiName().equalsIgnoreCase(province))
                dukcapilChanges.put("noProvinsi", province);
            if (!originalData.getKecamatanName().equalsIgnoreCase(kecamatan))
                dukcapilChanges.put("kecamatanName", kecamatan);
            if (!originalData.getKabName().equalsIgnoreCase(kabupaten))
                dukcapilChanges.put("kabName", kabupaten);
            if (!originalData.getKelurahanName().equalsIgnoreCase(kelurahan))
                dukcapilChanges.put("kelurahanName", kelurahan);
            if (!originalData.getNoRW().equalsIgnoreCase(rw))
                dukcapilChanges.put("noRW", findBean(tagRw).getUiObInputLayoutBean().getResultInputValue());
            if (!originalData.getNoRT().equalsIgnoreCase(rt))
                dukcapilChanges.put("noRT", findBean(tagRt).getUiObInputLayoutBean().getResultInputValue());
            if (!originalData.getKodePos().equalsIgnoreCase(postalCode))
                dukcapilChanges.put("kodePos", findBean(valueNone).getUiObInputLayoutBean().getResultInputValue());

        } else {
            buildManualDukcapilData();
        }

        // The mailing address block is always overwritten, with KTP values when the box is
        // checked.
        AddressRB addressRB = userInputCache.getMailingAddress();
        addressRB.setAddress(mailingAddress);
        addressRB.setProvince(mailingProvince);
        addressRB.setKecamatan(mailingKecamatan);
        addressRB.setDistrictCity(mailingKabupaten);
        addressRB.setKelurahan(mailingKelurahan);
        addressRB.setRt(mailingRt);
        addressRB.setRw(mailingRw);
        addressRB.setPostalCode(mailingPostalCode);

        GeneralInfoRB generalInfoRB = userInputCache.getGeneralInfo();
        // The popup values are copied only for products with the additional section; for other
        // products, any earlier values in general info stay as they were.
        if (hasAdditionalInfo()) {
            generalInfoRB.setLastEducation(personalInfo.getLastEducation());
            generalInfoRB.setNumberOfDependants(personalInfo.getNoOfDependents());
            generalInfoRB.setHomeCurrentStatus(personalInfo.getHomeCurrentStatus());
        }
        // Flags come from the KTP data loaded in fillFromKtp; a later successful dukcapil inquiry
        // overwrites them in the cache.
        generalInfoRB.setDPN(personalInfo.isDPN());
        generalInfoRB.setBlacklist(personalInfo.isBlacklist());
        generalInfoRB.setHighRisk(personalInfo.isHighRisk());
        generalInfoRB.setListType(personalInfo.getListType());
        generalInfoRB.setPostalCodeCheck(postalCodeChecked);

        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputCache);
    }

    /**
     * Requires the KTP name, mother's name, birth place, birth date, address, all four regions and
     * the postal code to be non-empty; RT and RW are never required. The mailing address, its four
     * regions and its postal code are required only when the box is unchecked, and the three
     * popups only when hasAdditionalInfo holds. With the box checked and no additional section,
     * the base fields alone decide.
     */
    private boolean isFormValid(Context context) {
        boolean valid = false;
        if (!(TextUtils.isEmpty(findBean(tagName).getUiObInputLayoutBean().getResultInputValue()))
                && !(TextUtils.isEmpty(findBean(tagMotherName).getUiObInputLayoutBean().getResultInputValue()))
                && !(TextUtils.isEmpty(findBean(tagBirthPlace).getUiObInputLayoutBean().getResultInputValue()))
                && !(TextUtils.isEmpty(findBean(tagBirthDate).getUiObTextLayoutBean().getText()))
                && !(TextUtils.isEmpty(findBean(tagAddress).getUiObInputLayoutBean().getResultInputValue()))
                && !(TextUtils.isEmpty(findBean(keyProvince).getUiObTextLayoutBean().getText()))
                && !(TextUtils.isEmpty(findBean(keyKabupaten).getUiObTextLayoutBean().getText()))
                && !(TextUtils.isEmpty(findBean(keyKecamatan).getUiObTextLayoutBean().getText()))
                && !(TextUtils.isEmpty(findBean(keyKelurahan).getUiObTextLayoutBean().getText()))
                && !(TextUtils.isEmpty(findBean(valueNone).getUiObInputLayoutBean().getResultInputValue()))
                ) {
            if (hasAdditionalInfo()) {
                if (!findBean(tagCheckbox).getUiObCheckBoxBean().isChecked()) {
                    valid = !(TextUtils.isEmpty(findBean(tagLastEducation).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(tagNumberDependent).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(tagCurrentStatus).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(tagMailAddress).getUiObInputLayoutBean().getResultInputValue()))
                            && !(TextUtils.isEmpty(findBean(keyProvinceMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(keyKabupatenMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(keyKecamatanMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(keyKelurahanMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(valueNoneMail).getUiObInputLayoutBean().getResultInputValue()));
                } else {
                    valid = !(TextUtils.isEmpty(findBean(tagLastEducation).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(tagNumberDependent).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(tagCurrentStatus).getUiObTextLayoutBean().getText()));
                }
            } else {
                if (!findBean(tagCheckbox).getUiObCheckBoxBean().isChecked()) {
                    valid = !(TextUtils.isEmpty(findBean(tagMailAddress).getUiObInputLayoutBean().getResultInputValue()))
                            && !(TextUtils.isEmpty(findBean(keyProvinceMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(keyKabupatenMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(keyKecamatanMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(keyKelurahanMail).getUiObTextLayoutBean().getText()))
                            && !(TextUtils.isEmpty(findBean(valueNoneMail).getUiObInputLayoutBean().getResultInputValue()));
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * Checks the typed text fields against InputPatternValidator rules in a fixed order and stops
     * at the first failure with an alert, so the user sees one error at a time. Name and birth
     * place use the first rule, the mother's name the third and the addresses the second.
     * Emptiness is left to isFormValid.
     */
    private boolean validateInputs(Context context) {
        if (!InputPatternValidator.isMatchingFirstRule(findBean(tagName).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(
                    context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_a_valid_name)
            );
            return false;
        }

        if (!InputPatternValidator.isMatchingThirdRule(findBean(tagMotherName).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(
                    context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_mother_maiden_name)
            );
            return false;
        }

        if (!InputPatternValidator.isMatchingFirstRule(findBean(tagBirthPlace).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(
                    context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_your_place_of_birthday)
            );
            return false;
        }

        if (!InputPatternValidator.isMatchingSecondRule(findBean(tagAddress).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(
                    context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_address)
            );
            return false;
        }

        // The mailing address is checked only when it is in use, that is, when the box is
        // unchecked.
        if (!findBean(tagCheckbox).getUiObCheckBoxBean().isChecked()
                && !InputPatternValidator.isMatchingSecondRule(findBean(tagMailAddress).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(
                    context,
                    context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_enter_address)
            );
            return false;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Must be set before confirm; it is read only in submitDukcapil.
     */
    public void setDukcapilRequired(boolean dukcapilRequired) {
        this.dukcapilRequired = dukcapilRequired;
    }

    /**
     * Replaces the request's KTP info with the data in a dukcapil response, NIK included, and
     * copies the NIK and list flags into general info. A null response, as when no inquiry error
     * was stored, leaves the request unchanged.
     */
    private void applyDukcapilData(final CacheUserInputRequestBean reqBean, SEditedDataDukcapil result) {
        if (result == null)
            return;
        SKTPNIKInput ktpBean = result.getSktpInfo();

        reqBean.getKtpInfo().setAgama(ktpBean.getAgama());
        reqBean.getKtpInfo().setDusun(ktpBean.getDusun());
        reqBean.getKtpInfo().setGolonganDarah(ktpBean.getGolonganDarah());
        reqBean.getKtpInfo().setJenisKelamin(ktpBean.getJenisKelamin());
        reqBean.getKtpInfo().setJenisPekerjaan(ktpBean.getJenisPekerjaan());
        reqBean.getKtpInfo().setKabName(ktpBean.getKabName());
        reqBean.getKtpInfo().setKecamatanName(ktpBean.getKecamatanName());
        reqBean.getKtpInfo().setKelurahanName(ktpBean.getKelurahanName());
        reqBean.getKtpInfo().setKodePos(ktpBean.getKodePos());
        reqBean.getKtpInfo().setNamaLengkap(ktpBean.getNamaLengkap());
        reqBean.getKtpInfo().setNamaLengkapAyah(ktpBean.getNamaLengkapAyah());
        reqBean.getKtpInfo().setNamaLengkapIbu(ktpBean.getNamaLengkapIbu());
        reqBean.getKtpInfo().setNik(ktpBean.getNik());
        reqBean.getKtpInfo().setNoKK(ktpBean.getNoKK());
        reqBean.getKtpInfo().setNoKabupaten(ktpBean.getNoKabupaten());
        reqBean.getKtpInfo().setNoKecamatan(ktpBean.getNoKecamatan());
        reqBean.getKtpInfo().setNoKeluruhan(ktpBean.getNoKelurahan());
        reqBean.getKtpInfo().setNoProvinsi(ktpBean.getNoProvinsi());
        reqBean.getKtpInfo().setNoRT(ktpBean.getNoRT());
        reqBean.getKtpInfo().setNoRW(ktpBean.getNoRW());
        reqBean.getKtpInfo().setPendidikanAkhir(ktpBean.getPendidikanAkhir());
        reqBean.getKtpInfo().setPenyandangCacat(ktpBean.getPenyandangCacat());
        reqBean.getKtpInfo().setProvinsiName(ktpBean.getProvinsiName());
        reqBean.getKtpInfo().setStatusHubKel(ktpBean.getStatusHubKel());
        reqBean.getKtpInfo().setStatusKawin(ktpBean.getStatusKawin());
        reqBean.getKtpInfo().setTanggalLahir(ktpBean.getTanggalLahir());
        reqBean.getKtpInfo().setTempatLahir(ktpBean.getTempatLahir());
        reqBean.getKtpInfo().seteKTPStatus(ktpBean.geteKTPStatus());
        reqBean.getKtpInfo().setAlamat(ktpBean.getAlamat());

        reqBean.getGeneralInfo().setNik(ktpBean.getNik());
        reqBean.getGeneralInfo().setDPN(result.isDPN());
        reqBean.getGeneralInfo().setBlacklist(result.isBlacklist());
        reqBean.getGeneralInfo().setHighRisk(result.isHighRisk());
        reqBean.getGeneralInfo().setListType(result.getListType());
    }

    /**
     * Used when the KTP had no NIK. Instead of a diff, every identity and address field on screen
     * goes into dukcapilChanges, with the NIK taken from image 0. The keys match the ones the diff
     * in saveUserInput uses.
     */
    private void buildManualDukcapilData() {
        dukcapilChanges.put("nik", imageList.get(0).getKtpNumber());
        dukcapilChanges.put("namaLengkapIbu", findBean(tagMotherName).getUiObInputLayoutBean().getResultInputValue());
        dukcapilChanges.put("tanggalLahir",
                SHDateTime.Formatter.fromValueToValue(
                        findBean(tagBirthDate).getUiObTextLayoutBean().getText(),
                        "dd MMM yyyy",
                        "yyyy-MM-dd"));
        dukcapilChanges.put("tempatLahir", findBean(tagBirthPlace).getUiObInputLayoutBean().getResultInputValue());
        dukcapilChanges.put("alamat", findBean(tagAddress).getUiObInputLayoutBean().getResultInputValue());
        dukcapilChanges.put("noProvinsi", findBean(keyProvince).getUiObTextLayoutBean().getText());
        dukcapilChanges.put("kecamatanName", findBean(keyKecamatan).getUiObTextLayoutBean().getText());
        dukcapilChanges.put("kabName", findBean(keyKabupaten).getUiObTextLayoutBean().getText());
        dukcapilChanges.put("kelurahanName", findBean(keyKelurahan).getUiObTextLayoutBean().getText());
        // An empty RT or RW is sent as 0: a blank RT gives noRT as 0, while 003 is sent as typed.
        dukcapilChanges.put("noRT", TextUtils.isEmpty(findBean(tagRt).getUiObInputLayoutBean().getResultInputValue()) ? "0" : findBean(tagRt).getUiObInputLayoutBean().getResultInputValue());
        dukcapilChanges.put("noRW", !TextUtils.isEmpty(findBean(tagRw).getUiObInputLayoutBean().getResultInputValue()) ? findBean(tagRw).getUiObInputLayoutBean().getResultInputValue() : "0");
        dukcapilChanges.put("kodePos", findBean(valueNone).getUiObInputLayoutBean().getResultInputValue());
    }

    /**
     * Builds a one-button dialog from the error title and content. Its id makes dismissDialog
     * start the account creation call when the dialog closes.
     */
    private void showComeToBranchDialog(Context context, DialogResultListener dialogResultListener, SEditedDataDukcapil errResult) {
        ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
        buttons.add(new UiButtonStyle2Bean(context.getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));
        UiDialogBaseBean uiDialogBaseBean = UiDialogStyle1Bean.newInstance3view(
                keyComeBranchDialog,
                R.drawable.ic_come_to_branch,
                errResult.getErrorTitle(),
                errResult.getErrorContent(),
                buttons
        );
        dialogResultListener.onResult(uiDialogBaseBean);
    }
}
