/*
 * Holds one product type, with its id and name, plus the products grouped under it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SListBancaType extends SoapBaseBean {
    private String productId;
    private String productName;

    /**
     * Each SListProduct element appears directly inside this one with no wrapper, and XStream
     * collects them into this list in document order.
     */
    @XStreamImplicit
    private ArrayList<SListProduct> listProduct;

    public ArrayList<SListProduct> getListProduct(){

        return listProduct;
    }

    public String getProductId(){

        return productId;
    }

    public String getProductName(){

        return productName;
    }
}
