/*
 * Base for QRIS payment screens, providing a helper that shows an explanatory source-of-funds
 * dialog inside the flDialogContainer inherited from BaseTopbarActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;

public abstract class BaseQRISPaymentActivity extends BaseTopbarActivity {
    private DialogFactory.DialogHost dialogFragmentShow;

    void showSourceOfAccountDialog() {
        // A new DialogHost is created on each call and kept in a field so the callback can hide
        // it. The dialog closes only when the action id equals "key action ok", ignoring case.
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean selfieDialog = DialogFactory.buildOkDialogWithCross(
                this, getString(R.string.mb2_qris_sof),
                getString(R.string.mb2_qris_sof_description), false);
        dialogFragmentShow.show(selfieDialog, uiDialogBeanBase -> {
            if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                dialogFragmentShow.hide();
            }
        });
    }
}
