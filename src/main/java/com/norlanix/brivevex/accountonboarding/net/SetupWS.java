/*
 * Builds and starts the account-onboarding web-service calls. Each public request method creates
 * an SHNetConfig for a named operation using the object from NetProperty.getInstance(), attaches
 * the security header from header(), and adds the caller's values as properties, with grouped
 * sections as nested SHNetConfig objects. It then passes the expected response class to the
 * SimpleSoapResult callback through setClassCast and executes a new SHNetAsyncTask. The methods
 * return void, so results reach callers only through that callback. Account-creation calls share
 * private section builders that copy fields out of a CacheUserInputRequestBean, and the class
 * keeps no fields: session and device data are read from AppSession whenever a header is built.
 */
package com.norlanix.brivevex.accountonboarding.net;

import android.text.TextUtils;

import com.dortaria.greatbase_aob.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase_aob.shnetwork.SHNetConfig;
import com.dortaria.greatbase_aob.shutil.SHIDeviceInfo;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.AddressRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.BankInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.BusinessInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.CcAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.CcSupplementInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.EmergencyContactRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.FinancialInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.KTPInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCheckVideoCall;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SVideoCall;
import com.norlanix.brivevex.accountonboarding.bean.result.gpn.sreturn.SRetrieveIntroPageBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreateAccountDL;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreditCardSelection;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SDeviceChecking;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SEditedDataDukcapil;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SFilterSelection;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SInfoInput;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SInstallmentCalculator;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SKTPInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBasicRefNo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBisnesTnc;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRemoveCache;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SResendValidationCode;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankBranch;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveCacheUserInput;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveImageDoc;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveNationalityList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveSecure;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSearchPostalCode;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSubmitOCRImage;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSubmitOCRToOmni;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.STnC;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SValidatePasscode;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SWhiteLPostalCode;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kxml2.kdom.Element;

/**
 * In every method below, the callback gets its response class before it is passed to the
 * SHNetAsyncTask constructor, and execute() is the final statement. A new operation should keep
 * that order so the callback is fully set up when the task receives it.
 */
public class SetupWS {

