/*
 * Declares the contract between an account screen and the page object that fills it: a title and
 * flags that choose the layout, the lists of top, view-more and detail rows plus right-hand action
 * icons, and callbacks for clicks, intents, permission results and activity results. The page
 * classes in this package override these methods. PageCreditCard and PageGiro fill the row lists
 * in resetData and append transactions in refreshHistory, so a host reads the lists after those
 * calls have run.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;

import java.util.ArrayList;

public interface IAccPageController
{
    String getIndex();
    String getTitle();
    String getRecurTypeMapping(String recurTypeCode);
    /**
     * getBottomText supplies the text itself, and isShowBottomText says whether that text is shown
     * at all.
     */
    BaseAccountPage.BottomTextBean getBottomText(Context context);
    boolean isShowBottomText();
    boolean isShowWhiteTitle();
    boolean isUnitTrust();
    boolean isMultiCurrency();
    boolean isPageReward();

    boolean canRefreshHistory();
    boolean isBackToAccountOverview();

    /**
     * Holds drawable resource ids. onClickRight later receives one of them as its id argument, and
     * PageCreditCard and PageGiro compare that id against the same R.drawable values they add to
     * this list.
     */
    ArrayList<Integer> getRightDrawable();
    ArrayList<AccountTopUiBean> getTopUiStyle();
    ArrayList<AccountViewMoreBean> getViewMoreStyle();
    ArrayList<AccountDetailBean> getDetailStyle();
    SAccountListing getAccountListing();
    SAccountDetail getAccountDetail();

    void    onCreate(Context context, Intent intent, Bundle savedInstanceState);
    void    resetData(Context context);
    void    resetData(SAccountDetail detailBeen, Context context);
    void    resetData(SRetrieveMultiCurrencyAccount accounts, Context context);
    /**
     * pageNo is a history page number, and the resetData overrides shown call this with 1 for the
     * first page.
     */
    void    refreshHistory(Context context, SAccountDetail page, int pageNo);
    void    refreshHistory(Context context, SRetrieveMultiCurrencyAccount accounts);
    void    onClick(Context context, GreatMBTextViewC textView);
    void    onClick(Context context, GreatMBTextViewB textView);
    void    onClickRight(Context context, View view, int id);
    /**
     * textName is the label of the top-row button that was pressed. PageCreditCard and PageGiro
     * return early when buttonBean is not enabled, then compare the label against their own label
     * strings.
     */
    void    onClick(Context context, String textName, TopUiButtonBean buttonBean);
    void    onCbUpdateListener(Context context, UiSelectionCheckBoxBean cbB);
    void    onRecyclerClick(Context context, AccountDetailBean accountDetailBean);
    void    onNewIntent(Intent intent, Context context);
    boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data);
    /**
     * requestCode is whatever the implementation passed when it asked for permissions, such as
     * STORE_REQUEST in PageCreditCard.
     */
    void    onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    void    onDialogClick(Context context, String bankName, String beneName, FrameLayout flylProgressImg);
    void    showProgressDialog(Context context, String title, String content, int titleColor, MaterialDialog.SingleButtonCallback singleButtonCallback);
    void    clearPage();
}
