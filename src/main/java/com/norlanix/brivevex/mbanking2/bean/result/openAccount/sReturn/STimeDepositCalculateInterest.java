/*
 * Holds the interest calculation result, read by XStream from a return element. It carries the cif
 * and user id, and a nested account opening form that holds the calculated details.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.STimeDepositAccOpeningForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STimeDepositCalculateInterest extends SoapShareBaseBean {

    private static final long serialVersionUID = 8447366300620694416L;

    private String cif;

    private String userId;

    /**
     * XStream fills this from the nested element into an STimeDepositAccOpeningForm. It stays null
     * if the response has no such element.
     */
    private STimeDepositAccOpeningForm accountOpeningForm;

    public String getCif() {
        return cif;
    }

    public String getUserId() {
        return userId;
    }

    public STimeDepositAccOpeningForm getAccountOpeningForm() {
        return accountOpeningForm;
    }
}
