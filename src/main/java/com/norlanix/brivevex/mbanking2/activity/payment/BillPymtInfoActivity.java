/*
 * Shows one bill payment's biller profile, collects the amount and the payment timing (now, future
 * or recurring), and then opens the cart screen. setupData puts the biller inquiry result into the
 * inherited pymtResultBean, and setupLayout then builds every view from that bean. Inside
 * setupLayout, checkInputType chooses between a typed or fixed amount flow and an amount-option
 * list flow (isType2). The amount, option and recurring listeners write back into the bean and
 * call isEmpty to reset the continue button. On continue, the minimum amount is checked, and the
 * screen either requests a fresh biller inquiry to get a transaction id or goes straight to the
 * cart.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.RecurringSettingsValueBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPTransaction;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.DateTime;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Relies on inherited members for shared state: pymtResultBean (the payment being built across
 * screens), savedInstanceState, onCancelClick and nextWithRefreshSession. setupData must fill the
 * bean before setupLayout reads it.
 */
public class BillPymtInfoActivity extends BaseBillPymtActivity {
    /**
     * Recurring settings widget. setPaymentDate uses it and isEnableContBtn reads its validity, so
     * it must be found before either runs.
     */
    private GreatMBRecurringView grvRecurring;
    /**
     * Container of the typed amount input. Its visibility also decides, in isEmpty, whether the
     * amount or the transfer date gates the continue button.
     */
    private LinearLayout llAmountWithCcy;

    /**
     * Tappable row that opens the amount option list and shows the chosen option's label.
     */
    private GreatMBTextLayout gtlPymtAmount;

    /**
     * Typed amount input. Its text is mirrored into pymtResultBean by the two-decimal listener.
     */
    private GreatMBInputLayout gilAmount;

    private GreatMBButtonView gobvContinue;

    /**
     * Inquiry result received from the previous screen or from saved state. It is kept here only
     * so that onSaveInstanceState can write it back out.
     */
    private SPPInquiryBiller sppInquiryBiller;

    /**
     * Set only by checkInputType and false until then. When true, the amount comes from the option
     * list or the other-amount input, and isEmpty always checks the amount.
     */
    private boolean isType2;

    /**
     * The same key is used for the launching intent extra and for the saved-state bundle, so both
     * sources are read the same way in setupData.
     */
    public static final String KEY_PYMT_DATA_INQUIRY_BILLER = "key of pymt data inquiry biller";

    @Override
    protected int innerContentId() {
        return R.layout.content_pymt_trx_info;
    }

