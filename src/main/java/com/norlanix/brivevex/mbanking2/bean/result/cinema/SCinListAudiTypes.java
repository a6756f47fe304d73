/*
 * One audi type entry, a code and a description, read as a repeated item of the audi types
 * response; with no setters, its private fields are filled reflectively when the XML is parsed.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cinema;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SCinListAudiTypes extends SoapBaseBean {
    private static final long serialVersionUID = -8332368407439971983L;

    private String audiTypeCode;
    private String audiTypeDescription;

    public SCinListAudiTypes(){
    }

    public String getAudiTypeCode() {
        return audiTypeCode;
    }

    public String getAudiTypeDescription() {
        return audiTypeDescription;
    }
}
