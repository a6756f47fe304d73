/*
 * Result element "return" holding a list of SIntroPage entries, read as repeated child elements
 * with no wrapping element.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SGetStartIntro extends SoapShareBaseBean{

    private static final long serialVersionUID = 8834854858382438218L;

    @XStreamImplicit
    private ArrayList<SIntroPage> lsIntroPage;

    /**
     * When the field is null this returns a new empty list that is never stored, so items added to
     * it are lost.
     */
    public ArrayList<SIntroPage> getLsIntroPage() {
        return lsIntroPage == null ? new ArrayList<SIntroPage>() : lsIntroPage;
    }
}
