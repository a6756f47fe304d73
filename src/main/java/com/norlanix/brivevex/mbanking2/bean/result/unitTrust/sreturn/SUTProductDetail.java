/*
 * Maps a product detail response with root element return onto a single SUTProductInfo, exposed by
 * a getter that returns null if the element was absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SUTProductDetail extends SoapShareBaseBean
{

    private static final long serialVersionUID = -6235141524161093630L;

    private SUTProductInfo unitTrustProductInfo;

    public SUTProductInfo getUnitTrustProductInfo() {
        return unitTrustProductInfo;
    }
}
