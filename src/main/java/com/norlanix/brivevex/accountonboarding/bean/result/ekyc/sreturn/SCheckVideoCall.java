/*
 * Reply holding the shared header, user and context fields plus one allowProcess flag.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Several reply classes share the alias return, so the element name alone does not choose the
 * class; the reading code must.
 */
@XStreamAlias("return")
public class SCheckVideoCall extends SoapShareBaseBean {

    private static final long serialVersionUID = 2263734528941056719L;

    /**
     * Primitive, so a reply without it reads as false.
     */
    private boolean allowProcess;

    public boolean isAllowProcess() {
        return allowProcess;
    }
    
}
