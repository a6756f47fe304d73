/*
 * Shows the confirmation step of a foreign-exchange transfer, then either submits it or refreshes
 * it after a time limit. setupData loads the transfer bean and the server's confirmation response,
 * from the intent on first launch or from the saved state after recreation. It also fetches terms
 * and conditions whose id and code go into the bean. setupLayout wires the views and calls
 * showContentData, which builds the detail rows and starts a 12-second countdown on the confirm
 * button. Pressing confirm stops the timer and sends the acknowledgement, which opens the receipts
 * screen. If the countdown runs out, a dialog leads to reSubmitConfirmation, which re-checks
 * tradeability, replaces sForexConfirmation, rebuilds the rows and restarts the timer.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.transfer.ShareTncActivity;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListInternalCrossCcy;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListOwnAccountCrossCcy;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class ForexConfirmationActivity extends BaseForexActivity {
    /**
     * Duration in seconds; startCountDownTimer multiplies it by ONE_SECOND, so the timer runs for
     * 12 × 1000 = 12000 ms.
     */
    private final long COUNTDOWN_TIMER_DURATION_IN_SECOND = 12;
    private final long ONE_SECOND = 1000;

    private LinearLayout llItemContainer;
    private GreatMBCheckBoxView gcbvtnc;
    private GreatMBButtonView gmbbvCancel, gmbbvConfirm;
    private STncBean sTncBean;

    /**
     * These defaults are replaced in setupData; onSaveInstanceState writes both fields so that a
     * recreated activity gets the same values back.
     */
    private ForexConfirmationBean forexConfirmationBean = new ForexConfirmationBean();
    private SForexConfirmation sForexConfirmation = new SForexConfirmation();

    public static final String KEY_FOREX_CONFIRMATION_RESPONSE = "KEY_FOREX_CONFIRMATION_RESPONSE";

    /**
     * Holds the running timer, or null when none runs; stopCountDownTimer resets it to null, so
     * stopping twice is harmless.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    protected int innerContentId() {
        return R.layout.activity_forex_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The bean key is a literal string that setupData reads back and the receipt intent
        // reuses, so all of these places must spell it the same way.
        outState.putSerializable("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
        outState.putSerializable(KEY_FOREX_CONFIRMATION_RESPONSE, sForexConfirmation);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps pending ticks and the expiry dialog in onFinish from running
        // against a destroyed activity.
        stopCountDownTimer();
        super.onDestroy();
    }


    @Override
    protected void setupData() {
        // On a fresh launch the data comes from the intent; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            forexConfirmationBean = (ForexConfirmationBean) getIntent().getSerializableExtra("KEY_FOREX_CONFIRMATION_BEAN");
            sForexConfirmation = (SForexConfirmation) getIntent().getSerializableExtra(KEY_FOREX_CONFIRMATION_RESPONSE);
        } else {
            forexConfirmationBean = (ForexConfirmationBean) savedInstanceState.getSerializable("KEY_FOREX_CONFIRMATION_BEAN");
            sForexConfirmation = (SForexConfirmation) savedInstanceState.getSerializable(KEY_FOREX_CONFIRMATION_RESPONSE);
        }

        // Requests the terms for code "TRFFRX". Until this answer arrives, sTncBean stays null and
        // onTncClicked ignores taps. The tac id and code copied here are what onConfirmClicked
        // later sends with the acknowledgement.
        new SetupWS().omniTermAndConditionResponse("TRFFRX", new SimpleSoapResult<STncBean>(this) {
            @Override
            public void taskEndResult(STncBean response) {
                sTncBean = response;
                forexConfirmationBean.setTacId(sTncBean.getTacId());
                forexConfirmationBean.setTacCode(sTncBean.getTacCode());
                Loading.cancelLoading();
            }
        });
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_forex_lbl_forex_title));
        setTopbarWhite();

        llItemContainer = (LinearLayout) findViewById(R.id.llItemContainer);

        gcbvtnc = (GreatMBCheckBoxView) findViewById(R.id.gcbvtnc);
        // The listener sits on the inner checkbox, so each toggle updates the confirm button's
        // colour through isEnableButton.
        gcbvtnc.getCheckBox().setOnClickListener(onTncChecked);
        gcbvtnc.setDescription(getTncDescription());
        gcbvtnc.setTextClickListener(onTncClicked);

        gmbbvCancel = (GreatMBButtonView) findViewById(R.id.gmbbvCancel);
        gmbbvCancel.setOnClickListener(onCancelClick);
        gmbbvConfirm = (GreatMBButtonView) findViewById(R.id.gmbbvConfirm);
        gmbbvConfirm.setOnClickListener(onConfirmClicked);
        // showContentData renders the rows and starts the countdown; isEnableButton then sets the
        // button colour from the checkbox's current state.
        showContentData();
        isEnableButton();
    }


    private Spanned getTncDescription() {
        // The leading space keeps the red part apart from the plain prefix; the red span covers
        // the whole second string, space included.
        String tnc = " " + getString(R.string.mb2_forex_lbl_tncAgreement1);
        SpannableString tncSpanString = new SpannableString(tnc);
        tncSpanString.setSpan(new ForegroundColorSpan(Color.RED), 0, tncSpanString.length(), 0);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.mb2_forex_lbl_tncAgreement));
        builder.append(tncSpanString);

        return builder;
    }

    private boolean isTncUnchecked() {
        return !gcbvtnc.getCheckBox().isChecked();
    }


    //region enable button confirm
    private void isEnableButton() {
        // Only changes the confirm button's enabled colour to match the checkbox; this method sets
        // no click handling.
        if (isTncUnchecked()) {
            gmbbvConfirm.updateEnabledColor(false);
        } else {
            gmbbvConfirm.updateEnabledColor(true);
        }
    }

    private View.OnClickListener onConfirmClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stopping the timer first prevents the expiry dialog from appearing while the
            // acknowledgement request is in flight.
            stopCountDownTimer();

            Loading.showLoading(ForexConfirmationActivity.this);
            // Sends the OTP response code, the transaction id from the latest confirmation
            // response, and the terms id and code stored in setupData. After a re-submission, the
            // transaction id comes from the refreshed response.
            new SetupWS().forexAcknowledgement(forexConfirmationBean.getResponseCodeOTP(),
                    sForexConfirmation.getTransactionId(), forexConfirmationBean.getTacId(),
                    forexConfirmationBean.getTacCode(), new SimpleSoapResult<SForexAcknowledgement>(ForexConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(SForexAcknowledgement result) {
                            Intent intent = new Intent(ForexConfirmationActivity.this, ForexReceiptsActivity.class);
                            // The transfer type is copied onto the acknowledgement, so the
                            // receipts screen gets it alongside the full bean.
                            result.setTransferType(forexConfirmationBean.getTransfer_type());
                            intent.putExtra("stdAcknowledge", result);
                            intent.putExtra("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
                            startActivity(intent);

                            Loading.cancelLoading();
                        }

                        @Override
                        public void taskEndServerError(SForexAcknowledgement errorResponse, boolean hasResponseCode) {
                            super.taskEndServerError(errorResponse, hasResponseCode);

                            // A server error that carries a response code restarts a fresh
                            // 12-second window. Without a response code, no timer runs afterwards.
                            if (hasResponseCode) {
                                startCountDownTimer();
                            }
                        }
                    });
        }
    };

    private View.OnClickListener onTncChecked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isEnableButton();
        }
    };

    private View.OnClickListener onTncClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // upon clicked on term and condition
            if (sTncBean == null) {
                return;
            }

            Intent tncIntent = new Intent(ForexConfirmationActivity.this, ShareTncActivity.class);
            // Passes the terms content with a true flag under the "key tnc content" extra.
            tncIntent.putExtra("key tnc content", new ShareTncActivity.TncBean(sTncBean.getTncContent(), true));
            nextWithRefreshSession(tncIntent);
        }
    };
    //endregion

    private void showContentData() {
        // showContentData also runs after every re-submission; clearing first keeps the rows from
        // being appended a second time.
        llItemContainer.removeAllViews();

        SForexListOwnAccountCrossCcy sForexListOwnAccountCrossCcy = sForexConfirmation.getForexFundTransferForm().getListOwnAccountCrossCcy();
        SForexListInternalCrossCcy sForexListInternalCrossCcy = sForexConfirmation.getForexFundTransferForm().getListInternalCrossCcy();

        // A transfer type of "OAT" (case-insensitive) selects the own-account cross-currency list;
        // any other type selects the internal list, and each per-list field below follows this
        // flag.
        boolean isOwnAccount = forexConfirmationBean.getTransfer_type().equalsIgnoreCase("OAT");

        List<ResultBean> resultBeans = new ArrayList<>();

        // Selling
        String strSellingAmountCcy = sForexConfirmation.getForexFundTransferForm().getSellingAmountCcy();
        String strSellingAmount = SHFormatter.Amount.format(sForexConfirmation.getForexFundTransferForm().getSellingAmount());

        // Buying
        String strBuyingAmountCcy = sForexConfirmation.getForexFundTransferForm().getBuyingAmountCcy();
        String strBuyingAmount = SHFormatter.Amount.format(sForexConfirmation.getForexFundTransferForm().getBuyingAmount());
        // The first row has two columns: selling and buying, each written as currency code, a
        // space, then the formatted amount.
        ResultBean selling = new ResultBean(getString(R.string.mb2_forex_lbl_selling), strSellingAmountCcy + " " + strSellingAmount);
        selling.addBean(new DetailsBean(getString(R.string.mb2_forex_lbl_buying), strBuyingAmountCcy + " " + strBuyingAmount));
        resultBeans.add(selling);

        // Currency Pair
        ResultBean currencyPair = new ResultBean(getString(R.string.mb2_forex_lbl_pair_currency), sForexConfirmation.getPairCcy());

        // Exchange Rate
        String exchangeRate = isOwnAccount ? sForexListOwnAccountCrossCcy.getExchangeRate() : sForexListInternalCrossCcy.getExchangeRate();
        // The rate is passed through Amount.newFormat, while the two amounts above use
        // Amount.format.
        exchangeRate = SHFormatter.Amount.newFormat(exchangeRate);

        currencyPair.addBean(new DetailsBean(getString(R.string.mb2_forex_lbl_price), exchangeRate));

        resultBeans.add(currencyPair);

        // Source of funds
        String name = ISubject.getInstance().getName();
        String accountName = isOwnAccount ? sForexListOwnAccountCrossCcy.getProductName() : sForexListInternalCrossCcy.getProductName();
        String debitAccountType = sForexConfirmation.getForexFundTransferForm().getDebitAccountType();
        String accountNo = sForexConfirmation.getForexFundTransferForm().getDebitAccountNo();

        // The three-argument form shows the customer name as middle text, and the product name
        // with the formatted debit account number in parentheses as bottom text.
        ResultBean sourceOfFunds = new ResultBean(getString(R.string.mb2_forex_lbl_source_of_funds), name, accountName + " (" + Formatter.Account.format(accountNo, debitAccountType) + ")");
        resultBeans.add(sourceOfFunds);

        String beneficiaryName = isOwnAccount ? sForexListOwnAccountCrossCcy.getBeneAccountName() : sForexListInternalCrossCcy.getBeneAccountName();
        String beneNickName = isOwnAccount ? sForexListOwnAccountCrossCcy.getBeneNickName() : sForexListInternalCrossCcy.getBeneNickName();
        // If the account name is null or empty, the beneficiary nickname is shown instead.
        beneficiaryName = TextUtils.isEmpty(beneficiaryName) ? beneNickName : beneficiaryName;
        String beneficiaryBankCode = isOwnAccount ? sForexListOwnAccountCrossCcy.getBeneficiaryBankCode() : sForexListInternalCrossCcy.getBeneficiaryBankCode();
        String beneficiaryBankName = isOwnAccount ? sForexListOwnAccountCrossCcy.getBeneficiaryBankName() : sForexListInternalCrossCcy.getBeneficiaryBankName();
        // Bank code "999" replaces the server's bank name with the local bank label string; any
        // other code keeps the server's name.
        beneficiaryBankName = beneficiaryBankCode.equalsIgnoreCase("999") ? getString(R.string.mb2_transfer_lbl_BRIVEVEX) : beneficiaryBankName;

        String beneficiaryAccType = isOwnAccount ? sForexListOwnAccountCrossCcy.getBeneAccountType() : sForexListInternalCrossCcy.getBeneAccountType();
        String beneficiaryAccNo = isOwnAccount ? sForexListOwnAccountCrossCcy.getBeneAccountNo() : sForexListInternalCrossCcy.getBeneAccountNo();
        String beneficiaryCurrency = isOwnAccount ? sForexListOwnAccountCrossCcy.getBeneAccountCcy() : sForexListInternalCrossCcy.getBeneAccountCcy();

        // Destination Account
        ResultBean destinationOfAccount = new ResultBean(getString(R.string.mb2_forex_lbl_destination_account), beneficiaryName,
                beneficiaryBankName + " (" + Formatter.Account.format(beneficiaryAccNo, beneficiaryAccType) + "(" + beneficiaryCurrency + "))");

        resultBeans.add(destinationOfAccount);

        // purpose
        ResultBean purpose = new ResultBean(getString(R.string.mb2_forex_lbl_purpose), forexConfirmationBean.getPurpose().getValue());
        resultBeans.add(purpose);

        // remark
        String remark = isOwnAccount ? sForexListOwnAccountCrossCcy.getRemark() : sForexListInternalCrossCcy.getRemark();

        // Show "-" in confirmation screen if user does not enter any remark in entry screen
        ResultBean remarkValue = new ResultBean(getString(R.string.mb2_forex_input_lbl_remark), remark.length() == 0 ? "-" : remark);
        resultBeans.add(remarkValue);

        showConfirmationDetails(resultBeans);

        // Every rebuild, including the one after re-submission, starts a new countdown.
        startCountDownTimer();
    }


    //region common method

    private void showConfirmationDetails(List<ResultBean> dataList) {
        // Each ResultBean becomes one horizontal row, and each DetailsBean becomes a column with
        // width 0 and weight 1. Two details therefore split the row evenly, and one detail fills
        // it.
        for (ResultBean resultBean : dataList) {
            LinearLayout llRowItem = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParamRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llRowItem.setOrientation(LinearLayout.HORIZONTAL);
            llRowItem.setLayoutParams(layoutParamRow);

            for (DetailsBean detailsBean : resultBean.values) {
                // Converts 20 dp to pixels for the gap below each item.
                int marginBottom = SHUtils.applyDimensionDp(this, 20);

                LinearLayout.LayoutParams layoutParamItem = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamItem.weight = 1;
                layoutParamItem.setMargins(0, 0, 0, marginBottom);
                GreatMBTextView3T greatMBTextView3T = new GreatMBTextView3T(this);
                greatMBTextView3T.setTopText(detailsBean.getTitle());
                greatMBTextView3T.setMiddleText(detailsBean.getValue1());
                // The bottom text is set only when value2 is non-empty; the two-argument
                // DetailsBean leaves value2 as "", so those items show just a title and a value.
                if (detailsBean.getValue2().length() > 0) {
                    greatMBTextView3T.setBottomText(detailsBean.getValue2());
                }
                greatMBTextView3T.setLayoutParams(layoutParamItem);

                llRowItem.addView(greatMBTextView3T);
            }

            llItemContainer.addView(llRowItem);
        }
    }

    private void startCountDownTimer() {
        // Runs 12000 ms in total and ticks every 500 ms, so each displayed second is refreshed
        // about twice.
        countDownTimer = new CountDownTimer(COUNTDOWN_TIMER_DURATION_IN_SECOND * ONE_SECOND, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one second before the integer division rounds up. For example, 11600 ms
                // left gives 12600 / 1000 = 12, and 400 ms left gives 1400 / 1000 = 1, so the
                // label counts from 12 down to 1 rather than reaching 0.
                long sec = (millisUntilFinished + ONE_SECOND) / ONE_SECOND;
                gmbbvConfirm.setText(getString(R.string.mb2_forex_hint_confirmForexTimer, "" + sec));
            }

            @Override
            public void onFinish() {
                // Restores the plain confirm label, which the last tick left showing a number.
                gmbbvConfirm.setText((getString(R.string.mb2_share_lbl_confirm)));
                stopCountDownTimer();

                // Showing the dialog can throw BadTokenException if the activity window is no
                // longer valid. It is printed, and no re-submission follows.
                try {
                    SHAlert.showAlertDialog(ForexConfirmationActivity.this, R.string.mb2_forex_err_dialogTitleOOps, R.string.mb2_forex_err_confirmationCountdownEnd, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // The dialog's single button is the only path to reSubmitConfirmation.
                            reSubmitConfirmation();
                        }
                    });
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    private void stopCountDownTimer() {
        // Safe to call repeatedly, because the field is nulled after the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void reSubmitConfirmation() {
        Loading.showLoading(ForexConfirmationActivity.this);

        // Tradeability is checked for the currency pair stored in the bean, not the one in the
        // server response.
        String sellingCurrency = forexConfirmationBean.getSellingCurrency();
        String buyingCurrency = forexConfirmationBean.getBuyingCurrency();

        new SetupWS().forexGetExchangeRate(sellingCurrency, buyingCurrency, new SimpleSoapResult<SForexGetExchangeRate>(this) {
            @Override
            public void taskEndResult(SForexGetExchangeRate response) {
                // With no response or no tradeable flag, the loading indicator is hidden and a new
                // countdown starts over the old, unchanged details.
                if (response == null || response.getTradeable() == null) {
                    Loading.cancelLoading();
                    startCountDownTimer();
                    return;
                }

                String isTradeable = response.getTradeable();
                // "Y" (case-insensitive) requests a new confirmation with the same bean;
                // showContentData then rebuilds the rows and restarts the timer. Any other value
                // shows the not-tradeable prompt and starts no timer.
                if (isTradeable.equalsIgnoreCase("Y")) {
                    new SetupWS().forexConfirmation(forexConfirmationBean, new SimpleSoapResult<SForexConfirmation>(ForexConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(SForexConfirmation response) {
                            // The response is replaced before rendering, so both the displayed
                            // rows and the next acknowledgement's transaction id come from the new
                            // confirmation.
                            sForexConfirmation = response;

                            // Show confirmation details
                            showContentData();

                            Loading.cancelLoading();
                        }
                    });

                } else {
                    showNotTradeablePromptDialog();
                    Loading.cancelLoading();
                }
            }
        });
    }

    //endregion

    private class ResultBean {
        /**
         * Each row holds at most two columns; addBean enforces this limit.
         */
        private ArrayList<DetailsBean> values = new ArrayList<>(2);

        public ResultBean(String title, String value1) {
            addBean(new DetailsBean(title, value1));
        }

        public ResultBean(String title, String value1, String value2) {
            addBean(new DetailsBean(title, value1, value2));
        }


        public void addBean(DetailsBean bean) {
            if (values.size() >= 2) {
                // A third bean throws. showContentData stays within the limit, since each
                // constructor adds one bean and at most one more is added after it.
                throw new RuntimeException("result size only support 2");
            } else {
                values.add(bean);
            }
        }
    }

    private class DetailsBean {
        /**
         * The fields default to "", so a two-argument instance returns "" from getValue2, which
         * showConfirmationDetails treats as having no bottom text.
         */
        private String title = "";
        private String value1 = "";
        private String value2 = "";

        DetailsBean(String title, String value1) {
            this.title = title;
            this.value1 = value1;
        }

        DetailsBean(String title, String value1, String value2) {
            this.title = title;
            this.value1 = value1;
            this.value2 = value2;
        }

        public String getTitle() {
            return title;
        }

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }
    }
}
