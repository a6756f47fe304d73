package com.norlanix.brivevex.mbanking2.activity.forex;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetCurrencyRateList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;

/**
 * Base class, common for forex modules
 */

public abstract class BaseForexActivity extends BaseTopbarActivity {


    public static final String CURRENCY_IDR = "IDR";
    public static final String KEY_FOREX_CONFIRMATION_BEAN = "KEY_FOREX_CONFIRMATION_BEAN";
    public static final String KEY_FOREX_NOT_VALAS = "KEY_FOREX_NOT_VALAS";
    public static final String DATE_TIME_FORMAT_FOREX = "MMMM dd, yyyy hh:mm a";

    public SForexGetCurrencyRateList sforexGetCurrencyRateList;

    /**
     * Held per screen. Each call to the overload below replaces it, and the default callback
     * dismisses the dialog this screen created last.
     */
    protected UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    /**
     * Shows the not-tradeable dialog; its button moves to Account Overview and refreshes data.
     */
    protected void showNotTradeablePromptDialog() {
        showNotTradeablePromptDialog(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                // Dismisses the dialog created by the overload below before leaving for Account
                // Overview.
                dialogFragmentShow.dialogDismiss();
                backToAccountOverviewWithRefresh();
            }
        });
    }

    /**
     * Hands the current rate list back to the screen held in the static
     * ForexChooseCurrencyActivity field before the quit prompt. The cast requires that field to
     * hold a ForexChooseCurrencyActivity.
     */
    protected View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ForexChooseCurrencyActivity.forexChooseCurrencyActivity.sforexGetCurrencyRateList = sforexGetCurrencyRateList;
            quitAlertDialogForex(BaseForexActivity.this, getString(R.string.mb2_common_alert_quitMsg2));
        }
    };

    boolean isCurrencyIDR(String CurrencyCode) {
        // Case-insensitive, so "idr" also matches. A null code throws NullPointerException.
        return CurrencyCode.equalsIgnoreCase(CURRENCY_IDR);
    }

    /**
     * @param onActionClickListener customise dialog button action.
     */
    protected void showNotTradeablePromptDialog(ShareDialogUiFragment.OnShareDialogFragmentCallback onActionClickListener) {
        // A fresh helper on every call, placed in flDialogContainer. It replaces this screen's field,
        // which is what the default callback's dismissal relies on.
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(BaseForexActivity.this, flDialogContainer);

        NormalUiDialogBean notTradeableUiDialogBean = UiDialogHelper.goPopOutStyle2(BaseForexActivity.this,
                getString(R.string.mb2_forex_notTradeable_title),
                getString(R.string.mb2_forex_notTradeable_desc));

        // With no cross button, the action button is the only way out of this dialog.
        notTradeableUiDialogBean.setHasCrossBtn(false);

        dialogFragmentShow.dialogShow(notTradeableUiDialogBean, onActionClickListener);
    }
}
