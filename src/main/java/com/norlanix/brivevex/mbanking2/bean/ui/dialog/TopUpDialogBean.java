/*
 * Dialog bean holding an ordered list of TopUpBean pages. addPageContent appends pages, and
 * getTopUpBean returns the live list rather than a copy.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;

import java.util.ArrayList;
import java.util.Arrays;

public class TopUpDialogBean extends UIDialogBeanBase {

	public TopUpDialogBean(String tag) {
		super(tag, null);
	}

	/**
	 * This initializer runs before the constructor body even though it is declared after it, so
	 * the list exists right after construction.
	 */
	private ArrayList<TopUpBean> topUpBeans = new ArrayList<TopUpBean>();

	public ArrayList<TopUpBean> getTopUpBean(){
		return topUpBeans;
	}

	/**
	 * Appends the beans in argument order. Calling it with no arguments adds nothing.
	 */
	public void addPageContent(TopUpBean...bean){
		topUpBeans.addAll(Arrays.asList(bean));
	}

}
