/*
 * Single-method contract through which a UiBean is handed to the code handling an action.
 */
package com.norlanix.brivevex.accountonboarding.component.contract;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;

public interface ActionCallback {

	void onAction(UiBean bean);
}
