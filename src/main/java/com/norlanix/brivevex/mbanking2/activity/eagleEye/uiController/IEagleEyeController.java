/*
 * Declares what the eagle eye screen asks of a page controller: a title, two top bar flags, and
 * three lists of row beans for the top, view-more and detail sections. It also declares a setup
 * hook that receives the launching Intent, a data reset, a history refresh taking a filter index
 * paired with canRefreshHistory, and click hooks for card items and list rows.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;

import java.util.ArrayList;

public interface IEagleEyeController {
    boolean isWhiteTopbar();

    boolean isBackToAccountOverview();

    void onCreate(Context context, Intent i, Bundle savedInstanceState);

    String getTitle();

    ArrayList<AccountTopUiBean> getTopUiStyle();

    ArrayList<AccountViewMoreBean> getViewMoreStyle();

    ArrayList<AccountDetailBean> getDetailStyle();

    void resetEagleEyeData(Context context);

    void refreshHistory(Context context, SEagInquiryDetails sEagInquiryDetails, int l);

    boolean canRefreshHistory();

    void onCardViewItemClick(Context context, AccountDetailBean accountDetailBean);

    void onRecyclerClick(Context context, AccountDetailBean accountDetailBean);
}
