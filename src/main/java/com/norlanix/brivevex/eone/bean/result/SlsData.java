package com.norlanix.brivevex.eone.bean.result;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * A list of plain strings, each one a repeated element of the reply.
 */
public class SlsData extends SoapBaseBean {
    private static final long serialVersionUID = -1937517394261904870L;

    @XStreamImplicit
    private ArrayList<String> lsData;

    public ArrayList<String> getLsData() {
        return lsData;
    }
}
