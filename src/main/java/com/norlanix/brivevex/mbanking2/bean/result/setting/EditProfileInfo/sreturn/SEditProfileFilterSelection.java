/*
 * Wraps a single SMapPojo of job titles from an XML reply and makes sure its getter never returns
 * null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SEditProfileFilterSelection extends SoapShareBaseBean {

	private static final long serialVersionUID = 5953144711178813532L;
	
	private SMapPojo jobsTitleMapPojoList;
	
	public SMapPojo getJobsTitleMapPojoList() {
		// The first call with no parsed list stores a new SMapPojo, so later calls return that
		// same object.
		if (this.jobsTitleMapPojoList == null) {
			this.jobsTitleMapPojoList = new SMapPojo();
		}
		
		return this.jobsTitleMapPojoList;
	}
}
