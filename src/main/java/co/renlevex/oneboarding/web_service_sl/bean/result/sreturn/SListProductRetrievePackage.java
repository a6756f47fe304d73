/*
 * Holds one product entry (title, description and product code) as strings with getters only. It
 * has no @XStreamAlias and extends SoapBaseBean rather than SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SListProductRetrievePackage extends SoapBaseBean {

	private static final long serialVersionUID = 2485998473391670121L;

	private String title;
	private String description;
	private String productCode;

	public SListProductRetrievePackage() {

	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

}
