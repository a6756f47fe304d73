package com.norlanix.brivevex.mbanking2.net;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.dortaria.greatbase.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase.shnetwork.SHNetConfig;
import com.dortaria.greatbase.shutil.SHIDeviceInfo;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.crypto.AesEncryptor;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanMailingAddress;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginBinding;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.InputBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAForm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.bean.result.poinSeru.SPoinSeruStore;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALCache;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalCompareAddress;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALretrieveHelpInfo;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayGetAccountListResponse;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPaySetAccountResponse;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRAck;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * Builds and sends one SOAP call per method. Each method names the operation, attaches the shared
 * security header and adds the request properties. It sets the result class on the callback before
 * execute(), so the response is parsed into that bean.
 */
public class SetupWS
{
    public void retrievePALCache(String moduleCode, String startOver, final SimpleSoapResult<SPALCache> ireturn)
    {
        SHNetConfig netConfig = new SHNetConfig("retrieveCache", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("moduleCode", moduleCode);
        netConfig.addProperty("startOver", startOver);
        ireturn.setClassCast(SPALCache.class);
        new SHNetAsyncTask(netConfig, ireturn).execute();
    }

    public void retrieveHelpInfo(String productCode, String productPage,final SimpleSoapResult<SPALretrieveHelpInfo> ireturn)
    {
        SHNetConfig netConfig = new SHNetConfig("retrieveHelpInfo", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("productCode", productCode);
        netConfig.addProperty("productPage", productPage);

        ireturn.setClassCast(SPALretrieveHelpInfo.class);
        new SHNetAsyncTask(netConfig, ireturn).execute();
    }

    public void palCompareAddress(SubBeanMailingAddress mailingAddress, final SimpleSoapResult<SPALpalCompareAddress> ireturn)
    {
        SHNetConfig netConfig = new SHNetConfig("palCompareAddress", NetProperty.getInstance());

        header(netConfig);

        // The address goes as one nested "inputAddress" object, so mailingAddress must not be
        // null.
        SoapObject addressSoapObject = new SoapObject();
        addressSoapObject.addProperty("address", mailingAddress.getAddress());
        addressSoapObject.addProperty("districtCity", mailingAddress.getDistrictCity());
        addressSoapObject.addProperty("kecamatan", mailingAddress.getKecamatan());
        addressSoapObject.addProperty("kelurahan", mailingAddress.getKelurahan());
        addressSoapObject.addProperty("postalCode", mailingAddress.getPostalCode());
        addressSoapObject.addProperty("province", mailingAddress.getProvince());
        addressSoapObject.addProperty("rt", mailingAddress.getRt());
        addressSoapObject.addProperty("rw", mailingAddress.getRw());
        netConfig.addProperty("inputAddress", addressSoapObject);

        ireturn.setClassCast(SPALpalCompareAddress.class);
        new SHNetAsyncTask(netConfig, ireturn).execute();
    }

    public void retrieveIntroPageKTA(SimpleSoapResult<SGetStartIntro> returner, String productName)
    {
        // Only reorders the arguments. productName is passed on as the product code.
        retrieveIntroPage(productName, returner);
    }

    public void ktaOnRetrieveParam(String productCode, final SimpleSoapResult<SKTAForm> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaRetrieveParams", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("productCode", productCode);

        returner.setClassCast(SKTAForm.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void shareKtaAndCCAcknowledgement(InputBean data, SimpleSoapResult<SKTAAckgt> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaCreditCardAndLoan", NetProperty.getInstance());

        header(netConfig);

        // These fields go nested under "emailPropertyForm". The product code is sent as
        // "productCd", and the tenor is sent as the tenor key.
        SoapObject emailProperty = new SoapObject();
        emailProperty.addProperty("cif", data.getCif());
        emailProperty.addProperty("custEmail", data.getCustEmail());
        emailProperty.addProperty("custName", data.getCustName());
        emailProperty.addProperty("custPhone", data.getCustPhone());
        emailProperty.addProperty("emailType", data.getEmailType());
        emailProperty.addProperty("plafon", data.getPlafon());
        emailProperty.addProperty("productCd", data.getProductCode());
        emailProperty.addProperty("productName", data.getProductName());
        emailProperty.addProperty("tenor", data.getTenorKey());
        netConfig.addProperty("emailPropertyForm", emailProperty);

        returner.setClassCast(SKTAAckgt.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void retrieveIntroPageCreditCard(SimpleSoapResult<SGetStartIntro> returner)
    {
        // The product code comes from the CREDIT_CARD enum value, not a literal.
        retrieveIntroPage(SProductList.TypeProductionCode.CREDIT_CARD.getValue(), returner);
    }

    public void ccOnRetrievePCreditCardList(String moduleName, final SimpleSoapResult<SCreditCardDetails> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaRetrieveCreditCardList", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("moduleName", moduleName);

        returner.setClassCast(SCreditCardDetails.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void poinSeruStore(String cifNo, String userId, String dateTime, String action, final SimpleSoapResult<SPoinSeruStore> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("poinSeruStore", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("cifNo", cifNo);
        netConfig.addProperty("userId", userId);
        netConfig.addProperty("dateTime", dateTime);
        netConfig.addProperty("action", action);

        returner.setClassCast(SPoinSeruStore.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void performLoginV3(String rsaSignature, String jsEncSessionId, String userId, String deviceIMEI, final SimpleSoapResult<SPerformLogin> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("performLoginV3", NetProperty.getInstance());

        header(netConfig);

        try
        {
            // If encryption throws, the exception is only printed and the request is still sent,
            // with no sessionID property at all.
            netConfig.addProperty("sessionID", AesEncryptor.encrypt(rsaSignature, jsEncSessionId));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        netConfig.addProperty("username", userId);
        netConfig.addProperty("deviceId", deviceIMEI);

        returner.setClassCast(SPerformLogin.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void performLoginV4(String rsaSignature, String jsEncSessionId, String userId, String deviceIMEI,
                                String oldDeviceIMEI, boolean isNewDeviceRegister, final SimpleSoapResult<SPerformLogin> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("performLoginV4", NetProperty.getInstance());

        // Passes the login device id into the header so its "id" element matches the deviceId
        // property below. An empty deviceIMEI makes the header fall back to the device-info id.
        header(netConfig, deviceIMEI);

        try
        {
            // As in V3, a failed encryption leaves sessionID out of the request rather than
            // stopping the call.
            netConfig.addProperty("sessionID", AesEncryptor.encrypt(rsaSignature, jsEncSessionId));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        netConfig.addProperty("username", userId);
        netConfig.addProperty("deviceId", deviceIMEI);
        netConfig.addProperty("oldDeviceId", oldDeviceIMEI);
        // Sent as a boolean property, unlike the string flags used elsewhere in this class.
        netConfig.addProperty("newDeviceIdHandling", isNewDeviceRegister);

        returner.setClassCast(SPerformLogin.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void omniLoginBinding(String action, String cifId, String deviceId, String oldDeviceId, String userId,
                                 String refNo, String passCode, String deviceIsRooted, String deviceModel,
                                 String deviceOs, String deviceType, boolean isBindChecked,
                                 final SimpleSoapResult<SOmniLoginBinding> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("omniLoginBinding", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("action", action);
        netConfig.addProperty("cifId", cifId);
        netConfig.addProperty("deviceId", deviceId);
        netConfig.addProperty("oldDeviceId", oldDeviceId);
        netConfig.addProperty("userId", userId);
        netConfig.addProperty("refNo", refNo);
        netConfig.addProperty("passCode", passCode);
        // Rooted status is sent as a string, while isBindChecked below is sent as a boolean.
        netConfig.addProperty("deviceIsRooted", deviceIsRooted);
        netConfig.addProperty("deviceModel", deviceModel);
        netConfig.addProperty("deviceOs", deviceOs);
        netConfig.addProperty("deviceType", deviceType);
        netConfig.addProperty("isBindChecked", isBindChecked);

        returner.setClassCast(SOmniLoginBinding.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    /**
     * Passes an empty device id, so the header's "id" element always comes from the device-info
     * id.
     */
    public void header(SHNetConfig config)
    {
        header(config, "");
    }

    /**
     * deviceId must not be null, because length() is called on it. An empty string selects the id
     * from the device info instead.
     */
    public void header(SHNetConfig config, @NonNull String deviceId)
    {
        SHIDeviceInfo shideviceinfo = ISubject.getInstance().getDeviceInfo();
        // All children go under one "security" element in this namespace. The element is rebuilt
        // on every call, so it picks up the current CSRF token and language.
        Element header = new Element().createElement("http://xml.apache.org/xml-soap", "security");

        addChildElement(header, "csrf_token", ISubject.getInstance().getCsrfToken());
        addChildElement(header, "appversion", shideviceinfo.getAppVersion());
        // A non-empty deviceId overrides the device's own id in the header only. Any deviceId
        // property is added separately by the caller.
        addChildElement(header, "id", deviceId.length() > 0 ? deviceId : shideviceinfo.getId());
        addChildElement(header, "make", shideviceinfo.getMake());
        addChildElement(header, "model", shideviceinfo.getModel());
        addChildElement(header, "type", shideviceinfo.getType());
        addChildElement(header, "os", shideviceinfo.getOs());
        addChildElement(header, "locale", SHUtils.checkLocale(ISubject.getInstance().getLanguage()));

        config.setHeader(header);
    }

    /**
     * A null value becomes an empty text node, so every header child is always present, even when
     * its value is missing.
     */
    private void addChildElement(Element header, String elementName, String value)
    {
        Element child = new Element().createElement(null, elementName);
        child.addChild(Node.TEXT, value == null ? "" : value);
        header.addChild(Node.ELEMENT, child);
    }

    /**
     * Treats null and "" alike, so callers get "" and never null.
     */
    public static String noNullCheck(String data)
    {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * Null, "" and "0" all become "0.0". Anything else, including "00" or "0.00", passes through
     * unchanged.
     */
    private String nullCheckNum(String data)
    {
        return TextUtils.isEmpty(data) || data.equalsIgnoreCase("0") ? "0.0" : data;
    }

    /**
     * Strips thousands separators, e.g. "1,250,000" becomes "1250000". A null amount gives "".
     */
    private String getAmount(String amount)
    {
        return noNullCheck(amount).replaceAll(",", "");
    }

    /**
     * Adds one name/value pair per non-null field. Only fields declared on the object's own class
     * are read; superclass fields are skipped. Static fields are included, and the list order
     * follows getDeclaredFields, which Java does not guarantee.
     */
    public void getField(ArrayList<MapPojo> mapPojoList, Object object) throws IllegalAccessException
    {
        for (Field field : object.getClass().getDeclaredFields())
        {
            String name = field.getName();
            // Needed to read private fields. Without it field.get throws IllegalAccessException.
            field.setAccessible(true);
            Object value = field.get(object);
            // Skips Parcelable.Creator fields and any field named "long", compared
            // case-insensitively. Values are stored as their toString() text.
            if (value != null && !(value instanceof Parcelable.Creator) && !name.equalsIgnoreCase("long"))
                mapPojoList.add(new MapPojo(name, value.toString()));
        }
    }

    public void qrPayInquiry(String qrContent, String filter, final SimpleSoapResult<SqrPayInquiry> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayInquiry", NetProperty.getInstance());

        header(netConfig);

        // The filter argument is sent under the name "accountNo".
        netConfig.addProperty("accountNo", filter);
        netConfig.addProperty("qrContent", qrContent);

        returner.setClassCast(SqrPayInquiry.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayGetAccount(final SimpleSoapResult<SqrPayGetAccount> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayGetAccount", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(SqrPayGetAccount.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayConfirmation(String transactionId, String amount, boolean isFixedAmount, final SimpleSoapResult<SqrPayConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayConfirmation", NetProperty.getInstance());

        header(netConfig);

        // For a fixed-amount QR the amount property is left out entirely, not sent empty.
        if (!isFixedAmount)
        {
            SHLog.i("amount-in SUP-" + amount);
            netConfig.addProperty("amount", amount);
        }
        netConfig.addProperty("transactionId", transactionId);

        returner.setClassCast(SqrPayConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayAcknowledgement(String transactionId, String otp, final SimpleSoapResult<SqrPayAcknowledgement> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        netConfig.addProperty("responseOTP", otp);

        returner.setClassCast(SqrPayAcknowledgement.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPaySetAccount(String seqNo, String filter, final SimpleSoapResult<SqrPaySetAccountResponse> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPaySetAccount", NetProperty.getInstance());

        header(netConfig);

        // The sequence number is sent as "accountIndex" and the filter as "accountNo".
        netConfig.addProperty("accountIndex", seqNo);
        netConfig.addProperty("accountNo", filter);

        returner.setClassCast(SqrPaySetAccountResponse.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrPayGetAccountList(final SimpleSoapResult<SqrPayGetAccountListResponse> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrPayGetAccountList", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(SqrPayGetAccountListResponse.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisGetAccount(final SimpleSoapResult<SQRGetAccount> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickGetAccount", NetProperty.getInstance());
        header(netConfig);
        returner.setClassCast(SQRGetAccount.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisPreGetAccount(String mobileNumber, final SimpleSoapResult<SQRGetAccount> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickPreGetAccount", NetProperty.getInstance());
        header(netConfig);
        // The mobile number is sent under the name "userId".
        netConfig.addProperty("userId", mobileNumber);
        returner.setClassCast(SQRGetAccount.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisInquiry(String qrcodeContent, final SimpleSoapResult<SQRInquiry> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickInquiry", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("qrContent", qrcodeContent);

        returner.setClassCast(SQRInquiry.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisConfirmation(String transactionId, String amount, String merchantTip, String name, String email, boolean isUserEnableMail, final SimpleSoapResult<SQRConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickConfirmation", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        // Amount and tip are passed exactly as given, with no comma stripping or null check.
        netConfig.addProperty("amount", amount);
        netConfig.addProperty("tipAmount", merchantTip);
        netConfig.addProperty("firstName", name);
        // lastName is always sent as an empty string, and the full name goes in firstName.
        netConfig.addProperty("lastName", "");
        // The isSendTip property carries the isUserEnableMail argument.
        netConfig.addProperty("isSendTip", isUserEnableMail);
        netConfig.addProperty("email", email);

        returner.setClassCast(SQRConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisAcknowledgement(String transactionId, String otp, final SimpleSoapResult<SQRAck> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        netConfig.addProperty("responseOTP", otp);

        returner.setClassCast(SQRAck.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisSetAccount(String seqNo, String filter, final SimpleSoapResult<SqrPaySetAccountResponse> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickSetAccount", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("accountIndex", seqNo);
        // Here the filter is sent as "firstName" with an empty "lastName", not as "accountNo" as
        // in qrPaySetAccount.
        netConfig.addProperty("firstName", filter);
        netConfig.addProperty("lastName", "");

        returner.setClassCast(SqrPaySetAccountResponse.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void qrisGetAccountList(final SimpleSoapResult<SQRGetAccountList> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("qrQuickGetAccountList", NetProperty.getInstance());
        header(netConfig);

        returner.setClassCast(SQRGetAccountList.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void retrieveIntroPageTakaHadiah(SimpleSoapResult<SGetStartIntro> returner)
    {
        // Uses the fixed product code "TAKA002" for the intro page.
        retrieveIntroPage("TAKA002", returner);
    }

    public void takaHadiahStep1(SimpleSoapResult<STakaHadiahStep1> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTakaHadiahStep1", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(STakaHadiahStep1.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void takaHadiahConfirmation(String sofMail, String purpose, String sof, String packageID, String tenorID, String accountID, String promoCode,
                                       SimpleSoapResult<STakaHadiahConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTakaHadiahConfirmation", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("custEmail", sofMail);
        netConfig.addProperty("purposeCode", purpose);
        netConfig.addProperty("sofCode", sof);
        netConfig.addProperty("packageUuid", packageID);
        netConfig.addProperty("tenure", tenorID);
        netConfig.addProperty("accountId", accountID);
        netConfig.addProperty("promoCode", promoCode);

        returner.setClassCast(STakaHadiahConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void takaHadiahTnc(SimpleSoapResult<STakaTnc> returner)
    {
        // Product "TAKA002" with insurance flag "N".
        onaTakaTnC("TAKA002", "N", returner);
    }

    public void takaHadiahInsuranceTnc1(SimpleSoapResult<STakaTnc> returner)
    {
        // Insurance terms use product "TAKA002I" with flag "Y".
        onaTakaTnC("TAKA002I", "Y", returner);
    }

    public void takaHadiahInsuranceTnc2(SimpleSoapResult<STakaTnc> returner)
    {
        // Same product as takaHadiahTnc, but with insurance flag "Y".
        onaTakaTnC("TAKA002", "Y", returner);
    }

    /**
     * isCheckedInsurance is sent as a string as given. The callers in this class pass only "Y" or
     * "N".
     */
    public void onaTakaTnC(String productType, String isCheckedInsurance, SimpleSoapResult<STakaTnc> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTnC", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("productCode", productType);
        netConfig.addProperty("isInsurance", isCheckedInsurance);

        returner.setClassCast(STakaTnc.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void takaHadiahAcknowledgement(String otp, String refID, String isCheckedInsurance, SimpleSoapResult<STakaHadiahAck> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTakaHadiahAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        // The OTP goes under "responseCodeOTP", while the QR acknowledgements use "responseOTP".
        netConfig.addProperty("responseCodeOTP", otp);
        netConfig.addProperty("transactionId", refID);
        netConfig.addProperty("isInsurance", isCheckedInsurance);

        returner.setClassCast(STakaHadiahAck.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void retrieveIntroPageTandaHold(SimpleSoapResult<SGetStartIntro> returner)
    {
        // Uses the fixed product code "TANDA002" for the intro page.
        retrieveIntroPage("TANDA002", returner);
    }

    public void onaTandaHoldStep1(SimpleSoapResult<SOnaTandaHoldStep1> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTandaHoldStep1", NetProperty.getInstance());

        header(netConfig);

        returner.setClassCast(SOnaTandaHoldStep1.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void onaTandaHoldConfirmation(String custEmail, String accountId, String purposeId, String sofId, String promoCode,
                                         String programCode, String productCode, String packageUuid, SimpleSoapResult<SOnaTandaHoldConfirmation> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTandaHoldConfirmation", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("custEmail", custEmail);
        netConfig.addProperty("accountId", accountId);
        netConfig.addProperty("purposeId", purposeId);
        // The sofId argument is sent as "sourceOfFundId".
        netConfig.addProperty("sourceOfFundId", sofId);
        netConfig.addProperty("promoCode", promoCode);
        netConfig.addProperty("programCode", programCode);
        netConfig.addProperty("productCode", productCode);
        netConfig.addProperty("packageUuid", packageUuid);

        returner.setClassCast(SOnaTandaHoldConfirmation.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

    public void onaTandaHoldAcknowledgement(String transactionId, String responseCodeOTP,
                                            SimpleSoapResult<SOnaTandaHoldAcknowledgement> returner)
    {
        SHNetConfig netConfig = new SHNetConfig("onaTandaHoldAcknowledgement", NetProperty.getInstance());

        header(netConfig);

        netConfig.addProperty("transactionId", transactionId);
        netConfig.addProperty("responseCodeOTP", responseCodeOTP);

        returner.setClassCast(SOnaTandaHoldAcknowledgement.class);
        new SHNetAsyncTask(netConfig, returner).execute();
    }

}
