/*
 * Mutable state bag that carries a user's choices and server responses through the steps of the
 * NTI flow: account choice, investment option, NPWP number or skip flag, KTP address, reviewed KTP
 * inputs, additional info, cached progress, and the step, NIK check, question and terms results.
 * Each field has a plain getter and setter with no validation, so any value, null included, is
 * stored as given. Two getters, for the question set and the KTP address, never return null: when
 * the field is null they hand back a fresh empty object instead.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiCache;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiLoadQuestion;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;

public class IntentResultBean extends BaseBean {

    /**
     * Option codes kept as public static strings; the combined code "UB" is the two single codes
     * joined.
     */
    public static String BONDS = "B";
    public static String UNIT_TRUST = "U";
    public static String UNIT_TRUST_AND_BONDS = "UB";

    private AdditionalInfo additionalInfo;
    private String npwpNumber;
    private boolean isSkipNPwp;
    /**
     * The primitive fields start at 0 and false. userChoosedToContinueCache is also set to false
     * explicitly, which matches that default.
     */
    private int userRetakeQuestion;
    private boolean userChoosedToContinueCache = false;
    private KTPAddress ktpAddress;

    /**
     * These strings start empty, so their getters return "" rather than null until set.
     * npwpNumber, ntiCache and the result beans below start as null instead.
     */
    private String addressSeq = "";
    private String choosedAccNo = "";
    private String investmentOption = "";
    private SNtiStep1 sNtiStep1 = null;
    private SNtiInquiryCheckNik sNtiInquiryCheckNik = null;
    private SNtiCache ntiCache;
    private SNtiLoadQuestion sNtiLoadQuestion = null;
    private SPALonaTnC tnc = null;

    /**
     * Values from the KTP review form, each starting as an empty string. The field names mix "Nti"
     * and "NTI", and the accessors follow each name as written.
     */
    private String NtiKTPReviewInputKTPNumber = "";
    private String NTIKTPReviewInputFullName = "";
    private String NTIKTPReviewInputGender = "";
    private String NTIKTPReviewInputMotherMaidenName = "";
    private String NTIKTPReviewInputPlaceOfBirth = "";
    private String NTIKTPReviewInputBirthDate = "";



    public String getInvestmentOption() {
        return investmentOption;
    }

    public void setInvestmentOption(String investmentOption) {
        this.investmentOption = investmentOption;
    }

    public SNtiStep1 getsNtiStep1() {
        return sNtiStep1;
    }

    public void setsNtiStep1(SNtiStep1 sNtiStep1) {
        this.sNtiStep1 = sNtiStep1;
    }

    public SNtiInquiryCheckNik getsNtiInquiryCheckNik() {
        return sNtiInquiryCheckNik;
    }

    public void setsNtiInquiryCheckNik(SNtiInquiryCheckNik sNtiInquiryCheckNik) {
        this.sNtiInquiryCheckNik = sNtiInquiryCheckNik;
    }

    /**
     * On null this returns a new SNtiLoadQuestion without storing it, so edits made to that object
     * are lost. Call setsNtiLoadQuestion to keep one.
     */
    public SNtiLoadQuestion getsNtiLoadQuestion() {
        return sNtiLoadQuestion == null ? new SNtiLoadQuestion() : sNtiLoadQuestion;
    }

    public void setsNtiLoadQuestion(SNtiLoadQuestion sNtiLoadQuestion) {
        this.sNtiLoadQuestion = sNtiLoadQuestion;
    }

    public SPALonaTnC getTnc() {
        return tnc;
    }

    public void setTnc(SPALonaTnC tnc) {
        this.tnc = tnc;
    }

    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getChoosedAccNo() {
        return choosedAccNo;
    }

    public void setChoosedAccNo(String choosedAccNo) {
        this.choosedAccNo = choosedAccNo;
    }

    public void setNpwpNumber(String npwpNumber) {
        this.npwpNumber = npwpNumber;
    }

    public String getNpwpNumber() {
        return npwpNumber;
    }

    /**
     * Same effect as setSkipNPwp below: both write the one isSkipNPwp field, so either can be used
     * and the later call wins.
     */
    public void setIsSkipNPwp(boolean isSkipNPwp) {
        this.isSkipNPwp = isSkipNPwp;
    }

    public boolean isSkipNPwp() {
        return isSkipNPwp;
    }

    public void setSkipNPwp(boolean skipNPwp) {
        isSkipNPwp = skipNPwp;
    }

    public SNtiCache getNtiCache() {
        return ntiCache;
    }

    public void setNtiCache(SNtiCache ntiCache) {
        this.ntiCache = ntiCache;
    }

    public String getAddressSeq() {
        return addressSeq;
    }

    public void setAddressSeq(String addressSeq) {
        this.addressSeq = addressSeq;
    }

    public int getUserRetakeQuestion() {
        return userRetakeQuestion;
    }

    public void setUserRetakeQuestion(int userRetakeQuestion) {
        this.userRetakeQuestion = userRetakeQuestion;
    }

    /**
     * Like getsNtiLoadQuestion, a null address yields a new KTPAddress that is not kept; changes
     * to it persist only after setKtpAddress.
     */
    public KTPAddress getKtpAddress() {
        return ktpAddress == null ? new KTPAddress() : ktpAddress;
    }

    public void setKtpAddress(KTPAddress ktpAddress) {
        this.ktpAddress = ktpAddress;
    }

    public String getNtiKTPReviewInputKTPNumber() {
        return NtiKTPReviewInputKTPNumber;
    }

    public void setNtiKTPReviewInputKTPNumber(String ntiKTPReviewInputKTPNumber) {
        NtiKTPReviewInputKTPNumber = ntiKTPReviewInputKTPNumber;
    }

    public String getNTIKTPReviewInputFullName() {
        return NTIKTPReviewInputFullName;
    }

    public void setNTIKTPReviewInputFullName(String NTIKTPReviewInputFullName) {
        this.NTIKTPReviewInputFullName = NTIKTPReviewInputFullName;
    }

    public String getNTIKTPReviewInputGender() {
        return NTIKTPReviewInputGender;
    }

    public void setNTIKTPReviewInputGender(String NTIKTPReviewInputGender) {
        this.NTIKTPReviewInputGender = NTIKTPReviewInputGender;
    }

    public String getNTIKTPReviewInputMotherMaidenName() {
        return NTIKTPReviewInputMotherMaidenName;
    }

    public void setNTIKTPReviewInputMotherMaidenName(String NTIKTPReviewInputMotherMaidenName) {
        this.NTIKTPReviewInputMotherMaidenName = NTIKTPReviewInputMotherMaidenName;
    }

    public String getNTIKTPReviewInputPlaceOfBirth() {
        return NTIKTPReviewInputPlaceOfBirth;
    }

    public void setNTIKTPReviewInputPlaceOfBirth(String NTIKTPReviewInputPlaceOfBirth) {
        this.NTIKTPReviewInputPlaceOfBirth = NTIKTPReviewInputPlaceOfBirth;
    }

    public String getNTIKTPReviewInputBirthDate() {
        return NTIKTPReviewInputBirthDate;
    }

    public void setNTIKTPReviewInputBirthDate(String NTIKTPReviewInputBirthDate) {
        this.NTIKTPReviewInputBirthDate = NTIKTPReviewInputBirthDate;
    }

    public boolean isUserChoosedToContinueCache() {
        return userChoosedToContinueCache;
    }

    public void setUserChoosedToContinueCache(boolean userChoosedToContinueCache) {
        this.userChoosedToContinueCache = userChoosedToContinueCache;
    }
}
