/*
 * A reply bound to a return element whose only data is a list of SImageInfoList image entries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SGiroSubmitImage extends SoapShareBaseBean {
    /**
     * This list is implicit, so its entries sit directly under return with no wrapping list
     * element.
     */
    @XStreamImplicit
    private ArrayList<SImageInfoList> imageInfoList;

    public ArrayList<SImageInfoList> getImageInfoList() {
        return imageInfoList;
    }

}