    /**
     * Requests the security info and adds no body properties. newSession() is called on the config
     * before header() runs, so the header is attached after that call. The only other method here
     * that calls newSession is the device/NIK check, which calls it after header().
     */
    public void retrieveSecInfo(SimpleSoapResult<SRetrieveSecure> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2retrieveSecInfo", NetProperty.getInstance());
        netConfig.newSession();
        header(netConfig);
        resultWS.setClassCast(SRetrieveSecure.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Session refresh: sends only the header, with no properties. The config is marked with
     * setRetry(true). It is one of three configs in this class given that flag; the others are the
     * second postal-code whitelist call and the filter selection.
     */
    public void accountOnBoardingRefreshSession(SimpleSoapResult<SRefreshSession> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRefreshSession", NetProperty.getInstance());
        netConfig.setRetry(true);
        header(netConfig);
        resultWS.setClassCast(SRefreshSession.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Device/NIK check. The three strings pass through noNullCheck, so a null or empty value is
     * sent as "" rather than being left out; for example, nik = null gives the property nik = "".
     * Here newSession() is called after the header has already been attached.
     */
    public void accountOnBoardingDeviceNIKChecking(String deviceId, String nik, String productKey, Boolean isNew, SimpleSoapResult<SDeviceChecking> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingDeviceNIKChecking", NetProperty.getInstance());
        header(netConfig);
        netConfig.newSession();
        netConfig.addProperty("deviceId", noNullCheck(deviceId));
        netConfig.addProperty("nik", noNullCheck(nik));
        netConfig.addProperty("productKey", noNullCheck(productKey));
        resultWS.setClassCast(SDeviceChecking.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * The request carries no properties. The only identifying data it holds are the header values
     * read from AppSession: the session id, the device fields and the token.
     */
    public void accountOnBoardingResendPasscode(SimpleSoapResult<SResendValidationCode> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingResendPasscode", NetProperty.getInstance());
        header(netConfig);
        resultWS.setClassCast(SResendValidationCode.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Sends the user's passcode entry as tokenInput. Unlike the device check, the value is added
     * without noNullCheck, so whatever the caller passes, including null, goes straight to
     * addProperty.
     */
    public void accountOnBoardingValidatePasscode(String tokenInput, SimpleSoapResult<SValidatePasscode> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingValidatePasscode", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("tokenInput", tokenInput);
        resultWS.setClassCast(SValidatePasscode.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Checks one postal code and adds it unmodified. The retrying variant below takes the same
     * argument and fills the same response class, but it calls a different operation name.
     */
    public void accountOnBoardingPostalCodeWhitelist(String postalCode, SimpleSoapResult<SWhiteLPostalCode> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingPostalCodeWhitelist", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("postalCode", postalCode);
        resultWS.setClassCast(SWhiteLPostalCode.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Same input and response type as the method above, but it targets the Whitelist2 operation
     * and sets the retry flag on the config before the header is attached. The two methods share
     * no code, so a change to one is not picked up by the other.
     */
    public void accountOnBoardingPostalCodeWhitelist2(String postalCode, SimpleSoapResult<SWhiteLPostalCode> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingPostalCodeWhitelist2", NetProperty.getInstance());
        netConfig.setRetry(true);
        header(netConfig);
        netConfig.addProperty("postalCode", postalCode);
        resultWS.setClassCast(SWhiteLPostalCode.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Builds the DL account-creation request with two inline sections, generalInfo and ktpInfo,
     * instead of the shared wsFor helpers. These copies differ from the helpers in three places:
     * generalInfo.nik comes from bean.getNik(), ktpInfo.nik comes from the KTP bean itself, and
     * noRT/noRW use noNullCheck, so an empty RT is sent as "" here but as "0" by wsForKtpInfo.
     * bean.getGeneralInfo() and bean.getKtpInfo() are dereferenced directly, so if either is null
     * a NullPointerException is thrown before the task is created.
     */
    public void accountOnBoardingCreateAccountDL(CacheUserInputRequestBean bean, SimpleSoapResult<SCreateAccountDL> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreateAccountDL", NetProperty.getInstance());
        header(netConfig);

        // A no-argument SHNetConfig serves as the container for one nested section. The bare
        // braces that follow only limit the scope of the local bean variable.
        SHNetConfig generalInfo = new SHNetConfig();
        {
            GeneralInfoRB generalInfoRB = bean.getGeneralInfo();
            generalInfo.addProperty("accountType", noNullCheck(generalInfoRB.getAccountType()));
            generalInfo.addProperty("businessIndustry", noNullCheck(generalInfoRB.getBusinessIndustry()));
            generalInfo.addProperty("businessName", noNullCheck(generalInfoRB.getBusinessName()));
            generalInfo.addProperty("callAppointmentDate", noNullCheck(generalInfoRB.getCallAppointmentDate()));
            generalInfo.addProperty("cardDeliveryLocation", noNullCheck(generalInfoRB.getCardDeliveryLocation()));
            generalInfo.addProperty("email", noNullCheck(generalInfoRB.getEmail()));
            generalInfo.addProperty("fullName", noNullCheck(generalInfoRB.getFullName()));
            generalInfo.addProperty("homeCurrentStatus", noNullCheck(generalInfoRB.getHomeCurrentStatus()));
            // The six US-related values are added as their getters return them, without the
            // empty-string substitution applied to the text fields above.
            generalInfo.addProperty("isBirthInUS", generalInfoRB.getBirthInUS());
            generalInfo.addProperty("isHoldMailInUS", generalInfoRB.getHoldMailInUS());
            generalInfo.addProperty("isStandingInstructionUS", generalInfoRB.getStandingInstructionUS());
            generalInfo.addProperty("isUSGreenCard", generalInfoRB.getUSGreenCard());
            generalInfo.addProperty("isUSResidence", generalInfoRB.getUSResidence());
            generalInfo.addProperty("isUsAttorney", generalInfoRB.getUsAttorney());
            generalInfo.addProperty("lastEducation", noNullCheck(generalInfoRB.getLastEducation()));
            generalInfo.addProperty("monthlyIncome", noNullCheck(generalInfoRB.getMonthlyIncome()));
            generalInfo.addProperty("monthlySpending", noNullCheck(generalInfoRB.getMonthlySpending()));
            generalInfo.addProperty("nationality", noNullCheck(generalInfoRB.getNationality()));
            // Only in this request is the generalInfo nik taken from the top-level bean. The other
            // generalInfo builders read the nik from GeneralInfoRB.
            generalInfo.addProperty("nik", noNullCheck(bean.getNik()));
            generalInfo.addProperty("numberOfDependants", noNullCheck(generalInfoRB.getNumberOfDependants()));
            generalInfo.addProperty("phoneNumber", noNullCheck(generalInfoRB.getPhoneNumber()));
            generalInfo.addProperty("position", noNullCheck(generalInfoRB.getPosition()));
            generalInfo.addProperty("productType", noNullCheck(generalInfoRB.getProductType()));
            generalInfo.addProperty("purpose", noNullCheck(generalInfoRB.getPurpose()));
            generalInfo.addProperty("referenceNumber", noNullCheck(generalInfoRB.getReferenceNumber()));
            generalInfo.addProperty("referralCode", noNullCheck(generalInfoRB.getReferralCode()));
            generalInfo.addProperty("sourceOfFund", noNullCheck(generalInfoRB.getSourceOfFund()));
            generalInfo.addProperty("subscriptionType", noNullCheck(generalInfoRB.getSubscriptionType()));
            generalInfo.addProperty("workSinceMonth", noNullCheck(generalInfoRB.getWorkSinceMonth()));
            generalInfo.addProperty("workSinceYear", noNullCheck(generalInfoRB.getWorkSinceYear()));
            generalInfo.addProperty("workType", noNullCheck(generalInfoRB.getWorkType()));
            generalInfo.addProperty("workTypeDetail", noNullCheck(generalInfoRB.getWorkTypeDetail()));
            // The three risk flags, and postalCodeCheck a few lines below, come from is-style
            // getters and are also added without noNullCheck.
            generalInfo.addProperty("isBlacklist", generalInfoRB.isBlacklist());
            generalInfo.addProperty("isDPN", generalInfoRB.isDPN());
            generalInfo.addProperty("isHighRisk", generalInfoRB.isHighRisk());
            generalInfo.addProperty("identificationRisk", noNullCheck(generalInfoRB.getIdentificationRisk()));
            generalInfo.addProperty("listType", noNullCheck(generalInfoRB.getListType()));
            generalInfo.addProperty("postalCodeCheck", generalInfoRB.isPostalCodeCheck());
            // The appointment fields from callMode through serviceArea are added raw, so an unset
            // value is not replaced with an empty string before it reaches addProperty.
            generalInfo.addProperty("callMode", generalInfoRB.getCallMode());
            generalInfo.addProperty("dateAgent", generalInfoRB.getDateAgent());
            generalInfo.addProperty("dateTime", generalInfoRB.getDateTime());
            generalInfo.addProperty("whatappsNumber", generalInfoRB.getWhatappsNumber());
            generalInfo.addProperty("serviceArea", generalInfoRB.getServiceArea());
            // The gpn fields, by contrast, go through noNullCheck like most of the text fields.
            generalInfo.addProperty("gpnAnotherCard", noNullCheck(generalInfoRB.getGpnAnotherCard()));
            generalInfo.addProperty("gpnBankName", noNullCheck(generalInfoRB.getGpnBankName()));
            generalInfo.addProperty("gpnCard", noNullCheck(generalInfoRB.getGpnCard()));
            generalInfo.addProperty("gpnCardNumber", noNullCheck(generalInfoRB.getGpnCardNumber()));
        }
        netConfig.addProperty("generalInfo", generalInfo);

        SHNetConfig ktpInfo = new SHNetConfig();
        {
            KTPInfoRB ktpInfoRB = bean.getKtpInfo();
            ktpInfo.addProperty("agama", noNullCheck(ktpInfoRB.getAgama()));
            ktpInfo.addProperty("alamat", noNullCheck(ktpInfoRB.getAlamat()));
            ktpInfo.addProperty("dusun", noNullCheck(ktpInfoRB.getDusun()));
            ktpInfo.addProperty("golonganDarah", noNullCheck(ktpInfoRB.getGolonganDarah()));
            ktpInfo.addProperty("jenisKelamin", noNullCheck(ktpInfoRB.getJenisKelamin()));
            ktpInfo.addProperty("jenisPekerjaan", noNullCheck(ktpInfoRB.getJenisPekerjaan()));
            ktpInfo.addProperty("kabName", noNullCheck(ktpInfoRB.getKabName()));
            ktpInfo.addProperty("kecamatanName", noNullCheck(ktpInfoRB.getKecamatanName()));
            ktpInfo.addProperty("kelurahanName", noNullCheck(ktpInfoRB.getKelurahanName()));
            ktpInfo.addProperty("kodePos", noNullCheck(ktpInfoRB.getKodePos()));
            ktpInfo.addProperty("namaLengkap", noNullCheck(ktpInfoRB.getNamaLengkap()));
            ktpInfo.addProperty("namaLengkapAyah", noNullCheck(ktpInfoRB.getNamaLengkapAyah()));
            ktpInfo.addProperty("namaLengkapIbu", noNullCheck(ktpInfoRB.getNamaLengkapIbu()));
            // This nik is read from KTPInfoRB. If the two beans disagree, it can differ from the
            // generalInfo nik taken from bean.getNik() above.
            ktpInfo.addProperty("nik", noNullCheck(ktpInfoRB.getNik()));
            ktpInfo.addProperty("noKK", noNullCheck(ktpInfoRB.getNoKK()));
            ktpInfo.addProperty("noKabupaten", noNullCheck(ktpInfoRB.getNoKabupaten()));
            ktpInfo.addProperty("noKecamatan", noNullCheck(ktpInfoRB.getNoKecamatan()));
            ktpInfo.addProperty("noKelurahan", noNullCheck(ktpInfoRB.getNoKeluruhan()));
            ktpInfo.addProperty("noProvinsi", noNullCheck(ktpInfoRB.getNoProvinsi()));
            // noRT and noRW use plain noNullCheck in this request, so an empty value becomes "".
            // For the same input, wsForKtpInfo sends "0".
            ktpInfo.addProperty("noRT", noNullCheck(ktpInfoRB.getNoRT()));
            ktpInfo.addProperty("noRW", noNullCheck(ktpInfoRB.getNoRW()));
            ktpInfo.addProperty("pendidikanAkhir", noNullCheck(ktpInfoRB.getPendidikanAkhir()));
            ktpInfo.addProperty("penyandangCacat", noNullCheck(ktpInfoRB.getPenyandangCacat()));
            ktpInfo.addProperty("provinsiName", noNullCheck(ktpInfoRB.getProvinsiName()));
            ktpInfo.addProperty("statusHubKel", noNullCheck(ktpInfoRB.getStatusHubKel()));
            ktpInfo.addProperty("statusKawin", noNullCheck(ktpInfoRB.getStatusKawin()));
            ktpInfo.addProperty("tanggalLahir", noNullCheck(ktpInfoRB.getTanggalLahir()));
            ktpInfo.addProperty("tempatLahir", noNullCheck(ktpInfoRB.getTempatLahir()));
            ktpInfo.addProperty("eKTPStatus", noNullCheck(ktpInfoRB.geteKTPStatus()));
        }
        netConfig.addProperty("ktpInfo", ktpInfo);

        resultWS.setClassCast(SCreateAccountDL.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Submits user-edited KTP values. Every map entry becomes a property of the nested ktpInput
     * section under its own key, so the map keys must already be the field names the operation
     * expects. ref is sent as referenceNumber without noNullCheck.
     */
    public void accountOnBoardingSubmitEditedDataDukcapil(HashMap<String, String> data, String ref, SimpleSoapResult<SEditedDataDukcapil> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingSubmitEditedDataDukcapil", NetProperty.getInstance());
        header(netConfig);

        SHNetConfig ktpInput = new SHNetConfig();
        {

            // HashMap iteration order is unspecified, so the order of properties inside ktpInput
            // need not match the order in which entries were put into the map. Values are
            // normalised with noNullCheck (null becomes ""), but keys are not. An empty map still
            // yields an empty ktpInput section, and a null map throws NullPointerException here.
            for (Map.Entry<String, String> item : data.entrySet()) {
                ktpInput.addProperty(item.getKey(), noNullCheck(item.getValue()));
            }
        }
        // ktpInput is attached as one nested section, and referenceNumber is added at the top
        // level beside it.
        netConfig.addProperty("ktpInput", ktpInput);
        netConfig.addProperty("referenceNumber", ref);

        resultWS.setClassCast(SEditedDataDukcapil.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Builds ktpInput exactly as the edited-data submission above does, then sends it to the
     * time-out inquiry operation with an extra top-level nik. Both methods use the same response
     * class.
     */
    public void accountOnBoardingInquiryDukcapilTimeOut(HashMap<String, String> data, String ref, String nik, SimpleSoapResult<SEditedDataDukcapil> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingInquiryDukcapilTimeOut", NetProperty.getInstance());
        header(netConfig);

        SHNetConfig ktpInput = new SHNetConfig();
        {

            for (Map.Entry<String, String> item : data.entrySet()) {
                ktpInput.addProperty(item.getKey(), noNullCheck(item.getValue()));
            }
        }
        netConfig.addProperty("ktpInput", ktpInput);
        // nik and referenceNumber are added after ktpInput. Unlike the map values, they are passed
        // without noNullCheck.
        netConfig.addProperty("nik", nik);
        netConfig.addProperty("referenceNumber", ref);

        resultWS.setClassCast(SEditedDataDukcapil.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Fetches the product list; only the header is sent.
     */
    public void accountOnBoardingRetrieveProductList(SimpleSoapResult<SRetrieveProductList> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveProductList", NetProperty.getInstance());
        header(netConfig);

        resultWS.setClassCast(SRetrieveProductList.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Retrieves OCR images by id. Each image adds one property under the same key, uuid, in list
     * order, so a list of three images yields three uuid properties. An empty list sends none, and
     * a null list throws NullPointerException in the loop. Only getUuid() is read from each
     * element.
     */
    public void accountOnBoardingRetrieveOCRImage(ArrayList<ImageInfoListRB> imgList, SimpleSoapResult<SRetrieveImageDoc> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveOCRImage", NetProperty.getInstance());
        header(netConfig);

        for (ImageInfoListRB img : imgList) {
            netConfig.addProperty("uuid", img.getUuid());
        }

        resultWS.setClassCast(SRetrieveImageDoc.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Uses the same uuid-list body as the OCR retrieval above, sent to the OMNI submission
     * operation with its own response class. Only the image ids are sent here, not the image data.
     */
    public void accountOnBoardingSubmitOCRImageToOMNI(ArrayList<ImageInfoListRB> imgList, SimpleSoapResult<SSubmitOCRToOmni> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingSubmitOCRImageToOMNI", NetProperty.getInstance());
        header(netConfig);

        for (ImageInfoListRB img : imgList) {
            netConfig.addProperty("uuid", img.getUuid());
        }

        resultWS.setClassCast(SSubmitOCRToOmni.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Fetches product details for one productKey, which is added as given. The result is cast to
     * SRetrieveProductInfo.
     */
    public void accountOnBoardingRetrieveProductImage(String productKey, SimpleSoapResult<SRetrieveProductInfo> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveProductImage ", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("productKey", productKey);
        resultWS.setClassCast(SRetrieveProductInfo.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    //FN Start -------------------------
    public void accountOnBoardingCreateAccountFNCC(CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        // Credit-card variant of the FN account creation. It reuses the shared section builders,
        // so empty RT/RW fields are sent as "0" and both nik fields come from GeneralInfoRB. All
        // nine sections it adds must be non-null in the bean, because each builder dereferences
        // its section directly.
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreateAccountFN", NetProperty.getInstance());
        header(netConfig);

        // Sections are added in this order: generalInfo, ktpInfo, mailingAddress, workAddress,
        // financialInformation, emergencyContact, emergencyContactAddress,
        // ccAdditionalInformation, ccSupplementInformation. The business, bank and kpr sections
        // are not sent, so those beans may stay null for this call.
        wsForGenerate(bean, netConfig);
        wsForKtpInfo(bean, netConfig);
        wsForMailingAddress(bean, netConfig);
        wsForWorkAddress(bean, netConfig);
        wsPropertyForFinancialInformation(bean, netConfig);
        wsPropertyForEmergencyContact(bean, netConfig);
        wsPropertyForEmergencyAddress(bean, netConfig);
        wsPropertyForCCAdditionalInfo(bean, netConfig);
        wsPropertyForCCSupplementInfo(bean, netConfig);

        resultWS.setClassCast(SCacheAndCreateAccountFN.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Business variant: it sends emergencyContact before generalInfo, then businessInformation and
     * businessAddress. It omits ktpInfo and every personal address, so only the general,
     * emergency-contact, business-information and business-address beans must be present.
     */
    public void accountOnBoardingCreateAccountFNGB(CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreateAccountFN", NetProperty.getInstance());
        header(netConfig);

        wsPropertyForEmergencyContact(bean, netConfig);
        wsForGenerate(bean, netConfig);
        wsForBusinessInfo(bean, netConfig);
        wsPropertyForBusinessAddress(bean, netConfig);

        resultWS.setClassCast(SCacheAndCreateAccountFN.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Variant with only the four personal sections: generalInfo, ktpInfo, mailingAddress and
     * workAddress. Its body matches the TD variant below, except that it adds no isCreditCardFlag
     * property.
     */
    public void accountOnBoardingCreateAccountFNGP(CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreateAccountFN", NetProperty.getInstance());
        header(netConfig);

        wsForGenerate(bean, netConfig);
        wsForKtpInfo(bean, netConfig);
        wsForMailingAddress(bean, netConfig);
        wsForWorkAddress(bean, netConfig);

        resultWS.setClassCast(SCacheAndCreateAccountFN.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Sends the general, KTP and mailing sections plus kprAdditionalInformation. No work address
     * is sent, so getWorkAddress() may return null for this call.
     */
    public void accountOnBoardingCreateAccountFNKPMAndKPR(CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreateAccountFN", NetProperty.getInstance());
        header(netConfig);

        wsForGenerate(bean, netConfig);
        wsForKtpInfo(bean, netConfig);
        wsForMailingAddress(bean, netConfig);
        wsPropertyForkprAddtionalInfo(bean, netConfig);

        resultWS.setClassCast(SCacheAndCreateAccountFN.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * KTA variant and one of the two nine-section calls. It adds both emergency sections and
     * bankInformation, and the kpr section supplies plafonRequested, purpose and tenor. Like its
     * siblings, it targets the CreateAccountFN operation.
     */
    public void accountOnBoardingCreateAccountKTA(CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreateAccountFN", NetProperty.getInstance());
        header(netConfig);

        wsForGenerate(bean, netConfig);
        wsForKtpInfo(bean, netConfig);
        wsForMailingAddress(bean, netConfig);
        wsPropertyForkprAddtionalInfo(bean, netConfig);
        wsForWorkAddress(bean, netConfig);
        wsPropertyForFinancialInformation(bean, netConfig);
        wsPropertyForEmergencyAddress(bean, netConfig);
        wsPropertyForEmergencyContact(bean, netConfig);
        wsPropertyForBankInformation(bean, netConfig);

        resultWS.setClassCast(SCacheAndCreateAccountFN.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * TD variant: the same four sections as the GP variant, preceded by a top-level
     * isCreditCardFlag taken from the bean.
     */
    public void accountOnBoardingCreateAccountFNTD(CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreateAccountFN", NetProperty.getInstance());
        header(netConfig);

        // The flag sits at the top level of the request, beside the sections, and is added before
        // them.
        netConfig.addProperty("isCreditCardFlag", bean.isCreditCardFlag());
        wsForGenerate(bean, netConfig);
        wsForKtpInfo(bean, netConfig);
        wsForMailingAddress(bean, netConfig);
        wsForWorkAddress(bean, netConfig);

        resultWS.setClassCast(SCacheAndCreateAccountFN.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Caches the user's input by delegating to the private builder with the CacheUserInput
     * operation name. It is the only caller of that builder in this class.
     */
    public void accountOnBoardingCacheUserInput(CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        accountOnBoardingCacheUserInput_createAccountFN
                ("mb2accountOnBoardingCacheUserInput", bean, resultWS);
    }

    /**
     * Sends every section of the bean whatever the product. Every section getter, from
     * getGeneralInfo through getKprAdditionalInformation, must therefore return a non-null bean,
     * or a NullPointerException is thrown before the task exists. Its inline copies differ from
     * the shared builders in three ways: RT/RW use noNullCheck (empty becomes ""), generalInfo
     * carries one extra reference-number field, and ktpInfo.nik comes from the KTP bean.
     */
    private void accountOnBoardingCacheUserInput_createAccountFN(String service, CacheUserInputRequestBean bean, SimpleSoapResult<SCacheAndCreateAccountFN> resultWS) {
        SHNetConfig netConfig = new SHNetConfig(service, NetProperty.getInstance());
        header(netConfig);
        // The top-level fields come first: the credit-card flag, device id, the nik from
        // GeneralInfoRB, a fixed pageCache value, the product key, the page cache JSON and the
        // isFinal flag.
        netConfig.addProperty("isCreditCardFlag", bean.isCreditCardFlag());
        netConfig.addProperty("deviceId", noNullCheck(bean.getDeviceId()));
        netConfig.addProperty("nik", noNullCheck(bean.getGeneralInfo().getNik()));
        // A non-empty literal passes through noNullCheck unchanged, so in this method pageCache is
        // always the string "last page".
        netConfig.addProperty("pageCache", noNullCheck("last page"));
        netConfig.addProperty("productKey", noNullCheck(bean.getProductKey()));
        netConfig.addProperty("pageCacheJson", noNullCheck(bean.getPageCacheJson()));
        // isFinal is added as the bean returns it, without conversion.
        netConfig.addProperty("isFinal", bean.isFinal());

        // The image-id container is created and attached even when there are no images, so the
        // request always has an imageInfoList section, possibly an empty one.
        SHNetConfig imageInfoList = new SHNetConfig();
        {
            // This is the only null check on a collection in the class: a null image list skips
            // the loop instead of throwing, unlike the uuid loops in the OCR methods.
            if (bean.getImageInfoList() != null) {
                for (ImageInfoListRB ii : bean.getImageInfoList()) {
                    imageInfoList.addProperty("uuid", ii.getUuid());
                }
            }
        }
        netConfig.addProperty("imageInfoList", imageInfoList);

        SHNetConfig generalInfo = new SHNetConfig();
        {
            GeneralInfoRB generalInfoRB = bean.getGeneralInfo();
            generalInfo.addProperty("accountType", noNullCheck(generalInfoRB.getAccountType()));
            generalInfo.addProperty("businessIndustry", noNullCheck(generalInfoRB.getBusinessIndustry()));
            generalInfo.addProperty("businessName", noNullCheck(generalInfoRB.getBusinessName()));
            generalInfo.addProperty("callAppointmentDate", noNullCheck(generalInfoRB.getCallAppointmentDate()));
            generalInfo.addProperty("cardDeliveryLocation", noNullCheck(generalInfoRB.getCardDeliveryLocation()));
            generalInfo.addProperty("email", noNullCheck(generalInfoRB.getEmail()));
            generalInfo.addProperty("fullName", noNullCheck(generalInfoRB.getFullName()));
            generalInfo.addProperty("homeCurrentStatus", noNullCheck(generalInfoRB.getHomeCurrentStatus()));
            generalInfo.addProperty("isBirthInUS", generalInfoRB.getBirthInUS());
            generalInfo.addProperty("isHoldMailInUS", generalInfoRB.getHoldMailInUS());
            generalInfo.addProperty("isStandingInstructionUS", generalInfoRB.getStandingInstructionUS());
            generalInfo.addProperty("isUSGreenCard", generalInfoRB.getUSGreenCard());
            generalInfo.addProperty("isUSResidence", generalInfoRB.getUSResidence());
            generalInfo.addProperty("isUsAttorney", generalInfoRB.getUsAttorney());
            generalInfo.addProperty("lastEducation", noNullCheck(generalInfoRB.getLastEducation()));
            generalInfo.addProperty("monthlyIncome", noNullCheck(generalInfoRB.getMonthlyIncome()));
            generalInfo.addProperty("monthlySpending", noNullCheck(generalInfoRB.getMonthlySpending()));
            generalInfo.addProperty("nationality", noNullCheck(generalInfoRB.getNationality()));
            generalInfo.addProperty("nik", noNullCheck(generalInfoRB.getNik()));
            generalInfo.addProperty("numberOfDependants", noNullCheck(generalInfoRB.getNumberOfDependants()));
            generalInfo.addProperty("phoneNumber", noNullCheck(generalInfoRB.getPhoneNumber()));
            generalInfo.addProperty("position", noNullCheck(generalInfoRB.getPosition()));
            generalInfo.addProperty("productType", noNullCheck(generalInfoRB.getProductType()));
            generalInfo.addProperty("purpose", noNullCheck(generalInfoRB.getPurpose()));
            generalInfo.addProperty("referenceNumber", noNullCheck(generalInfoRB.getReferenceNumber()));
            // referenceNumber19003 appears only in this copy of generalInfo. The DL request and
            // wsForGenerate do not send it.
            generalInfo.addProperty("referenceNumber19003", noNullCheck(generalInfoRB.getReferenceNumber19003()));
            generalInfo.addProperty("referralCode", noNullCheck(generalInfoRB.getReferralCode()));
            generalInfo.addProperty("sourceOfFund", noNullCheck(generalInfoRB.getSourceOfFund()));
            generalInfo.addProperty("subscriptionType", noNullCheck(generalInfoRB.getSubscriptionType()));
            generalInfo.addProperty("workSinceMonth", noNullCheck(generalInfoRB.getWorkSinceMonth()));
            generalInfo.addProperty("workSinceYear", noNullCheck(generalInfoRB.getWorkSinceYear()));
            generalInfo.addProperty("workType", noNullCheck(generalInfoRB.getWorkType()));
            generalInfo.addProperty("workTypeDetail", noNullCheck(generalInfoRB.getWorkTypeDetail()));
            generalInfo.addProperty("isBlacklist", generalInfoRB.isBlacklist());
            generalInfo.addProperty("isDPN", generalInfoRB.isDPN());
            generalInfo.addProperty("isHighRisk", generalInfoRB.isHighRisk());
            generalInfo.addProperty("identificationRisk", noNullCheck(generalInfoRB.getIdentificationRisk()));
            generalInfo.addProperty("listType", noNullCheck(generalInfoRB.getListType()));
            generalInfo.addProperty("postalCodeCheck", generalInfoRB.isPostalCodeCheck());
            generalInfo.addProperty("callMode", generalInfoRB.getCallMode());
            generalInfo.addProperty("dateAgent", generalInfoRB.getDateAgent());
            generalInfo.addProperty("dateTime", generalInfoRB.getDateTime());
            generalInfo.addProperty("whatappsNumber", generalInfoRB.getWhatappsNumber());
            generalInfo.addProperty("serviceArea", generalInfoRB.getServiceArea());
            generalInfo.addProperty("gpnAnotherCard", noNullCheck(generalInfoRB.getGpnAnotherCard()));
            generalInfo.addProperty("gpnBankName", noNullCheck(generalInfoRB.getGpnBankName()));
            generalInfo.addProperty("gpnCard", noNullCheck(generalInfoRB.getGpnCard()));
            generalInfo.addProperty("gpnCardNumber", noNullCheck(generalInfoRB.getGpnCardNumber()));
        }
        netConfig.addProperty("generalInfo", generalInfo);

        SHNetConfig ktpInfo = new SHNetConfig();
        {
            KTPInfoRB ktpInfoRB = bean.getKtpInfo();
            ktpInfo.addProperty("agama", noNullCheck(ktpInfoRB.getAgama()));
            ktpInfo.addProperty("alamat", noNullCheck(ktpInfoRB.getAlamat()));
            ktpInfo.addProperty("dusun", noNullCheck(ktpInfoRB.getDusun()));
            ktpInfo.addProperty("golonganDarah", noNullCheck(ktpInfoRB.getGolonganDarah()));
            ktpInfo.addProperty("jenisKelamin", noNullCheck(ktpInfoRB.getJenisKelamin()));
            ktpInfo.addProperty("jenisPekerjaan", noNullCheck(ktpInfoRB.getJenisPekerjaan()));
            ktpInfo.addProperty("kabName", noNullCheck(ktpInfoRB.getKabName()));
            ktpInfo.addProperty("kecamatanName", noNullCheck(ktpInfoRB.getKecamatanName()));
            ktpInfo.addProperty("kelurahanName", noNullCheck(ktpInfoRB.getKelurahanName()));
            ktpInfo.addProperty("kodePos", noNullCheck(ktpInfoRB.getKodePos()));
            ktpInfo.addProperty("namaLengkap", noNullCheck(ktpInfoRB.getNamaLengkap()));
            ktpInfo.addProperty("namaLengkapAyah", noNullCheck(ktpInfoRB.getNamaLengkapAyah()));
            ktpInfo.addProperty("namaLengkapIbu", noNullCheck(ktpInfoRB.getNamaLengkapIbu()));
            ktpInfo.addProperty("nik", noNullCheck(ktpInfoRB.getNik()));
            ktpInfo.addProperty("noKK", noNullCheck(ktpInfoRB.getNoKK()));
            ktpInfo.addProperty("noKabupaten", noNullCheck(ktpInfoRB.getNoKabupaten()));
            ktpInfo.addProperty("noKecamatan", noNullCheck(ktpInfoRB.getNoKecamatan()));
            ktpInfo.addProperty("noKelurahan", noNullCheck(ktpInfoRB.getNoKeluruhan()));
            ktpInfo.addProperty("noProvinsi", noNullCheck(ktpInfoRB.getNoProvinsi()));
            ktpInfo.addProperty("noRT", noNullCheck(ktpInfoRB.getNoRT()));
            ktpInfo.addProperty("noRW", noNullCheck(ktpInfoRB.getNoRW()));
            ktpInfo.addProperty("pendidikanAkhir", noNullCheck(ktpInfoRB.getPendidikanAkhir()));
            ktpInfo.addProperty("penyandangCacat", noNullCheck(ktpInfoRB.getPenyandangCacat()));
            ktpInfo.addProperty("provinsiName", noNullCheck(ktpInfoRB.getProvinsiName()));
            ktpInfo.addProperty("statusHubKel", noNullCheck(ktpInfoRB.getStatusHubKel()));
            ktpInfo.addProperty("statusKawin", noNullCheck(ktpInfoRB.getStatusKawin()));
            ktpInfo.addProperty("tanggalLahir", noNullCheck(ktpInfoRB.getTanggalLahir()));
            ktpInfo.addProperty("tempatLahir", noNullCheck(ktpInfoRB.getTempatLahir()));
            ktpInfo.addProperty("eKTPStatus", noNullCheck(ktpInfoRB.geteKTPStatus()));
        }
        netConfig.addProperty("ktpInfo", ktpInfo);

        SHNetConfig mailingAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getMailingAddress();
            mailingAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            mailingAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            mailingAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            mailingAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            mailingAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            mailingAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            // RT and RW go through noNullCheck here, so an empty value is sent as "" rather than
            // the "0" that noNullCheckForRTnRW would give. The same holds for every address
            // section in this method.
            mailingAddress.addProperty("rt", noNullCheck(addressRB.getRt()));
            mailingAddress.addProperty("rw", noNullCheck(addressRB.getRw()));
        }
        netConfig.addProperty("mailingAddress", mailingAddress);

        SHNetConfig workAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getWorkAddress();
            workAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            workAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            workAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            workAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            workAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            workAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            workAddress.addProperty("rt", noNullCheck(addressRB.getRt()));
            workAddress.addProperty("rw", noNullCheck(addressRB.getRw()));
        }
        netConfig.addProperty("workAddress", workAddress);

        SHNetConfig businessInformation = new SHNetConfig();
        {
            BusinessInformationRB businessInformationRB = bean.getBusinessInformation();
            businessInformation.addProperty("businessEmail", noNullCheck(businessInformationRB.getBusinessEmail()));
            businessInformation.addProperty("businessName", noNullCheck(businessInformationRB.getBusinessName()));
            businessInformation.addProperty("phoneNumber", noNullCheck(businessInformationRB.getPhoneNumber()));
        }
        // businessInformation is sent for every product this method handles. When the bean's
        // fields are unset, each of the three values becomes "" through noNullCheck.
        netConfig.addProperty("businessInformation", businessInformation);

        SHNetConfig businessAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getBusinessAddress();
            businessAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            businessAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            businessAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            businessAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            businessAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            businessAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            businessAddress.addProperty("rt", noNullCheck(addressRB.getRt()));
            businessAddress.addProperty("rw", noNullCheck(addressRB.getRw()));
        }
        netConfig.addProperty("businessAddress", businessAddress);

        SHNetConfig financialInformation = new SHNetConfig();
        {
            FinancialInformationRB financialInformationRB = bean.getFinancialInformation();
            financialInformation.addProperty("monthlyNetIncome", noNullCheck(financialInformationRB.getMonthlyNetIncome()));
            financialInformation.addProperty("sourceOfIncome", noNullCheck(financialInformationRB.getSourceOfIncome()));
            financialInformation.addProperty("yearlyAdditionalIncome", noNullCheck(financialInformationRB.getYearlyAdditionalIncome()));
            financialInformation.addProperty("yearlyNetIncome", noNullCheck(financialInformationRB.getYearlyNetIncome()));
        }
        netConfig.addProperty("financialInformation", financialInformation);

        SHNetConfig emergencyContact = new SHNetConfig();
        {
            EmergencyContactRB emergencyContactRB = bean.getEmergencyContact();
            emergencyContact.addProperty("emergencyContactName", noNullCheck(emergencyContactRB.getEmergencyContactName()));
            emergencyContact.addProperty("emergencyContactPhone", noNullCheck(emergencyContactRB.getEmergencyContactPhone()));
            emergencyContact.addProperty("emergencyContactRelationship", noNullCheck(emergencyContactRB.getEmergencyContactRelationship()));
        }
        netConfig.addProperty("emergencyContact", emergencyContact);

        SHNetConfig emergencyContactAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getEmergencyContactAddress();
            emergencyContactAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            emergencyContactAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            emergencyContactAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            emergencyContactAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            emergencyContactAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            emergencyContactAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            emergencyContactAddress.addProperty("rt", noNullCheck(addressRB.getRt()));
            emergencyContactAddress.addProperty("rw", noNullCheck(addressRB.getRw()));
        }
        netConfig.addProperty("emergencyContactAddress", emergencyContactAddress);

        SHNetConfig ccAdditionalInformation = new SHNetConfig();
        {
            CcAdditionalInformationRB ccAdditionalInformationRB = bean.getCcAdditionalInformation();
            ccAdditionalInformation.addProperty("ccDeliveryLocation", noNullCheck(ccAdditionalInformationRB.getCcDeliveryLocation()));
            ccAdditionalInformation.addProperty("ccStatementDelivery", noNullCheck(ccAdditionalInformationRB.getCcStatementDelivery()));
            ccAdditionalInformation.addProperty("garudaMember", noNullCheck(ccAdditionalInformationRB.getGarudaMember()));
            ccAdditionalInformation.addProperty("hardCopyDeliveryLocation", noNullCheck(ccAdditionalInformationRB.getHardCopyDeliveryLocation()));
            ccAdditionalInformation.addProperty("krisflyerMember", noNullCheck(ccAdditionalInformationRB.getKrisflyerMember()));
            ccAdditionalInformation.addProperty("noOfCCOwn", noNullCheck(ccAdditionalInformationRB.getNoOfCCOwn()));
        }
        netConfig.addProperty("ccAdditionalInformation", ccAdditionalInformation);

        SHNetConfig ccSupplementInformation = new SHNetConfig();
        {
            CcSupplementInformationRB ccSupplementInformationRB = bean.getCcSupplementInformation();
            ccSupplementInformation.addProperty("limit", noNullCheck(ccSupplementInformationRB.getLimit()));
            ccSupplementInformation.addProperty("phoneNumber", noNullCheck(ccSupplementInformationRB.getPhoneNumber()));
            ccSupplementInformation.addProperty("relationship", noNullCheck(ccSupplementInformationRB.getRelationship()));
        }
        netConfig.addProperty("ccSupplementInformation", ccSupplementInformation);

        SHNetConfig bankInformation = new SHNetConfig();
        {
            BankInformationRB bankInformationRB = bean.getBankInformation();
            bankInformation.addProperty("accountName", noNullCheck(bankInformationRB.getAccountName()));
            bankInformation.addProperty("accountNumber", noNullCheck(bankInformationRB.getAccountNumber()));
            bankInformation.addProperty("bankBranch", noNullCheck(bankInformationRB.getBankBranch()));
            bankInformation.addProperty("bankCode", noNullCheck(bankInformationRB.getBankCode()));
            bankInformation.addProperty("bankName", noNullCheck(bankInformationRB.getBankName()));
        }
        netConfig.addProperty("bankInformation", bankInformation);

        SHNetConfig kprAdditionalInformation = new SHNetConfig();
        {
            KprAdditionalInformationRB kprAdditionalInformationRB = bean.getKprAdditionalInformation();
            kprAdditionalInformation.addProperty("plafonRequested", noNullCheck(kprAdditionalInformationRB.getPlafonRequested()));
            kprAdditionalInformation.addProperty("purpose", noNullCheck(kprAdditionalInformationRB.getPurpose()));
            kprAdditionalInformation.addProperty("tenor", noNullCheck(kprAdditionalInformationRB.getTenor()));
        }
        netConfig.addProperty("kprAdditionalInformation", kprAdditionalInformation);

        resultWS.setClassCast(SCacheAndCreateAccountFN.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Reads back the cached input for a device and nik. Both strings are normalised with
     * noNullCheck, so null becomes "". isFinal is a primitive boolean, so it cannot be null.
     */
    public void accountOnBoardingRetrieveCacheUserInput(String deviceId, String nik, boolean isFinal, SimpleSoapResult<SRetrieveCacheUserInput> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveCacheUserInput", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("deviceId", noNullCheck(deviceId));
        netConfig.addProperty("nik", noNullCheck(nik));
        netConfig.addProperty("isFinal", isFinal);

        resultWS.setClassCast(SRetrieveCacheUserInput.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Deletes the cached input for the given device and nik. Both keys go through noNullCheck, so
     * a null argument is sent as "" rather than omitted.
     */
    public void accountOnBoardingRemoveCacheUserInput(String deviceId, String nik, SimpleSoapResult<SRemoveCache> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRemoveCacheUserInput", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("deviceId", noNullCheck(deviceId));
        netConfig.addProperty("nik", noNullCheck(nik));

        resultWS.setClassCast(SRemoveCache.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * The cust argument is sent unmodified under the key phoneNo, and the response is cast to
     * SInfoInput.
     */
    public void accountOnBoardingInfoInput(String cust, SimpleSoapResult<SInfoInput> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingInfoInput", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("phoneNo", cust);

        resultWS.setClassCast(SInfoInput.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Searches postal codes by four region names. Each is sent as given, with no noNullCheck, so
     * callers decide what an unselected level looks like.
     */
    public void accountOnBoardingSearchPostalCode(String province, String kabupaten, String kecamatan, String kelurahan, SimpleSoapResult<SSearchPostalCode> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingSearchPostalCode", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("province", province);
        netConfig.addProperty("kabupaten", kabupaten);
        netConfig.addProperty("kecamatan", kecamatan);
        netConfig.addProperty("kelurahan", kelurahan);

        resultWS.setClassCast(SSearchPostalCode.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Uses the same SearchPostalCode operation and response class as the search above, but sends
     * only postalCode instead of the four region names. The two methods differ only in the
     * properties they add.
     */
    public void accountOnBoardingCheckPostalCode(String postalCode, SimpleSoapResult<SSearchPostalCode> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingSearchPostalCode", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("postalCode", postalCode);

        resultWS.setClassCast(SSearchPostalCode.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * The nik argument goes out under the key ktpnik, with referenceNumber and subscriptionType
     * beside it. None of the three passes through noNullCheck.
     */
    public void accountOnBoardingKTPNIKInput(String nik, String referenceNumber, String subscriptionType, SimpleSoapResult<SKTPInfo> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingKTPNIKInput", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("ktpnik", nik);
        netConfig.addProperty("referenceNumber", referenceNumber);
        netConfig.addProperty("subscriptionType", subscriptionType);

        resultWS.setClassCast(SKTPInfo.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Requests the branches of one bank; bankCode is sent as given.
     */
    public void accountOnBoardingRetrieveBankBranch(String bankCode, SimpleSoapResult<SRetrieveBankBranch> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveBankBranch", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("bankCode", bankCode);

        resultWS.setClassCast(SRetrieveBankBranch.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Bank list with no arguments. The serviceType variant further down fills the same
     * SRetrieveBankList result type from a different operation.
     */
    public void accountOnBoardingRetrieveBankList(SimpleSoapResult<SRetrieveBankList> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveBankList", NetProperty.getInstance());
        header(netConfig);

        resultWS.setClassCast(SRetrieveBankList.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Requests the document list for one productKey, sent unmodified.
     */
    public void accountOnBoardingRetrieveDocList(String productKey, SimpleSoapResult<SRetrieveDocList> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveDocList", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("productKey", productKey);

        resultWS.setClassCast(SRetrieveDocList.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Sends productType and casts the response to SRetrieveNationalityList.
     */
    public void accountOnBoardingRetrieveNationalityList(String productType, SimpleSoapResult<SRetrieveNationalityList> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("accountOnBoardingRetrieveProductImage ", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("productType", productType);

        resultWS.setClassCast(SRetrieveNationalityList.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * isNew is hard-coded to true; this method takes no flag from the caller.
     */
    public void accountOnBoardingRetrieveParams(SimpleSoapResult<SRetrieveParams> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingRetrieveParams", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("isNew", true);

        resultWS.setClassCast(SRetrieveParams.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Uploads OCR images. For each image, a nested imageInfo section records the image object's
     * name via addImageProperty along with its document type, and the same object is registered on
     * the outer config with addFilesName. The n-th imageInfoList entry and the n-th registered
     * file therefore come from the same list element; two images yield two of each. A null list,
     * or an element whose getImageData() is null, throws NullPointerException before any request
     * is made.
     */
    public void accountOnBoardingSubmitOCRImage(ArrayList<ImageInfoListRB> imgList, String referenceNumber, SimpleSoapResult<SSubmitOCRImage> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingSubmitOCRImage", NetProperty.getInstance());
        header(netConfig);

        for (ImageInfoListRB img : imgList) {
            SHNetConfig imageInfo = new SHNetConfig();
            // Only the name of the image object goes into the section. The object itself is
            // registered separately, two lines below.
            imageInfo.addImageProperty("imageData", img.getImageData().getName());
            imageInfo.addProperty("imageDocType", img.getImageDocType());

            netConfig.addFilesName(img.getImageData());
            // Each iteration adds another property under the same key, imageInfoList, rather than
            // building one list-valued property.
            netConfig.addProperty("imageInfoList", imageInfo);
        }

        netConfig.addProperty("referenceNumber", referenceNumber);
        // deviceId is read from AppSession at build time rather than taken as an argument.
        // header() reads its id element from the same source.
        netConfig.addProperty("deviceId", AppSession.getInstance().getDeviceInfo().getId());

        resultWS.setClassCast(SSubmitOCRImage.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Requests the terms for one productKey, sent as given.
     */
    public void accountOnBoardingTnC(String productKey, SimpleSoapResult<STnC> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingTnC", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("productKey", productKey);

        resultWS.setClassCast(STnC.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * plafon, tenor and productType are sent exactly as passed, and nothing here reformats them.
     * Any cleanup, such as removing thousands separators, is left to the caller.
     */
    public void accountOnBoardingInstallmentCalculator(String plafon, String tenor, String productType, SimpleSoapResult<SInstallmentCalculator> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingInstallmentCalculator", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("plafon", plafon);
        netConfig.addProperty("tenor", tenor);
        netConfig.addProperty("productType", productType);

        resultWS.setClassCast(SInstallmentCalculator.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Fixed-type wrapper that passes the literal "PBI" as selectionType.
     */
    public void accountOnBoardingFilterSelectionPBI(String nik, SimpleSoapResult<SFilterSelection> resultWS) {
        accountOnBoardingFilterSelection(nik, "PBI", resultWS);
    }

    /**
     * Fixed-type wrapper that passes the literal "PWT" as selectionType.
     */
    public void accountOnBoardingFilterSelectionPWT(String nik, SimpleSoapResult<SFilterSelection> resultWS) {
        accountOnBoardingFilterSelection(nik, "PWT", resultWS);
    }

    /**
     * Sends nik under selectionKey and type under selectionType, with the retry flag set on the
     * config before the header is attached. Both values are added without noNullCheck.
     */
    public void accountOnBoardingFilterSelection(String nik, String type, SimpleSoapResult<SFilterSelection> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingFilterSelection", NetProperty.getInstance());
        netConfig.setRetry(true);
        header(netConfig);
        netConfig.addProperty("selectionKey", nik);
        netConfig.addProperty("selectionType", type);

        resultWS.setClassCast(SFilterSelection.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * selectedPlafon is sent under the key yearlyIncome. Because the parameter name and the
     * request key differ, the value passed must be what the operation reads as yearlyIncome.
     */
    public void accountOnBoardingCreditCardSelection(String selectedPlafon, SimpleSoapResult<SCreditCardSelection> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCreditCardSelection", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("yearlyIncome", selectedPlafon);

        resultWS.setClassCast(SCreditCardSelection.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Builds the security header for one request. It reads the session id, device info and token
     * from AppSession at the moment it is called, so later changes in AppSession do not alter a
     * header already set. Each call creates a fresh element, so no two configs built here share a
     * header object.
     */
    public void header(SHNetConfig netConfig) {
        SHIDeviceInfo deviceInfo = AppSession.getInstance().getDeviceInfo();
        // The container element gets a namespace and the name security. Its children are created
        // without a namespace in addChildElement.
        Element header = new Element().createElement("http://xml.apache.org/xml-soap", "security");

        // The session id is sent as the csrf_token child. Children are appended in this order:
        // csrf_token, appversion, id, make, model, type, os, locale.
        addChildElement(header, "csrf_token", AppSession.getInstance().getSessionId());
        addChildElement(header, "appversion", deviceInfo.getAppVersion());
        addChildElement(header, "id", deviceInfo.getId());
        addChildElement(header, "make", deviceInfo.getMake());
        addChildElement(header, "model", deviceInfo.getModel());
        addChildElement(header, "type", deviceInfo.getType());
        addChildElement(header, "os", deviceInfo.getOs());
        // The locale child carries AppSession's token value, not a locale read from the device
        // info.
        addChildElement(header, "locale", AppSession.getInstance().getToken());

        // setHeader receives the finished element, so all children must be appended before this
        // call. Every request method calls header() before adding any property.
        netConfig.setHeader(header);
    }

    /**
     * Appends one child element named key to header, holding value as its single text node. In
     * kxml2, text children are added with Element.TEXT and element children with Element.ELEMENT,
     * which is why the two addChild calls differ.
     */
    private void addChildElement(Element header, String key, String value) {
        Element csrfToken = new Element().createElement(null, key);
        csrfToken.addChild(Element.TEXT, value);
        header.addChild(Element.ELEMENT, csrfToken);
    }

    /**
     * Returns "" for both null and the empty string, since TextUtils.isEmpty is true for either,
     * and returns the value itself otherwise. A string of spaces is not empty by that test, so " "
     * is returned unchanged. Example: null gives "" and "abc" gives "abc".
     */
    public static String noNullCheck(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Uses the same test as noNullCheck but substitutes "0": null or "" becomes "0", while "005"
     * is returned as is. The shared section builders use it for RT and RW fields; the inline
     * builders in the DL and cache requests use noNullCheck instead.
     */
    public static String noNullCheckForRTnRW(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        return value;
    }

    /**
     * Normalises an amount string. Null or empty becomes "" through noNullCheck, then every comma
     * is removed, so "1,250,000" becomes "1250000". The comma is a plain character in the regex
     * given to replaceAll, so dots and spaces stay.
     */
    private String getAmount(String amount) {
        String string = noNullCheck(amount);
        return string.replaceAll(",", "");
    }

    /**
     * Shared generalInfo builder for the FN variants. Unlike the inline copy in the cache request,
     * it omits referenceNumber19003, and its nik comes from GeneralInfoRB. bean.getGeneralInfo()
     * must be non-null.
     */
    private void wsForGenerate(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig generalInfo = new SHNetConfig();
        {
            GeneralInfoRB generalInfoRB = bean.getGeneralInfo();
            generalInfo.addProperty("accountType", noNullCheck(generalInfoRB.getAccountType()));
            generalInfo.addProperty("businessIndustry", noNullCheck(generalInfoRB.getBusinessIndustry()));
            generalInfo.addProperty("businessName", noNullCheck(generalInfoRB.getBusinessName()));
            generalInfo.addProperty("callAppointmentDate", noNullCheck(generalInfoRB.getCallAppointmentDate()));
            generalInfo.addProperty("cardDeliveryLocation", noNullCheck(generalInfoRB.getCardDeliveryLocation()));
            generalInfo.addProperty("email", noNullCheck(generalInfoRB.getEmail()));
            generalInfo.addProperty("fullName", noNullCheck(generalInfoRB.getFullName()));
            generalInfo.addProperty("homeCurrentStatus", noNullCheck(generalInfoRB.getHomeCurrentStatus()));
            generalInfo.addProperty("isBirthInUS", generalInfoRB.getBirthInUS());
            generalInfo.addProperty("isHoldMailInUS", generalInfoRB.getHoldMailInUS());
            generalInfo.addProperty("isStandingInstructionUS", generalInfoRB.getStandingInstructionUS());
            generalInfo.addProperty("isUSGreenCard", generalInfoRB.getUSGreenCard());
            generalInfo.addProperty("isUSResidence", generalInfoRB.getUSResidence());
            generalInfo.addProperty("isUsAttorney", generalInfoRB.getUsAttorney());
            generalInfo.addProperty("lastEducation", noNullCheck(generalInfoRB.getLastEducation()));
            generalInfo.addProperty("monthlyIncome", noNullCheck(generalInfoRB.getMonthlyIncome()));
            generalInfo.addProperty("monthlySpending", noNullCheck(generalInfoRB.getMonthlySpending()));
            generalInfo.addProperty("nationality", noNullCheck(generalInfoRB.getNationality()));
            // bean.getGeneralInfo() is the same object as generalInfoRB, so this is the
            // GeneralInfoRB nik.
            generalInfo.addProperty("nik", noNullCheck(bean.getGeneralInfo().getNik()));
            generalInfo.addProperty("numberOfDependants", noNullCheck(generalInfoRB.getNumberOfDependants()));
            generalInfo.addProperty("phoneNumber", noNullCheck(generalInfoRB.getPhoneNumber()));
            generalInfo.addProperty("position", noNullCheck(generalInfoRB.getPosition()));
            generalInfo.addProperty("productType", noNullCheck(generalInfoRB.getProductType()));
            generalInfo.addProperty("purpose", noNullCheck(generalInfoRB.getPurpose()));
            generalInfo.addProperty("referenceNumber", noNullCheck(generalInfoRB.getReferenceNumber()));
            generalInfo.addProperty("referralCode", noNullCheck(generalInfoRB.getReferralCode()));
            generalInfo.addProperty("sourceOfFund", noNullCheck(generalInfoRB.getSourceOfFund()));
            generalInfo.addProperty("subscriptionType", noNullCheck(generalInfoRB.getSubscriptionType()));
            generalInfo.addProperty("workSinceMonth", noNullCheck(generalInfoRB.getWorkSinceMonth()));
            generalInfo.addProperty("workSinceYear", noNullCheck(generalInfoRB.getWorkSinceYear()));
            generalInfo.addProperty("workType", noNullCheck(generalInfoRB.getWorkType()));
            generalInfo.addProperty("workTypeDetail", noNullCheck(generalInfoRB.getWorkTypeDetail()));
            generalInfo.addProperty("isBlacklist", generalInfoRB.isBlacklist());
            generalInfo.addProperty("isDPN", generalInfoRB.isDPN());
            generalInfo.addProperty("isHighRisk", generalInfoRB.isHighRisk());
            generalInfo.addProperty("identificationRisk", noNullCheck(generalInfoRB.getIdentificationRisk()));
            generalInfo.addProperty("listType", noNullCheck(generalInfoRB.getListType()));
            generalInfo.addProperty("postalCodeCheck", generalInfoRB.isPostalCodeCheck());
            generalInfo.addProperty("callMode", generalInfoRB.getCallMode());
            generalInfo.addProperty("dateAgent", generalInfoRB.getDateAgent());
            generalInfo.addProperty("dateTime", generalInfoRB.getDateTime());
            generalInfo.addProperty("whatappsNumber", generalInfoRB.getWhatappsNumber());
            generalInfo.addProperty("serviceArea", generalInfoRB.getServiceArea());
            generalInfo.addProperty("gpnAnotherCard", noNullCheck(generalInfoRB.getGpnAnotherCard()));
            generalInfo.addProperty("gpnBankName", noNullCheck(generalInfoRB.getGpnBankName()));
            generalInfo.addProperty("gpnCard", noNullCheck(generalInfoRB.getGpnCard()));
            generalInfo.addProperty("gpnCardNumber", noNullCheck(generalInfoRB.getGpnCardNumber()));
        }
        netConfig.addProperty("generalInfo", generalInfo);
    }

    /**
     * Shared KTP section builder. It differs from the inline copies in two ways. First,
     * ktpInfo.nik is taken from GeneralInfoRB rather than KTPInfoRB, so both nik fields of an FN
     * request carry the same value. Second, noRT/noRW go through noNullCheckForRTnRW, so an empty
     * RT is sent as "0". Both getKtpInfo() and getGeneralInfo() must be non-null here.
     */
    private void wsForKtpInfo(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig ktpInfo = new SHNetConfig();
        {
            KTPInfoRB ktpInfoRB = bean.getKtpInfo();
            ktpInfo.addProperty("agama", noNullCheck(ktpInfoRB.getAgama()));
            ktpInfo.addProperty("alamat", noNullCheck(ktpInfoRB.getAlamat()));
            ktpInfo.addProperty("dusun", noNullCheck(ktpInfoRB.getDusun()));
            ktpInfo.addProperty("golonganDarah", noNullCheck(ktpInfoRB.getGolonganDarah()));
            ktpInfo.addProperty("jenisKelamin", noNullCheck(ktpInfoRB.getJenisKelamin()));
            ktpInfo.addProperty("jenisPekerjaan", noNullCheck(ktpInfoRB.getJenisPekerjaan()));
            ktpInfo.addProperty("kabName", noNullCheck(ktpInfoRB.getKabName()));
            ktpInfo.addProperty("kecamatanName", noNullCheck(ktpInfoRB.getKecamatanName()));
            ktpInfo.addProperty("kelurahanName", noNullCheck(ktpInfoRB.getKelurahanName()));
            ktpInfo.addProperty("kodePos", noNullCheck(ktpInfoRB.getKodePos()));
            ktpInfo.addProperty("namaLengkap", noNullCheck(ktpInfoRB.getNamaLengkap()));
            ktpInfo.addProperty("namaLengkapAyah", noNullCheck(ktpInfoRB.getNamaLengkapAyah()));
            ktpInfo.addProperty("namaLengkapIbu", noNullCheck(ktpInfoRB.getNamaLengkapIbu()));
            ktpInfo.addProperty("nik", noNullCheck(bean.getGeneralInfo().getNik()));
            ktpInfo.addProperty("noKK", noNullCheck(ktpInfoRB.getNoKK()));
            ktpInfo.addProperty("noKabupaten", noNullCheck(ktpInfoRB.getNoKabupaten()));
            ktpInfo.addProperty("noKecamatan", noNullCheck(ktpInfoRB.getNoKecamatan()));
            ktpInfo.addProperty("noKelurahan", noNullCheck(ktpInfoRB.getNoKeluruhan()));
            ktpInfo.addProperty("noProvinsi", noNullCheck(ktpInfoRB.getNoProvinsi()));
            // Example: a getNoRT() of null or "" gives noRT = "0", while "003" is sent unchanged.
            ktpInfo.addProperty("noRT", noNullCheckForRTnRW(ktpInfoRB.getNoRT()));
            ktpInfo.addProperty("noRW", noNullCheckForRTnRW(ktpInfoRB.getNoRW()));
            ktpInfo.addProperty("pendidikanAkhir", noNullCheck(ktpInfoRB.getPendidikanAkhir()));
            ktpInfo.addProperty("penyandangCacat", noNullCheck(ktpInfoRB.getPenyandangCacat()));
            ktpInfo.addProperty("provinsiName", noNullCheck(ktpInfoRB.getProvinsiName()));
            ktpInfo.addProperty("statusHubKel", noNullCheck(ktpInfoRB.getStatusHubKel()));
            ktpInfo.addProperty("statusKawin", noNullCheck(ktpInfoRB.getStatusKawin()));
            ktpInfo.addProperty("tanggalLahir", noNullCheck(ktpInfoRB.getTanggalLahir()));
            ktpInfo.addProperty("tempatLahir", noNullCheck(ktpInfoRB.getTempatLahir()));
            ktpInfo.addProperty("eKTPStatus", noNullCheck(ktpInfoRB.geteKTPStatus()));
        }
        netConfig.addProperty("ktpInfo", ktpInfo);
    }

    /**
     * Shared mailing-address builder. The work, business and emergency-contact address builders
     * use the same eight keys, and each of them maps an empty RT or RW to "0".
     */
    private void wsForMailingAddress(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig mailingAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getMailingAddress();
            mailingAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            mailingAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            mailingAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            mailingAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            mailingAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            mailingAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            mailingAddress.addProperty("rt", noNullCheckForRTnRW(addressRB.getRt()));
            mailingAddress.addProperty("rw", noNullCheckForRTnRW(addressRB.getRw()));
        }
        netConfig.addProperty("mailingAddress", mailingAddress);
    }

    /**
     * Work-address section with the same shape as the mailing address. getWorkAddress() must be
     * non-null for any variant that calls this builder.
     */
    private void wsForWorkAddress(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig workAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getWorkAddress();
            workAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            workAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            workAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            workAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            workAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            workAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            workAddress.addProperty("rt", noNullCheckForRTnRW(addressRB.getRt()));
            workAddress.addProperty("rw", noNullCheckForRTnRW(addressRB.getRw()));
        }
        netConfig.addProperty("workAddress", workAddress);
    }

    /**
     * Business section with three fields, each normalised to "" when empty.
     */
    private void wsForBusinessInfo(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig businessInformation = new SHNetConfig();
        {
            BusinessInformationRB businessInformationRB = bean.getBusinessInformation();
            businessInformation.addProperty("businessEmail", noNullCheck(businessInformationRB.getBusinessEmail()));
            businessInformation.addProperty("businessName", noNullCheck(businessInformationRB.getBusinessName()));
            businessInformation.addProperty("phoneNumber", noNullCheck(businessInformationRB.getPhoneNumber()));
        }
        netConfig.addProperty("businessInformation", businessInformation);
    }

    /**
     * Business address with the standard eight address keys under businessAddress; an empty RT or
     * RW becomes "0".
     */
    private void wsPropertyForBusinessAddress(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig businessAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getBusinessAddress();
            businessAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            businessAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            businessAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            businessAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            businessAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            businessAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            businessAddress.addProperty("rt", noNullCheckForRTnRW(addressRB.getRt()));
            businessAddress.addProperty("rw", noNullCheckForRTnRW(addressRB.getRw()));
        }
        netConfig.addProperty("businessAddress", businessAddress);
    }

    /**
     * Financial section: the four income fields are sent as text with only the empty-to-""
     * substitution. No numeric parsing happens here.
     */
    private void wsPropertyForFinancialInformation(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig financialInformation = new SHNetConfig();
        {
            FinancialInformationRB financialInformationRB = bean.getFinancialInformation();
            financialInformation.addProperty("monthlyNetIncome", noNullCheck(financialInformationRB.getMonthlyNetIncome()));
            financialInformation.addProperty("sourceOfIncome", noNullCheck(financialInformationRB.getSourceOfIncome()));
            financialInformation.addProperty("yearlyAdditionalIncome", noNullCheck(financialInformationRB.getYearlyAdditionalIncome()));
            financialInformation.addProperty("yearlyNetIncome", noNullCheck(financialInformationRB.getYearlyNetIncome()));
        }
        netConfig.addProperty("financialInformation", financialInformation);
    }

    /**
     * Emergency contact name, phone and relationship, each normalised with noNullCheck.
     */
    private void wsPropertyForEmergencyContact(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig emergencyContact = new SHNetConfig();
        {
            EmergencyContactRB emergencyContactRB = bean.getEmergencyContact();
            emergencyContact.addProperty("emergencyContactName", noNullCheck(emergencyContactRB.getEmergencyContactName()));
            emergencyContact.addProperty("emergencyContactPhone", noNullCheck(emergencyContactRB.getEmergencyContactPhone()));
            emergencyContact.addProperty("emergencyContactRelationship", noNullCheck(emergencyContactRB.getEmergencyContactRelationship()));
        }
        netConfig.addProperty("emergencyContact", emergencyContact);
    }

    /**
     * Emergency contact address, stored under the key emergencyContactAddress; an empty RT or RW
     * becomes "0".
     */
    private void wsPropertyForEmergencyAddress(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig emergencyContactAddress = new SHNetConfig();
        {
            AddressRB addressRB = bean.getEmergencyContactAddress();
            emergencyContactAddress.addProperty("address", noNullCheck(addressRB.getAddress()));
            emergencyContactAddress.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
            emergencyContactAddress.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
            emergencyContactAddress.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
            emergencyContactAddress.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
            emergencyContactAddress.addProperty("province", noNullCheck(addressRB.getProvince()));
            emergencyContactAddress.addProperty("rt", noNullCheckForRTnRW(addressRB.getRt()));
            emergencyContactAddress.addProperty("rw", noNullCheckForRTnRW(addressRB.getRw()));
        }
        netConfig.addProperty("emergencyContactAddress", emergencyContactAddress);
    }

    /**
     * Credit-card extras: six text fields, with each empty value sent as "".
     */
    private void wsPropertyForCCAdditionalInfo(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig ccAdditionalInformation = new SHNetConfig();
        {
            CcAdditionalInformationRB ccAdditionalInformationRB = bean.getCcAdditionalInformation();
            ccAdditionalInformation.addProperty("ccDeliveryLocation", noNullCheck(ccAdditionalInformationRB.getCcDeliveryLocation()));
            ccAdditionalInformation.addProperty("ccStatementDelivery", noNullCheck(ccAdditionalInformationRB.getCcStatementDelivery()));
            ccAdditionalInformation.addProperty("garudaMember", noNullCheck(ccAdditionalInformationRB.getGarudaMember()));
            ccAdditionalInformation.addProperty("hardCopyDeliveryLocation", noNullCheck(ccAdditionalInformationRB.getHardCopyDeliveryLocation()));
            ccAdditionalInformation.addProperty("krisflyerMember", noNullCheck(ccAdditionalInformationRB.getKrisflyerMember()));
            ccAdditionalInformation.addProperty("noOfCCOwn", noNullCheck(ccAdditionalInformationRB.getNoOfCCOwn()));
        }
        netConfig.addProperty("ccAdditionalInformation", ccAdditionalInformation);
    }

    /**
     * Supplementary card holder's limit, phone number and relationship. The limit is copied as
     * text, not converted to a number.
     */
    private void wsPropertyForCCSupplementInfo(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig ccSupplementInformation = new SHNetConfig();
        {
            CcSupplementInformationRB ccSupplementInformationRB = bean.getCcSupplementInformation();
            ccSupplementInformation.addProperty("limit", noNullCheck(ccSupplementInformationRB.getLimit()));
            ccSupplementInformation.addProperty("phoneNumber", noNullCheck(ccSupplementInformationRB.getPhoneNumber()));
            ccSupplementInformation.addProperty("relationship", noNullCheck(ccSupplementInformationRB.getRelationship()));
        }
        netConfig.addProperty("ccSupplementInformation", ccSupplementInformation);
    }

    /**
     * kpr section with plafonRequested, purpose and tenor. Both the KPM/KPR and KTA variants use
     * it.
     */
    private void wsPropertyForkprAddtionalInfo(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig kprAdditionalInformation = new SHNetConfig();
        {
            KprAdditionalInformationRB kprAdditionalInformationRB = bean.getKprAdditionalInformation();
            kprAdditionalInformation.addProperty("plafonRequested", noNullCheck(kprAdditionalInformationRB.getPlafonRequested()));
            kprAdditionalInformation.addProperty("purpose", noNullCheck(kprAdditionalInformationRB.getPurpose()));
            kprAdditionalInformation.addProperty("tenor", noNullCheck(kprAdditionalInformationRB.getTenor()));
        }
        netConfig.addProperty("kprAdditionalInformation", kprAdditionalInformation);
    }

    /**
     * Bank section with five text fields. Among the shared-builder calls, only the KTA variant
     * sends it.
     */
    private void wsPropertyForBankInformation(CacheUserInputRequestBean bean, SHNetConfig netConfig) {
        SHNetConfig bankInformation = new SHNetConfig();
        {
            BankInformationRB bankInformationRB = bean.getBankInformation();
            bankInformation.addProperty("accountName", noNullCheck(bankInformationRB.getAccountName()));
            bankInformation.addProperty("accountNumber", noNullCheck(bankInformationRB.getAccountNumber()));
            bankInformation.addProperty("bankBranch", noNullCheck(bankInformationRB.getBankBranch()));
            bankInformation.addProperty("bankCode", noNullCheck(bankInformationRB.getBankCode()));
            bankInformation.addProperty("bankName", noNullCheck(bankInformationRB.getBankName()));
        }
        netConfig.addProperty("bankInformation", bankInformation);
    }

    /**
     * The accountType argument is sent under the key cotType to the cut-off-time check.
     */
    public void accountOnBoardingCutOffTime(String accountType, SimpleSoapResult<SCutOffTimeBean> resultWS) {
        SHNetConfig netConfig = new SHNetConfig("mb2accountOnBoardingCheckCutOffTime", NetProperty.getInstance());
        header(netConfig);
        netConfig.addProperty("cotType", accountType);

        resultWS.setClassCast(SCutOffTimeBean.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Fetches the public holiday list; only the header is sent.
     */
    public void accountOnBoardingGetPublicHoliday(SimpleSoapResult<SPublicHolidayBean> resultWS) {
        SHNetConfig netConfig
                = new SHNetConfig("mb2accountOnBoardingGetListPublicHoliday", NetProperty.getInstance());

        header(netConfig);

        resultWS.setClassCast(SPublicHolidayBean.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Sends the chosen video-call appointment as six values added in parameter order, none through
     * noNullCheck, so a null argument reaches addProperty as null. The same field names appear in
     * the generalInfo sections, where they are also added raw.
     */
    public void accountOnBoardingVideoCall(String callMode
            , String whatappsNumber
            , String dateAgent
            , String dateTime
            , String serviceArea
            , String referenceNumber
            , SimpleSoapResult<SVideoCall> resultWS) {

        SHNetConfig netConfig
                = new SHNetConfig("mb2accountOnBoardingVideoCall", NetProperty.getInstance());

        header(netConfig);
        netConfig.addProperty("callMode", callMode);
        netConfig.addProperty("whatappsNumber", whatappsNumber);
        netConfig.addProperty("dateAgent", dateAgent);
        netConfig.addProperty("dateTime", dateTime);
        netConfig.addProperty("serviceArea", serviceArea);
        netConfig.addProperty("referenceNumber", referenceNumber);

        resultWS.setClassCast(SVideoCall.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Checks a date and time slot. Both strings are sent as given, so their format is whatever the
     * caller supplies.
     */
    public void accountOnBoardingCheckVideoCall(String date, String time, SimpleSoapResult<SCheckVideoCall> resultWS) {
        SHNetConfig netConfig
                = new SHNetConfig("mb2accountOnBoardingCheckVideoCall", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("date", date);
        netConfig.addProperty("time", time);

        resultWS.setClassCast(SCheckVideoCall.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * productCode is sent under the key productKey.
     */
    public void accountOnBoardingRetrieveIntroPage(String productCode, SimpleSoapResult<SRetrieveIntroPageBean> resultWS) {
        SHNetConfig netConfig
                = new SHNetConfig("mb2accountOnBoardingRetrieveIntroPage", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("productKey",productCode);

        resultWS.setClassCast(SRetrieveIntroPageBean.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Bank list filtered by serviceType. It shares the SRetrieveBankList result type with the
     * no-argument bank list call.
     */
    public void accountOnBoardingRetrieveBankList2(String serviceType, SimpleSoapResult<SRetrieveBankList> resultWS) {
        SHNetConfig netConfig
                = new SHNetConfig("mb2accountOnBoardingRetrieveBankList2", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("serviceType",serviceType);

        resultWS.setClassCast(SRetrieveBankList.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Retrieves terms from a separate TnC operation. The code is sent under the key productCode,
     * not the productKey used by accountOnBoardingTnC.
     */
    public void accountOnBoardingNyalaBisnesTnC(String productCode, SimpleSoapResult<SNyalaBisnesTnc> resultWS) {
            SHNetConfig netConfig = new SHNetConfig("mb2retrieveAOBTnC", NetProperty.getInstance());
            header(netConfig);
            netConfig.addProperty("productCode", productCode);
            resultWS.setClassCast(SNyalaBisnesTnc.class);
            SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
            task.execute();
    }

    /**
     * Requests a generated reference number; no properties are sent besides the header.
     */
    public void accountOnBoardingNyalaBasicGenerateRefNo(SimpleSoapResult<SNyalaBasicRefNo> resultWS){
        SHNetConfig netConfig = new
                SHNetConfig("mb2accountOnBoardingGenerateRefNumberNyalaBasic", NetProperty.getInstance());
        header(netConfig);
        resultWS.setClassCast(SNyalaBasicRefNo.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }

    /**
     * Same shape and response class as the method above, but it targets a different operation. The
     * two requests differ only in operation name.
     */
    public void accountOnBoardingNyalaIndividuGenerateRefNo(SimpleSoapResult<SNyalaBasicRefNo> resultWS){
        SHNetConfig netConfig = new
                SHNetConfig("mb2accountOnBoardingNyalaIndividu", NetProperty.getInstance());
        header(netConfig);
        resultWS.setClassCast(SNyalaBasicRefNo.class);
        SHNetAsyncTask task = new SHNetAsyncTask(netConfig, resultWS);
        task.execute();
    }
}
