/*
 * Common base type for replies: SimpleSoapResult callbacks receive this type and cast it to a
 * specific reply such as PRegUsername. It carries obHeader, userContext and a localError string.
 */
package com.norlanix.brivevex.registration.bean.result;

public class SoapShareBaseBean extends SoapBaseBean {

    private static final long serialVersionUID = 4554263152536434320L;

    private String localError;

    private SHeader obHeader;
    private SUserContext userContext;

    public SHeader getObHeader() {
        return obHeader;
    }

    public SUserContext getUserContext() {
        return userContext;
    }

    public String getLocalError() {
        return localError;
    }

}
