/*
 * Maps an XStream element aliased "return" whose repeated image-info children are gathered, with
 * no wrapper element, into one list of SImageInfoListPAL entries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SGiroSubmitImagePAL extends SoapShareBaseBean {
	@XStreamImplicit	
	private ArrayList<SImageInfoListPAL> imageInfoList;

	public ArrayList<SImageInfoListPAL> getImageInfoList() {
		return imageInfoList;
	}


}
