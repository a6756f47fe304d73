/*
 * A reply bound to a return element that lists SPALChooseTenure items in an implicit list.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("return")
public class SPALChooseTenureList extends SoapShareBaseBean {
    @XStreamImplicit
    List<SPALChooseTenure> tenureList;

    {
        // This instance initializer means that, when the object is built through a constructor,
        // the list starts empty instead of null.
        tenureList = new ArrayList<SPALChooseTenure>();
    }

    public List<SPALChooseTenure> getTenureList() {
        return tenureList;
    }
}
