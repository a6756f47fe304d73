/*
 * Maps the return element that holds terms and conditions for a product: the product key, the
 * content text and the checkbox items. Unlike the other getters in this class, the checkbox getter
 * never hands back null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value = "return")
public class SOnaTnC extends SoapShareBaseBean {

    private static final long serialVersionUID = 3342839437727549266L;
    private String productKey;
    private String locale;
    @XStreamImplicit
    private ArrayList<SShareTnc> tncCheckboxList;
    private String tncContent;

    public String getProductKey() {
        return productKey;
    }

    /**
     * When no checkbox elements were parsed, this lazily stores a new empty list, so callers can
     * loop without a null check. Later calls return that same list, so items a caller adds to it
     * stay there.
     */
    public ArrayList<SShareTnc> getTncCheckboxList() {
        if (tncCheckboxList == null)
            tncCheckboxList = new ArrayList<>();
        return tncCheckboxList;
    }

    public String getTncContent() {
        return tncContent;
    }

}
