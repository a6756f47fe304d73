package com.norlanix.brivevex.registration.bean.RestWSObject.request;

import com.norlanix.brivevex.registration.bean.RestWSObject.RestBeanBase;

/**
 * The JSON body of the HSM login: the function code and its parameters (the user, the HSM-made
 * passcode values and the device, rooted flag included).
 */
public class RestWsGetLogin extends RestBeanBase {
    private static final long serialVersionUID = 3626154472418027161L;

    private String function;
    private Parameter parameter = new Parameter();

    public void setFunction(String function) {
        this.function = function;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public static class Parameter extends RestBeanBase {
        private static final long serialVersionUID = -5178838012407632990L;

        private String userName;
        private String cString;
        private String pString;
        private String randomID;
        private String deviceIsRooted;
        private String deviceModel;
        private String deviceOs;
        private String deviceType;
        private String lang;

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setcString(String cString) {
            this.cString = cString;
        }

        public void setpString(String pString) {
            this.pString = pString;
        }

        public void setRandomID(String randomID) {
            this.randomID = randomID;
        }

        public void setDeviceIsRooted(String deviceIsRooted) {
            this.deviceIsRooted = deviceIsRooted;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceOs(String deviceOs) {
            this.deviceOs = deviceOs;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
