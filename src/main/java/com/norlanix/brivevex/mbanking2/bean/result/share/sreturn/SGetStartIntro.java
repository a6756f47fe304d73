/*
 * Wraps the intro pages that a SOAP "return" element lists directly, as an implicit collection of
 * SIntroPage.
 */
package com.norlanix.brivevex.mbanking2.bean.result.share.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.SIntroPage;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value = "return")
public class SGetStartIntro extends SoapShareBaseBean {

    private static final long serialVersionUID = 8834854858382438218L;
    @XStreamImplicit
    private ArrayList<SIntroPage> lsIntroPage;

    public ArrayList<SIntroPage> getLsIntroPage() {
        // Returns the stored list itself when present, so callers' changes alter it; only a null
        // field yields a fresh empty list.
        return lsIntroPage == null ? new ArrayList<>() : lsIntroPage;
    }
}
