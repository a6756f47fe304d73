/*
 * Captcha result mapped by XStream from a "return" element, exposing the image data together with
 * its captchaId.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegCaptcha extends SoapShareBaseBean {

    private static final long serialVersionUID = 7255996340747654801L;

    /**
     * Held as one String; any decoding of the image is left to the caller.
     */
    private String captchaImageData = "";
    private String captchaId = "";

    public String getCaptchaImageData() {
        return captchaImageData;
    }

    public String getCaptchaId() {
        return captchaId;
    }

}
