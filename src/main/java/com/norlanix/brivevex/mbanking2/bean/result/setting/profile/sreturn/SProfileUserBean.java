/*
 * Maps a profile SOAP "return" element to read-only email, image, nickname and response-code
 * values; with no setters, XStream fills the fields directly.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SProfileUserBean extends SoapShareBaseBean {

    private static final long serialVersionUID = -4146762196521430000L;
    private String email;
    private String image;
    private String nickName;
    private String responseCode;

    public String getEmail() {
        return email;
    }

    public String getImagePath() {
        // TextUtils.isEmpty treats null and "" alike, so callers get "" instead of null when no
        // image came back.
        return TextUtils.isEmpty(this.image) ? "" : image;
    }

    public String getNickName() {
        return nickName;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
