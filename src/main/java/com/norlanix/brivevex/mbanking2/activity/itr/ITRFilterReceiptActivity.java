/*
 * Shows the receipt for one internet transaction history entry, read from the intent or from saved
 * state under KEY_DATA_ACK_ITR. setupData turns the entry's key-value pairs into receipt rows and
 * works out the status. It also builds a ReceiptsShareBaseFragment helper that owns the receipt
 * layout. setupLayout only delegates to that helper, so it needs setupData to have run first. Both
 * the OK and cross actions leave through backWithRefreshSession.
 */
package com.norlanix.brivevex.mbanking2.activity.itr;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ITRFilterReceiptActivity extends BaseITRActivity {

    /**
     * Key used both for the intent extra and for the saved state.
     */
    public static final String KEY_DATA_ACK_ITR = "key data of itr acknowledgement";
    private SInternetTransactionHistoryDetailBean sInternetTransactionHistoryDetailBean;
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_ACK_ITR, sInternetTransactionHistoryDetailBean);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            sInternetTransactionHistoryDetailBean = (SInternetTransactionHistoryDetailBean) savedInstanceState.getSerializable(KEY_DATA_ACK_ITR);
        } else {
            sInternetTransactionHistoryDetailBean = (SInternetTransactionHistoryDetailBean) getIntent().getSerializableExtra(KEY_DATA_ACK_ITR);
        }

        ArrayList<ReceiptsAckBean> receiptsAckBean = new ArrayList<>();
        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> receiptsAckContentBean = new ArrayList<>();

        makeContents(sInternetTransactionHistoryDetailBean, receiptsAckContentBean);

        // A missing status description becomes an empty message.
        String message = TextUtils.isEmpty(sInternetTransactionHistoryDetailBean.getStatusDesc()) ? "" : sInternetTransactionHistoryDetailBean.getStatusDesc();
        // The entry's own status wins; only when that is empty is a status derived from the
        // description by setStatusType.
        String statusType = !TextUtils.isEmpty(sInternetTransactionHistoryDetailBean.getStatus()) ? sInternetTransactionHistoryDetailBean.getStatus() : setStatusType(sInternetTransactionHistoryDetailBean.getStatusDesc());

        receiptsAckBean.add(new ReceiptsAckBean(getString(R.string.mb2_ao_lbl_accServiceReceipt),
                sInternetTransactionHistoryDetailBean.getTransferDate(),
                message,
                sInternetTransactionHistoryDetailBean.getReferenceNo(),
                statusType,
                receiptsAckContentBean,
                getString(R.string.mb2_ao_lbl_keepReceipt)));

        // Helper that renders the receipt; its help icon is hidden, so onHelpClick has nothing to
        // do.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return ITRFilterReceiptActivity.this;
            }


            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBean;
            }

            @Override
            public void onOkClick() {
                backWithRefreshSession();
            }

            @Override
            public void onCrossClick() {
                backWithRefreshSession();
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
     * Each map entry becomes its own content row holding one key and its value, kept in the map's
     * order.
     */
    private void makeContents(SInternetTransactionHistoryDetailBean data, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> list) {
        for (int i = 0; i < data.getMapPojo().size(); i++) {
            ReceiptsAckBean.ReceiptsAckContentBean receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            receiptsAckContentBean.addNormalContent(data.getMapPojo().get(i).getKey(), data.getMapPojo().get(i).getValue());
            list.add(receiptsAckContentBean);
        }
    }

    /**
     * Lower-cases the description and returns "F" if it contains any of the four listed words. For
     * example, "Transfer Gagal" gives "F", any other non-empty text gives "S", and an empty or
     * null description gives "F".
     */
    private String setStatusType(String statusDesc) {
        if (!TextUtils.isEmpty(statusDesc)) {
            if (statusDesc.toLowerCase().contains("failed")
                    || statusDesc.toLowerCase().contains("gagal")
                    || statusDesc.toLowerCase().contains("rejected")
                    || statusDesc.toLowerCase().contains("ditolak"))
                return "F";
            else
                return "S";
        } else {
            return "F";
        }
    }
}
