/*
 * Holds the same implicit MapPojo list as SMapPojo, but its getter never returns null.
 */
package com.norlanix.brivevex.accountonboarding.bean.result;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SShareMapPojo extends SoapBaseBean {

    private static final long serialVersionUID = 6099116017161399289L;
    @XStreamImplicit
    private ArrayList<MapPojo> mapPojo;

    public ArrayList<MapPojo> getMapPojo() {
        // Creates and stores an empty list on the first call, so later calls and callers'
        // additions share one list.
        if (mapPojo == null) {
            mapPojo = new ArrayList<>();
        }
        return mapPojo;
    }
}
