/*
 * XStream maps a 'return' response element to an object whose only payload is one acknowledgement
 * bean, filled from the matching child element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SAckBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SSecondaryBondAcknowledgement extends SoapShareBaseBean{
	
	private static final long serialVersionUID = -6477394109873322444L;
	private SAckBean ackBean;

	public SAckBean getAckBean() {
		return ackBean;
	}

}
