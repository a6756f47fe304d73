/*
 * Builds and shows the receipt after a Syariah time-deposit submission. setupData reads the
 * STDAcknowledge result from the intent or saved state and builds the detail rows with
 * makeContents. It formats the transaction date for the user's language and then picks a success
 * or error receipt from localError. The single ReceiptsAckBean is handed to an anonymous
 * ReceiptsShareBaseFragment, whose callbacks handle OK and close. setupLayout delegates to that
 * fragment, so setupData must run first. The account-type row is read from the shared
 * tdSyariahResultBean, which the earlier get-started screen fills.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDAcknowledge;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class TDSyariahReceiptsActivity extends BaseTDSyariahActivity {

    /**
     * One key serves both as the intent extra that delivers the result and as the saved-state
     * entry that restores it.
     */
    public static final String KEY_DATA_ACK = "stdAcknowledge";
    /**
     * Must be non-null once setupData has read it, because its fields are used without checks.
     */
    private STDAcknowledge stdAcknowledge;

    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_ACK, stdAcknowledge);
    }


    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            stdAcknowledge = (STDAcknowledge) getIntent().getSerializableExtra(KEY_DATA_ACK);
        } else {
            stdAcknowledge = (STDAcknowledge) savedInstanceState.getSerializable(KEY_DATA_ACK);
        }

        final List<ReceiptsAckBean> receiptsAckBean = new ArrayList<>();
        final ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> resultC = new ArrayList<>();

        // A null or empty status or status code becomes "", so the receipt never shows the text
        // "null". The status is used both as the receipt title and as its third field.
        String title = TextUtils.isEmpty(stdAcknowledge.getStatus()) ? "" : stdAcknowledge.getStatus();
        String description = TextUtils.isEmpty(stdAcknowledge.getStatusCd()) ? "" : stdAcknowledge.getStatusCd();

        makeContents(stdAcknowledge, resultC);
        // Parses the transaction date with the pattern "MMM dd, yyyy hh:mm:ss a" and rewrites it
        // as "EEEE dd/MM/yyyy, hh:mma", using the language held by ISubject.
        String date = SHDateTime.Formatter.toDateWithLocale(stdAcknowledge.getTdForm().getTransactionDate(), "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma", ISubject.getInstance().getLanguage());
        // The deposit counts as successful when localError is empty, "00" or "000". Only that
        // branch adds the send-receipt label and fires the success analytics event; any other code
        // builds the warning receipt.
        if (TextUtils.isEmpty(stdAcknowledge.getLocalError()) ||
                stdAcknowledge.getLocalError().equals("00") ||
                stdAcknowledge.getLocalError().equalsIgnoreCase("000")) {
            receiptsAckBean.add(new ReceiptsAckBean(title, date, title, stdAcknowledge.getTdForm().getReferenceNo(), description,
                    resultC, getString(R.string.mb2_oa_lbl_sendReceipt_syariah)));
            new AppsFlyer(this).setAppsFlyerEvent("Add_SyariahTimeDeposit_Success");
        } else {
            String textWarning1 = getString(R.string.mb2_transfer_lbl_keepReceipt);
            // The second warning line joins the error-code label, the local error code and the
            // status, with an HTML "<br>" between them. The receipt is then drawn in Color.RED.
            String textWarning2 = getString(R.string.mb2_oa_lbl_takaErrorCode) + stdAcknowledge.getLocalError() + "<br>" + stdAcknowledge.getStatus();

            receiptsAckBean.add(new ReceiptsAckBean(title, date, title, stdAcknowledge.getTdForm().getReferenceNo(), description,
                    resultC, textWarning1, textWarning2, Color.RED));
        }
        // Returns the list built above, so any change to receiptsAckBean after this point is what
        // the fragment shows.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TDSyariahReceiptsActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBean;
            }

            @Override
            public void onHelpClick() {

            }

            @Override
            public void onOkClick() {
                // OK returns to the account overview and passes "T" to request a refresh.
                backToAccountOverviewWithRefresh("T");
            }

            @Override
            public void onCrossClick() {
                // Close exits through quitTo, passing the inherited isFromAccountView flag and
                // FROM_LEVEL2_ACCOUNT_VIEW.
                quitTo(isFromAccountView, FROM_LEVEL2_ACCOUNT_VIEW, true, true);
            }

            @Override
            public boolean hideDots() {
                return true;
            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }
        };
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends the receipt rows in display order. The groups are: source of funds, email and phone;
     * account type; tenure, maturity instruction and interest payment; revenue sharing with
     * optional zakat; deposit amount. Entries built with the boolean constructor sit between the
     * groups. Reordering these calls reorders the receipt.
     */
    private void makeContents(STDAcknowledge stdAcknowledge, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> resultC) {
        ReceiptsAckBean.ReceiptsAckContentBean from = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Shows the customer name and the debit account as product followed by the number in
        // brackets with no space. For example, product "Saver" and number "123" give "Saver(123)".
        from.addNormalContent(getString(R.string.mb2_oa_lbl_sofs), ISubject.getInstance().getName(),
                stdAcknowledge.getTdForm().getDebitAcctProduct() + "(" + stdAcknowledge.getTdForm().getDebitAcctNo() + ")");
        resultC.add(from);

        ReceiptsAckBean.ReceiptsAckContentBean bean = new ReceiptsAckBean.ReceiptsAckContentBean();
        bean.addNormalContent(getString(R.string.mb2_oa_lbl_emailAddress), stdAcknowledge.getTdForm().getCustEmail());
        resultC.add(bean);

        ReceiptsAckBean.ReceiptsAckContentBean bean1 = new ReceiptsAckBean.ReceiptsAckContentBean();
        bean1.addNormalContent(getString(R.string.mb2_oa_lbl_phoneNumber), stdAcknowledge.getTdForm().getCustPhone());
        resultC.add(bean1);

        resultC.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean bean2 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The product name comes from tdSyariahResultBean, not from the acknowledgement, so it
        // depends on the get-started screen having stored sProductList.
        bean2.addNormalContent(getString(R.string.mb2_oa_lbl_accountType), tdSyariahResultBean.getsProductList().getProductName());
        resultC.add(bean2);

        resultC.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean bean3 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Tenor is shown with the months label, for example 12 becomes "12 " followed by that
        // label.
        bean3.addNormalContent(getString(R.string.mb2_oa_lbl_tenure), stdAcknowledge.getTdForm().getTenor() + " " +
                getString(R.string.mb2_oa_lbl_months));
        resultC.add(bean3);

        ReceiptsAckBean.ReceiptsAckContentBean bean4 = new ReceiptsAckBean.ReceiptsAckContentBean();
        bean4.addNormalContent(getString(R.string.mb2_oa_lbl_maturityInstruction), stdAcknowledge.getTdForm().getMaturityName());
        resultC.add(bean4);

        ReceiptsAckBean.ReceiptsAckContentBean bean5 = new ReceiptsAckBean.ReceiptsAckContentBean();
        bean5.addNormalContent(getString(R.string.mb2_oa_lbl_interestPayment), stdAcknowledge.getTdForm().getInterestDate());
        resultC.add(bean5);

        resultC.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean bean6 = new ReceiptsAckBean.ReceiptsAckContentBean();
        bean6.addNormalContent(getString(R.string.mb2_oa_lbl_revenueSharingForCustomer), stdAcknowledge.getTdForm().getInterestPercentage()
                + getString(R.string.mb2_share_lbl_percentSymbol));

        // The zakat line is added to the same entry as revenue sharing, and only when the zakat
        // flag is "Y" in either case. The flag must be non-null.
        if (stdAcknowledge.getTdForm().getZakatFlag().equalsIgnoreCase("Y")) {
            bean6.addNormalContent(getString(R.string.mb2_oa_lbl_zakat), stdAcknowledge.getTdForm().getZakat() + getString(R.string.mb2_share_lbl_percentSymbol));
        }
        resultC.add(bean6);

        resultC.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        // Falls back to "" when the advice object or its amount string is missing, so the amount
        // row always has a third value.
        String toAcctTitle = stdAcknowledge.getTdForm().getTdAdvice() == null || TextUtils.isEmpty(stdAcknowledge.getTdForm().getTdAdvice().getAmountStr()) ? "" : stdAcknowledge.getTdForm().getTdAdvice().getAmountStr();

        ReceiptsAckBean.ReceiptsAckContentBean bean7 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The amount is the currency code, a space, then the amount formatted by
        // SHFormatter.Amount, for example "USD " followed by the formatted figure.
        bean7.addNormalContent(getString(R.string.mb2_oa_lbl_depositAmount), stdAcknowledge.getTdForm().getCurrency() + " " + SHFormatter.Amount.format(stdAcknowledge.getTdForm().getAmount()), toAcctTitle);
        resultC.add(bean7);
    }

    @Override
    protected void onCreate(Bundle bundle) {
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
