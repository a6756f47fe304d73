/*
 * Builds and starts the app's web-service calls for account onboarding, registration, login
 * binding, terms and intro pages. Each public request method follows the same steps. It creates an
 * SHNetConfig for one operation name, calls header to attach an XML security element built from
 * device and session values, and adds the request properties. It then tells the callback which
 * result class to map the response onto and hands config and callback to a new SHNetAsyncTask.
 * Many operation names switch to another name when the fromMB2 field, read once per instance, is
 * true. Private wsPropertyFor helpers turn request beans into nested SHNetConfig objects under
 * fixed keys, and noNullCheck and noNullCheckForRTnRW swap null or empty strings for fixed
 * defaults.
 */
package com.norlanix.brivevex.eone.net;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlanix.brivevex.eone.bean.request.RegisterWithResultBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.sreturn.SInputCache;
import com.norlanix.brivevex.eone.bean.result.cache.sreturn.SRemoveCache;
import com.norlanix.brivevex.eone.bean.result.cache.sreturn.SRetrieveCache;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessEditInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.EmergencyContactRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.FinancialInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KTPInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KprAdditionalInformationRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SAccInfoInput;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SDeviceNIK;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageReturn;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageToOMNI;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SKTPInfo;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductInfoDetail;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocImage;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveIntroPageBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.result.lending.sreturn.SFeeAndRates;
import com.norlanix.brivevex.eone.bean.result.login.sreturn.SOmniLoginBinding;
import com.norlanix.brivevex.eone.bean.result.registration.PRegConfirmation;
import com.norlanix.brivevex.eone.bean.result.registration.PRegRetrievePin;
import com.norlanix.brivevex.eone.bean.result.registration.PRegSubmitPin;
import com.norlanix.brivevex.eone.bean.result.registration.PRegUsername;
import com.norlanix.brivevex.eone.bean.result.registration.PRegValidateEligibility;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.bean.result.share.SCompletion;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.result.share.SDukcapilTimeOut;
import com.norlanix.brivevex.eone.bean.result.share.SExitCustomer;
import com.norlanix.brivevex.eone.bean.result.share.SGenerateRefNo;
import com.norlanix.brivevex.eone.bean.result.share.SGetStartIntro;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.result.share.SResendPassCode;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveSecure;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveTnC;
import com.norlanix.brivevex.eone.bean.result.share.SSearchPostalCode;
import com.norlanix.brivevex.eone.bean.result.share.SUserCheckStatus;
import com.norlanix.brivevex.eone.bean.result.share.SVeriPassCode;
import com.norlanix.brivevex.eone.bean.result.share.SWhiteListPostalCode;
import com.norlanix.brivevex.eone.net.background.FetchAllData;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHNetAsyncTask;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHNetConfig;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHIDeviceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * Web Service Setup
 */
public class SetupWS {

    /**
     * Read from the ISubject singleton once, when this SetupWS instance is created. Every fromMB2
     * ternary below reads this field, so one instance keeps sending the same set of operation
     * names even if the flag in ISubject changes later; a new instance is needed to pick up a
     * changed flag.
     */
    private boolean fromMB2 = ISubject.getInstance().isFromMB2();

