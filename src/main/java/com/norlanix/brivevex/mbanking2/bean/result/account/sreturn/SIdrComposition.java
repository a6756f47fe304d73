/*
 * Maps a "return" response element that holds a single composition summary, reusing
 * SWhatIAccountComposition, the type SAccountOverview uses for its have and owe summaries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatIAccountComposition;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SIdrComposition extends SoapShareBaseBean {

    private static final long serialVersionUID = 6781983046374097776L;

    private SWhatIAccountComposition idrComposition;

    public SWhatIAccountComposition getIdrComposition() {
        return idrComposition;
    }
}
