/*
 * Groups a currency code, a cashback value and a package id with the AvailableProd entries that
 * belong to that package. SOnaTandaHoldStep1 holds a list of these packages.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class ProductPackage extends SoapBaseBean {

    private static final long serialVersionUID = 5408222072442138365L;
    private String ccyCode;
    private String cashbackValue;
    private String packageUuid;
    /**
     * Products appear as repeated elements directly inside the package element. A package with
     * none leaves this list null, so check it before iterating.
     */
    @XStreamImplicit
    private ArrayList<AvailableProd> listAvailableProd;

    public String getCashbackValue() {
        return cashbackValue;
    }

    public String getCcyCode() {
        return ccyCode;
    }

    public ArrayList<AvailableProd> getListAvailableProd() {
        return listAvailableProd;
    }

    public String getPackageUuid() {
        return packageUuid;
    }

}
