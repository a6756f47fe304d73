/*
 * One source-of-fund parameter entry (module, code, description and value) whose displayed value
 * follows the app language held by ISubject.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class SListSourceOfFund extends SoapBaseBean {
    String moduleName;
    String paramCode;
    String paramDesc;
    String paramValue;
    String paramValueID;

    public String getModuleName() {
        return moduleName;
    }

    public String getParamCode() {
        return paramCode;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    /**
     * Returns paramValueID when the language equals "ID" or "IN" ignoring case, and paramValue
     * otherwise. A null paramValueID is returned as is, with no fallback.
     */
    public String getParamValue() {
        if (ISubject.getInstance().getLanguage().equalsIgnoreCase("ID") || ISubject.getInstance().getLanguage().equalsIgnoreCase("IN")) {
            return paramValueID;
        }

        return paramValue;
    }

    /**
     * Returns the raw paramValueID whatever the language, unlike getParamValue.
     */
    public String getParamValueID() {
        return paramValueID;
    }
}
