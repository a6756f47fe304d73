/*
 * Maps a reply's return element to one STakaHadiahForm, so the acknowledgement step has the same
 * form shape as the confirmation step.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.STakaHadiahForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STakaHadiahAck extends SoapShareBaseBean {

	private static final long serialVersionUID = -8948487394583802162L;
	
	/**
	 * Null if the reply has no form element.
	 */
	private STakaHadiahForm takaHadiahForm;

    public STakaHadiahForm getTakaHadiahForm() {
        return takaHadiahForm;
    }

}
