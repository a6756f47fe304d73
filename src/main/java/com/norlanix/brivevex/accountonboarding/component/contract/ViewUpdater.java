/*
 * Contract for updating an existing View from the contents of a UiBean.
 */
package com.norlanix.brivevex.accountonboarding.component.contract;

import android.view.View;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;

public interface ViewUpdater {

	void updateView(View view, UiBean bean);
}
