/*
 * Lets a dialog fragment drive a page controller. The controller builds its rows in resetData, the
 * fragment shows the returned list and hands over its scroll view, and then the fragment forwards
 * value clicks, icon taps and permission results so the controller can respond, for example by
 * capturing the receipt.
 */
package com.norlanix.brivevex.mbanking2.activity.share.uiController;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDialogUiBean;

import java.util.ArrayList;

public interface IDialogFragmentController {
    void resetData(SInternetTransactionHistoryDetailBean bean, Context context);
    ArrayList<AccountDialogUiBean> getAccountDialogFragmentBean();
    void onClick(Context context, String value);
    void getScrollView(View view);
    void onIconClick(Fragment fragment, Context context, int icon, View view);
    void onRequestPermissionsResult(Fragment fragment, Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
