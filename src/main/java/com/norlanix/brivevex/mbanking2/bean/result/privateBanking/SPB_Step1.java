package com.norlanix.brivevex.mbanking2.bean.result.privateBanking;

import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Binds the response's root "return" element of the private banking step 1 that the dashboard asks
 * for: the same reply as the premier/private banking opening's step 1.
 */
@XStreamAlias(value = "return")
public class SPB_Step1 extends SPrivatePremierBankingStep1 {
    private static final long serialVersionUID = -2712356940651148291L;
}
