/*
 * Collects nationality entries, given as repeated MapPojo elements with no wrapper, into one list
 * that the getter returns as held.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SNationalityList extends SoapBaseBean {
    @XStreamImplicit
    ArrayList<MapPojo> mapPojo;

    public ArrayList<MapPojo> getMapPojo(){

        return mapPojo;
    }
}
