/*
 * Holds an id and two flags, but each constructor sets only one flag and leaves the other at its
 * default of false.
 */
package com.norlanix.brivevex.mbanking2.bean;

public class SObSmartNotifSetupSaveRequestList extends BaseBean {

	private static final long serialVersionUID = 6655851446423166017L;
	
	private boolean externalEmailFlag;
	private boolean internetSecureFlag;
	private String id;
	
	/**
	 * Argument order picks the flag: boolean then id sets externalEmailFlag.
	 */
	public SObSmartNotifSetupSaveRequestList(boolean externalEmailFlag,
			String id) {
		super();
		this.externalEmailFlag = externalEmailFlag;
		this.id = id;
	}
	
	/**
	 * Id then boolean sets internetSecureFlag; swapping the order sets the other flag.
	 */
	public SObSmartNotifSetupSaveRequestList(String id,
			boolean internetSecureFlag) {
		super();
		this.internetSecureFlag = internetSecureFlag;
		this.id = id;
	}

	public boolean isExternalEmailFlag() {
		return externalEmailFlag;
	}

	public boolean isInternetSecureFlag() {
		return internetSecureFlag;
	}

	public String getId() {
		return id;
	}

	
	
	
	
}
