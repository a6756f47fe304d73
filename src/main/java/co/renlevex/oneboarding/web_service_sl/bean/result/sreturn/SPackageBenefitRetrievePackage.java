/*
 * Holds a read-only option flag and title for a package benefit; nothing in the class assigns
 * them, so they stay false and null unless set from outside.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SPackageBenefitRetrievePackage extends SoapBaseBean {
	private static final long serialVersionUID = -6483494691644628675L;

	private boolean optionFlag;
	private String title;

	public boolean isOptionFlag() {
		return optionFlag;
	}

	public String getTitle() {
		return title;
	}
}
