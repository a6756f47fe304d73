/*
 * Maps the return root of a migration check to an error code, an error description and a migration
 * flag, all text returned as received.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SOmniLoginMigrationCheck extends SoapShareBaseBean {

    private static final long serialVersionUID = 4432557137586256233L;

    private String errorCode;
    private String errorDesc;
    /**
     * A string rather than a boolean, so callers compare its text themselves.
     */
    private String isMigrationFlag;

    public String getIsMigrationFlag() {
        return isMigrationFlag;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
