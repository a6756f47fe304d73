/*
 * Holds one product's currency code, product code and minimum amount as strings. There are only
 * getters and no setters or constructor arguments, so these private fields are filled by
 * reflective or serialized population.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STanda360Prod extends SoapBaseBean {

    private static final long serialVersionUID = -4250564226065590224L;
    private String minimumAmount;
    private String ccyCode;
    private String prodCode;

    public String getCcyCode() {
        return ccyCode;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getProdCode() {
        return prodCode;
    }
}
