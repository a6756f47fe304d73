/*
 * A reply bound to a return element wrapping a single SubBeanHelpInfoList, which is returned as
 * held and may be null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALretrieveHelpInfo extends SoapShareBaseBean {
    private SubBeanHelpInfoList helpInfoList;


    public SubBeanHelpInfoList getHelpInfoList() {
        return helpInfoList;
    }
}
