/*
 * Holds MapPojo entries that XStream reads as an implicit list of repeated elements with no
 * wrapper; the getter returns the list itself, not a copy.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SubBeanPbi extends SoapBaseBean {
    @XStreamImplicit
    private ArrayList<MapPojo> mapPojo;

    public ArrayList<MapPojo> getMapPojo () {
        return mapPojo;
    }
}