    // ================= SHARE ================================================================
    public void retrieveSecInfo(SimpleSoapResult<SRetrieveSecure> callback) {
        // Unlike most methods, which only add an "eone" prefix, this one switches to a differently
        // named operation when fromMB2 is true: retrieveSessionInfo instead of retrieveSecInfo.
        SHNetConfig config = new SHNetConfig((fromMB2?"retrieveSessionInfo":"retrieveSecInfo"), NetProperty.getInstance());
        // Attaches the security element before any request properties are added; every request
        // method in this class calls header right after building its config.
        header(config);
        // The class given here is the class the response is mapped onto, so it has to match the
        // callback's generic type (SRetrieveSecure here). Every request method sets it before the
        // task is started.
        callback.setClassCast(SRetrieveSecure.class);
        // Sends only the operation name and the header; this call has no body properties.
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingRefreshSession(SimpleSoapResult<SRefreshSession> callback) {
        // Shows the usual naming rule: with fromMB2 true the operation is the same name with an
        // "eone" prefix, otherwise the plain name.
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingRefreshSession":"accountOnBoardingRefreshSession"), NetProperty.getInstance());
        header(config);
        callback.setClassCast(SRefreshSession.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    // ================= ON BOARDING ==========================================================


    public void accountOnBoardingDeviceNIKChecking(String id, String nik, SimpleSoapResult<SDeviceNIK> callback) {
        // The device id and nik come from the caller here. Other methods, such as the OCR image
        // upload, read the device id from ISubject themselves.
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingDeviceNIKChecking":"accountOnBoardingDeviceNIKChecking"), NetProperty.getInstance());
        header(config);
        // Sent exactly as given. Neither deviceId nor nik goes through noNullCheck, so a null
        // argument reaches addProperty unchanged.
        config.addProperty("deviceId", id);
        config.addProperty("nik", nik);
        callback.setClassCast(SDeviceNIK.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no parameters, so the request body is empty apart from the security header.
     */
    public void accountOnBoardingRetrieveProductList(SimpleSoapResult<SProductList> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingRetrieveProductList":"accountOnBoardingRetrieveProductList"), NetProperty.getInstance());
        header(config);
        callback.setClassCast(SProductList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Sends a single productKey; the response is mapped onto SRetrieveProduct, not onto an image
     * type.
     */
    public void accountOnBoardingRetrieveProductImage(String productKey, SimpleSoapResult<SRetrieveProduct> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingRetrieveProductImage":"accountOnBoardingRetrieveProductImage"), NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        callback.setClassCast(SRetrieveProduct.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Same productKey request as the product image call, but it targets the intro operation and
     * maps onto SProductInfoDetail.
     */
    public void accountOnBoardingRetrieveProductIntro(String productKey, SimpleSoapResult<SProductInfoDetail> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingRetrieveProductIntro":"accountOnBoardingRetrieveProductIntro"), NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        callback.setClassCast(SProductInfoDetail.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingInquiryDukcapilTimeOut(GeneralInfoRB generalInfoRB, String nik, HashMap<String, String> ktpInput, SimpleSoapResult<SDukcapilTimeOut> callback) {
        // No fromMB2 switch: this operation name is the same whatever the flag holds.
        SHNetConfig config = new SHNetConfig("accountOnBoardingInquiryDukcapilTimeOut", NetProperty.getInstance());
        header(config);
        // The ktpInput map is copied entry by entry into a nested config, and noNullCheck turns
        // null or empty values into empty strings so that every key is still sent. For example,
        // {"alamat": null} becomes alamat="". Entries follow HashMap iteration order, not the
        // order they were put in, and a null map throws when entrySet is called.
        SHNetConfig obj1 = new SHNetConfig();
        for (Map.Entry<String, String> item : ktpInput.entrySet()) {
            obj1.addProperty(item.getKey(), noNullCheck(item.getValue()));
        }
        // The whole nested map goes under the single key ktpInput. nik then follows at the top
        // level as a separate property.
        config.addProperty("ktpInput", obj1);
        config.addProperty("nik", nik);
        // generalInfoRB must be non-null. subscriptionType and referenceNumber are sent without
        // noNullCheck, unlike the ktpInput values above.
        config.addProperty("subscriptionType", generalInfoRB.getSubscriptionType());
        config.addProperty("referenceNumber", generalInfoRB.getReferenceNumber());
        callback.setClassCast(SDukcapilTimeOut.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Same ktpInput handling as the Dukcapil timeout inquiry, but it is keyed by a reference
     * number the caller passes and sends no nik or subscription type. The response is mapped onto
     * the same SDukcapilTimeOut class.
     */
    public void accountOnBoardingSubmitEditedDataDukcapil(String referenceNumber, HashMap<String, String> ktpInput, SimpleSoapResult<SDukcapilTimeOut> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingSubmitEditedDataDukcapil", NetProperty.getInstance());
        header(config);
        // Each value passes through noNullCheck, so a cleared field is sent as an empty string
        // rather than left out.
        SHNetConfig obj1 = new SHNetConfig();
        for (Map.Entry<String, String> item : ktpInput.entrySet()) {
            obj1.addProperty(item.getKey(), noNullCheck(item.getValue()));
        }
        config.addProperty("ktpInput", obj1);
        config.addProperty("referenceNumber", referenceNumber);
        callback.setClassCast(SDukcapilTimeOut.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Uploads images together with their document types. The file goes onto the outer config
     * through addFilesName, while each nested entry carries only its name and doc type.
     */
    public void accountOnBoardingSubmitOCRImage(ArrayList<ImageInfoListRB> imageInfoList, String ref, SimpleSoapResult<SImageReturn> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingSubmitOCRImage":"accountOnBoardingSubmitOCRImage"), NetProperty.getInstance());
        header(config);
        // Each image adds its own nested config under the repeated key imageInfoList, so three
        // images give three imageInfoList entries in list order. An empty list sends only the
        // reference number and the device id.
        for (ImageInfoListRB imageInfoListRB : imageInfoList) {
            SHNetConfig poc = new SHNetConfig();
            // addImageProperty records the image by name only; the matching addFilesName call two
            // lines below registers the data itself on the outer config.
            poc.addImageProperty("imageData", imageInfoListRB.getImageData().getName());
            poc.addProperty("imageDocType", imageInfoListRB.getImageDocType());
            config.addFilesName(imageInfoListRB.getImageData());
            config.addProperty("imageInfoList", poc);
        }
        config.addProperty("referenceNumber", ref);
        // The device id is read from ISubject at call time rather than taken as a parameter, so it
        // always matches what header puts into the id element.
        config.addProperty("deviceId", ISubject.getInstance().getDeviceInfo().getId());
        callback.setClassCast(SImageReturn.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingInfoInput(String phoneNo, SimpleSoapResult<SAccInfoInput> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingInfoInput", NetProperty.getInstance());
        header(config);
        config.addProperty("phoneNo", phoneNo);
        callback.setClassCast(SAccInfoInput.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingCheckCustomerStatus(String cifId, SimpleSoapResult<SUserCheckStatus> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingCheckCustomerStatus":"accountOnBoardingCheckCustomerStatus"), NetProperty.getInstance());
        header(config);
        // A null or empty cifId is sent as an empty string under the key cif, not left out.
        config.addProperty("cif", noNullCheck(cifId));
        callback.setClassCast(SUserCheckStatus.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingFeeAndRates(String productKey, SimpleSoapResult<SFeeAndRates> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingFeeAndRates":"accountOnBoardingFeeAndRates"), NetProperty.getInstance());
        header(config);
        // productKey is normalized here, while the TnC and product-intro calls send it without
        // noNullCheck.
        config.addProperty("productKey", noNullCheck(productKey));
        callback.setClassCast(SFeeAndRates.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingKTPNIKInput(String ktpNo, String uuid, String subType, SimpleSoapResult<SKTPInfo> callback) {
        // No fromMB2 switch for this operation.
        SHNetConfig config = new SHNetConfig("accountOnBoardingKTPNIKInput", NetProperty.getInstance());
        header(config);
        // All three inputs go through noNullCheck. The uuid parameter is sent under the key
        // referenceNumber, and ktpNo under the key ktpnik.
        config.addProperty("ktpnik", noNullCheck(ktpNo));
        config.addProperty("referenceNumber", noNullCheck(uuid));
        config.addProperty("subscriptionType", noNullCheck(subType));
        callback.setClassCast(SKTPInfo.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingResendPasscode(SimpleSoapResult<SResendPassCode> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingResendPasscode", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SResendPassCode.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * hasNPWP is a boxed Boolean so that a third state, no value, can be expressed.
     * hasBusinessInfo is a primitive and is always sent.
     */
    public void accountOnBoardingRetrieveDocList(String productKey, Boolean hasNPWP, boolean hasBusinessInfo, SimpleSoapResult<SRetrieveDocList> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingRetrieveDocList":"accountOnBoardingRetrieveDocList"), NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        config.addProperty("hasBusinessInfo", hasBusinessInfo);
        // When hasNPWP is null the property is left out entirely instead of being sent as false.
        // For example, hasNPWP=null and hasBusinessInfo=true sends only productKey and
        // hasBusinessInfo.
        if(hasNPWP!=null) config.addProperty("hasNPWP", hasNPWP);
        callback.setClassCast(SRetrieveDocList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingRetrieveOCRImage(ArrayList<String> uuids, SimpleSoapResult<SRetrieveDocImage> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingRetrieveOCRImage":"accountOnBoardingRetrieveOCRImage"), NetProperty.getInstance());
        header(config);
        // Every uuid is added under the same key uuid, one entry per element in list order. An
        // empty list sends a header-only request, and a null list throws on size().
        for (int i = 0; i < uuids.size(); i++) {
            config.addProperty("uuid", uuids.get(i));
        }
        callback.setClassCast(SRetrieveDocImage.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingRetrieveParams(SimpleSoapResult<SRetrieveParams> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingRetrieveParams":"accountOnBoardingRetrieveParams"), NetProperty.getInstance());
        header(config);
        callback.setClassCast(SRetrieveParams.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingFilterSelection(MapPojo mapPojo, SimpleSoapResult<SRetrieveParams> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingFilterSelection":"accountOnBoardingFilterSelection"), NetProperty.getInstance());
        header(config);
        // selectionType is always the fixed literal shown here. Only the MapPojo key is sent as
        // selectionKey; its value is not used.
        config.addProperty("selectionType", "PBI");
        config.addProperty("selectionKey", mapPojo.getKey());
        callback.setClassCast(SRetrieveParams.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Unlike the first OCR submission, this call sends no image data, only the uuids of images
     * already submitted, each under the repeated key uuid.
     */
    public void accountOnBoardingSubmitOCRImageToOMNI(ArrayList<ImageInfoListRB> imageInfoList, SimpleSoapResult<SImageToOMNI> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingSubmitOCRImageToOMNI":"accountOnBoardingSubmitOCRImageToOMNI"), NetProperty.getInstance());
        header(config);
        for (ImageInfoListRB imageInfoRB : imageInfoList) {
            // Entries with a null or empty uuid are skipped, so no empty uuid properties go out.
            // This differs from the cache call, which adds every uuid without checking.
            if (!TextUtils.isEmpty(imageInfoRB.getUuid()))
                config.addProperty("uuid", imageInfoRB.getUuid());
        }
        callback.setClassCast(SImageToOMNI.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingTnC(String productKey, SimpleSoapResult<STAndC> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingTnC":"accountOnBoardingTnC"), NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        callback.setClassCast(STAndC.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Sends the token as tokenInput. The next method sends the same property to a different
     * operation; neither name switches on fromMB2.
     */
    public void accountOnBoardingValidatePasscode(String token, SimpleSoapResult<SVeriPassCode> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingValidatePasscode", NetProperty.getInstance());
        header(config);
        config.addProperty("tokenInput", token);
        callback.setClassCast(SVeriPassCode.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Identical payload to the passcode validation, but it targets the token-validation operation.
     * Both map onto SVeriPassCode.
     */
    public void accountOnBoardingValidateToken(String token, SimpleSoapResult<SVeriPassCode> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingValidateToken", NetProperty.getInstance());
        header(config);
        config.addProperty("tokenInput", token);
        callback.setClassCast(SVeriPassCode.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingCompletionChecking(String userName, SimpleSoapResult<SCompletion> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingCompletionChecking":"accountOnBoardingCompletionChecking"), NetProperty.getInstance());
        header(config);
        // The userName parameter is sent under the key userId, without noNullCheck.
        config.addProperty("userId", userName);
        callback.setClassCast(SCompletion.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * The parameter order is (nik, deviceId), the reverse of the retrieve-cache method below, so
     * callers must match the positions carefully.
     */
    public void accountOnBoardingRemoveCacheUserInput(String nik, String deviceId, SimpleSoapResult<SRemoveCache> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingRemoveCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("nik", nik);
        config.addProperty("deviceId", deviceId);
        callback.setClassCast(SRemoveCache.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes (deviceId, nik, bl). Both strings are normalized with noNullCheck, and bl is sent as
     * the isFinal flag.
     */
    public void accountOnBoardingRetrieveCacheUserInput(String deviceId, String nik, boolean bl, SimpleSoapResult<SRetrieveCache> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveCacheUserInput", NetProperty.getInstance());
        header(config);
        config.addProperty("deviceId", noNullCheck(deviceId));
        config.addProperty("nik", noNullCheck(nik));
        config.addProperty("isFinal", bl);
        callback.setClassCast(SRetrieveCache.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Saves the user's onboarding input to the server-side cache. It sends the top-level flags and
     * identifiers first, then a list of image uuids, then six nested sections built by the
     * wsPropertyFor helpers.
     */
    public void accountOnBoardingCacheUserInput(CacheUserInputRequestBean cacheUserInputRequestBean, SimpleSoapResult<SInputCache> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingCacheUserInput", NetProperty.getInstance());
        header(config);
        // These flags are sent as the bean returns them, with no normalization.
        config.addProperty("isExistCustomer", cacheUserInputRequestBean.isExisting());
        config.addProperty("isCreditCardFlag", cacheUserInputRequestBean.isCreditCardFlag());
        config.addProperty("hasNPWP", cacheUserInputRequestBean.getNPWP());
        config.addProperty("isKTPExpired", cacheUserInputRequestBean.isKTPExpired());
        config.addProperty("hasBusinessInfo", cacheUserInputRequestBean.hasBusinessInfo());
        // cif is not passed through noNullCheck, unlike deviceId and displayName below, so a null
        // cif reaches addProperty as null.
        config.addProperty("cif", cacheUserInputRequestBean.getCif());
        config.addProperty("deviceId", noNullCheck(cacheUserInputRequestBean.getDeviceId()));
        config.addProperty("displayName", noNullCheck(cacheUserInputRequestBean.getDisplayName()));
        // nik is read from the general-info section, so getGeneralInfo must not return null. The
        // same section is sent again in full by wsPropertyForGenerate below.
        config.addProperty("nik", noNullCheck(cacheUserInputRequestBean.getGeneralInfo().getNik()));
        // pageCache is always the fixed literal "last page". noNullCheck returns a non-empty
        // literal unchanged.
        config.addProperty("pageCache", noNullCheck("last page"));
        config.addProperty("pageCacheJson", noNullCheck(cacheUserInputRequestBean.getPageCacheJson()));
        config.addProperty("isFinal", cacheUserInputRequestBean.isFinal());
        config.addProperty("productKey", noNullCheck(cacheUserInputRequestBean.getProductKey()));
        SHNetConfig obj5 = new SHNetConfig();
        // When getImageInfoList returns null the loop is skipped, but the empty nested object is
        // still added under imageInfoList. Each uuid is added without an emptiness check.
        if (cacheUserInputRequestBean.getImageInfoList() != null)
            for (ImageInfoListRB icRB : cacheUserInputRequestBean.getImageInfoList()) {
                obj5.addProperty("uuid", icRB.getUuid());
            }
        // After this, the six helper calls always add general info, KTP info, business address,
        // mailing address, business information and business-edit sections, whether or not they
        // hold data. Each helper dereferences its bean, so none of those getters may return null
        // here.
        config.addProperty("imageInfoList", obj5);
        // GENERAL INFO
        wsPropertyForGenerate(cacheUserInputRequestBean.getGeneralInfo(), config);
        // KTP INFO
        wsPropertyForKtpInfo(cacheUserInputRequestBean.getKtpInfo(), config);
        // BUSINESS ADDRESS
        wsPropertyForBusinessAddress(cacheUserInputRequestBean.getBusinessAddress(), config);
        // MAILING ADDRESS
        wsPropertyForMailAddress(cacheUserInputRequestBean.getMailingAddress(), config);
        // BUSINESS INFO
        wsPropertyForbusinessInformation(cacheUserInputRequestBean.getBusinessInformation(), config);
        // BUSINESS EDIT INFO
        wsPropertyForBusinessEdit(cacheUserInputRequestBean.getBusinessEditInfoRB(), config);

        callback.setClassCast(SInputCache.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingCreateAccountDL(CacheUserInputRequestBean cacheUserInputRequestBean, SimpleSoapResult<SCreateAccountDL> callback) {
        // Full account-creation request. Unlike the cache call, it adds its optional sections only
        // when a key field in them is filled.
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingCreateAccountDL":"accountOnBoardingCreateAccountDL"), NetProperty.getInstance());
        header(config);
        // Only isExistCustomer is sent at the top level; no cif, userId or device id is added by
        // this overload.
        config.addProperty("isExistCustomer", cacheUserInputRequestBean.isExisting());
        // GENERAL INFO
        wsPropertyForGenerate(cacheUserInputRequestBean.getGeneralInfo(), config);
        // KTP INFO
        if (!TextUtils.isEmpty(cacheUserInputRequestBean.getKtpInfo().getNik())) {
            // The KTP and mailing-address sections travel together and are added only when the KTP
            // nik is non-empty. getKtpInfo itself must be non-null, since getNik is called on it
            // either way.
            wsPropertyForKtpInfo(cacheUserInputRequestBean.getKtpInfo(), config);
            wsPropertyForMailAddress(cacheUserInputRequestBean.getMailingAddress(), config);
        }
        // BUSINESS INFO
        if (!TextUtils.isEmpty(cacheUserInputRequestBean.getBusinessInformation().getBusinessName())) {
            // The business-information and business-address sections are added only when the
            // business name is non-empty. For example, an empty business name leaves out both
            // businessInformation and businessAddress.
            wsPropertyForbusinessInformation(cacheUserInputRequestBean.getBusinessInformation(), config);
            wsPropertyForBusinessAddress(cacheUserInputRequestBean.getBusinessAddress(), config);
        }
        // EMERGENCY INFO
        if (!TextUtils.isEmpty(cacheUserInputRequestBean.getEmergencyContact().getEmergencyContactName())) {
            // The emergency contact, its address and the kprAdditionalInformation section are all
            // gated on the emergency contact name. With no name, none of the three is sent, even
            // if the kpr fields are filled.
            wsPropertyForEmergencyContact(cacheUserInputRequestBean.getEmergencyContact(), config);
            wsPropertyForEmergencyAddress(cacheUserInputRequestBean.getEmergencyContactAddress(), config);
            wsPropertyForkprAddtionalInfo(cacheUserInputRequestBean.getKprAdditionalInformation(), config);
        }
        callback.setClassCast(SCreateAccountDL.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Overload of the account-creation call that targets the same operation name but sends only a
     * statusError string and no user data sections.
     */
    public void accountOnBoardingCreateAccountDL(String error, SimpleSoapResult<SCreateAccountDL> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingCreateAccountDL":"accountOnBoardingCreateAccountDL"), NetProperty.getInstance());
        header(config);
        config.addProperty("statusError", error);
        callback.setClassCast(SCreateAccountDL.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingCreateAccountFNFund(CacheUserInputRequestBean cacheUserInputRequestBean, SimpleSoapResult<SCacheAndCreateAccountFN> callback) {
        // Maps onto SCacheAndCreateAccountFN, and the same operation name is shared with the
        // lending variant below.
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingCreateAccountFN":"accountOnBoardingCreateAccountFN"), NetProperty.getInstance());
        header(config);
        config.addProperty("isExistCustomer", cacheUserInputRequestBean.isExisting());
        config.addProperty("isCreditCardFlag", cacheUserInputRequestBean.isCreditCardFlag());
        // cif and userId are left out when empty rather than sent as empty strings. The lending
        // variant sends both unconditionally.
        if (!TextUtils.isEmpty(cacheUserInputRequestBean.getCif()))
            config.addProperty("cif", cacheUserInputRequestBean.getCif());
        if (!TextUtils.isEmpty(cacheUserInputRequestBean.getUserId()))
            config.addProperty("userId", cacheUserInputRequestBean.getUserId());
        // General Info
        wsPropertyForGenerate(cacheUserInputRequestBean.getGeneralInfo(), config);
        // KTP INFO
        if (!TextUtils.isEmpty(cacheUserInputRequestBean.getKtpInfo().getNik())) {
            // Same rule as the DL call: the KTP and mailing-address sections go out only when the
            // KTP nik is filled.
            wsPropertyForKtpInfo(cacheUserInputRequestBean.getKtpInfo(), config);
            wsPropertyForMailAddress(cacheUserInputRequestBean.getMailingAddress(), config);
        }
        // BUSINESS INFO
        wsPropertyForbusinessInformation(cacheUserInputRequestBean.getBusinessInformation(), config);
        // Business information and business address are always sent here, unlike the DL call,
        // which first checks the business name.
        wsPropertyForBusinessAddress(cacheUserInputRequestBean.getBusinessAddress(), config);

        callback.setClassCast(SCacheAndCreateAccountFN.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Lending flavour of the FN account creation. The Context is used only for the page-tag lookup
     * below.
     */
    public void accountOnBoardingCreateAccountFNLend(Context context, CacheUserInputRequestBean cacheUserInputRequestBean, SimpleSoapResult<SCacheAndCreateAccountFN> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingCreateAccountFN":"accountOnBoardingCreateAccountFN"), NetProperty.getInstance());
        header(config);
        // isExistCustomer is hard-coded to true whatever the bean holds, and cif and userId are
        // sent as given, without null or empty checks.
        config.addProperty("isExistCustomer", true);
        config.addProperty("cif", cacheUserInputRequestBean.getCif());
        config.addProperty("userId", cacheUserInputRequestBean.getUserId());
        // GENERAL INFO
        wsPropertyForGenerate(cacheUserInputRequestBean.getGeneralInfo(), config);
        // Emergency contact, emergency address and kpr additional info are always sent here, with
        // no check on the contact name as the DL call has.
        wsPropertyForEmergencyContact(cacheUserInputRequestBean.getEmergencyContact(), config);
        wsPropertyForEmergencyAddress(cacheUserInputRequestBean.getEmergencyContactAddress(), config);
        wsPropertyForkprAddtionalInfo(cacheUserInputRequestBean.getKprAdditionalInformation(), config);

        // When FetchAllData.hasThisPageTag reports the "fund ack" tag for this context, the
        // KTP/mailing and business sections from the funding request are added as well. Otherwise
        // only general info, emergency data and kpr info are sent.
        if (FetchAllData.hasThisPageTag(context, "fund ack")) {

            // Inside the fund-ack branch, KTP and mailing address are still gated on a non-empty
            // nik, while the business sections that follow are not.
            if (!TextUtils.isEmpty(cacheUserInputRequestBean.getKtpInfo().getNik())) {
                wsPropertyForKtpInfo(cacheUserInputRequestBean.getKtpInfo(), config);
                wsPropertyForMailAddress(cacheUserInputRequestBean.getMailingAddress(), config);
            }

            // BUSINESS INFO
            wsPropertyForbusinessInformation(cacheUserInputRequestBean.getBusinessInformation(), config);
            wsPropertyForBusinessAddress(cacheUserInputRequestBean.getBusinessAddress(), config);
        }

        callback.setClassCast(SCacheAndCreateAccountFN.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Builds the emergencyContact section from name, phone and relationship, each turned into an
     * empty string when null or empty. The bean must be non-null.
     */
    private void wsPropertyForEmergencyContact(EmergencyContactRB emergencyContactRB, SHNetConfig config) {
        SHNetConfig obj1 = new SHNetConfig();
        obj1.addProperty("emergencyContactName", noNullCheck(emergencyContactRB.getEmergencyContactName()));
        obj1.addProperty("emergencyContactPhone", noNullCheck(emergencyContactRB.getEmergencyContactPhone()));
        obj1.addProperty("emergencyContactRelationship", noNullCheck(emergencyContactRB.getEmergencyContactRelationship()));
        config.addProperty("emergencyContact", obj1);
    }

    /**
     * Same eight address fields as the business and mailing helpers, but stored under
     * emergencyContactAddress. rt and rw use the "0" default instead of an empty string.
     */
    private void wsPropertyForEmergencyAddress(AddressRB addressRB, SHNetConfig config) {
        SHNetConfig obj2 = new SHNetConfig();
        obj2.addProperty("address", noNullCheck(addressRB.getAddress()));
        obj2.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
        obj2.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
        obj2.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
        obj2.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
        obj2.addProperty("province", noNullCheck(addressRB.getProvince()));
        obj2.addProperty("rt", noNullCheckForRTnRW(addressRB.getRt()));
        obj2.addProperty("rw", noNullCheckForRTnRW(addressRB.getRw()));
        config.addProperty("emergencyContactAddress", obj2);
    }

    /**
     * Builds the generalInfo section. Most strings are normalized, booleans and the US-related
     * getters are passed as returned, and referenceNumber is the one field that may be left out.
     */
    private void wsPropertyForGenerate(GeneralInfoRB infoRB, SHNetConfig config) {
        SHNetConfig obj1 = new SHNetConfig();
        obj1.addProperty("accountType", noNullCheck(infoRB.getAccountType()));
        obj1.addProperty("businessIndustry",noNullCheck(infoRB.getBusinessIndustry()));
        obj1.addProperty("businessName", noNullCheck(infoRB.getBusinessName()));
        obj1.addProperty("callAppointmentDate", noNullCheck(infoRB.getCallAppointmentDate()));
        obj1.addProperty("cardDeliveryLocation", noNullCheck(infoRB.getCardDeliveryLocation()));
        obj1.addProperty("email", noNullCheck(infoRB.getEmail()));
        obj1.addProperty("fullName", noNullCheck(infoRB.getFullName()));
        obj1.addProperty("homeCurrentStatus", noNullCheck(infoRB.getHomeCurrentStatus()));
        // Flag values go to addProperty without normalization, so whatever these getters return is
        // sent as is.
        obj1.addProperty("isBlacklist", infoRB.isBlacklist());
        obj1.addProperty("isDPN", infoRB.isDPN());
        obj1.addProperty("isHighRisk", infoRB.isHighRisk());
        obj1.addProperty("identificationRisk", noNullCheck(infoRB.getIdentificationRisk()));
        obj1.addProperty("listType", noNullCheck(infoRB.getListType()));
        // The isBirthInUS to isUsAttorney values come from get-style getters rather than is-style
        // ones, and they are passed through as returned.
        obj1.addProperty("isBirthInUS", infoRB.getBirthInUS());
        obj1.addProperty("isHoldMailInUS", infoRB.getHoldMailInUS());
        obj1.addProperty("isStandingInstructionUS", infoRB.getStandingInstructionUS());
        obj1.addProperty("isUSGreenCard", infoRB.getUSGreenCard());
        obj1.addProperty("isUSResidence", infoRB.getUSResidence());
        obj1.addProperty("isUsAttorney", infoRB.getUsAttorney());
        obj1.addProperty("lastEducation", noNullCheck(infoRB.getLastEducation()));
        obj1.addProperty("monthlyIncome", noNullCheck(infoRB.getMonthlyIncome()));
        obj1.addProperty("monthlySpending", noNullCheck(infoRB.getMonthlySpending()));
        obj1.addProperty("nationality", noNullCheck(infoRB.getNationality()));
        obj1.addProperty("nik", noNullCheck(infoRB.getNik()));
        obj1.addProperty("numberOfDependants", noNullCheck(infoRB.getNumberOfDependants()));
        obj1.addProperty("phoneNumber", noNullCheck(infoRB.getPhoneNumber()));
        obj1.addProperty("position", noNullCheck(infoRB.getPosition()));
        obj1.addProperty("productType", noNullCheck(infoRB.getProductType()));
        obj1.addProperty("purpose", noNullCheck(infoRB.getPurpose()));
        // referenceNumber is left out when empty instead of being sent as an empty string. Every
        // other string field in this section is always present.
        if (!TextUtils.isEmpty(infoRB.getReferenceNumber()))
            obj1.addProperty("referenceNumber", noNullCheck(infoRB.getReferenceNumber()));
        obj1.addProperty("referralCode", noNullCheck(infoRB.getReferralCode()));
        obj1.addProperty("sourceOfFund", noNullCheck(infoRB.getSourceOfFund()));
        obj1.addProperty("subscriptionType", noNullCheck(infoRB.getSubscriptionType()));
        obj1.addProperty("workSinceMonth", noNullCheck(infoRB.getWorkSinceMonth()));
        obj1.addProperty("workSinceYear", noNullCheck(infoRB.getWorkSinceYear()));
        obj1.addProperty("workType", noNullCheck(infoRB.getWorkType()));
        obj1.addProperty("postalCodeCheck", infoRB.isPostalCodeCheck());
        // These six values (callMode, dateAgent, dateTime, whatappsNumber, serviceArea and the
        // postalCodeCheck flag above) skip noNullCheck, so null values reach addProperty
        // unchanged.
        obj1.addProperty("callMode", infoRB.getCallMode());
        obj1.addProperty("dateAgent",infoRB.getDateAgent());
        obj1.addProperty("dateTime",infoRB.getDateTime());
        obj1.addProperty("whatappsNumber",infoRB.getWhatappsNumber());
        obj1.addProperty("serviceArea",infoRB.getServiceArea());
        // GPN
        obj1.addProperty("gpnAnotherCard", noNullCheck(infoRB.getGpnAnotherCard()));
        obj1.addProperty("gpnBankName", noNullCheck(infoRB.getGpnBankName()));
        obj1.addProperty("gpnCard", noNullCheck(infoRB.getGpnCard()));
        obj1.addProperty("gpnCardNumber", noNullCheck(infoRB.getGpnCardNumber()));

        // The whole section is nested under generalInfo, so its field keys do not clash with
        // top-level keys such as nik or cif.
        config.addProperty("generalInfo", obj1);
    }

    /**
     * Builds the ktpInfo section from the identity-card bean. Every field is normalized with
     * noNullCheck, except noRT and noRW, which default to "0".
     */
    private void wsPropertyForKtpInfo(KTPInfoRB ktpInfoRB, SHNetConfig config) {
        SHNetConfig obj2 = new SHNetConfig();
        obj2.addProperty("agama", noNullCheck(ktpInfoRB.getAgama()));
        obj2.addProperty("alamat", noNullCheck(ktpInfoRB.getAlamat()));
        obj2.addProperty("dusun", noNullCheck(ktpInfoRB.getDusun()));
        obj2.addProperty("golonganDarah", noNullCheck(ktpInfoRB.getGolonganDarah()));
        obj2.addProperty("jenisKelamin", noNullCheck(ktpInfoRB.getJenisKelamin()));
        obj2.addProperty("jenisPekerjaan", noNullCheck(ktpInfoRB.getJenisPekerjaan()));
        obj2.addProperty("kabName", noNullCheck(ktpInfoRB.getKabName()));
        obj2.addProperty("kecamatanName", noNullCheck(ktpInfoRB.getKecamatanName()));
        obj2.addProperty("kelurahanName", noNullCheck(ktpInfoRB.getKelurahanName()));
        obj2.addProperty("kodePos", noNullCheck(ktpInfoRB.getKodePos()));
        obj2.addProperty("namaLengkap", noNullCheck(ktpInfoRB.getNamaLengkap()));
        obj2.addProperty("namaLengkapAyah", noNullCheck(ktpInfoRB.getNamaLengkapAyah()));
        obj2.addProperty("namaLengkapIbu", noNullCheck(ktpInfoRB.getNamaLengkapIbu()));
        obj2.addProperty("nik", noNullCheck(ktpInfoRB.getNik()));
        obj2.addProperty("noKK", noNullCheck(ktpInfoRB.getNoKK()));
        obj2.addProperty("noKabupaten", noNullCheck(ktpInfoRB.getNoKabupaten()));
        obj2.addProperty("noKecamatan", noNullCheck(ktpInfoRB.getNoKecamatan()));
        // The key sent is noKelurahan, while the value comes from getNoKeluruhan; the key string,
        // not the getter name, decides what the server receives.
        obj2.addProperty("noKelurahan", noNullCheck(ktpInfoRB.getNoKeluruhan()));
        obj2.addProperty("noProvinsi", noNullCheck(ktpInfoRB.getNoProvinsi()));
        // noRT and noRW use noNullCheckForRTnRW, so an empty value is sent as "0" rather than an
        // empty string.
        obj2.addProperty("noRT", noNullCheckForRTnRW(ktpInfoRB.getNoRT()));
        obj2.addProperty("noRW", noNullCheckForRTnRW(ktpInfoRB.getNoRW()));
        obj2.addProperty("pendidikanAkhir", noNullCheck(ktpInfoRB.getPendidikanAkhir()));
        obj2.addProperty("penyandangCacat", noNullCheck(ktpInfoRB.getPenyandangCacat()));
        obj2.addProperty("provinsiName", noNullCheck(ktpInfoRB.getProvinsiName()));
        obj2.addProperty("statusHubKel", noNullCheck(ktpInfoRB.getStatusHubKel()));
        obj2.addProperty("statusKawin", noNullCheck(ktpInfoRB.getStatusKawin()));
        obj2.addProperty("tanggalLahir", noNullCheck(ktpInfoRB.getTanggalLahir()));
        obj2.addProperty("tempatLahir", noNullCheck(ktpInfoRB.getTempatLahir()));
        obj2.addProperty("eKTPStatus", noNullCheck(ktpInfoRB.geteKTPStatus()));
        config.addProperty("ktpInfo", obj2);
    }

    /**
     * Builds the kprAdditionalInformation section from plafonRequested, purpose and tenor, each
     * normalized to an empty string when null or empty.
     */
    private void wsPropertyForkprAddtionalInfo(KprAdditionalInformationRB kprAdditionalInformationRB, SHNetConfig config) {
        SHNetConfig obj1 = new SHNetConfig();
        obj1.addProperty("plafonRequested", noNullCheck(kprAdditionalInformationRB.getPlafonRequested()));
        obj1.addProperty("purpose", noNullCheck(kprAdditionalInformationRB.getPurpose()));
        obj1.addProperty("tenor", noNullCheck(kprAdditionalInformationRB.getTenor()));
        config.addProperty("kprAdditionalInformation", obj1);
    }

    /**
     * Same address layout as the emergency and mailing helpers, nested under businessAddress
     * instead.
     */
    private void wsPropertyForBusinessAddress(AddressRB addressRB, SHNetConfig config) {
        SHNetConfig obj3 = new SHNetConfig();
        obj3.addProperty("address", noNullCheck(addressRB.getAddress()));
        obj3.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
        obj3.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
        obj3.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
        obj3.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
        obj3.addProperty("province", noNullCheck(addressRB.getProvince()));
        obj3.addProperty("rt", noNullCheckForRTnRW(addressRB.getRt()));
        obj3.addProperty("rw", noNullCheckForRTnRW(addressRB.getRw()));
        config.addProperty("businessAddress", obj3);
    }

    /**
     * Builds the businessInfoEdit section. It mixes business identity fields with a full address
     * and applies the same "0" default to rt and rw.
     */
    private void wsPropertyForBusinessEdit(BusinessEditInfoRB businessEditInfoRB, SHNetConfig config) {
        SHNetConfig obj1 = new SHNetConfig();
        obj1.addProperty("businessIndustry", noNullCheck(businessEditInfoRB.getBusinessIndustry()));
        obj1.addProperty("businessName", noNullCheck(businessEditInfoRB.getBusinessName()));
        obj1.addProperty("fullName", noNullCheck(businessEditInfoRB.getFullName()));
        obj1.addProperty("address", noNullCheck(businessEditInfoRB.getAddress()));
        obj1.addProperty("districtCity", noNullCheck(businessEditInfoRB.getDistrictCity()));
        obj1.addProperty("kecamatan", noNullCheck(businessEditInfoRB.getKecamatan()));
        obj1.addProperty("kelurahan", noNullCheck(businessEditInfoRB.getKelurahan()));
        obj1.addProperty("phoneNumber", noNullCheck(businessEditInfoRB.getPhoneNumber()));
        obj1.addProperty("position", noNullCheck(businessEditInfoRB.getPosition()));
        obj1.addProperty("postalCode", noNullCheck(businessEditInfoRB.getPostalCode()));
        obj1.addProperty("province", noNullCheck(businessEditInfoRB.getProvince()));
        obj1.addProperty("rt", noNullCheckForRTnRW(businessEditInfoRB.getRt()));
        obj1.addProperty("rw", noNullCheckForRTnRW(businessEditInfoRB.getRw()));
        obj1.addProperty("yearFounded", noNullCheck(businessEditInfoRB.getYearFounded()));
        config.addProperty("businessInfoEdit", obj1);
    }

    /**
     * Same address layout again, nested under mailingAddress. In the account-creation calls it is
     * always paired with the KTP section.
     */
    private void wsPropertyForMailAddress(AddressRB addressRB, SHNetConfig config) {
        SHNetConfig obj4 = new SHNetConfig();
        obj4.addProperty("address", noNullCheck(addressRB.getAddress()));
        obj4.addProperty("districtCity", noNullCheck(addressRB.getDistrictCity()));
        obj4.addProperty("kecamatan", noNullCheck(addressRB.getKecamatan()));
        obj4.addProperty("kelurahan", noNullCheck(addressRB.getKelurahan()));
        obj4.addProperty("postalCode", noNullCheck(addressRB.getPostalCode()));
        obj4.addProperty("province", noNullCheck(addressRB.getProvince()));
        obj4.addProperty("rt", noNullCheckForRTnRW(addressRB.getRt()));
        obj4.addProperty("rw", noNullCheckForRTnRW(addressRB.getRw()));
        config.addProperty("mailingAddress", obj4);
    }

    /**
     * Builds the businessInformation section from yearFounded, businessName and phoneNumber. The
     * DL and lending calls decide whether to add it by checking businessName.
     */
    private void wsPropertyForbusinessInformation(BusinessInformationRB businessInformationRB, SHNetConfig config) {
        SHNetConfig obj1 = new SHNetConfig();
        obj1.addProperty("yearFounded", noNullCheck(businessInformationRB.getYearFounded()));
        obj1.addProperty("businessName", noNullCheck(businessInformationRB.getBusinessName()));
        obj1.addProperty("phoneNumber", noNullCheck(businessInformationRB.getPhoneNumber()));
        config.addProperty("businessInformation", obj1);
    }

    /**
     * Builds the financialInformation section from four income-related strings, each normalized to
     * an empty string when null or empty.
     */
    private void wsPropertyForFinancialInformation(FinancialInformationRB financialInformationRB, SHNetConfig config) {
        SHNetConfig obj1 = new SHNetConfig();
        obj1.addProperty("monthlyNetIncome", noNullCheck(financialInformationRB.getMonthlyNetIncome()));
        obj1.addProperty("sourceOfIncome", noNullCheck(financialInformationRB.getSourceOfIncome()));
        obj1.addProperty("yearlyAdditionalIncome", noNullCheck(financialInformationRB.getYearlyAdditionalIncome()));
        obj1.addProperty("yearlyNetIncome", noNullCheck(financialInformationRB.getYearlyNetIncome()));
        config.addProperty("financialInformation", obj1);
    }

    /**
     * Returns "0" for a null or empty value, otherwise the input unchanged, since noNullCheck
     * returns a non-empty string as is. For example, null gives "0", "" gives "0", and "005" gives
     * "005".
     */
    private String noNullCheckForRTnRW(String string) {
        if (TextUtils.isEmpty(string))
            return "0";
        else
            return noNullCheck(string);
    }

    public void accountOnBoardingSearchPostalCode(String provinceName, String kabupaten, String kecamatan, String kelurahan, SimpleSoapResult<SSearchPostalCode> callback) {
        // Sends the four region names as given, without normalization, and maps the response onto
        // SSearchPostalCode.
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingSearchPostalCode":"accountOnBoardingSearchPostalCode"), NetProperty.getInstance());
        header(config);
        config.addProperty("province", provinceName);
        config.addProperty("kabupaten", kabupaten);
        config.addProperty("kecamatan", kecamatan);
        config.addProperty("kelurahan", kelurahan);
        callback.setClassCast(SSearchPostalCode.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingCheckPostalCode(String postalcode, SimpleSoapResult<SSearchPostalCode> callback) {
        // Looks up a single postal code and maps onto the same SSearchPostalCode class as the
        // region search. This operation name does not switch on fromMB2.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCheckPostalCode", NetProperty.getInstance());
        header(config);
        config.addProperty("postalCode", postalcode);
        callback.setClassCast(SSearchPostalCode.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    // ================= REGISTRATION & FORGOT ================================================
    public void registrationValidateEligibilities(RegisterWithResultBean registerWithResultBean, SimpleSoapResult<PRegValidateEligibility> callback) {
        // None of the registration operations switch their name on fromMB2.
        SHNetConfig config = new SHNetConfig("registrationValidateEligibilities", NetProperty.getInstance());
        header(config);
        // The bean's getters map to different server keys: debit card becomes atmCardNumber, phone
        // number becomes mobileNumber, personal email becomes email and birthday becomes
        // birthdate. All four are normalized to empty strings.
        config.addProperty("atmCardNumber", noNullCheck(registerWithResultBean.getDebitCard()));
        config.addProperty("mobileNumber", noNullCheck(registerWithResultBean.getPhoneNumber()));
        config.addProperty("email", noNullCheck(registerWithResultBean.getPersonalEmail()));
        config.addProperty("birthdate", noNullCheck(registerWithResultBean.getBirthday()));
        callback.setClassCast(PRegValidateEligibility.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void registrationSubmitPIN(String pin, SimpleSoapResult<PRegSubmitPin> callback) {
        SHNetConfig config = new SHNetConfig("registrationSubmitPIN", NetProperty.getInstance());
        header(config);
        // The PIN is sent under the key passCode, normalized to an empty string when null or
        // empty.
        config.addProperty("passCode", noNullCheck(pin));
        callback.setClassCast(PRegSubmitPin.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void registrationUsername(String username, SimpleSoapResult<PRegUsername> callback) {
        SHNetConfig config = new SHNetConfig("registrationUsername", NetProperty.getInstance());
        header(config);
        // The username is sent under the key userName, spelled with a capital N, unlike userId
        // used elsewhere.
        config.addProperty("userName", noNullCheck(username));
        callback.setClassCast(PRegUsername.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Takes no inputs beyond the header. The response maps onto PRegConfirmation.
     */
    public void registrationConfirmation(SimpleSoapResult<PRegConfirmation> callback) {
        SHNetConfig config = new SHNetConfig("registrationConfirmation", NetProperty.getInstance());
        header(config);
        callback.setClassCast(PRegConfirmation.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void registrationReretrievePasscode(SimpleSoapResult<PRegRetrievePin> callback) {
        SHNetConfig config = new SHNetConfig("registrationReretrievePasscode", NetProperty.getInstance());
        header(config);
        callback.setClassCast(PRegRetrievePin.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Both session calls here map onto SRefreshSession, the same class as the onboarding refresh
     * at the top of the class.
     */
    public void registrationStartSession(SimpleSoapResult<SRefreshSession> callback) {
        SHNetConfig config = new SHNetConfig("registrationStartSession", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SRefreshSession.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void registrationRefreshSession(SimpleSoapResult<SRefreshSession> callback) {
        SHNetConfig config = new SHNetConfig("registrationRefreshSession", NetProperty.getInstance());
        header(config);
        callback.setClassCast(SRefreshSession.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    // SRV
    public void accountOnBoardingExistCustomerToken(CacheUserInputRequestBean cacheUserInputRequestBean, SimpleSoapResult<SExitCustomer> callback) {
        // Sends cif and userId exactly as the bean returns them, without noNullCheck.
        SHNetConfig config = new SHNetConfig("accountOnBoardingExistCustomerToken", NetProperty.getInstance());
        header(config);
        config.addProperty("cif", cacheUserInputRequestBean.getCif());
        config.addProperty("userId", cacheUserInputRequestBean.getUserId());
        callback.setClassCast(SExitCustomer.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingGenerateRefNumber(String cifId, String isReturning, SimpleSoapResult<SGenerateRefNo> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingGenerateRefNumber":"accountOnBoardingGenerateRefNumber"), NetProperty.getInstance());
        header(config);
        config.addProperty("cif", cifId);
        // The isReturning string is sent under the key responseCodeOTP, as given.
        config.addProperty("responseCodeOTP", isReturning);
        callback.setClassCast(SGenerateRefNo.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    /**
     * Always targets the plain whitelist operation, whatever fromMB2 holds. isBusiness is sent as
     * the boolean isBusinessAddress.
     */
    public void accountOnBoardingPostalCodeWhitelist(String postalCode, boolean isBusiness, SimpleSoapResult<SWhiteListPostalCode> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingPostalCodeWhitelist", NetProperty.getInstance());
        header(config);
        config.addProperty("postalCode", postalCode);
        config.addProperty("isBusinessAddress", isBusiness);
        callback.setClassCast(SWhiteListPostalCode.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingPostalCodeWhitelist2(String postalCode, boolean isBusiness, SimpleSoapResult<SWhiteListPostalCode> callback) {
        // With fromMB2 true this targets eoneaccountOnBoardingPostalCodeWhitelist, without the
        // trailing 2; otherwise it targets accountOnBoardingPostalCodeWhitelist2. The payload
        // matches the plain whitelist call.
        SHNetConfig config = new SHNetConfig((fromMB2?"eoneaccountOnBoardingPostalCodeWhitelist":"accountOnBoardingPostalCodeWhitelist2"), NetProperty.getInstance());
        header(config);
        config.addProperty("postalCode", postalCode);
        config.addProperty("isBusinessAddress", isBusiness);
        callback.setClassCast(SWhiteListPostalCode.class);
        new SHNetAsyncTask(config, callback).execute();
    }


    // SETUPINFO
    public void accountOnBoardingCutOffTime(String cutOfTimeType, SimpleSoapResult<SCutOffTimeBean> callback) {
        // The operation name is accountOnBoardingCheckCutOffTime, which differs from the method
        // name. The type argument is sent under the key cotType.
        SHNetConfig config = new SHNetConfig("accountOnBoardingCheckCutOffTime", NetProperty.getInstance());
        header(config);
        config.addProperty("cotType", cutOfTimeType);
        callback.setClassCast(SCutOffTimeBean.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingGetPublicHoliday(SimpleSoapResult<SPublicHolidayBean> callback) {
        SHNetConfig config = new SHNetConfig((fromMB2 ? "accountOnBoardingGetListPublicHoliday" : "accountOnBoardingGetListPublicHoliday"), NetProperty.getInstance());
        header(config);
        callback.setClassCast(SPublicHolidayBean.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    // -------------------------------------INTRO PAGE-----------------------------------------------
    public void accountOnBoardingRetrieveIntroPage(String productKey, SimpleSoapResult<SRetrieveIntroPageBean> callback) {
        // Product-specific intro page. retrieveIntroPage near the end of the class instead takes a
        // module code and maps onto SGetStartIntro.
        SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveIntroPage", NetProperty.getInstance());
        header(config);
        config.addProperty("productKey", productKey);
        callback.setClassCast(SRetrieveIntroPageBean.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    public void accountOnBoardingRetrieveBankList2(String serviceType, SimpleSoapResult<SRetrieveBankList> callback) {
        SHNetConfig config = new SHNetConfig("accountOnBoardingRetrieveBankList2", NetProperty.getInstance());
        header(config);
        // serviceType is sent as given, and the response maps onto SRetrieveBankList.
        config.addProperty("serviceType", serviceType);
        callback.setClassCast(SRetrieveBankList.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    // ================= OMNI =================================================================
    public void omniLoginBinding(String action, String cifId, String deviceId, String oldDeviceId, String userId, String refNo, String passCode, String deviceIsRooted, String deviceModel, String deviceOs, String deviceType, SimpleSoapResult<SOmniLoginBinding> callback) {
        // Sends all eleven string arguments under their own keys, without noNullCheck.
        // deviceIsRooted is a string here, not a boolean.
        SHNetConfig config = new SHNetConfig("omniLoginBinding", NetProperty.getInstance());
        header(config);
        config.addProperty("action", action);
        config.addProperty("cifId", cifId);
        config.addProperty("deviceId", deviceId);
        config.addProperty("oldDeviceId", oldDeviceId);
        config.addProperty("userId", userId);
        config.addProperty("refNo", refNo);
        config.addProperty("passCode", passCode);
        config.addProperty("deviceIsRooted", deviceIsRooted);
        config.addProperty("deviceModel", deviceModel);
        config.addProperty("deviceOs", deviceOs);
        config.addProperty("deviceType", deviceType);
        callback.setClassCast(SOmniLoginBinding.class);
        new SHNetAsyncTask(config, callback).execute();
    }

    //---------------------------------TERM & CONDITION-------------------------------------------------
    public void retrieveTnC(boolean loadLink, String moduleCode, SimpleSoapResult<SRetrieveTnC> callback) {
        SHNetConfig config = new SHNetConfig("retrieveTnC", NetProperty.getInstance());
        header(config);
        // The moduleCode argument is sent under the key productCode.
        config.addProperty("productCode", moduleCode);
        // loadAsLink is sent as the string "true" only when loadLink is set. When loadLink is
        // false the property is left out rather than sent as false.
        if (loadLink) {
            config.addProperty("loadAsLink", "true");
        }
        callback.setClassCast(SRetrieveTnC.class);
        new SHNetAsyncTask(config, callback).execute();
    }
    //---------------------------------Banner Page-------------------------------------------------
    public void retrieveIntroPage(String moduleCode, SimpleSoapResult<SGetStartIntro> callback){
        SHNetConfig config = new SHNetConfig("retrieveIntroPage", NetProperty.getInstance());
        header(config);
        // The module code is sent under its own key moduleCode, unlike retrieveTnC, which sends it
        // as productCode.
        config.addProperty("moduleCode", moduleCode);
        callback.setClassCast(SGetStartIntro.class);
        new SHNetAsyncTask(config, callback).execute();
    }
    // ================= HEADER ===============================================================


    public void header(SHNetConfig config) {
        // Device info is read from ISubject on every call, so each request carries the values
        // current at that moment.
        SHIDeviceInfo info = ISubject.getInstance().getDeviceInfo();

        // The security element has a namespace, while its children are created with a null
        // namespace in addChildElement. They are appended in the fixed order csrf_token,
        // appversion, id, make, model, type, os, locale.
        Element security = new Element().createElement("http://xml.apache.org/xml-soap", "security");
        // The CSRF token and the locale come from ISubject directly; the other six values come
        // from the SHIDeviceInfo object.
        addChildElement(security, "csrf_token", ISubject.getInstance().getCsrfToken());
        addChildElement(security, "appversion", info.getAppVersion());
        addChildElement(security, "id", info.getId());
        addChildElement(security, "make", info.getMake());
        addChildElement(security, "model", info.getModel());
        addChildElement(security, "type", info.getType());
        addChildElement(security, "os", info.getOs());
        addChildElement(security, "locale", ISubject.getInstance().getLanguage());

        // Replaces the header on this config with the security element; each request method builds
        // a fresh config, so each gets its own header.
        config.setHeader(security);
    }

    /**
     * Creates a child element named tag with no namespace, stores value as its single text node
     * and appends it to parent as an element child. The value is not normalized here.
     */
    private void addChildElement(Element parent, String tag, String value) {
        Element element = new Element().createElement(null, tag);
        element.addChild(Node.TEXT, value);
        parent.addChild(Node.ELEMENT, element);
    }

    /**
     * Public and static so that other classes can use it. It returns an empty string for null or
     * empty input and otherwise the same string reference, so a caller never gets null back.
     */
    public static String noNullCheck(String item) {
        if (TextUtils.isEmpty(item))
            return "";
        else
            return item;
    }

    private String getAmount(String amountString) {
        // noNullCheck runs first, so null gives an empty string instead of throwing. replaceAll
        // then removes every comma, treating "," as a regex that matches a literal comma. For
        // example, "1,250,000" gives "1250000".
        return noNullCheck(amountString).replaceAll(",", "");
    }

    /**
     * Appends one MapPojo of field name and value.toString() to params for each qualifying field
     * of the object's runtime class. Fields inherited from superclasses are not included, because
     * getDeclaredFields returns only the class's own fields.
     */
    public void getField(ArrayList<MapPojo> params, Object classs) throws IllegalAccessException {
        // Invoke getClass() to get Class object for this Class
        Class c = classs.getClass();

        // Get all fields declared by this class
        Field[] fields = c.getDeclaredFields();
        // The array from getDeclaredFields is in no guaranteed order, so the order of entries
        // added to params can differ between runtimes.
        for (Field f : fields) {
            String fName = f.getName();
            // setAccessible lets private fields be read. If access is still refused, f.get throws
            // IllegalAccessException, which the method passes on to its caller.
            f.setAccessible(true);
            // For a static field, get ignores the instance and returns the class-wide value, so
            // static fields are collected as well.
            Object obj = f.get(classs);
            // Null values are skipped, as are Parcelable.Creator instances and any field named
            // long in any letter case. For example, fields name="A", age=null and a Creator field
            // add only ("name", "A").
            if (obj != null && !(obj instanceof Parcelable.Creator) && !fName.equalsIgnoreCase("long"))
                params.add(new MapPojo(fName, obj.toString()));
        }
    }
}
