/*
 * Entry screen for QR payment that opens a scan-QR dialog as soon as its layout is set up. The
 * "key action capture" action fetches the user's QR account and opens QRScanViewActivity with the
 * account number under "KEY_GET_ACCOUNT". The "_exit" action quits to the account view. Action IDs
 * are compared ignoring case, and any other ID is ignored.
 */
package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import android.content.Intent;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayGetAccount;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class QRPaymentActivity extends BaseQRPaymentActivity {

    /**
     * The dialog bean built by DialogFactory, with its cross action enabled before showing.
     */
    private PicTypeUiDialogBean popUpSelfieBean;
    private DialogFactory.DialogHost dialogFragmentShow;
    private String getAccountNo;

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrpayment;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showScanQRCodeDialog();
    }

    void showScanQRCodeDialog(){
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        popUpSelfieBean = DialogFactory.buildScanQrDialog(this);
        popUpSelfieBean.setCrossAction(true);

        dialogFragmentShow.show(popUpSelfieBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase base) {
                // The account is fetched only after the user chooses to capture, with loading
                // shown until the response arrives.
                if (base.getActionId().equalsIgnoreCase("key action capture")) {
                    Loading.showLoading(QRPaymentActivity.this);
                    new SetupWS().qrPayGetAccount(new SimpleSoapResult<SqrPayGetAccount>(QRPaymentActivity.this) {
                        @Override
                        public void taskEndResult(SqrPayGetAccount sqrPaySetAccountResponse) {
                            Loading.cancelLoading();
                            // Only the account number is kept from the response and passed on to
                            // the scan screen.
                            getAccountNo =  sqrPaySetAccountResponse.getSAccount().getAccountNo();
                            Intent qrScan = new Intent(QRPaymentActivity.this, QRScanViewActivity.class);
                            qrScan.putExtra("KEY_GET_ACCOUNT", getAccountNo);
                            startActivity(qrScan);
                        }
                    });
                } else if (base.getActionId().equalsIgnoreCase("_exit")){
                    // Exit closes the flow and returns to the account view.
                    quitTo(false, FROM_LEVEL2_ACCOUNT_VIEW, false);
                }
            }
        });
    }
}
