/*
 * Holds the time deposit products offered for opening a new account, read by XStream as repeated
 * children of a return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STimeDepositOpenNewAccList extends SoapShareBaseBean {

    private static final long serialVersionUID = -2239153310804434520L;

    @XStreamImplicit
    private ArrayList<SProductList> productList;

    /**
     * When no product elements arrived, the field is null and this returns a new empty list.
     * Callers can iterate without a null check, but adding to that empty list does not change this
     * object.
     */
    public ArrayList<SProductList> getProductList(){
        return productList != null ? productList : new ArrayList<SProductList>();
    }
}
