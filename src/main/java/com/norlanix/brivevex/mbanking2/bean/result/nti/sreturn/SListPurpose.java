/*
 * One purpose parameter entry (module, code, description and value) whose displayed value follows
 * the app language held by ISubject.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class SListPurpose extends SoapBaseBean {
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
     * Case-insensitive check against "ID" or "IN": "in" selects paramValueID, while "EN" selects
     * paramValue. A null paramValueID is returned as null, with no fallback to paramValue.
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
