/*
 * Maps the return root of a device-binding update response onto the inherited base fields only,
 * with none of its own.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SDeviceBindingUpdate extends SoapShareBaseBean {

    private static final long serialVersionUID = -7590395601981179037L;
}
