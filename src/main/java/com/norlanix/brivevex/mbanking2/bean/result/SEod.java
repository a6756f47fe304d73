/*
 * Result bean that XStream maps from a "return" element, holding the shared response fields plus a
 * single isEOD flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SEod extends SoapShareBaseBean
{
    private static final long serialVersionUID = -5379273134845356393L;

    private boolean isEOD;

    /**
     * @return the isEOD
     */
    public boolean isEOD()
    {
        return isEOD;
    }
}
