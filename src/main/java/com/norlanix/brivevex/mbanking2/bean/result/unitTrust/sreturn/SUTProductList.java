/*
 * Maps a product list response with root element return onto an implicit list of SListUnitTrust
 * items.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTProductList extends SoapShareBaseBean
{

    private static final long serialVersionUID = 2073630217003126423L;

    @XStreamImplicit
    private ArrayList<SListUnitTrust> listUnitTrust;

    public ArrayList<SListUnitTrust> getListUnitTrust() {
        // Never null: a missing list yields a fresh empty ArrayList, which is not stored back into
        // the field.
        return listUnitTrust == null ? new ArrayList<SListUnitTrust>() : listUnitTrust;
    }
}
