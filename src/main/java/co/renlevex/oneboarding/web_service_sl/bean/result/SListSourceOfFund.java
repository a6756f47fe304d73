/*
 * Mutable key/value entry with a boolean flag, built through its three-argument constructor and
 * adjustable through setters.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SListSourceOfFund extends SoapBaseBean {

	private static final long serialVersionUID = 7687794579384313468L;

	private String key;
	private String value;
	private boolean isBORequired;

	/**
	 * As the only constructor, it makes every instance start with an explicit key, value and flag;
	 * no no-argument constructor exists.
	 */
	public SListSourceOfFund(String key, String value, boolean isBORequired) {

		super();
		this.key = key;
		this.value = value;
		this.isBORequired = isBORequired;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * With setBORequired paired with isBORequired, the JavaBeans property name is BORequired,
	 * since its first two letters are capitals.
	 */
	public void setBORequired(boolean isBORequired) {
		this.isBORequired = isBORequired;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public boolean isBORequired() {
		return isBORequired;
	}

}
