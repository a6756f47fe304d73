/*
 * Maps an insurance eligibility response with root element return onto a product UUID, a status
 * description and code, a unique counter string and an SMapPojo. All are read-only through getters
 * and are filled only by reflection-based deserialization, since no setters exist.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SUTSwitchInsuranceEligibility extends SoapShareBaseBean
{

    private String productUUID;
    private String statusDesc;
    private String statusCd;
    private String uniqueCounter;
    private SMapPojo listInsurance;

    public SMapPojo getListInsurance() {
        return listInsurance;
    }

    public String getProductUUID() {
        return productUUID;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getUniqueCounter() {
        return uniqueCounter;
    }
}
