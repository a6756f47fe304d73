/*
 * Wraps a list of MapPojo entries that XStream maps as repeated elements with no enclosing list
 * element.
 */
package com.norlanix.brivevex.eone.bean.result;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SMapPojo extends SoapBaseBean {
    private static final long serialVersionUID = 2835083172943706680L;

    @XStreamImplicit
    private ArrayList<MapPojo> mapPojo;

    public SMapPojo() {

    }

    public SMapPojo(ArrayList<MapPojo> mapPojo) {
        this.mapPojo = mapPojo;
    }

    /**
     * When the field is null this returns a fresh empty list that is not stored, so items added to
     * it are lost.
     */
    public ArrayList<MapPojo> getMapPojo() {
        return null == mapPojo ? new ArrayList<MapPojo>() : mapPojo;
    }

    public void setMapPojo(ArrayList<MapPojo> mapPojo) {
        this.mapPojo = mapPojo;
    }
}
