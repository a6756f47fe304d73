/*
 * Read-only product record with a title, segment and amount bounds, plus two SShareMapPojo lists
 * for tenors and property types.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class KPRProduct extends SoapBaseBean {
	
	String title;
	String description;
	String segment;
	/**
	 * Both amount bounds are strings, so any numeric comparison needs parsing by the caller.
	 */
	String maximumAmount;
	String minimumAmount;
	SShareMapPojo listTenor;
	SShareMapPojo listPropertyType;
	

	public String getSegment() {
		return segment;
	}
	public String getMinimumAmount() {
		return minimumAmount;
	}
	public String getMaximumAmount() {
		return maximumAmount;
	}
	/**
	 * Returns null if no tenor list was ever set; SShareMapPojo guards only its own inner list
	 * against null.
	 */
	public SShareMapPojo getListTenor() {
		return listTenor;
	}
	public SShareMapPojo getListPropertyType() {
		return listPropertyType;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}

}
