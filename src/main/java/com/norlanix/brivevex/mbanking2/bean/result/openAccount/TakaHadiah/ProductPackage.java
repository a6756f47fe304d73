/*
 * Groups several AvailableProduct options under one package that shares cashback, currency and
 * program-group values, all held as text. STakaHadiahStep1 carries a list of these packages.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class ProductPackage extends SoapBaseBean {

	private static final long serialVersionUID = 770610741674471969L;

	private String packageUuid;
    private String cashbackValue;
    private String currency;
    private String groupProgCode;
    private String descGroupProgCode;
    private String groupProgType;
    /**
     * Implicit, so each product appears as a repeated element directly inside the package element
     * with no wrapper. If none arrive, the list stays null, and the getter below returns that null
     * as is.
     */
    @XStreamImplicit
    private ArrayList<AvailableProduct> listAvailableProd;

    public String getPackageUuid() {
        return packageUuid;
    }

    public String getCashbackValue() {
        return cashbackValue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGroupProgCode() {
        return groupProgCode;
    }

    public String getDescGroupProgCode() {
        return descGroupProgCode;
    }

    public String getGroupProgType() {
        return groupProgType;
    }

    public ArrayList<AvailableProduct> getListAvailableProd() {
        return listAvailableProd;
    }

}
