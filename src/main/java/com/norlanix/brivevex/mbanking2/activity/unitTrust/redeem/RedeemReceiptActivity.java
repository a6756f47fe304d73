/*
 * Builds the receipt screen shown after a redemption request, with one receipt entry for each
 * acknowledgement result. setupData restores the acknowledgement list and turns each result into a
 * ReceiptsAckBean with a numbered title, a status colour and the content rows from makeContents.
 * It then creates an anonymous ReceiptsShareBaseFragment that serves those beans and sends both OK
 * and close to backToAccountOverview. Both the layout id and setupLayout come from that helper, so
 * setupLayout relies on setupData having created it.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAcknowledgementList;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RedeemReceiptActivity extends BaseUTRedeemActivity {
    /**
     * One key serves both the intent extra and the saved instance state.
     */
    public static final String KEY_DATA_UNIT_TRUST_REDEEM_RECEIPT = "key of unit trust redeem receipt";
    SUTAcknowledgementList sutAcknowledgementList;
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_UNIT_TRUST_REDEEM_RECEIPT, sutAcknowledgementList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sutAcknowledgementList = (SUTAcknowledgementList) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_REDEEM_RECEIPT);
        } else {
            sutAcknowledgementList = (SUTAcknowledgementList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_REDEEM_RECEIPT);
        }

        final ArrayList<ReceiptsAckBean> receiptsAckBeen = new ArrayList<>();

        // The acknowledgement list object itself must not be null. Its result list may be null,
        // which leaves the receipt list empty.
        ArrayList<SListUnitTrustValue> listAcknowledgementResult = sutAcknowledgementList.getListAcknowledgementResult();
        if (listAcknowledgementResult != null)
            for (int i = 0; i < listAcknowledgementResult.size(); i++) {
                SListUnitTrustValue item = listAcknowledgementResult.get(i);
                ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> ms = new ArrayList<>();
                makeContents(item, ms);

                String title = "";
                String content = "";
                String titleStyle = "";

                // A null status becomes "", because a switch on a null String throws
                // NullPointerException.
                String statusReceipt = TextUtils.isEmpty(item.getTransferStatus()) ?
                        "" : item.getTransferStatus();

                int color;
                // Only the status name S counts as success; any other status, including an empty,
                // null or unknown one, is shown as failed.
                switch (statusReceipt) {
                    case "S":
                        title = getString(R.string.mb2_ut_lbl_redeemSuccessful);
                        content = getString(R.string.mb2_ut_lbl_keepReceipt);
                        color = Color.WHITE;
                        break;
                    default:
                        title = getString(R.string.mb2_ut_lbl_redeemFailed);
                        // On failure the content shows the error code, then a <br> tag, then the
                        // error description.
                        content = getString(R.string.mb2_pymt_lbl_errorCode) + item.getErrorCode() +
                                "<br>" + item.getErrorDesc();
                        color = Color.RED;
                }

                receiptsAckBeen.add(
                        new ReceiptsAckBean(
                                (i + 1) + " / " + listAcknowledgementResult.size() + title,
                                item.getTimeCreated(),
                                item.getTransferStatusDesc(),
                                item.getRefNo(),
                                statusReceipt,
                                ms,
                                titleStyle,
                                content,
                                color
                        )
                );
            }

        // The helper is kept in a field because setupLayout calls it later.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return RedeemReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeen;
            }

            @Override
            public void onOkClick() {
                backToAccountOverview();
            }

            @Override
            public void onCrossClick() {
                backToAccountOverview();
            }

            // The help icon is hidden, so the empty onHelpClick is never needed.
            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public void onHelpClick() {

            }
        };

        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends three rows: the product name, the redeemed units formatted as an amount with a units
     * label, and the fee as currency plus amount. The fee row is labelled as a penalty for RDB
     * products and as an estimated fee otherwise.
     */
    private void makeContents(SListUnitTrustValue item, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents) {
        ReceiptsAckBean.ReceiptsAckContentBean redeemFromContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        redeemFromContent.addNormalContent(getString(R.string.mb2_ut_lbl_redeemFrom), item.getProductName());
        contents.add(redeemFromContent);

        ReceiptsAckBean.ReceiptsAckContentBean redeemAmountContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        redeemAmountContent.addNormalContent(getString(R.string.mb2_ut_lbl_redeemAmount),
                SHFormatter.Amount.format(item.getUnit(), true) + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));
        contents.add(redeemAmountContent);

        String s = item.isRDB() ? getString(R.string.mb2_ut_lbl_redeem_penalty) : getString(R.string.mb2_ut_lbl_redeemEstimatedFee);
        ReceiptsAckBean.ReceiptsAckContentBean redeemFeeContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        redeemFeeContent.addNormalContent(s, item.getFeeCurrency() + " "
                + SHFormatter.Amount.format(item.getFeeAmount()));
        contents.add(redeemFeeContent);
    }
}
