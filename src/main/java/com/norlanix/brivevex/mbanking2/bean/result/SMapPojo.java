/*
 * Wraps a list of MapPojo entries read from a response.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SMapPojo extends SoapBaseBean
{
    private static final long serialVersionUID = 2835083172943706680L;

    /**
     * Implicit, so each MapPojo element sits directly inside the parent with no wrapping list
     * element.
     */
    @XStreamImplicit
    private ArrayList<MapPojo> mapPojo;

    public ArrayList<MapPojo> getMapPojo()
    {
        // When no list was read, a new empty list is returned and not stored, so items added to it
        // are lost unless setMapPojo assigns a list first.
        if (null == this.mapPojo)
        {
            return new ArrayList<MapPojo>();
        }

        return mapPojo;
    }

    public void setMapPojo(ArrayList<MapPojo> mapPojo)
    {
        this.mapPojo = mapPojo;
    }
}