    /**
     * Saves the inquiry result so that a recreated activity reloads it from the bundle instead of
     * the original intent.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_PYMT_DATA_INQUIRY_BILLER, sppInquiryBiller);
    }

    @Override
    protected void setupData() {
        // A fresh launch reads the intent, and a recreation reads the saved bundle;
        // savedInstanceState is the inherited copy of the restore bundle.
        if (savedInstanceState == null) {
            sppInquiryBiller = (SPPInquiryBiller) getIntent().getSerializableExtra(KEY_PYMT_DATA_INQUIRY_BILLER);
        } else {
            sppInquiryBiller = (SPPInquiryBiller) savedInstanceState.getSerializable(KEY_PYMT_DATA_INQUIRY_BILLER);
        }
        // A missing extra leaves whatever inquiry result the bean already carries, so the layout
        // can still work from earlier screens' data.
        if(sppInquiryBiller != null) {
            pymtResultBean.setSppInquiryBiller(sppInquiryBiller);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pymt_lbl_pymtTitle));
        setTopbarWhite();

        // Biller card at the top. Tapping the star flips its state and stores the new flag in the
        // bean for later screens.
        final GreatMBCartCustomView gccvBillerProfile = (GreatMBCartCustomView) findViewById(R.id.gccvBillerProfile);
        gccvBillerProfile.setFavouriteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gccvBillerProfile.toggleFavourite();
                pymtResultBean.setFavFlag(gccvBillerProfile.isFavourite());
            }
        });

        // For a saved biller, the names and customer id come straight from the bean. The icon
        // colour index is the trimmed name length minus one, so a name of 8 characters gives index
        // 7.
        if (!pymtResultBean.isNewBiller()) {
            gccvBillerProfile.setTopText(pymtResultBean.getBillerGroupName());
            gccvBillerProfile.setMiddleText(pymtResultBean.getCustNickAkaBillerName());

            gccvBillerProfile.getGmpLeftIcon().setText(pymtResultBean.getCustNickAkaBillerName());
            gccvBillerProfile.getGmpLeftIcon().setDefaultColor(
                    ContextCompat.getColor(this, MB2Util.circleRandomColor(pymtResultBean.getCustNickAkaBillerName().trim().length() - 1))
            );

            gccvBillerProfile.setBottomText(pymtResultBean.getCustomerID());
            gccvBillerProfile.setVisibilityFav(View.VISIBLE);
            gccvBillerProfile.setFavourite(pymtResultBean.isFavFlag());
        } else {
            // For a new biller with an alias, the alias is the main label and the group name and
            // customer id come from the inquiry response.
            if (!TextUtils.isEmpty(pymtResultBean.getAlias())) {
                gccvBillerProfile.setTopText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());
                gccvBillerProfile.setMiddleText(pymtResultBean.getAlias());

                gccvBillerProfile.getGmpLeftIcon().setText(pymtResultBean.getAlias());
                gccvBillerProfile.getGmpLeftIcon().setDefaultColor(
                        ContextCompat.getColor(this, MB2Util.circleRandomColor(pymtResultBean.getAlias().trim().length() - 1))
                );

                gccvBillerProfile.setBottomText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCustId());

            } else {

                // With no alias, the biller group name from the inquiry serves as both the main
                // label and the icon text.
                gccvBillerProfile.setMiddleText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());

                gccvBillerProfile.getGmpLeftIcon().setText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());
                gccvBillerProfile.getGmpLeftIcon().setDefaultColor(
                        ContextCompat.getColor(this,
                                MB2Util.circleRandomColor(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName().trim().length() - 1)
                        )
                );

                gccvBillerProfile.setBottomText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCustId());

            }

            // New billers cannot be marked favourite on this screen, so the star is hidden.
            gccvBillerProfile.setVisibilityFav(View.GONE);
        }

        gtlPymtAmount = (GreatMBTextLayout) findViewById(R.id.gtlPymtAmount);
        llAmountWithCcy = (LinearLayout) findViewById(R.id.llAmount);

        gilAmount = (GreatMBInputLayout) findViewById(R.id.gilAmount);

        // Prefills any amount kept in the bean, for example when coming back to edit; null shows
        // as empty text.
        gilAmount.getContentInput().setText((pymtResultBean.getPymtAmount() == null) ? "" : pymtResultBean.getPymtAmount());
        // On every change to the typed amount, the raw amount is stored and the option key becomes
        // "X" plus the formatted amount with commas removed. If the formatter gives 150,000.00,
        // the option becomes X150000.00, which marks a typed amount rather than a listed option.
        SHAmountTextChangeListener.get2DecimalListener(gilAmount.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                pymtResultBean.setPymtAmount(amount);
                pymtResultBean.setPymtAmountOption("X" + SHFormatter.Amount.format(amount).replace(",", ""));
                isEmpty();
            }
        });

        // own credit card info
        if(pymtResultBean.isOwn()){
            // Own credit card payments also show statement balance, minimum payment and due date,
            // with amounts prefixed by the IDR label.
            findViewById(R.id.llOwnCCShowOnly).setVisibility(View.VISIBLE);

            GreatMBTextView3T gtv3TStatementBalance = findViewById(R.id.gtv3TStatementBalance);
            gtv3TStatementBalance.setMiddleText(getString(R.string.mb2_pymt_lbl_idr) + " " + SHFormatter.Amount.format(pymtResultBean.getOutstandingBalance()));

            GreatMBTextView3T gtv3TMinPymt = findViewById(R.id.gtv3TMinPymt);
            gtv3TMinPymt.setMiddleText(getString(R.string.mb2_pymt_lbl_idr) + " " + SHFormatter.Amount.format(pymtResultBean.getMinPayment()));

            GreatMBTextView3T gtv3TDueDate = findViewById(R.id.gtv3TDueDate);
            // The due date is kept in the long "MMM dd, yyyy hh:mm:ss a" pattern and is shown as
            // "dd MMM yyyy".
            gtv3TDueDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                    pymtResultBean.getDueDate(),
                    "MMM dd, yyyy hh:mm:ss a",
                    "dd MMM yyyy"));

        }

        if (pymtResultBean != null && pymtResultBean.getSppInquiryBiller()!=null) {
            // Paying one's own card forces the star on and removes its click listener, so the
            // favourite flag cannot be changed here.
            if(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().isOwn()){
                gccvBillerProfile.setFavouriteClick(null);
                gccvBillerProfile.setFavourite(true);
                gccvBillerProfile.setVisibilityFav(View.VISIBLE);
            }
            // Biller-specific key/value fields are rendered only when every level down to the map
            // is present.
            if (pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse() != null && pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean() != null && pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean().getDynamicFieldMap() != null) {
                getMapPojo(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean().getDynamicFieldMap().getMapPojo());
            }
            // The inquiry's transaction id is copied now so that continue can skip a new inquiry
            // when one already exists.
            pymtResultBean.setTransactionId(
                    pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTransactionId()
            );
        }

        grvRecurring = (GreatMBRecurringView) findViewById(R.id.grvRecurring);

        // The interval list is taken from the inquiry only when the bean has none yet, which keeps
        // a list carried in from earlier screens.
        if (pymtResultBean.getCcRecurringInterval() == null) {
            pymtResultBean.setCcRecurringInterval(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getListIntervalRecurring());
        }
        // Sets up the recurring widget with the time and date labels, the interval choices and the
        // bean's flags for disabling time selection and auto-debit.
        grvRecurring.setRecurringSettingsDialogValueBean(this,
                new RecurringSettingsValueBean(getString(R.string.mb2_transfer_lbl_pymtTime),
                        getString(R.string.mb2_transfer_lbl_pymtDate),
                        pymtResultBean.getCcRecurringInterval().getMapPojo())
                ,pymtResultBean.isDisableTransactionTime()
                ,pymtResultBean.isDisableAutoDebit());

        // Each change in the recurring widget is copied into the bean and the continue button is
        // re-evaluated.
        grvRecurring.setOnItemClick(new GreatMBRecurringView.OnDataChangedListener() {
            @Override
            public void onDataChanged(RecurringSettingsValueBean recurValueBean) {
                setRecurringDataForNextActivity(recurValueBean);
                isEmpty();
            }
        });


        // Runs after the widget setup above because, when a transfer type was already chosen, it
        // replaces that setup with the saved recurring values.
        setPaymentDate();

        // Must run before the amount restore block and the final isEmpty, since both read isType2
        // and the visibility it sets.
        checkInputType();

        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An amount below the biller minimum shows an error and stops here.
                if (!checkTransactionLimited(pymtResultBean.getPymtAmount())) {
                    return;
                }

                // With neither an interval list nor an inquiry result, no transaction exists yet,
                // so an inquiry is sent with the account, amount, customer and biller ids. The
                // returned transaction id is stored before opening the cart.
                if (pymtResultBean.getCcRecurringInterval() == null && pymtResultBean.getSppInquiryBiller() == null) {
                    Loading.showLoading(BillPymtInfoActivity.this);
                    new SetupWS().paymentInquiryBiller(
                            pymtResultBean.getSppObAcc().getAccountUUID(),
                            pymtResultBean.getPymtAmount(),
                            pymtResultBean.getCustomerID(),
                            pymtResultBean.getBillerUUID(),
                            new SimpleSoapResult<SPPInquiryBiller>(BillPymtInfoActivity.this) {
                                @Override
                                public void taskEndResult(SPPInquiryBiller result) {
                                    pymtResultBean.setTransactionId(result.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTransactionId());
                                    goCartList();
                                }
                            });
                } else if (pymtResultBean.getSppInquiryBiller() == null) {
                    // With no inquiry result but an interval list present, a new inquiry is made
                    // only if no transaction id exists or the payment is being edited; otherwise
                    // this click has no effect.
                    if (TextUtils.isEmpty(pymtResultBean.getTransactionId()) || pymtResultBean.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
                        Loading.showLoading(BillPymtInfoActivity.this);
                        new SetupWS().paymentInquiryBiller(
                                pymtResultBean.getSppObAcc().getAccountUUID(),
                                pymtResultBean.getPymtAmount(),
                                pymtResultBean.getCustomerID(),
                                pymtResultBean.getBillerUUID(),
                                new SimpleSoapResult<SPPInquiryBiller>(BillPymtInfoActivity.this) {
                                    @Override
                                    public void taskEndResult(SPPInquiryBiller result) {
                                        pymtResultBean.setTransactionId(result.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTransactionId());
                                        goCartList();
                                    }
                                });
                    }
                } else if(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerFlowType().equals("1")
                        && pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerInputAmountBit().equals("1")
                        && pymtResultBean.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
                    Loading.showLoading(BillPymtInfoActivity.this);
                    new SetupWS().paymentInquiryBiller(
                            pymtResultBean.getSppObAcc().getAccountUUID(),
                            pymtResultBean.getPymtAmount(),
                            pymtResultBean.getCustomerID(),
                            pymtResultBean.getBillerUUID(),
                            new SimpleSoapResult<SPPInquiryBiller>(BillPymtInfoActivity.this) {
                                @Override
                                public void taskEndResult(SPPInquiryBiller result) {
                                    pymtResultBean.setPymtSubTotalAmount(result.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTotalInvoiceAmount());
                                    pymtResultBean.setTransactionId(result.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTransactionId());
                                    goCartList();
                                }
                            });
                }else {
                    // In every other case the inquiry already done is reused and the cart opens
                    // directly.
                    goCartList();
                }
            }
        });


        //help
        GreatMBTextView gtvNeedHelp = (GreatMBTextView) findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(BillPymtInfoActivity.this, HelpOneMobileCoreActivity.class);
                // The help screen receives the help parameter under a fixed extra key.
                intent.putExtra("key of help function url", getHelpParam());
                startActivity(intent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");

        // Restore the previously entered or selected amount
        if (isType2 && !TextUtils.isEmpty(pymtResultBean.getPymtAmount())) {
            SPPTransaction sppTransaction = pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction();

            // When there is no invoice total or it is nonzero, the stored option key is matched
            // case-insensitively against the inquiry's options. If nothing matches, an empty
            // MapPojo is used.
            if (TextUtils.isEmpty(sppTransaction.getTotalInvoiceAmount()) || SHUtils.getDouble(sppTransaction.getTotalInvoiceAmount()) != 0) {
                SMapPojo lstAmtOpt = pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getListAmountOption();
                MapPojo amountSelected = new MapPojo();
                for (MapPojo item : lstAmtOpt.getMapPojo()) {
                    if (item.getKey().equalsIgnoreCase(pymtResultBean.getPymtAmountOption())) {
                        amountSelected = item;
                        break;
                    }
                }

                // A saved other amount shows the input refilled with the amount. A listed option
                // hides the input and shows that option's label instead.
                if (pymtResultBean.isOtherAmount()) {
                    llAmountWithCcy.setVisibility(View.VISIBLE);

                    gtlPymtAmount.setContentText(getString(R.string.mb2_pymt_lbl_otherAmount));
                    gilAmount.getContentInput().setText((pymtResultBean.getPymtAmount() == null) ? "" : pymtResultBean.getPymtAmount());

                    gilAmount.setHeaderText(getString(R.string.mb2_pymt_lbl_otherAmount));
                } else {
                    llAmountWithCcy.setVisibility(View.GONE);

                    gtlPymtAmount.setContentText(amountSelected.getValue());
                }
            } else {
                // A zero invoice total means the amount is typed freely, so only the input is
                // shown.
                llAmountWithCcy.setVisibility(View.VISIBLE);
                gilAmount.getContentInput().setText((pymtResultBean.getPymtAmount() == null) ? "" : pymtResultBean.getPymtAmount());
            }
        }

        gtlPymtAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPPTransaction sppTransaction = pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction();

                ArrayList<MapPojo> amount;

                // The options come from the transaction's own list when the invoice total is
                // positive, and from the inquiry response's list otherwise.
                if (isType2 && !TextUtils.isEmpty(sppTransaction.getTotalInvoiceAmount()) && SHUtils.getDouble(sppTransaction.getTotalInvoiceAmount()) > 0) {
                    amount = getFilterListAmountOption(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getListAmountOption());
                } else {
                    amount = getFilterListAmountOption(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getListAmountOption());
                }

                new PopListView(BillPymtInfoActivity.this,
                        v,
                        amount,
                        new PopListView.OnSelectedMapPojoPosition() {
                            @Override
                            public void onSelected(int selectedPosition, MapPojo pojo) {
                                String optionSelected = pojo.getValue();

                                gtlPymtAmount.setContentText(optionSelected);

                                // The localized label set by getFilterListAmountOption marks the
                                // other-amount choice. Amount and option are cleared so the button
                                // stays disabled until a value is typed.
                                if (optionSelected.equalsIgnoreCase(getString(R.string.mb2_pymt_lbl_otherAmount))) {
                                    llAmountWithCcy.setVisibility(View.VISIBLE);

                                    gilAmount.getHeaderText().setText(getString(R.string.mb2_pymt_lbl_otherAmount));
                                    gilAmount.getContentInput().setHint(R.string.mb2_pymt_lbl_enterOtherAmount);

                                    pymtResultBean.setOtherAmount(true);
                                    pymtResultBean.setPymtAmount("");
                                    pymtResultBean.setPymtAmountOption("");
                                } else {
                                    // The amount is parsed from the label: text before the first
                                    // dot, with "IDR" and commas removed. "IDR 250,000.00" becomes
                                    // "IDR 250,000" and then "250000".
                                    String result = optionSelected.substring(0, optionSelected.indexOf('.')).replace("IDR", "").replace(",", "").trim();

                                    pymtResultBean.setOtherAmount(false);
                                    pymtResultBean.setPymtAmount(result);
                                    // The option's key, not its label, is stored, which is what
                                    // the restore block above matches against.
                                    pymtResultBean.setPymtAmountOption(pojo.getKey());

                                    llAmountWithCcy.setVisibility(View.GONE);
                                }

                                isEmpty();
                            }
                        });
            }
        });

        // Sets the initial button state after every view and flag above is ready.
        isEmpty();
    }

    private void showRecurringOrNext() {
    }

    /**
     * With a transfer type already chosen, the recurring widget is rebuilt from the saved settings
     * bean and its labels are filled by type. Future payments show the transfer date. Recurring
     * payments show frequency and start and end dates, and enable those fields.
     */
    private void setPaymentDate() {
        if (pymtResultBean.getSelectedTransferType() != null) {

            grvRecurring.setRecurringSettingsDialogValueBean(this,
                    pymtResultBean.getRecurValueBean(),
                    pymtResultBean.isDisableTransactionTime(),
                    pymtResultBean.isDisableAutoDebit());

            grvRecurring.getGtlTime().setContentText(pymtResultBean.getSelectedTransferType());
            if (RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE) ||
                    RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {
                grvRecurring.getGtlDate().setContentText(SHDateTime.Formatter.fromValueToValue(pymtResultBean.getTransferDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
            } else if (RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING) ||
                    RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN)) {
                grvRecurring.getGtlRecurFrequency().setContentText(pymtResultBean.getInterval().getValue());
                grvRecurring.getGtlRecurStartDateHeader().setContentText(SHDateTime.Formatter.fromValueToValue(pymtResultBean.getRecurrStartDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
                grvRecurring.getGtlRecurEndDateHeader().setContentText(SHDateTime.Formatter.fromValueToValue(pymtResultBean.getRecurValueBean().getSelectedEndDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));

                grvRecurring.getGtlRecurStartDateHeader().setEnabled(true);
                grvRecurring.getGtlRecurEndDateHeader().setEnabled(true);
            }

        } else {
            // With no prior choice, the payment defaults to immediate: the transfer date is the
            // server's current date in the long pattern, and every recurring field is cleared.
            pymtResultBean.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));
            pymtResultBean.setRecurringFlag(false);
            pymtResultBean.setRecurrStartDate("");
            pymtResultBean.setRecurrTimes("");
            pymtResultBean.setInterval(null);
        }
    }

