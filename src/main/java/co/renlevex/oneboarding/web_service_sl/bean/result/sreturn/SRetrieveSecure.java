/*
 * Result bean aliased to "return" that carries settings read at setup: a module type flag, three
 * regex strings for validating input, and staff-directory and OCR switches, on top of
 * SoapShareBaseBean's shared fields.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveSecure extends SoapShareBaseBean {
	private static final long serialVersionUID = 1480552104649143277L;

	private String moduleTypeFlag;
	/**
	 * The regex fields are kept as plain strings and are not compiled here; each caller compiles
	 * them and handles a null or bad pattern itself.
	 */
	private String alphaRegexCode;
	private String alphaNumericRegexCode;
	private String aoNameRegex;
	/**
	 * The boolean switches default to false when the response leaves them out.
	 */
	private boolean staffDirFlag;
	private boolean ocrFlag;

	public String getModuleTypeFlag() {
		return moduleTypeFlag;
	}

	public String getAlphaRegexCode() {
		return alphaRegexCode;
	}

	public String getAlphaNumericRegexCode() {
		return alphaNumericRegexCode;
	}

	public String getAoNameRegex() {
		return aoNameRegex;
	}

	public boolean isStaffDirFlag() {
		return staffDirFlag;
	}

	public boolean isOcrFlag() {
		return ocrFlag;
	}

}
