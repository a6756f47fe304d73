package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * A list of names in a reply (one &lt;lsData&gt; element each), e.g. the regions of a postal code
 * search.
 */
public class SlsData extends SoapBaseBean {

    private static final long serialVersionUID = 5541863312775062411L;

    @XStreamImplicit(itemFieldName = "lsData")
    private ArrayList<String> lsData;

    public ArrayList<String> getLsData() {
        if (lsData == null) {
            lsData = new ArrayList<>();
        }
        return lsData;
    }
}
