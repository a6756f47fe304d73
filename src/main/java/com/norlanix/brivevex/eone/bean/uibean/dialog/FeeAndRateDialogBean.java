/*
 * Holds a dialog that shows fee and rate details: a tag, a title, a description and a
 * FeeAndRateDetail object. InstanceNormal builds one without an action id, while the public
 * constructor also accepts one.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.result.lending.FeeAndRateDetail;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

public class FeeAndRateDialogBean extends UIDialogBeanBase {

	private FeeAndRateDetail sFeeAndRates;
	private String title;
	private String description;

	public static FeeAndRateDialogBean InstanceNormal(String tag, String title, String description, FeeAndRateDetail sFeeAndRates) {
		// Equivalent to calling the public constructor with actionId null.
		return new FeeAndRateDialogBean(tag, null, title, description, sFeeAndRates);
	}

	public FeeAndRateDialogBean(String tag, String actionId, String title, String description, FeeAndRateDetail sFeeAndRates) {
		super(tag, actionId);
		this.title = title;
		this.description = description;
		this.sFeeAndRates = sFeeAndRates;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public FeeAndRateDetail getsFeeAndRates() {
		return sFeeAndRates;
	}
}
