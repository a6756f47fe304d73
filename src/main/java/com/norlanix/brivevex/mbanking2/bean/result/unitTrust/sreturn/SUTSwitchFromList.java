/*
 * Maps a switch source response with root element return onto two implicit lists, SListUnitTrust
 * holdings and SListAccount accounts. These sit side by side as repeated elements and are told
 * apart by their item type.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTSwitchFromList extends SoapShareBaseBean
{

    private static final long serialVersionUID = -3978500053323648319L;

    @XStreamImplicit
    private ArrayList<SListUnitTrust> listUnitTrust;
    @XStreamImplicit
    private ArrayList<SListAccount>  listAccount;

    /**
     * Both getters return the raw field and may return null when the matching items are absent.
     */
    public ArrayList<SListUnitTrust> getListUnitTrust() {
        return listUnitTrust;
    }

    public ArrayList<SListAccount> getListAccount() {
        return listAccount;
    }
}
