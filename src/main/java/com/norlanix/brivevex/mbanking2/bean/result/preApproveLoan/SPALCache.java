package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The reply holds a single cache object, read from a palCache element.
 */
@XStreamAlias("return")
public class SPALCache extends SoapShareBaseBean {
    private static final long serialVersionUID = -5442962961112043950L;
    SubBeanPalCache palCache;

    public SubBeanPalCache getPalCache() {
        return palCache;
    }
}
