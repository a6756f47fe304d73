/*
 * Maps the submit call's return element; it declares no fields, so any data it holds is inherited.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SDashboardSubmitData extends SoapShareBaseBean {

    public SDashboardSubmitData(){

    }
}
