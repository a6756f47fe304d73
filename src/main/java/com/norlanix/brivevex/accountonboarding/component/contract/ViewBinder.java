/*
 * Contract for applying a UiBean's data to an existing View, with a Context supplied alongside.
 */
package com.norlanix.brivevex.accountonboarding.component.contract;

import android.content.Context;
import android.view.View;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;

public interface ViewBinder {

	void bindView(View view, Context context, UiBean bean);
}
