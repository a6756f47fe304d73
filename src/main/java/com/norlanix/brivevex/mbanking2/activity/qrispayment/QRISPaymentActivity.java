/*
 * Shows a scan-QR dialog in the activity's dialog container as soon as the layout is set up. The
 * capture action shows a loading indicator and calls SetupWS.qrisGetAccount; when the callback
 * delivers its result, the indicator is hidden and QRISScanActivity is opened. The exit action
 * leaves through quitTo instead.
 */
package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import android.content.Intent;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRGetAccount;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class QRISPaymentActivity extends BaseQRISPaymentActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrispayment;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        DialogFactory.DialogHost dh = new DialogFactory.DialogHost(this,
                flDialogContainer);
        PicTypeUiDialogBean uiDialogBean = DialogFactory
                .buildScanQrDialog(this);
        // Turns on the cross action for the dialog, which appears to be the source of the "_exit"
        // action handled below.
        uiDialogBean.setCrossAction(true);
        dh.show(uiDialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase base) {
                // Action ids are matched case-insensitively. Any id other than these two is
                // ignored and leaves the dialog as it is.
                if (base.getActionId().equalsIgnoreCase("key action capture")) {
                    Loading.showLoading(QRISPaymentActivity.this);
                    new SetupWS().qrisGetAccount(new SimpleSoapResult<SQRGetAccount>(
                            QRISPaymentActivity.this) {

                        @Override
                        public void taskEndResult(SQRGetAccount result) {
                            // The account result is not read here. Its arrival only ends the
                            // loading state and moves on to the scanner screen.
                            Loading.cancelLoading();
                            startActivity(new Intent(QRISPaymentActivity.this,QRISScanActivity.class));

                        }
                    });


                } else if (base.getActionId().equalsIgnoreCase("_exit")) {
                    quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
                }
            }
        });

    }
}
