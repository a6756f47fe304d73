/*
 * Shows a personal-information form in the Nti flow, prefilled from step-1 data in the intent bean
 * or from the cached Nti data when the user chose to continue from cache. setupData records the
 * page in the shared page-cache list and builds the address choices; setupLayout then binds views,
 * fills defaults, decides whether education must be picked, and sets the confirm button state.
 * Each pop-up list stores the chosen key in a code field and shows its description, then calls
 * validateInput again. Confirm sends the form through SetupWS.ntiValidate and, on its result,
 * saves an AdditionalInfo into the intent bean and opens NtiKTPAddress.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.bean.AdditionalInfo;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SListAddress;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SListMarriage;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SListPurpose;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SListSourceOfFund;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiValidate;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SParameterEducation;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.DeliverySelectionBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class NtiKTPPersonalInformation extends BaseNtiActivity {

    /**
     * Each code field holds the key of the option picked in its list, while the matching text
     * layout shows only that option's description.
     */
    private String marriageStatusCode;
    private String lastEducationCode;
    private String currentReligionCode;

    GreatMBInputLayout gilSpouseName;
    GreatMBTextLayout gtlMarriageStatus;
    GreatMBTextLayout gtlInvestmentPurpose;
    GreatMBTextLayout gtlSourceOfFund;
    GreatMBCheckBoxView gcbAgreeInfoAbove;
    GreatMBButtonView gbvConfirm;

    GreatMBInputLayout gmbtilEmailAddress;
    GreatMBInputLayout gmbtilPhoneNumber;

    GreatMBTextLayout gtlLastEducation;
    GreatMBTextLayout gtlReligion;

    private String currentInvestmentPurposeCode;
    private String currentSourceOfFundCode;

    /**
     * Set to true in setupData when the page-cache list already holds this page's key.
     */
    private boolean fromCache=false;

    /**
     * Delivery address choices: the step-1 mailing address comes first, followed by every other
     * step-1 address.
     */
    ArrayList<DeliverySelectionBean> addressBean = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_ktp_personal_information;
    }

    @Override
    protected void setupData() {
        pageCache = "NTIPersonalInfo";
        // The match ignores case, and fromCache stays true once it is set, so the key is added to
        // pageCacheList at most once.
        for (int i = 0; i<getPageCacheList().size(); i++){
            if (pageCacheList.get(i).equalsIgnoreCase("NTIPersonalInfo")){
                fromCache = true;
            }
        }
        if (!fromCache){
            pageCacheList.add("NTIPersonalInfo");
        }
        // The mailing address gets the descriptive label and the flag true; the other addresses
        // below get an empty label and false.
        addressBean.add(new DeliverySelectionBean(this.iniIntentBean().getsNtiStep1().getMailingAddress().getAddressSeq(),getResources().getString(R.string.mb2_nti_lbl_additional_information_current_mailing_desc),this.iniIntentBean().getsNtiStep1().getMailingAddress().getAlamat(),true));
        try {
            for(SListAddress addres : this.iniIntentBean().getsNtiStep1().getListAddress()){
                addressBean.add(new DeliverySelectionBean(addres.getAddressSeq(),"",addres.getAlamat(),false));
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void setupLayout() {
        super.showBack();
        super.showTitle(getString(R.string.mb2_nti_lbl_personal_information_title), true);
        super.setTopbarWhite();

        // Order matters: populateDefaultFieldValue and the later steps use the views bound here.
        // showHideLatestEducation runs after the cache fill, so a step-1 education value
        // overwrites any cached education code. validateInput then sets the starting button state.
        this.setupViewID();
        this.populateDefaultFieldValue();
        this.showHideLatestEducation();
        this.validateInput();
    }

    public void setupViewID(){
        gmbtilEmailAddress = findViewById(R.id.gmbtilEmailAddress);
        gmbtilEmailAddress.getContentInput().isEmail(50);

        gmbtilPhoneNumber = findViewById(R.id.gmbtilPhoneNumber);
        gmbtilPhoneNumber.getContentInput().isNumeric(13);

        gilSpouseName = findViewById(R.id.gilSpouseName);
        // The custom filter lets an empty source through, so deletions still work. Any other
        // inserted chunk must be made only of letters and spaces, or nothing is inserted; for
        // example, pasting "Ann2" adds no text. LengthFilter caps the name at 30 characters.
        gilSpouseName.getContentInput().setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals("")){ // for backspace
                    return source;
                }
                if(source.toString().matches("[a-zA-Z ]+")){
                    return source;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(30) });

        gtlReligion = findViewById(R.id.gtlReligion);
        gtlReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReligionOption(v, iniIntentBean().getsNtiStep1().getLsParamReligion());
            }
        });

        gtlLastEducation = findViewById(R.id.gtlLastEducation);

        gtlMarriageStatus = findViewById(R.id.gtlMarriageStatus);
        gtlMarriageStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMarriageStatus(v,iniIntentBean().getsNtiStep1().getListMarriage());
            }
        });

        gtlInvestmentPurpose = findViewById(R.id.gtlInvestmentPurpose);
        gtlInvestmentPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callInvestmentPurpose(v, iniIntentBean().getsNtiStep1().getListPurpose());
            }
        });

        gtlSourceOfFund = findViewById(R.id.gtlSourceOfFund);
        gtlSourceOfFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSourceOfFund(v, iniIntentBean().getsNtiStep1().getListSourceOfFund());
            }
        });

        gcbAgreeInfoAbove = findViewById(R.id.gcbAgreeInfoAbove);
        gcbAgreeInfoAbove.setDescription(getString(R.string.mb2_nti_lbl_personal_information_agree_information));
        // validateInput does nothing while the box is unchecked, so unchecking has to disable the
        // button here. Checking the box again re-runs the full field check.
        gcbAgreeInfoAbove.getCheckBox().setOnClickListener(view -> {
            if(gcbAgreeInfoAbove.getCheckBox().isChecked()){
               validateInput();
            }else{
                gbvConfirm.updateEnabledColor(false);
            }
        });


        gbvConfirm = findViewById(R.id.gbvConfirm);
        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the earlier document-upload screen and, when one is held, the KTP preview
                // screen before the form is submitted.
                NtiUploadDocumentsActivity_Page3Optional.activity.finish();
                if (NtiPicViewKTPActivity.activity != null) {
                    NtiPicViewKTPActivity.activity.finish();
                }

                // checkValidation returns true with no checks, so every tap reaches ntiValidate.
                if(checkValidation()){
                    ntiValidate();
                }
            }
        });
    }

    private void showReligionOption(View v, ArrayList<MapPojo> paramReligion) {
        // The pop-up gets its own copy of the step-1 religion list. Picking an entry shows its
        // value and keeps its key in currentReligionCode.
        ArrayList<MapPojo> lsPopUpReligion = new ArrayList<>(paramReligion);
        new PopListView(this, v, lsPopUpReligion, (PopListView.OnSelectedMapPojoPosition) (position,mapPojo)->{
            gtlReligion.setContentText(mapPojo.getValue());
            currentReligionCode = mapPojo.getKey();
            validateInput();
        });
    }

    private void populateDefaultFieldValue() {

        // String concatenation turns the mailing address sequence into text before it is stored as
        // the intent bean's address sequence.
        iniIntentBean().setAddressSeq(""+iniIntentBean().getsNtiStep1().getMailingAddress().getAddressSeq());

        // Hides the hint below the email field when step 1 supplies no email.
        if(iniIntentBean().getsNtiStep1().getEmail().length() < 1){
            findViewById(R.id.tvEmailBottomText).setVisibility(View.GONE);
        }

        // Continuing from cache restores the saved choices. Otherwise every list starts blank
        // except marriage status, which comes from step 1, and email and spouse name also come
        // from step 1.
        if (iniIntentBean().isUserChoosedToContinueCache()){
            populateCacheData();
        }else {
            initializeMarriageStatus();
            gtlInvestmentPurpose.setContentText("");
            gtlSourceOfFund.setContentText("");
            gtlLastEducation.setContentText("");

            gmbtilEmailAddress.getContentInput().setText(this.intentResultBean.getsNtiStep1().getEmail());
            // In both branches the phone number is taken from ISubject, not from step 1 or the
            // cache.
            gmbtilPhoneNumber.getContentInput().setText(ISubject.getInstance().getPhoneNumber());

            gilSpouseName.getContentInput().setText(intentResultBean.getsNtiStep1().getSpouseName());


        }

        gbvConfirm.setText(getString(R.string.mb2_share_lbl_confirm).toUpperCase());
    }

    public void populateCacheData(){
        gmbtilEmailAddress.getContentInput().setText(this.intentResultBean.getNtiCache().getNtiCache().getEmail());
        gmbtilPhoneNumber.getContentInput().setText(ISubject.getInstance().getPhoneNumber());
        matchingCodeToDesc();
    }

    /**
     * Sets the marriage label and code from step 1. Code "A" shows the spouse field. Any other
     * code hides it and fills it with "-", so the field is never empty while hidden.
     */
    public void initializeMarriageStatus() {

        for(SListMarriage marriage : this.intentResultBean.getsNtiStep1().getListMarriage()){
            if(marriage.getParamCode().equalsIgnoreCase(this.intentResultBean.getsNtiStep1().getMarriageStatus() )){
                gtlMarriageStatus.setContentText(marriage.getParamValue());
            }
        }

        if(this.intentResultBean.getsNtiStep1().getMarriageStatus().equalsIgnoreCase("A")){
            gilSpouseName.setVisibility(View.VISIBLE);
        }else{
            gilSpouseName.setVisibility(View.GONE);
            gilSpouseName.getContentInput().setText("-");
        }

        ArrayList<MapPojo> marriageStatus = new ArrayList<>();

        for (SListMarriage iterator : this.iniIntentBean().getsNtiStep1().getListMarriage()){
            marriageStatus.add(new MapPojo(iterator.getParamCode(), iterator.getParamValue()));
        }

        marriageStatusCode = this.intentResultBean.getsNtiStep1().getMarriageStatus();
    }

    /**
     * Runs only while the agreement box is checked. isFormValid becomes true when any required
     * field is empty, so the button is enabled with its negation. For example, code "A" with an
     * empty spouse name gives true, and the button is disabled.
     */
    private void validateInput() {
        if(gcbAgreeInfoAbove.getCheckBox().isChecked()){

            boolean isTextSpouseEdtEmpty = TextUtils.isEmpty(gilSpouseName.getContentInput().getText().toString());

            boolean isFormValid = false;

            // Prefixing "" makes a null code compare as the text "null", so a status that has not
            // been set yet takes the branch without the spouse check.
            if(("" + marriageStatusCode).equalsIgnoreCase("A")){
                isFormValid = (isTextSpouseEdtEmpty
                        || TextUtils.isEmpty(gmbtilEmailAddress.getContentInput().getText().toString())
                        || TextUtils.isEmpty(gmbtilPhoneNumber.getContentInput().getText().toString())
                        || TextUtils.isEmpty(gtlMarriageStatus.getContentText())
                        || TextUtils.isEmpty(gtlInvestmentPurpose.getContentText())
                        || TextUtils.isEmpty(gtlSourceOfFund.getContentText())
                        || checkEducationValidation());
            }else{
                // Outside "A" the spouse field is not checked; it is hidden and holds "-".
                isFormValid = (TextUtils.isEmpty(gmbtilEmailAddress.getContentInput().getText().toString())
                        || TextUtils.isEmpty(gmbtilPhoneNumber.getContentInput().getText().toString())
                        || TextUtils.isEmpty(gtlMarriageStatus.getContentText())
                        || TextUtils.isEmpty(gtlInvestmentPurpose.getContentText())
                        || TextUtils.isEmpty(gtlSourceOfFund.getContentText())
                        || checkEducationValidation());
            }

            gbvConfirm.updateEnabledColor(!isFormValid);
        }
    }

    /**
     * Converts the step-1 marriage list into key/value pairs for the pop-up.
     */
    private void callMarriageStatus(View v, ArrayList<SListMarriage> inputList) {
        final ArrayList<MapPojo> lsPopupList = new ArrayList<>();

        for(SListMarriage marriage : inputList){
            lsPopupList.add(new MapPojo(marriage.getParamCode(), marriage.getParamValue()));
        }

        new PopListView(this, v, lsPopupList, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo selectedPojo) {
                gtlMarriageStatus.setContentText(selectedPojo.getValue());
                marriageStatusCode = selectedPojo.getKey();
                // Choosing "A" clears the spouse field to an empty string, so confirm stays
                // disabled until a name is typed. Any other choice restores the hidden "-"
                // placeholder.
                if(marriageStatusCode.equalsIgnoreCase("A")){
                    gilSpouseName.setVisibility(View.VISIBLE);
                    gilSpouseName.getContentInput().setText("");
                }else{
                    gilSpouseName.setVisibility(View.GONE);
                    gilSpouseName.getContentInput().setText("-");
                }
                validateInput();
            }
        });
    }

    /**
     * Same pattern as the marriage list: the chosen key goes to currentInvestmentPurposeCode, and
     * the description is shown.
     */
    private void callInvestmentPurpose(View v, ArrayList<SListPurpose> inputList) {
        final ArrayList<MapPojo> lsPopupList = new ArrayList<>();

        for(SListPurpose iterator : inputList){
            lsPopupList.add(new MapPojo(iterator.getParamCode(), iterator.getParamValue()));
        }

        new PopListView(this, v, lsPopupList, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo selectedPojo) {
                gtlInvestmentPurpose.setContentText(selectedPojo.getValue());
                currentInvestmentPurposeCode = selectedPojo.getKey();
                validateInput();
            }
        });
    }

    /**
     * Restores the cached selections by matching each cached code, ignoring case, against the
     * step-1 lists. On a match, the cached code is stored and the list's description is shown.
     * When nothing matches, the code field and the label stay as they were.
     */
    public void matchingCodeToDesc(){
        for(SListPurpose iterator : this.iniIntentBean().getsNtiStep1().getListPurpose()){
            if(iterator.getParamCode().equalsIgnoreCase(this.iniIntentBean().getNtiCache().getNtiCache().getInvestmentPurpose())){
                currentInvestmentPurposeCode = this.iniIntentBean().getNtiCache().getNtiCache().getInvestmentPurpose();
                gtlInvestmentPurpose.setContentText(iterator.getParamValue());
            }
        }

        for(SListSourceOfFund iterator : this.iniIntentBean().getsNtiStep1().getListSourceOfFund()){
            if(iterator.getParamCode().equalsIgnoreCase(this.iniIntentBean().getNtiCache().getNtiCache().getSourceOfFund())){
                currentSourceOfFundCode = this.iniIntentBean().getNtiCache().getNtiCache().getSourceOfFund();
                gtlSourceOfFund.setContentText(iterator.getParamValue());
            }
        }


        for(SListMarriage marriageStatus : this.iniIntentBean().getsNtiStep1().getListMarriage()){
            if(marriageStatus.getParamCode().equalsIgnoreCase(this.iniIntentBean().getNtiCache().getNtiCache().getMarriageStatus())){
                marriageStatusCode = this.iniIntentBean().getNtiCache().getNtiCache().getMarriageStatus();
                gtlMarriageStatus.setContentText(marriageStatus.getParamValue());
            }
        }

        // Depends on the marriage loop above: only "A" shows the spouse field and restores the
        // cached spouse name. Other codes hide it with "-".
        if(marriageStatusCode.equalsIgnoreCase("A")){
            gilSpouseName.setVisibility(View.VISIBLE);
            gilSpouseName.getContentInput().setText(intentResultBean.getNtiCache().getNtiCache().getSpouseName());
        }else{
            gilSpouseName.setVisibility(View.GONE);
            gilSpouseName.getContentInput().setText("-");
        }

        for(SParameterEducation iterator : this.iniIntentBean().getsNtiStep1().getParameterEducation()){
            if(iterator.getCode().equalsIgnoreCase(this.iniIntentBean().getNtiCache().getNtiCache().getLastEducation())){
                lastEducationCode = this.iniIntentBean().getNtiCache().getNtiCache().getLastEducation();
                gtlLastEducation.setContentText(iterator.getDesc());
            }
        }

        for(MapPojo iterator : this.iniIntentBean().getsNtiStep1().getLsParamReligion()){
            if(iterator.getKey().equalsIgnoreCase(this.iniIntentBean().getNtiCache().getNtiCache().getReligion())){
                currentReligionCode = this.iniIntentBean().getNtiCache().getNtiCache().getReligion();
                gtlReligion.setContentText(iterator.getValue());
            }
        }
    }

    /**
     * Returns true when education is missing, and validateInput ORs this into its empty-field
     * flag.
     */
    private boolean checkEducationValidation() {
        boolean isEmpty = false;
        // Education counts as missing only when step 1 has no value (null or empty) and nothing
        // has been picked. Either one satisfies the check.
        if(TextUtils.isEmpty(this.intentResultBean.getsNtiStep1().getLastEducation()) && TextUtils.isEmpty(gtlLastEducation.getContentText())){
            isEmpty =  true;
        }
        return isEmpty;
    }

    /**
     * Same pattern as the other lists: the chosen key goes to currentSourceOfFundCode, and the
     * description is shown.
     */
    private void callSourceOfFund(View v, ArrayList<SListSourceOfFund> lsParam) {
        final ArrayList<MapPojo> lsPopupList = new ArrayList<>();

        for(SListSourceOfFund iterator :lsParam){
            lsPopupList.add(new MapPojo(iterator.getParamCode(), iterator.getParamValue()));
        }

        new PopListView(this, v, lsPopupList, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo selectedPojo) {
                gtlSourceOfFund.setContentText(selectedPojo.getValue());
                currentSourceOfFundCode = selectedPojo.getKey();
                validateInput();
            }
        });
    }

    /**
     * When step 1 has no education, the picker is shown and made clickable so the user must choose
     * one. When step 1 has a value, the picker is hidden and that value becomes lastEducationCode,
     * which is then what ntiValidate sends.
     */
    private void showHideLatestEducation(){
        if(TextUtils.isEmpty(intentResultBean.getsNtiStep1().getLastEducation())){
            gtlLastEducation.setVisibility(View.VISIBLE);
            gtlLastEducation.setOnClickListener(view1 -> callLatestEducation(view1, iniIntentBean().getsNtiStep1().getParameterEducation()));
        }else{
            gtlLastEducation.setVisibility(View.GONE);
            lastEducationCode = intentResultBean.getsNtiStep1().getLastEducation();
        }
    }

    /**
     * Builds the pop-up from the education parameters, using code as key and desc as value.
     */
    private void callLatestEducation(View v, ArrayList<SParameterEducation> lsParam) {
        final ArrayList<MapPojo> lsPopupList = new ArrayList<>();

        for(SParameterEducation iterator :lsParam){
            lsPopupList.add(new MapPojo(iterator.getCode(), iterator.getDesc()));
        }

        new PopListView(this, v, lsPopupList, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo selectedPojo) {
                gtlLastEducation.setContentText(selectedPojo.getValue());
                lastEducationCode = selectedPojo.getKey();
                validateInput();
            }
        });
    }






    /**
     * Shows the loading indicator before the call; taskEndResult is the only place it is cancelled
     * here.
     */
    public void ntiValidate(){
        Loading.showLoading(this);

        // Email and phone come from the two input fields, so edits there are sent.
        final String email = "" + gmbtilEmailAddress.getContentInput().getText().toString();
        final String phoneNum = "" + gmbtilPhoneNumber.getContentInput().getText().toString();

        final String marriageStatus = ""+iniIntentBean().getsNtiStep1().getMarriageStatus();
        final String marriageStatusVal = ""+gtlMarriageStatus.getContentText();

        String tempSpouseName = "";
        // The spouse name is sent only for status "A"; otherwise an empty string is sent, not the
        // "-" placeholder.
        if(marriageStatusCode.equalsIgnoreCase("A")){
            tempSpouseName = ""+ gilSpouseName.getContentInput().getText().toString();
        }else{
            tempSpouseName = "";
        }

        final String spouseName = tempSpouseName;

        iniIntentBean().getsNtiStep1().getSpouseName();
        // For investment purpose and source of fund the call sends the displayed descriptions.
        // AdditionalInfo below stores the selected codes instead.
        final String investmentPurpose = ""+gtlInvestmentPurpose.getContentText();
        final String sourceOfFund = ""+gtlSourceOfFund.getContentText();

        // Marriage status and education go out as codes: marriageStatusCode from the list or
        // cache, and lastEducationCode from the picker, the cache or step 1.
        new SetupWS().ntiValidate(email, phoneNum, marriageStatusCode, spouseName, investmentPurpose, sourceOfFund, lastEducationCode, new SimpleSoapResult<SNtiValidate>(this) {
            @Override
            public void taskEndResult(SNtiValidate result) {
                Loading.cancelLoading();

                // The values captured before the call are saved into the intent bean, so the next
                // screen uses exactly what was submitted, even if the fields change while the
                // request runs.
                iniIntentBean().setAdditionalInfo(new AdditionalInfo("", email, phoneNum,
                        marriageStatusCode, spouseName, currentInvestmentPurposeCode , currentSourceOfFundCode, lastEducationCode));

                Intent intent = new Intent(NtiKTPPersonalInformation.this, NtiKTPAddress.class);
                startActivity(intent);
            }
        });
    }

    private boolean checkValidation() {
        boolean result = true;

        return result;
    }

}
