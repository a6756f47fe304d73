/*
 * Holds one product offered inside a package: hold amount, penalty, tenor, product code and
 * program code. All are unparsed strings, so callers must convert the amounts and the tenor
 * themselves; only getters are provided.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class AvailableProd extends SoapBaseBean {

    private static final long serialVersionUID = -2849829056159975368L;
    private String holdAmount;
    private String penalty;
    private String productCode;
    private String programCode;
    private String tenor;

    public String getHoldAmount() {
        return holdAmount;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getTenor() {
        return tenor;
    }

}
