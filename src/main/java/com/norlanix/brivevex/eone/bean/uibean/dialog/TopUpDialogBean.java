/*
 * Collects top-up pages for one dialog in the order they are added.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.uibean.TopUpBean;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

import java.util.ArrayList;
import java.util.Arrays;

public class TopUpDialogBean extends UIDialogBeanBase {

	private ArrayList<TopUpBean> topUpBeans = new ArrayList<TopUpBean>();

	public TopUpDialogBean(String tag) {
		super(tag, null);
	}

	/**
	 * Returns the live list, so callers see later additions and can change the list.
	 */
	public ArrayList<TopUpBean> getTopUpBean() {
		return topUpBeans;
	}

	/**
	 * Appends the given pages in argument order; a call with no arguments adds nothing.
	 */
	public void addPageContent(TopUpBean... topUpBean) {
		topUpBeans.addAll(Arrays.asList(topUpBean));
	}
}
