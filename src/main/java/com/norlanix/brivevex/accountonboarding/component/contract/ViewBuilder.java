/*
 * Contract with two building paths: one fills a single container from a list of UiBean lists for a
 * ShareUiBaseActivity, the other spreads one UiBean across several containers.
 */
package com.norlanix.brivevex.accountonboarding.component.contract;

import android.view.ViewGroup;

import com.norlanix.brivevex.accountonboarding.activity.share.ShareUiBaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;

import java.util.ArrayList;

public interface ViewBuilder {

	void buildView(ViewGroup container, ArrayList<ArrayList<UiBean>> data, ShareUiBaseActivity compatActivity);

	void buildViews(ViewGroup[] containers, UiBean data);

}
