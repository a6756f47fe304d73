/*
 * Wraps a list of plain strings read from a response.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SlsData extends SoapBaseBean
{
    private static final long serialVersionUID = -7662176018249175618L;

    @XStreamImplicit
    private ArrayList<String> lsData;

    /**
     * There is no null guard here, so callers get null when no entries were read.
     */
    public ArrayList<String> getLsData()
    {
        return lsData;
    }
}
