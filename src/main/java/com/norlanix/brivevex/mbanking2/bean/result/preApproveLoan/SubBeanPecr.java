/*
 * Same shape as SubBeanPbi: an implicit XStream list of MapPojo entries, returned by reference, so
 * a caller's edits change this bean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SubBeanPecr extends SoapBaseBean {
    @XStreamImplicit
    private ArrayList<MapPojo> mapPojo;

    public ArrayList<MapPojo> getMapPojo () {
        return mapPojo;
    }
}
