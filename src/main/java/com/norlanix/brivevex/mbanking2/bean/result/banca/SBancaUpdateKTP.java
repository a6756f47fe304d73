/*
 * Maps a return response to a single boolean read from an element named isInvalidKTP, which stays
 * false when that element is absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaUpdateKTP extends SoapShareBaseBean{

    private boolean isInvalidKTP;

    public boolean isInvalidKTP(){

        return isInvalidKTP;
    }
}
