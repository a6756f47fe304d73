/*
 * A reply bound to a return element that lists documents. Each is an SDocInfoData with a name,
 * type, group and optional flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SListDocument extends SoapShareBaseBean {

    private static final long serialVersionUID = -6324726135077667234L;
    /**
     * This list is implicit, so document entries repeat directly under return; the field has no
     * initializer.
     */
    @XStreamImplicit
    private ArrayList<SDocInfoData> listDocument;


    public ArrayList<SDocInfoData> getListDocument() {
        return listDocument;
    }
}
