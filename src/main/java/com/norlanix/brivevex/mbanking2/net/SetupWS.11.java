package com.norlanix.brivevex.mbanking2.net;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductList;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SRetrieveImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.AcknowledgementRequestBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLFilterCarType;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGenerateLink;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetAndUpdateEmail;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetMyInformation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLInquiryCheckNik;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLOffer;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLStatusInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLVerifyEmail;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLViewOfferLetter;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SellInputBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondBuyConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductTransactionList;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondSellConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;

/**
 * Every method follows one pattern. It creates an SHNetConfig named after the operation and runs
 * header() on it. Then it adds the request properties, sets the result class on the listener and
 * starts an SHNetAsyncTask. No method returns data: the result goes to the listener.
 */
public class SetupWS {

    public void retrieveImageByUUID(String module, String uuid, SimpleSoapResult<SRetrieveImage> listener) {
        SHNetConfig shNetConfig = new SHNetConfig("retrieveImage", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("uuid", uuid);
        shNetConfig.addProperty("module", module);
        // The result class is set on the listener before execute(), so it is in place before the
        // task starts.
        listener.setClassCast(SRetrieveImage.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    public void omniTermAndConditionResponse(String tacCode, SimpleSoapResult<STncBean> listener) {
        SHNetConfig shNetConfig = new SHNetConfig("omniTermAndCondition", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("tacCode", tacCode);
        listener.setClassCast(STncBean.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    public void omniTermAndCondition2Response(String tacCode, SimpleSoapResult<STncBean> listener) {
        // This has the same request shape as omniTermAndCondition; only the operation name
        // differs.
        SHNetConfig shNetConfig = new SHNetConfig("omniTermAndCondition2", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("tacCode", tacCode);
        listener.setClassCast(STncBean.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    /*-----------------------------------*
     * SECURED LOAN
     *-----------------------------------*/
    public void securedLoanGetAccount(SimpleSoapResult<SSLGetAccount> listener) {
        // This operation adds no properties of its own beyond what header() sets.
        SHNetConfig config = new SHNetConfig("nslGetAccount", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSLGetAccount.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanViewOfferLetter(SimpleSoapResult<SSLViewOfferLetter> listener) {
        SHNetConfig config = new SHNetConfig("nslViewOfferLetter", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSLViewOfferLetter.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanAcceptOfferResponse(String confirmationStatus, String accNo, String responseCodeOTP, SimpleSoapResult<SSLOffer> listener) {
        // Accept and decline share the "nslOfferResponse" operation. Accept adds accNo and
        // responseCodeOTP, and decline adds declineReason instead. The caller supplies
        // confirmationStatus, and nothing here checks that it matches the method used.
        SHNetConfig config = new SHNetConfig("nslOfferResponse", NetProperty.getInstance());
        header(config);
        config.addProperty("confirmationStatus", confirmationStatus);
        config.addProperty("accNo", accNo);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        listener.setClassCast(SSLOffer.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanDeclineOfferResponse(String confirmationStatus, String declineReason, SimpleSoapResult<SSLOffer> listener) {
        // On decline no accNo or responseCodeOTP is sent.
        SHNetConfig config = new SHNetConfig("nslOfferResponse", NetProperty.getInstance());
        header(config);
        config.addProperty("confirmationStatus", confirmationStatus);
        config.addProperty("declineReason", declineReason);
        listener.setClassCast(SSLOffer.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanStatusInquiry(String productCode, SimpleSoapResult<SSLStatusInquiry> listener) {
        SHNetConfig config = new SHNetConfig("nslStatusInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        listener.setClassCast(SSLStatusInquiry.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanGenerateLink(String emailAddress, String typeProductLoan, SimpleSoapResult<SSLGenerateLink> listener) {
        SHNetConfig config = new SHNetConfig("nslGenerateLink", NetProperty.getInstance());
        header(config);
        config.addProperty("emailAddress", emailAddress);
        config.addProperty("typeProductLoan", typeProductLoan);
        listener.setClassCast(SSLGenerateLink.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanUpdateEmail(String emailAddress, String responseCodeOTP, SimpleSoapResult<SSLGetAndUpdateEmail> listener) {
        // The OTP response code travels with the new email address in the same request.
        SHNetConfig config = new SHNetConfig("nslUpdateEmail", NetProperty.getInstance());
        header(config);
        config.addProperty("emailAddress", emailAddress);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        listener.setClassCast(SSLGetAndUpdateEmail.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanVerifyEmail(String emailId, SimpleSoapResult<SSLVerifyEmail> listener) {
        SHNetConfig config = new SHNetConfig("nslVerifyEmail", NetProperty.getInstance());
        header(config);
        config.addProperty("emailId", emailId);
        listener.setClassCast(SSLVerifyEmail.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanGetDataParameter(String productCode, Boolean isMarried, SimpleSoapResult<SSLGetDataParameter> listener) {
        SHNetConfig config = new SHNetConfig("nslGetDataParameter", NetProperty.getInstance());
        header(config);
        config.addProperty("productCode", productCode);
        // isMarried is a boxed Boolean and is passed as given, null included. The isSpouseKTP flag
        // in the next method is a primitive and always carries true or false.
        config.addProperty("isMarried", isMarried);
        listener.setClassCast(SSLGetDataParameter.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanInquiryCheckNik(String nik, boolean isSpouseKTP, final SimpleSoapResult<SSLInquiryCheckNik> listener) {
        SHNetConfig config = new SHNetConfig("nslInquiryCheckNik", NetProperty.getInstance());
        header(config);
        config.addProperty("nik", nik);
        config.addProperty("isSpouseKTP", isSpouseKTP);
        listener.setClassCast(SSLInquiryCheckNik.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanFilterCarType(String carBrand, SimpleSoapResult<SSLFilterCarType> listener) {
        SHNetConfig config = new SHNetConfig("nslFilterCarType", NetProperty.getInstance());
        header(config);
        config.addProperty("carBrand", carBrand);
        listener.setClassCast(SSLFilterCarType.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanGetMyInformation(SimpleSoapResult<SSLGetMyInformation> listener) {
        SHNetConfig config = new SHNetConfig("nslGetMyInformation", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSLGetMyInformation.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void securedLoanAcknowledgement(AcknowledgementRequestBean request, String responseCodeOTP, final SimpleSoapResult<SSLAcknowledgement> listener) {
        SHNetConfig config = new SHNetConfig("nslAcknowledgement", NetProperty.getInstance());
        header(config);
        // Each getter chain uses its sub-bean directly, so a null myInformation,
        // requestInformation, workInformation or spouseInformation throws NullPointerException
        // here and no request is sent. The spouse group is built and added whatever the marital
        // status.
        SoapObject myInformation = new SoapObject();
        myInformation.addProperty("kabupaten", request.getMyInformation().getKabupaten());
        myInformation.addProperty("province", request.getMyInformation().getProvince());
        myInformation.addProperty("currentAddress", request.getMyInformation().getCurrentAddress());
        myInformation.addProperty("currentAddressDropdown", request.getMyInformation().getCurrentAddressDropdown());
        myInformation.addProperty("maritalStatus", request.getMyInformation().getMaritalStatus());
        myInformation.addProperty("spouseContribution", request.getMyInformation().getSpouseContribution());
        myInformation.addProperty("spouseMonthlyIncome", request.getMyInformation().getSpouseMonthlyIncome());
        myInformation.addProperty("yourMonthlyIncome", request.getMyInformation().getYourMonthlyIncome());
        myInformation.addProperty("mobileNumber", request.getMyInformation().getMobileNumber());
        SoapObject reqInformation = new SoapObject();
        reqInformation.addProperty("carBrand", request.getRequestInformation().getCarBrand());
        reqInformation.addProperty("carInsurance", request.getRequestInformation().getCarInsurance());
        reqInformation.addProperty("carType", request.getRequestInformation().getCarType());
        reqInformation.addProperty("downPayment", request.getRequestInformation().getDownPayment());
        reqInformation.addProperty("estimatedInstallment", request.getRequestInformation().getEstimatedInstallment());
        reqInformation.addProperty("lifeInsurance", request.getRequestInformation().getLifeInsurance());
        reqInformation.addProperty("location", request.getRequestInformation().getLocation());
        reqInformation.addProperty("noOfLoans", request.getRequestInformation().getNoOfLoans());
        reqInformation.addProperty("otherIncome", request.getRequestInformation().getOtherIncome());
        reqInformation.addProperty("plafondRequested", request.getRequestInformation().getPlafondRequested());
        reqInformation.addProperty("propertyInsurance", request.getRequestInformation().getPropertyInsurance());
        reqInformation.addProperty("propertyType", request.getRequestInformation().getPropertyType());
        reqInformation.addProperty("purchasePrice", request.getRequestInformation().getPurchasePrice());
        reqInformation.addProperty("purpose", request.getRequestInformation().getPurpose());
        reqInformation.addProperty("tenor", request.getRequestInformation().getTenor());
        reqInformation.addProperty("warrantType", request.getRequestInformation().getWarrantType());
        SoapObject workInformation = new SoapObject();
        workInformation.addProperty("companyPhoneNumber", request.getWorkInformation().getCompanyPhoneNumber());
        workInformation.addProperty("position", request.getWorkInformation().getPosition());
        workInformation.addProperty("workStartMonth", request.getWorkInformation().getWorkStartMonth());
        workInformation.addProperty("workStartYear", request.getWorkInformation().getWorkStartYear());
        workInformation.addProperty("workType", request.getWorkInformation().getWorkType());
        SoapObject spouseInformation = new SoapObject();
        spouseInformation.addProperty("spouseCompanyAddress", request.getSpouseInformation().getSpouseCompanyAddress());
        spouseInformation.addProperty("spouseCompanyName", request.getSpouseInformation().getSpouseCompanyName());
        spouseInformation.addProperty("spouseCompanyPhoneNo", request.getSpouseInformation().getSpouseCompanyPhoneNo());
        spouseInformation.addProperty("spousePosition", request.getSpouseInformation().getSpousePosition());
        spouseInformation.addProperty("spouseWorkStartMonth", request.getSpouseInformation().getSpouseWorkStartMonth());
        spouseInformation.addProperty("spouseWorkStartYear", request.getSpouseInformation().getSpouseWorkStartYear());
        spouseInformation.addProperty("spouseWorkType", request.getSpouseInformation().getSpouseWorkType());
        spouseInformation.addProperty("noKTPSpouse", request.getSpouseInformation().getNoKTPSpouse());
        spouseInformation.addProperty("spouseAddress", request.getSpouseInformation().getSpouseAddress());
        // The key spells "DateofBirth" with a lowercase "of" while the getter uses "DateOfBirth".
        // This string, not the getter name, is what goes into the request, so keep it as it
        // stands.
        spouseInformation.addProperty("spouseDateofBirth", request.getSpouseInformation().getSpouseDateOfBirth());
        spouseInformation.addProperty("spouseKabupaten", request.getSpouseInformation().getSpouseKabupaten());
        spouseInformation.addProperty("spouseKecamatan", request.getSpouseInformation().getSpouseKecamatan());
        spouseInformation.addProperty("spouseKelurahan", request.getSpouseInformation().getSpouseKelurahan());
        spouseInformation.addProperty("spouseProvince", request.getSpouseInformation().getSpouseProvince());
        spouseInformation.addProperty("spouseName", request.getSpouseInformation().getSpouseName());
        spouseInformation.addProperty("spousePlaceofBirth", request.getSpouseInformation().getSpousePlaceofBirth());
        spouseInformation.addProperty("spousePostalCode", request.getSpouseInformation().getSpousePostalCode());
        spouseInformation.addProperty("spouseRT", request.getSpouseInformation().getSpouseRT());
        spouseInformation.addProperty("spouseRW", request.getSpouseInformation().getSpouseRW());
        // Each UUID becomes its own "imageUuidList" property under the same name, one per image.
        // An empty list adds none, and a null list throws NullPointerException before the task is
        // created.
        for (String uuid : request.getImageUuidList()) {
            config.addProperty("imageUuidList", uuid);
        }
        config.addProperty("myInformation", myInformation);
        config.addProperty("requestInformation", reqInformation);
        config.addProperty("workInformation", workInformation);
        config.addProperty("spouseInformation", spouseInformation);
        config.addProperty("responseCodeOTP", responseCodeOTP);
        listener.setClassCast(SSLAcknowledgement.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    /*-----------------------------------*
    SECONDARY BOND
    --------------------------------------*/

    public void secondaryBondStep1(SimpleSoapResult<SSecondaryBondStep1> listener) {
        // This operation adds no properties of its own beyond what header() sets.
        SHNetConfig config = new SHNetConfig("secondaryBondStep1", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSecondaryBondStep1.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondProductListInquiry(String searchParam, SimpleSoapResult<SSecondaryBondProductListInquiry> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondProductListInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("searchParam", searchParam);
        listener.setClassCast(SSecondaryBondProductListInquiry.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondProductDetailsInquiry(String searchParam, String secId, SimpleSoapResult<SSecondaryBondProductDetailsInquiry> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondProductDetailsInquiry", NetProperty.getInstance());
        header(config);
        config.addProperty("searchParam", searchParam);
        config.addProperty("secId", secId);
        listener.setClassCast(SSecondaryBondProductDetailsInquiry.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondAccountListing(SimpleSoapResult<SSecondaryBondAccountListing> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondAccountListing", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SSecondaryBondAccountListing.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondProductTransactionList(String secId, SimpleSoapResult<SSecondaryBondProductTransactionList> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondProductTransactionList", NetProperty.getInstance());
        header(config);
        config.addProperty("secId", secId);
        listener.setClassCast(SSecondaryBondProductTransactionList.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondOrderBuyConfirmation(String nominalInput, String accountUuid, String secId, SimpleSoapResult<SSecondaryBondBuyConfirmation> listener) {
        // Buy and sell use the same "secondaryBondOrderConfirmation" operation. Only the
        // searchParam value tells them apart on the request: "B" here, "S" in the sell method. Buy
        // sends one face value, and sell sends a list of deals.
        SHNetConfig config = new SHNetConfig("secondaryBondOrderConfirmation", NetProperty.getInstance());
        header(config);
        config.addProperty("accountUuid", accountUuid);
        config.addProperty("searchParam", "B");
        // The caller's nominal is sent under the key "faceValueInput".
        config.addProperty("faceValueInput", nominalInput);
        config.addProperty("secId", secId);
        listener.setClassCast(SSecondaryBondBuyConfirmation.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondOrderSellConfirmation(String accountNo, ArrayList<SellInputBean> inputList, SimpleSoapResult<SSecondaryBondSellConfirmation> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondOrderConfirmation", NetProperty.getInstance());
        header(config);
        // The account number goes out under "accountUuid", the same key the buy flow fills with an
        // account UUID.
        config.addProperty("accountUuid", accountNo);
        config.addProperty("searchParam", "S");
        // One "inputList" child is added per SellInputBean, in list order. Each child carries
        // dealId, dealNo and the amount under "nominalJual". An empty list sends a sell
        // confirmation with no deals, and a null list throws NullPointerException.
        for (SellInputBean b : inputList) {
            SoapObject input = new SoapObject();
            input.addProperty("dealId", b.getDealId());
            input.addProperty("dealNo", b.getDealNo());
            input.addProperty("nominalJual", b.getInputAmount());
            config.addProperty("inputList", input);
        }
        listener.setClassCast(SSecondaryBondSellConfirmation.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void secondaryBondTnC(String productCode, SimpleSoapResult<SPALonaTnC> listener) {
        // The bond terms and conditions go through the "retrieveTnC" operation and are read into
        // SPALonaTnC.
        SHNetConfig shNetConfig = new SHNetConfig("retrieveTnC", NetProperty.getInstance());
        header(shNetConfig);
        shNetConfig.addProperty("productCode", productCode);
        listener.setClassCast(SPALonaTnC.class);
        new SHNetAsyncTask(shNetConfig, listener).execute();
    }

    public void secondaryBondOrderAcknowledgement(String key, String type, String secId, SimpleSoapResult<SSecondaryBondAcknowledgement> listener) {
        SHNetConfig config = new SHNetConfig("secondaryBondOrderAcknowledgement", NetProperty.getInstance());
        header(config);
        // The parameter names differ from the keys: key goes out as "softwareToken", type as
        // "searchParam" and secId as "transactionId".
        config.addProperty("softwareToken", key);
        config.addProperty("searchParam", type);
        config.addProperty("transactionId", secId);
        listener.setClassCast(SSecondaryBondAcknowledgement.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void bancaGetProductList(SimpleSoapResult<SBancaGetProductList> listener){
        // This operation adds no properties of its own beyond what header() sets.
        SHNetConfig config = new SHNetConfig("bancaGetProductList", NetProperty.getInstance());
        header(config);
        listener.setClassCast(SBancaGetProductList.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void bancaGetProductDetail(String productId, String productCategoryCode, SimpleSoapResult<SBancaGetProductDetail>  listener){
        SHNetConfig config = new SHNetConfig("bancaGetProductDetail", NetProperty.getInstance());
        header(config);
        config.addProperty("productId", productId);
        // productCategoryCode is sent under the key "productCategoryId".
        config.addProperty("productCategoryId", productCategoryCode);
        listener.setClassCast(SBancaGetProductDetail.class);
        new SHNetAsyncTask(config, listener).execute();
    }

    public void bancaCalculatePremiumGeneralInsurance(String addressDB, String province, String city, String kecamatan, String kelurahan, String rt, String rw, String propertyValue, String assetValue, String postalCode, String packageCode, String promoCode, String SPANumber, SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance>  listener){
        SHNetConfig config = new SHNetConfig("bancaCalculatePremiumGeneralInsurance", NetProperty.getInstance());
        header(config);
        // Two keys differ from their parameters: addressDB is sent as "address_db" and assetValue
        // as "assetsInside". With thirteen String parameters in a row, swapped arguments still
        // compile and are sent under the wrong keys.
        config.addProperty("address_db", addressDB);
        config.addProperty("province", province);
        config.addProperty("city", city);
        config.addProperty("kecamatan", kecamatan);
        config.addProperty("kelurahan", kelurahan);
        config.addProperty("rt", rt);
        config.addProperty("rw", rw);
        config.addProperty("propertyValue", propertyValue);
        config.addProperty("assetsInside", assetValue);
        config.addProperty("packageCode", packageCode);
        config.addProperty("postalCode", postalCode);
        config.addProperty("promoCode", promoCode);
        config.addProperty("SPANumber", SPANumber);
        listener.setClassCast(SBancaCalculatePremiumGeneralInsurance.class);
        new SHNetAsyncTask(config, listener).execute();
    }
}
