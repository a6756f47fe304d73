/*
 * Maps a return element carrying one foreign terms text string, exposed read-only through
 * getForeignTNC and null when absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STransferTnc extends SoapShareBaseBean {

    private static final long serialVersionUID = -426017254838797791L;

    private String foreignTNC;

    public String getForeignTNC() {
        return foreignTNC;
    }
}
