package com.norlanix.brivevex.mbanking2.bean.login;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The data part of the OneMobile login: the login service's response object and the request
 * parameters it answered.
 */
public class OMBeanDataParameter extends BaseBean {

    private static final long serialVersionUID = -3861449327716208245L;

    private OMBeanResponseObject ResponseObject;

    public OMBeanResponseObject getResponseObject() {
        return ResponseObject;
    }

    private OMBeanParameter Parameters;

    public OMBeanParameter getParameters() {
        return Parameters;
    }
}
