/*
 * Maps a redeemable product list response with root element return onto an implicit list of
 * SListUnitTrust items.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTRedeemProductList extends SoapShareBaseBean
{

    private static final long serialVersionUID = -2631376797252767376L;

    @XStreamImplicit
    private ArrayList<SListUnitTrust>  listUnitTrust;

    /**
     * Unlike SUTProductList.getListUnitTrust, there is no empty-list fallback, so callers must
     * handle null.
     */
    public ArrayList<SListUnitTrust> getListUnitTrust() {
        return listUnitTrust;
    }
}
