/*
 * Holds terms content and three tick messages read from a return element. Each getter returns its
 * string as stored, which is null when the element was absent.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STnC extends SoapShareBaseBean {

    private static final long serialVersionUID = -5532658509842184398L;

    private String tncContent;
    /**
     * Each tick message is its own field, so adding a fourth needs a new field and getter.
     */
    private String tick1Msg;
    private String tick2Msg;
    private String tick3Msg;

    public String getTncContent() {
        return tncContent;
    }

    public String getTick1Msg() {
        return tick1Msg;
    }

    public String getTick2Msg() {
        return tick2Msg;
    }


    public String getTick3Msg() {
        return tick3Msg;
    }

    
    
}
