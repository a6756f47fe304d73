/*
 * Bundles an SHeader, an SUser and an SUserContext with a localError string. It has getters only,
 * and each part stays null until filled in.
 */
package com.norlanix.brivevex.eone.bean.result;

public class SoapShareBaseBean extends SoapBaseBean {
    private static final long serialVersionUID = 3498879107994039728L;

    private SHeader obHeader;

    private SUser obUser;

    private SUserContext userContext;

    private String localError;

    public SHeader getObHeader() {
        return obHeader;
    }

    public SUser getObUser() {
        return obUser;
    }

    public SUserContext getUserContext() {
        return userContext;
    }

    public String getLocalError() {
        return localError;
    }

}
