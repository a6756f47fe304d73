package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

/**
 * One key/value entry of a server map (an "entry" element, read as "mapPojo").
 */
public class MapPojo extends SoapBaseBean {
	private static final long serialVersionUID = -43145523245657659L;

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