    /**
     * Logs the customer id and amounts, then opens the cart.
     */
    private void goCartList() {
        SHLog.e("===================================");
        SHLog.e(pymtResultBean.getCustomerID());
        SHLog.e("===================================");
        SHLog.e("payment amount ===> " + pymtResultBean.getPymtAmount());
        SHLog.e("payment sub total amount ===> " + pymtResultBean.getPymtSubTotalAmount());
        SHLog.e("===================================");

        Intent intent = new Intent(this, BillPymtCartActivity.class);
        // CLEAR_TOP together with SINGLE_TOP means that, if the cart screen is already in the
        // task, the screens above it close and it receives this intent instead of being created
        // again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nextWithRefreshSession(intent);
    }

    /**
     * Maps one recurring-widget result into the bean; a null result changes nothing.
     */
    private void setRecurringDataForNextActivity(RecurringSettingsValueBean r) {

        if (r != null) {
            pymtResultBean.setRecurValueBean(r);
            pymtResultBean.setSelectedTransferType(r.getSelectedTime());
            // A recurring choice stores the start date, repeat count and frequency, and the
            // transfer date is the server's current date.
            if (RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING) ||
                    RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN)) {
                pymtResultBean.setRecurringFlag(true);
                pymtResultBean.setRecurrStartDate(r.getSelectedStartDate());
                pymtResultBean.setRecurrTimes(r.getRecurringTimes());
                pymtResultBean.setInterval(r.getSelectedFrequency());
                pymtResultBean.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));
            } else {
                // Any other choice clears the recurring fields. A future choice takes the picked
                // date as the transfer date, and anything else uses the server's current date.
                pymtResultBean.setRecurringFlag(false);
                pymtResultBean.setRecurrStartDate("");
                pymtResultBean.setRecurrTimes("");
                pymtResultBean.setInterval(null);
                if (RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE) ||
                        RecurringSettingsValueBean.TransactionType.fromString(pymtResultBean.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {
                    pymtResultBean.setTransferDate(r.getSelectedDate());
                } else {
                    pymtResultBean.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));
                }
            }
        }
    }

    /**
     * Appends one three-text row per key/value pair to llMidDisplayInfo, with 16dp side margins
     * and 8dp top and bottom margins. Key and value are trimmed. Rows are only added, so calling
     * it twice duplicates them.
     */
    protected void getMapPojo(ArrayList<MapPojo> listMapAttribute) {
        LinearLayout llMidDisplayInfo = (LinearLayout) findViewById(R.id.llMidDisplayInfo);
        int padding = SHUtils.applyDimensionDp(this, 8);
        int widimenMarginLef = SHUtils.applyDimensionDp(this, 16);
        for (MapPojo pojo : listMapAttribute) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(widimenMarginLef, padding, widimenMarginLef, padding);
            GreatMBTextView3T gtv3TDynamicAttributes = new GreatMBTextView3T(this);
            gtv3TDynamicAttributes.setTopText(pojo.getKey().trim());
            gtv3TDynamicAttributes.setMiddleText(pojo.getValue().trim());
            gtv3TDynamicAttributes.setLayoutParams(params);
            llMidDisplayInfo.addView(gtv3TDynamicAttributes);
        }
    }

    private View.OnClickListener onCalenderClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Date serverDate = new Date();

            new SHCalendarDialog(BillPymtInfoActivity.this,
                    null,
                    serverDate) {
                @Override
                public void onDateSet(Date getDate, String dateWS, long itemMilis) {
                    pymtResultBean.setTransferDate(SHDateTime.Formatter.toFormat(getDate, "MMM dd, yyyy hh:mm:ss a"));

                    if (TextUtils.isEmpty(pymtResultBean.getRecurrStartDate()) || DateTime.compareIsBefore(SHDateTime.Formatter.toDate(pymtResultBean.getTransferDate(), "MMM dd, yyyy hh:mm:ss a"), SHDateTime.Formatter.toDate(pymtResultBean.getRecurrStartDate(), "MMM dd, yyyy hh:mm:ss a"), 1)) {
                        pymtResultBean.setRecurrStartDate(SHDateTime.Formatter.toFormat(SHDateTime.DateCalculation.getDatePlusDay(getDate, 1), "MMM dd, yyyy hh:mm:ss a"));
                    }
                }
            };
        }
    };

    private String getPaymentDate(String transferDate) {
        String result;

        if (TextUtils.isEmpty(transferDate)) {
            transferDate = SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a");
        }

        if (SHDateTime.Formatter.isToday(ISubject.getInstance().getServerDate(), SHDateTime.Formatter.toDate(transferDate, "MMM dd, yyyy hh:mm:ss a"))) {
            result = getString(R.string.mb2_transfer_lbl_calendarTodayNow);
        } else {
            result = SHDateTime.Formatter.fromValueToValue(transferDate, "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy");
        }

        return result;
    }

    private void clearRecurring() {
        pymtResultBean.setRecurrStartDate("");
        pymtResultBean.setInterval(null);
        pymtResultBean.setRecurrTimes("");
    }

    // isType2 is set when the biller flow type is not "1"
    private void checkInputType() {
        // Without an inquiry result, only the typed amount is shown and isType2 stays false.
        if (pymtResultBean.getSppInquiryBiller() != null) {
            SPPTransaction sppTransaction = pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction();

            if (sppTransaction == null) {
                return;
            }

            // Flow type "1" never uses the option list. When the input-amount bit is "1" for a
            // saved biller, the input is shown and the payment limit's minimum amount is stored
            // for checkTransactionLimited.
            if (sppTransaction.getBillerFlowType().equals("1")) {
                isType2 = false;
                llAmountWithCcy.setVisibility(View.GONE);
                gtlPymtAmount.setVisibility(View.GONE);

                if (sppTransaction.getBillerInputAmountBit().equals("1") && !pymtResultBean.isNewBiller()) {
                    llAmountWithCcy.setVisibility(View.VISIBLE);
                    pymtResultBean.setMinAmount(pymtResultBean.getSppInquiryBiller().getPaymentLimitBean().getMinAmount());
                } else {
                    // For a new biller, edit mode shows the input when the bit is "1" and hides it
                    // when the bit is "0"; outside edit mode the visibility set above is kept.
                    if (sppTransaction.getBillerInputAmountBit().equals("1") && sppTransaction.getBillerFlowType().equals("1") && pymtResultBean.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
                        llAmountWithCcy.setVisibility(View.VISIBLE);
                    } else if (sppTransaction.getBillerInputAmountBit().equals("0") && sppTransaction.getBillerFlowType().equals("1") && pymtResultBean.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
                        llAmountWithCcy.setVisibility(View.GONE);
                    }

                    // With bit "1" the invoice total is only the subtotal and the user's amount is
                    // kept. Otherwise the invoice total becomes the amount itself, as a fixed
                    // bill.
                    if(sppTransaction.getBillerInputAmountBit().equals("1") && sppTransaction.getBillerFlowType().equals("1")) {
                        pymtResultBean.setPymtSubTotalAmount(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTotalInvoiceAmount());
                    }else {
                        pymtResultBean.setPymtAmount(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTotalInvoiceAmount());
                    }
                }
            } else {
                isType2 = true;

                // For option-list billers, a zero invoice total falls back to a free amount input.
                // Any other total shows the option row, and the hidden input is pre-labelled for a
                // later other-amount choice.
                if (!TextUtils.isEmpty(sppTransaction.getTotalInvoiceAmount())
                        && SHUtils.getDouble(sppTransaction.getTotalInvoiceAmount()) == 0) {
                    llAmountWithCcy.setVisibility(View.VISIBLE);
                    gtlPymtAmount.setVisibility(View.GONE);
                } else {
                    gtlPymtAmount.setVisibility(View.VISIBLE);
                    llAmountWithCcy.setVisibility(View.GONE);

                    gilAmount.setHeaderText(getString(R.string.mb2_pymt_lbl_otherAmount));
                }
            }
        } else {
            llAmountWithCcy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Computes whether the input counts as empty and passes it on; true disables the button. For
     * option-list billers, or when the input is visible, the amount must pass
     * MB2Validate.isValidAmount. A hidden input only requires a transfer date.
     */
    private void isEmpty() {
        if (isType2) {
            isEnableContBtn(MB2Validate.isValidAmount(pymtResultBean.getPymtAmount()) ? false : true);
        } else {
            if (llAmountWithCcy.getVisibility() == View.VISIBLE) {
                isEnableContBtn(MB2Validate.isValidAmount(pymtResultBean.getPymtAmount()) ? false : true);
            } else {
                isEnableContBtn(TextUtils.isEmpty(pymtResultBean.getTransferDate()) ? true : false);
            }
        }
    }

    /**
     * The button is enabled only when the input is not empty and the recurring widget reports no
     * invalid input.
     */
    private void isEnableContBtn(boolean isEmpty) {
        if (!isEmpty && !grvRecurring.isInputInvalid()) {
            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }
    }

    /**
     * Passes whenever the bean has no minimum amount. Otherwise both values are parsed with
     * SHUtils.getDouble, and a minimum of 10000 against an amount of 5000 shows the limit alert
     * and returns false. An amount equal to the minimum passes.
     */
    private boolean checkTransactionLimited(String amount) {
        if (!TextUtils.isEmpty(pymtResultBean.getMinAmount())) {
            double userAmount = SHUtils.getDouble(amount);

            if (SHUtils.getDouble(pymtResultBean.getMinAmount()) > userAmount) {
                SHAlert.showAlertDialog(BillPymtInfoActivity.this,
                        getString(R.string.mb2_share_lbl_error),
                        getString(R.string.mb2_transfer_lbl_transactionLimit));

                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new list in the same order. Each entry keyed OTHER, in any letter case, is replaced
     * by a new entry with the same key and the localized other-amount label, which is what the
     * option handler compares against. All other entries are added as the same objects.
     */
    private ArrayList<MapPojo> getFilterListAmountOption(SMapPojo sMapPojo) {
        ArrayList<MapPojo> lstAmtOpt = new ArrayList<>();

        for (int i = 0; i < sMapPojo.getMapPojo().size(); i++) {
            if (sMapPojo.getMapPojo().get(i).getKey().equalsIgnoreCase("OTHER")) {
                MapPojo mapPojo = new MapPojo();
                mapPojo.setKey(sMapPojo.getMapPojo().get(i).getKey());
                mapPojo.setValue(getString(R.string.mb2_pymt_lbl_otherAmount));
                lstAmtOpt.add(mapPojo);
            } else {
                lstAmtOpt.add(sMapPojo.getMapPojo().get(i));
            }
        }

        return lstAmtOpt;
    }
}
