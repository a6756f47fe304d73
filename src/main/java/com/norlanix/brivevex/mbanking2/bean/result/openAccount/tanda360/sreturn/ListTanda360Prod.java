/*
 * Describes one product entry in the list that STd360Step1 collects from repeated elements. It
 * carries a currency code, a product code and a minimum-to-maximum amount range, all kept as
 * unparsed strings.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class ListTanda360Prod extends SoapBaseBean {
    String ccyCode;
    String maximumAmount;
    String minimumAmount;
    String prodCode;

    public String getCcyCode() {
        return ccyCode;
    }

    public String getMaximumAmount() {
        return maximumAmount;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getProdCode() {
        return prodCode;
    }
}
