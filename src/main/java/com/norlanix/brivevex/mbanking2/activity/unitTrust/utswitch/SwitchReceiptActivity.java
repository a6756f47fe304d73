/*
 * Shows the acknowledgement receipts for a unit trust switch, one receipt per result the server
 * returned. setupData reads the SUTAcknowledgementList from the intent on a fresh start, or from
 * the saved state after a restore. onSaveInstanceState writes the list back under the same key, so
 * the two must stay paired. Each SListUnitTrustValue becomes a ReceiptsAckBean whose title,
 * subtitle and colour follow its transfer status, with detail rows from makeContents. setupLayout
 * depends on the ReceiptsShareBaseFragment helper that setupData creates and hands these beans to.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch;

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

public class SwitchReceiptActivity extends BaseUTSwitchActivity {
    /**
     * Used as the key both for the launching intent extra and for the saved state;
     * requestAcknowledgement in SwitchTncActivity puts the server result under this key.
     */
    public static final String KEY_DATA_UNIT_TRUST_SWITCH_RECEIPT = "key of unit trust switch receipt";

    /**
     * Assigned only in setupData, and setupLayout dereferences it, so it stays null until
     * setupData has run.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    SUTAcknowledgementList sutAcknowledgementList;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list lets setupData rebuild the same receipts after recreation instead of
        // reading the intent again.
        outState.putSerializable(KEY_DATA_UNIT_TRUST_SWITCH_RECEIPT, sutAcknowledgementList);
    }

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void setupData() {
        // savedInstanceState is inherited; null means a fresh start, so the list comes from the
        // intent.
        if(savedInstanceState == null){
            sutAcknowledgementList = (SUTAcknowledgementList) getIntent().getSerializableExtra(
                            KEY_DATA_UNIT_TRUST_SWITCH_RECEIPT);
        }else{
            sutAcknowledgementList = (SUTAcknowledgementList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SWITCH_RECEIPT);
        }

        final List<ReceiptsAckBean> receiptsAckBeen = new ArrayList<>();
        ArrayList<SListUnitTrustValue> listAcknowledgementResult = sutAcknowledgementList.getListAcknowledgementResult();
        // A null result list leaves receiptsAckBeen empty, and the helper is still created and
        // given that empty list.
        if(listAcknowledgementResult != null) {
            for (int i = 0; i < listAcknowledgementResult.size(); i++) {
                SListUnitTrustValue SListUnitTrustValue = listAcknowledgementResult.get(i);
                ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentBeen = new ArrayList<>();
                makeContents(SListUnitTrustValue, contentBeen);
                // Mapping a null or empty status to "" keeps the string switch from receiving
                // null, which would throw, and sends it to the failed branch.
                String statusAPI = TextUtils.isEmpty(SListUnitTrustValue.getTransferStatus())?"":SListUnitTrustValue.getTransferStatus();
                String statusTitle;
                String statusSubTitle;
                int statusTitleColor;
                // The status is compared with the name of the TypeTransactionStatus constant S.
                // Every other status, including an empty one, is shown as a failed
                // switch.
                switch (statusAPI) {
                    case "S":
                        statusTitle = getString(R.string.mb2_ut_lbl_switchSuccessful);
                        statusSubTitle = getString(R.string.mb2_ut_lbl_keepReceipt);
                        statusTitleColor = Color.WHITE;
                        break;
                    default:
                        statusTitle = getString(R.string.mb2_ut_lbl_switchFailed);
                        // The failure subtitle joins label, error code and description with an
                        // HTML line break, e.g. label + "12" + "<br>" + description; a null code
                        // or description is concatenated as the text null.
                        statusSubTitle = getString(R.string.mb2_pymt_lbl_errorCode) + SListUnitTrustValue.getErrorCode() + "<br>" + SListUnitTrustValue.getErrorDesc();
                        statusTitleColor = Color.RED;
                        break;
                }

                // i + 1 is added as numbers before the string join, so the second of three results
                // gets the title "2 / 3" followed by the status title.
                ReceiptsAckBean receiptsAckBean = new ReceiptsAckBean(i + 1 + " / " + listAcknowledgementResult.size() + statusTitle,
                        SListUnitTrustValue.getTimeCreated(),
                        SListUnitTrustValue.getTransferStatusDesc(),
                        SListUnitTrustValue.getRefNo(), statusAPI, contentBeen, "", statusSubTitle, statusTitleColor);
                receiptsAckBeen.add(receiptsAckBean);
            }
        }
        // OK and the close cross both lead back to the account overview, and the help icon is
        // turned off with an empty handler.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SwitchReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeen;
            }

            @Override
            public void onOkClick() {
                SwitchReceiptActivity.this.backToAccountOverview();
            }

            @Override
            public void onCrossClick() {
                SwitchReceiptActivity.this.backToAccountOverview();
            }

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
     * Appends rows in a fixed order: switch-from product, switch-to product, a bean built with
     * true, the unit amount with a units label, then the fee after its currency. The caller passes
     * a fresh list per result so rows of different results do not mix.
     */
    private void makeContents(SListUnitTrustValue listUnitTrustValue, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentBeen) {
        ReceiptsAckBean.ReceiptsAckContentBean contentBean1 = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean1.addNormalContent(getString(R.string.mb2_ut_lbl_switchFrom), listUnitTrustValue.getProductName());
        contentBeen.add(contentBean1);

        ReceiptsAckBean.ReceiptsAckContentBean contentBean2 = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean2.addNormalContent(getString(R.string.mb2_ut_lbl_switchTo), listUnitTrustValue.getProductNameSwitchTarget());
        contentBeen.add(contentBean2);

        contentBeen.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean contentBean3 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The unit count uses the two-argument format with true, while the fee below uses the
        // one-argument form.
        contentBean3.addNormalContent(getString(R.string.mb2_ut_lbl_switchAmount), SHFormatter.Amount.format(listUnitTrustValue.getUnit(), true) + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));
        contentBeen.add(contentBean3);

        ReceiptsAckBean.ReceiptsAckContentBean contentBean4 = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean4.addNormalContent(getString(R.string.mb2_ut_lbl_switchEstimatedSwitchingFee), listUnitTrustValue.getFeeCurrency() + " " + SHFormatter.Amount.format(listUnitTrustValue.getFeeAmount()));
        contentBeen.add(contentBean4);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each of the nine lifecycle overrides calls Callback with this activity before calling
        // super.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
