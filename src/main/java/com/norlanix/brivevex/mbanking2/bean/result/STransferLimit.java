/*
 * Result bean for a "return" element that carries a transfer limit amount and its currency code,
 * on top of the shared response fields.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.math.BigDecimal;

@XStreamAlias(value = "return")
public class STransferLimit extends SoapShareBaseBean
{
    private static final long serialVersionUID = -8018455971838669985L;

    /**
     * BigDecimal keeps the amount exact rather than rounding it through a double.
     */
    private BigDecimal transferLimit;
    private String transferLimitCcy;

    public BigDecimal getTransferLimit()
    {
        return transferLimit;
    }

    public String getTransferLimitCcy()
    {
        return transferLimitCcy;
    }
}
