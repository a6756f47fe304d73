/*
 * Holds one education option: a code and two descriptions, with getDesc choosing between them by
 * the current language.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class SParameterEducation extends SoapBaseBean {

    private static final long serialVersionUID = -3386996030069692765L;
    String code, desc, descEN;

    public String getCode() {
        return code;
    }

    public String getDesc() {
    	// Language codes ID and IN, compared ignoring case, both give desc; any other language,
    	// such as EN, gives descEN.
    	if (ISubject.getInstance().getLanguage().equalsIgnoreCase("ID") || ISubject.getInstance().getLanguage().equalsIgnoreCase("IN"))
    	{
    		return desc;
    	}
    	else
    	{
    		return descEN;
    	}
    }

    public String getDescEN() {
        return descEN;
    }
}
