/*
 * Maps a "return" element through @XStreamAlias into two ids, nasabahId and shareholderId, each
 * returned as stored and null if absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNtiAcknowledgement extends SoapShareBaseBean {
    String nasabahId;
    String shareholderId;

    public String getNasabahId() {
        return nasabahId;
    }

    public String getShareholderId() {
        return shareholderId;
    }
}
