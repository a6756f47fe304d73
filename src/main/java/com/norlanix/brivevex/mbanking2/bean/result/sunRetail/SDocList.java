/*
 * Holds MapPojo entries that sit directly inside the mapped element, as an implicit collection.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SDocList extends SoapBaseBean {
    private static final long serialVersionUID = 6391688901643192555L;
    @XStreamImplicit
    private ArrayList<MapPojo> mapPojo;

    /**
     * Returns the field itself, which is null when no entries arrived, unlike the getters that
     * substitute an empty list.
     */
    public ArrayList<MapPojo> getMapPojo() { return mapPojo; }
}
