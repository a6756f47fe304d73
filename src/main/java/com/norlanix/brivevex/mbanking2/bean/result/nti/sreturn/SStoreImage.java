/*
 * Reads back the uuid that a return element carries, plus inherited SoapShareBaseBean data.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SStoreImage extends SoapShareBaseBean {

    public String getUuid() {
        return uuid;
    }

    private String uuid;
}
