/*
 * Maps a product listing response with root element return onto one implicit list of
 * SUTProductInfo entries, exposed by a getter only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTAllProductList extends SoapShareBaseBean
{

    private static final long serialVersionUID = -8260924534106154139L;

    @XStreamImplicit
    private ArrayList<SUTProductInfo> listUnitTrustProductInfo;

    /**
     * Can return null when the response holds no items; no empty-list fallback is applied.
     */
    public ArrayList<SUTProductInfo> getListUnitTrustProductInfo() {
        return listUnitTrustProductInfo;
    }
}
