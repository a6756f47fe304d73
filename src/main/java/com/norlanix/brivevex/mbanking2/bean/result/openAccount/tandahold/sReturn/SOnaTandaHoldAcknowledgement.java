/*
 * Maps the return element of the final acknowledgement, whose single nested STandaHoldForm carries
 * the transaction id, reference number and status. The getter returns null if that nested element
 * was absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.STandaHoldForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SOnaTandaHoldAcknowledgement extends SoapShareBaseBean {

    private static final long serialVersionUID = -1064383318270369182L;
    private STandaHoldForm tandaHoldForm;

    public STandaHoldForm getTandaHoldForm() {
        return tandaHoldForm;
    }

}
