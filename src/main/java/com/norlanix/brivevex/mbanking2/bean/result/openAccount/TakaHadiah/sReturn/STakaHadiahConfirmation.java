/*
 * Maps a return element to an STakaHadiahForm plus a transactionId, so the confirmation carries
 * the form together with an identifier held outside it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.STakaHadiahForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STakaHadiahConfirmation extends SoapShareBaseBean {

	private static final long serialVersionUID = -1060486148730240417L;
	
	private STakaHadiahForm takaHadiahForm;
    /**
     * Separate from the form's own accountOpeningTransactionId. This class does not compare the
     * two.
     */
    private String transactionId;

    public STakaHadiahForm getTakaHadiahForm() {
        return takaHadiahForm;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
