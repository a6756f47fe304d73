/*
 * Binds an XML element named "return" to this class through its XStream alias, adding one uuid
 * string to whatever the inherited base carries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SStoreOCRImage extends SoapShareBaseBean {
    private String uuid;

    public String getUuid () {
        return uuid;
    }
}
