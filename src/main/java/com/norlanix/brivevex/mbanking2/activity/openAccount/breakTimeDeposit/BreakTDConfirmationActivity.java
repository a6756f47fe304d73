/*
 * Confirmation step for breaking a time deposit. It shows the receiving account and the deposit,
 * interest, penalty and received amounts from an SBreakTDInquiry. On confirm it chains two service
 * calls: the break confirmation for the inherited deposit's original account number, then the
 * terms and conditions for "BREAKTD". When both succeed it opens BreakTDTnCActivity with the terms
 * and the transaction id. The inquiry is saved under its own key, apart from the inherited bean.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class BreakTDConfirmationActivity extends BaseBreakTDActivity {

    /**
     * Result of the earlier inquiry, which supplies every value shown on this screen.
     */
    private SBreakTDInquiry sBreakTDInquiry;
    public static final String KEY_DATA_BREAK_TD_INQUIRY = "KEY_DATA_BREAK_TD_INQUIRY";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_BREAK_TD_INQUIRY, sBreakTDInquiry);
    }

    @Override
    protected void setupData() {
        // Reads the intent on a fresh start and saved state after recreation; the order of the
        // check is reversed from the base class, but the effect is the same.
        if (savedInstanceState == null) {
            sBreakTDInquiry = (SBreakTDInquiry) getIntent().getSerializableExtra(KEY_DATA_BREAK_TD_INQUIRY);
        } else {
            sBreakTDInquiry = (SBreakTDInquiry) savedInstanceState.getSerializable(KEY_DATA_BREAK_TD_INQUIRY) ;
        }
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_break_tdconfirmation;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_break_td_confirmation_title));
        setTopbarWhite();

        // This currency code prefixes every amount on the screen, joined with no separator, e.g.
        // code "USD" followed straight by the formatted digits.
        String sCurrencyCode = sBreakTDInquiry.getReceivedAccount().getCurrencyCode();
        GreatMBAccountCustomView gacvRelatedAccount = (GreatMBAccountCustomView) findViewById(R.id.gacvRelatedAccount);
        gacvRelatedAccount.setMiddleText(sBreakTDInquiry.getReceivedAccount().getProductName());
        // The account type is passed with the number so Formatter.Account can format it.
        gacvRelatedAccount.setBottomText(Formatter.Account.format(sBreakTDInquiry.getReceivedAccount().getAccountNumber(), sBreakTDInquiry.getReceivedAccount().getAccountType()));
        // The available balance is passed to the formatter as returned, while the four inquiry
        // amounts below are turned into strings first with toString.
        gacvRelatedAccount.setAmount(sCurrencyCode + SHFormatter.Amount.format(sBreakTDInquiry.getReceivedAccount().getAvailableBalance()));


        GreatMBTextView3T gtvCurrentDepositAmount = (GreatMBTextView3T) findViewById(R.id.gtv3TCurrentDepositAmount);
        GreatMBTextView3T gtvInterest             = (GreatMBTextView3T) findViewById(R.id.gtv3TInterest);
        GreatMBTextView3T gtvPenaltyFee           = (GreatMBTextView3T) findViewById(R.id.gtv3TPenaltyFee);
        GreatMBTextView3T gtvAmountReceived       = (GreatMBTextView3T) findViewById(R.id.gtv3TAmountReceived);
        GreatMBButtonView gbvConfirmBreakTD       = (GreatMBButtonView) findViewById(R.id.gbvConfirm);
        GreatMBButtonView gbvCancel               = (GreatMBButtonView) findViewById(R.id.gbvCancelClick);

        gtvCurrentDepositAmount.setMiddleText(sCurrencyCode + SHFormatter.Amount.format(sBreakTDInquiry.getDepositAmount().toString()));
        gtvInterest.setMiddleText(sCurrencyCode + SHFormatter.Amount.format(sBreakTDInquiry.getInterest().toString()));
        gtvPenaltyFee.setMiddleText(sCurrencyCode + SHFormatter.Amount.format(sBreakTDInquiry.getPenaltyAmount().toString()));
        gtvAmountReceived.setMiddleText(sCurrencyCode + SHFormatter.Amount.format(sBreakTDInquiry.getAmountReceived().toString()));

        // Cancel opens the shared quit dialog with FROM_LEVEL2_ACCOUNT_VIEW, the cancel label and
        // the quit message; what happens next is up to that dialog.
        gbvCancel.setOnClickListener(v -> quitAlertDialog(BreakTDConfirmationActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.btnCancel), getString(R.string.mb2_dialog_quit)));

        try{
        gbvConfirmBreakTD.setOnClickListener(v -> {
            Loading.showLoading(BreakTDConfirmationActivity.this);
            SetupWS setupWS = new SetupWS();
            // The break is requested by the original account number from the inherited
            // sBreakTDBean, not by any field of the inquiry.
            setupWS.timeDepositBreakConfirmation(sBreakTDBean.getsAccountDetail().getOriginalAccountNo(), new SimpleSoapResult<SBreakTDConfirmationBean>(BreakTDConfirmationActivity.this){
                @Override
                public void taskEndResult(final SBreakTDConfirmationBean resultBean) {
                    // Loading is cancelled and shown again right away, so the indicator stays up
                    // between the first call and the second.
                    Loading.cancelLoading();
                    // Confirmation done: load the terms and conditions before the final step
                    Loading.showLoading(BreakTDConfirmationActivity.this);
                    SetupWS setupWS = new SetupWS();
                    // This call starts only from the first call's success callback, so the terms
                    // are fetched only after the break is confirmed.
                    setupWS.omniTermAndCondition2Response("BREAKTD", new SimpleSoapResult<STncBean>(BreakTDConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(STncBean result) {
                            Loading.cancelLoading();
                            Intent intent = new Intent(BreakTDConfirmationActivity.this, BreakTDTnCActivity.class);
                            intent.putExtra("KEY_DATA_TD_REDEEM_TERM_AND_CONDITION", result);
                            // resultBean is final so this inner callback can read the transaction
                            // id from the first call.
                            intent.putExtra("KEY_DATA_TD_REDEEM_TRANSACTION_ID", resultBean.getTransactionId());
                            // Started with startActivity and not finished, so this confirmation
                            // screen stays on the back stack.
                            BreakTDConfirmationActivity.this.startActivity(intent);
                        }
                    });
                }
            });
        });
        }catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }

    }



}
