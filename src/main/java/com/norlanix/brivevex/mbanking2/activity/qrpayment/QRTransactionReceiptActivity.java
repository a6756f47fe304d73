/*
 * Shows the outcome screen for a QR payment acknowledgement. setupData reads the acknowledgement
 * from the launching intent on a fresh start, or from the saved bundle after recreation. It turns
 * the acknowledgement into a receipt bean and hands that to an anonymous ReceiptsShareBaseFragment
 * helper, which owns the layout and button behaviour. onSaveInstanceState stores the same object
 * under the same key, so recreation rebuilds the identical receipt. setupData must run before
 * setupLayout, because setupLayout delegates to the helper that setupData creates.
 */
package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

import java.util.ArrayList;
import java.util.List;

public class QRTransactionReceiptActivity extends BaseQRPaymentActivity {

    /**
     * One key serves both as the intent extra set by the caller and as the saved-state entry, so
     * both restore paths in setupData read the same value.
     */
    public static final String KEY_DATA_QRPAY_RECEIPT = "key of qrpay receipt";

    @Override
    protected int innerContentId() {
        // The content layout comes from the shared receipt helper, so this screen reuses the
        // common receipt view.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    /**
     * The field name equals its type name, which is why the casts below spell out the fully
     * qualified type. If neither the intent nor the saved bundle carries it, it stays null and
     * setupData fails with a NullPointerException at the first getter call.
     */
    private SqrPayAcknowledgement SqrPayAcknowledgement;
    /**
     * Created at the end of setupData; setupLayout calls into it, so it must exist by then.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the acknowledgement lets setupData rebuild the receipt after rotation or process
        // death without the original intent.
        outState.putSerializable(KEY_DATA_QRPAY_RECEIPT, SqrPayAcknowledgement);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            SqrPayAcknowledgement = (com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayAcknowledgement)
                    getIntent().getSerializableExtra(KEY_DATA_QRPAY_RECEIPT);
        } else {
            SqrPayAcknowledgement = (com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SqrPayAcknowledgement)
                    savedInstanceState.getSerializable(KEY_DATA_QRPAY_RECEIPT);
        }
        final List<ReceiptsAckBean> receiptsAckBeen = new ArrayList<>();
        // With s fixed at 1, the loop adds exactly one receipt to the list.
        int s = 1;
        for (int i = 0; i < s; i++) {
            ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents = new ArrayList<>();
            // The key/value rows are built before the status check, so both branches share the
            // same contents list.
            makeContents(contents);
            // Only status code "S", in any letter case, produces the success receipt; every other
            // code, including an empty one, takes the failure branch.
            if(SqrPayAcknowledgement.getStatusCd().equalsIgnoreCase("S")){
                String title=getString(R.string.mb2_qr_lbl_paymentSuccess);
                String tips=getString(R.string.mb2_qr_keep_receipt);
                String as_of_date=SqrPayAcknowledgement.getObHeader().getAsOfDate();
                receiptsAckBeen.add(new ReceiptsAckBean(title,
                        as_of_date,
                        SqrPayAcknowledgement.getStatusDesc(),
                        SqrPayAcknowledgement.getTransaction().getRefNo(),
                        SqrPayAcknowledgement.getStatusCd(),
                        contents,
                        tips));
            }else{
                String title=getString(R.string.mb2_qr_lbl_paymentFail);
                String errorText;
                // Error text is built only for a non-empty error code. For example, code "E12"
                // with description "Timeout" gives the error-code label, then "E12<br>Timeout";
                // otherwise the text is empty.
                if(!TextUtils.isEmpty(SqrPayAcknowledgement.getTransaction().getErrorCode()))
                 errorText = getString(R.string.mb2_pymt_lbl_errorCode)+
                        SqrPayAcknowledgement.getTransaction().getErrorCode()+"<br>"+
                         SqrPayAcknowledgement.getTransaction().getErrorDesc();
                else
                    errorText="";
                String as_of_date=SqrPayAcknowledgement.getObHeader().getAsOfDate();
                // The failure receipt uses the longer constructor: empty tips, the error text, and
                // Color.RED.
                receiptsAckBeen.add(new ReceiptsAckBean(title,as_of_date,
                        SqrPayAcknowledgement.getStatusDesc(),
                        SqrPayAcknowledgement.getTransaction().getRefNo(),
                        SqrPayAcknowledgement.getStatusCd(),
                        contents,
                        "",
                        errorText,
                        Color.RED));
            }

        }
        // An anonymous subclass, created directly with new, supplies this activity, the receipt
        // list and the click handling; this activity then drives it through setupData and
        // setupLayout.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return QRTransactionReceiptActivity.this;
            }

            @Override
            public List<com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeen;
            }

            @Override
            public void onOkClick() {
                // OK and the cross both lead back to the account overview, so neither returns to
                // the payment flow.
                QRTransactionReceiptActivity.this.backToAccountOverview();
            }

            @Override
            public void onCrossClick() {
                QRTransactionReceiptActivity.this.backToAccountOverview();
            }

            @Override
            public void onHelpClick() {
                Intent it = new Intent(QRTransactionReceiptActivity.this, HelpOneMobileCoreActivity.class);
                // The help screen receives the purchase FAQ URL constant under a plain string key.
                it.putExtra("key of help function url",
                        MB2HelpFunctionURL.MBModulePurchaseFaq);
                QRTransactionReceiptActivity.this.startActivity(it);
            }

            @Override
            public boolean isShowHelpIcon() {
                return true;
            }
        };
        // Runs only after the receipt list is filled, since the helper reads it through
        // receiptsAckBeans.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Adds one content bean per entry of the parsed result map, each holding a single key/value
     * row, in list order; an empty map adds no rows.
     */
    private void makeContents(ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> ReceiptsAckContentBeanss) {

        for (int i=0; i < SqrPayAcknowledgement.getTransaction().getResultParseXml().getMapPojo().size(); i++) {
            ReceiptsAckBean.ReceiptsAckContentBean contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();

            contentBean.addNormalContent(SqrPayAcknowledgement.getTransaction().getResultParseXml().getMapPojo().get(i).getKey(),
                    SqrPayAcknowledgement.getTransaction().getResultParseXml().getMapPojo().get(i).getValue());
            ReceiptsAckContentBeanss.add(contentBean);

        }
    }
}
