/*
 * Maps an XML element named return onto a response code, a response message and a nested
 * SFuturePymtDetail, each exposed through a getter; any field with no matching child element stays
 * null, so callers check before use.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFuturePymtDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPPCancelFutureTransfer extends SoapShareBaseBean {

	private static final long serialVersionUID = -963941576338718850L;
	
	private SFuturePymtDetail futurePaymentDetail;
	private String responseCode;
	private String responseMessage;
	
	public SFuturePymtDetail getFuturePaymentDetail() {
		return futurePaymentDetail;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public String getResponseMessage() {
		return responseMessage;
	}

}
