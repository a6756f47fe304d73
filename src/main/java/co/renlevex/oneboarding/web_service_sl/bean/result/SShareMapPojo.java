/*
 * Wraps a list of MapPojo entries behind a getter that never returns null.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SShareMapPojo extends SoapBaseBean {
	private static final long serialVersionUID = 6099116017161399289L;

	@XStreamImplicit
	private ArrayList<MapPojo> mapPojo;

	/**
	 * Creates and stores an empty list on the first call if none exists, then returns that same
	 * live list, so entries added by callers stay in this object.
	 */
	public ArrayList<MapPojo> getMapPojo() {
		if (this.mapPojo == null) {
			this.mapPojo = new ArrayList<MapPojo>();
		}

		return this.mapPojo;
	}

}
