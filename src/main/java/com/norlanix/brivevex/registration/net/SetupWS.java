/*
 * Builds and sends the registration SOAP calls. Each call method creates a config named after the
 * remote operation, using the shared NetProperty. It then attaches the security header from
 * header, adds its request properties and tells the SimpleSoapResult which bean class to parse the
 * reply into. Finally it starts an SHNetAsyncTask, which later delivers the outcome to that result
 * object. retrieveSecInfo and registrationStartSession call newSession before the header is added;
 * the other calls do not.
 */
package com.norlanix.brivevex.registration.net;

import android.text.TextUtils;

import com.dortaria.greatbase_reg.shnetwork.SHNetAsyncTask;
import com.dortaria.greatbase_reg.shnetwork.SHNetConfig;
import com.dortaria.greatbase_reg.shutil.SHIDeviceInfo;
import com.norlanix.brivevex.registration.util.AppSession;
import com.norlanix.brivevex.registration.bean.request.RegisterWithResultBean;
import com.norlanix.brivevex.registration.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.registration.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegChangePassword;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegConfirmation;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegRetrievePin;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegSubmitPin;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegUsername;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegValidateEligibility;

import org.kxml2.kdom.Element;

public class SetupWS {

    /**
     * Maps null or empty input to "" and returns any other value unchanged, so "abc" stays "abc"
     * and null becomes "". This means no request property is ever set to null.
     */
    public static String noNullCheck(String value){
        if(TextUtils.isEmpty(value)){
            value = "";
        }

        return value;
    }

    public void registrationValidateEligibilities(RegisterWithResultBean bean, SimpleSoapResult<PRegValidateEligibility> result){

        // The first argument names the remote operation, and the shared NetProperty supplies the
        // URL and connection settings.
        SHNetConfig config = new SHNetConfig("registrationValidateEligibilities", NetProperty.getInstance());
        // The header reads the session token from AppSession now, so the request carries whatever
        // token the last reply stored.
        header(config);

        config.addProperty("atmCardNumber", noNullCheck(bean.getDebitCard()));
        config.addProperty("mobileNumber", noNullCheck(bean.getPhoneNumber()));
        config.addProperty("email", noNullCheck(bean.getPersonalEmail()));
        config.addProperty("birthdate", noNullCheck(bean.getBirthday()));

        // This must come before execute, because resultToClass throws when no class has been set.
        result.setClassCast(PRegValidateEligibility.class);

        // The task runs asynchronously, so this method returns before the reply arrives. The
        // outcome later reaches result's taskEndResult or taskEndError.
        new SHNetAsyncTask(config, result).execute();
    }

    public void registrationSubmitPIN(String passCode, SimpleSoapResult<PRegSubmitPin> result){

        SHNetConfig config = new SHNetConfig("registrationSubmitPIN", NetProperty.getInstance());
        header(config);

        config.addProperty("passCode", noNullCheck(passCode));
        result.setClassCast(PRegSubmitPin.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void registrationUsername(String userName, SimpleSoapResult<PRegUsername> result){

        SHNetConfig config = new SHNetConfig("registrationUsername", NetProperty.getInstance());
        header(config);

        config.addProperty("userName", noNullCheck(userName));
        result.setClassCast(PRegUsername.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void registrationConfirmation(SimpleSoapResult<PRegConfirmation> result){

        SHNetConfig config = new SHNetConfig("registrationConfirmation", NetProperty.getInstance());
        header(config);

        // Sent as a boolean property rather than a string.
        config.addProperty("isNew", true);
        result.setClassCast(PRegConfirmation.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void registrationReretrievePasscode(SimpleSoapResult<PRegRetrievePin> result){

        SHNetConfig config = new SHNetConfig("registrationReretrievePasscode", NetProperty.getInstance());
        header(config);

        // This call sends only the security header and no body properties.
        result.setClassCast(PRegRetrievePin.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void retrieveSecInfo(SimpleSoapResult<SLoginSecurityInfo> result){

        SHNetConfig config = new SHNetConfig("retrieveSecInfo", NetProperty.getInstance());
        // Unlike most calls here, this one asks the config for a new session before the header is
        // attached.
        config.newSession();
        header(config);

        result.setClassCast(SLoginSecurityInfo.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void registrationStartSession(SimpleSoapResult<SRefreshSession> result){

        SHNetConfig config = new SHNetConfig("registrationStartSession", NetProperty.getInstance());
        config.newSession();
        header(config);

        result.setClassCast(SRefreshSession.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void registrationRefreshSession(SimpleSoapResult<SRefreshSession> result){

        SHNetConfig config = new SHNetConfig("registrationRefreshSession", NetProperty.getInstance());
        header(config);

        result.setClassCast(SRefreshSession.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void registrationChangePassword(RegisterWithResultBean bean, SimpleSoapResult<PRegChangePassword> result){

        SHNetConfig config = new SHNetConfig("registrationChangePassword", NetProperty.getInstance());
        header(config);

        // All three values come from the bean, with null mapped to "" by noNullCheck.
        config.addProperty("randomID", noNullCheck(bean.getRandomID()));
        config.addProperty("pString", noNullCheck(bean.getpString()));
        config.addProperty("cString", noNullCheck(bean.getcString()));
        config.addProperty("isNew", true);
        result.setClassCast(PRegChangePassword.class);

        new SHNetAsyncTask(config, result).execute();
    }

    public void header(SHNetConfig config) {

        // Device details and the token are read from the shared AppSession on every call, so they
        // always reflect the current session state.
        SHIDeviceInfo deviceInfo = AppSession.getInstance().getDeviceInfo();

        // The root security element uses a namespace, while its children are created without one
        // in addChildElement.
        org.kxml2.kdom.Element hdr = new Element().createElement(
                "http://xml.apache.org/xml-soap", "security");

        addChildElement(hdr, "csrf_token", AppSession.getInstance().getSessionToken());
        addChildElement(hdr, "appversion", deviceInfo.getAppVersion());
        addChildElement(hdr, "id", deviceInfo.getId());
        addChildElement(hdr, "make", deviceInfo.getMake());
        addChildElement(hdr, "model", deviceInfo.getModel());
        addChildElement(hdr, "type", deviceInfo.getType());
        addChildElement(hdr, "os", deviceInfo.getOs());
        // The locale comes from the session's language code, not from the device info.
        addChildElement(hdr, "locale", AppSession.getInstance().getLanguageCode());

        config.setHeader(hdr);
    }

    /**
     * Wraps value as the text of a new element with no namespace and appends it to hdr. These
     * values do not pass through noNullCheck.
     */
    private void addChildElement(Element hdr, String elementName, String value){

        Element element = new Element().createElement(null, elementName);
        element.addChild(Element.TEXT, value);
        hdr.addChild(Element.ELEMENT, element);
    }
}
