/*
 * Read-only branch record with a name, address, id and coordinates, all private and without
 * setters.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SListBranch extends SoapBaseBean {
	private static final long serialVersionUID = -6674105051670896977L;

	private String branchName;
	private String branchAddress;
	private String branchId;
	/**
	 * Latitude and longitude are strings, so callers must parse them before any distance or map
	 * calculation.
	 */
	private String branchLatitude;
	private String branchLongitude;

	public String getBranchName() {
		return this.branchName;
	}

	public String getBranchAddress() {
		return this.branchAddress;
	}

	public String getBranchId() {
		return this.branchId;
	}

	public String getBranchLatitude() {
		return this.branchLatitude;
	}

	public String getBranchLongitude() {
		return this.branchLongitude;
	}
}
