/*
 * Result bean for a "return" element that adds no fields; everything it carries comes from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SRefreshAccount extends SoapShareBaseBean
{
    private static final long serialVersionUID = 7991267259958748067L;

    public SRefreshAccount()
    {

    }
}
