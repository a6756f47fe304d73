/*
 * Collects the amount, entry currency, schedule, purpose, remark and terms acceptance for a
 * transfer to one beneficiary account, and writes each edit straight into transferResultBeanBase
 * from the base activity. setupLayout fills the views from that bean, then refreshUi chooses
 * between two layouts. A same-currency pair gets a scheduling view; a cross-currency pair gets an
 * equivalent-amount line and a terms checkbox that must be ticked. The amount, remark, schedule,
 * purpose, currency and checkbox listeners call isEnableButton, which attaches the continue
 * listener only while isEmpty finds nothing missing. Continue fetches the terms record, then
 * validates through FetchVL or calculates the cart total directly before goCart.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.RecurringSettingsValueBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SLimitExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferValidate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferCartCalculate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferValidateResult;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Works on state inherited from BaseTransferActivity: transferResultBeanBase holds the transfer
 * being built, while sTransferLimit, obTransferRecurringType, obTransferPurposeType and
 * obSTransferLimitExchangeList supply limit, schedule, purpose and exchange-rate data read here.
 */
public class TransferOCBCInputActivity extends BaseTransferActivity {
    private LinearLayout llContainerTop;
    private LinearLayout llContainerBottom;
    private LinearLayout llEquivalentTo;

    private GreatMBCartCustomView gccvTransferTo;
    private GreatMBTextLayout gtlCurrency;
    private GreatMBInputLayout gilAmount;
    private GreatMBTextView gtvEquivalent;
    private GreatMBInputLayout gilRemark;
    private GreatMBTextLayout gtlPurpose;
    private GreatMBRecurringView grvRecurring;
    private GreatMBButtonView btnCurr1;
    private GreatMBButtonView btnCurr2;

    private GreatMBCheckBoxView gcbvtnc;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    private GreatMBTextView tvBalanceRemain;

    /**
     * Terms record fetched with the code PYCRCCY. The terms-link click caches it so a second tap
     * opens the page without a new request, but every continue replaces it with a fresh fetch.
     */
    private STncBean sTransferTnc;
    /**
     * Validation result handed in by the previous screen; kept across activity recreation because
     * onSaveInstanceState and setupData use the same key.
     */
    private STransferValidate sTransferValidate;

    /**
     * Compared mostly with exact, case-sensitive equals in the amount and equivalent logic, so a
     * lowercase code would not match here.
     */
    private String KEY_CURRENCY_IDR = "IDR";
    /**
     * Used only as the label prefix when the equivalent is shown in rupiah.
     */
    private String KEY_CURRENCY_RP = "Rp";

    /**
     * Currencies the amount may be entered in, filled by setDefaultValue. It holds one entry when
     * both accounts share a currency, else the transfer account's currency followed by the
     * beneficiary's; its size picks between the fixed label and the two currency buttons.
     */
    private ArrayList<String> currencyCodeArray = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.content_transfer_ocbc_input;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Same key as the intent extra read in setupData, so a recreated activity restores the
        // value written here.
        outState.putSerializable("key validate result", sTransferValidate);
    }

    @Override
    protected void setupData() {
        // On first launch the validate result comes from the intent; after recreation the saved
        // bundle is used instead.
        if (savedInstanceState == null) {
            sTransferValidate = (STransferValidate) getIntent().getSerializableExtra("key validate result");
        } else {
            sTransferValidate = (STransferValidate) savedInstanceState.getSerializable("key validate result");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_transfer_lbl_transferInformation));
        setTopbarWhite();

        LinearLayout llCurrency = findViewById(R.id.llCurrency);
        llContainerTop = findViewById(R.id.llContainerTop);
        llContainerBottom = findViewById(R.id.llContainerBottom);
        llEquivalentTo = findViewById(R.id.llEquivalentTo);
        gccvTransferTo = findViewById(R.id.gccvTransferTo);
        gtlCurrency = findViewById(R.id.gtlCurrency);
        gilAmount = findViewById(R.id.gilAmount);
        gtvEquivalent = findViewById(R.id.gtvEquivalent);
        gilRemark = findViewById(R.id.gilRemark);
        gtlPurpose = findViewById(R.id.gtlPurpose);
        gobvContinue = findViewById(R.id.gobvContinue);
        govCancelClick = findViewById(R.id.govCancelClick);
        gcbvtnc = findViewById(R.id.gcbvtnc);
        grvRecurring = findViewById(R.id.grvRecurring);
        tvBalanceRemain = findViewById(R.id.tvBalanceRemain);
        // Hidden by default; only the two-currency branch below shows it, and only when a limit
        // currency is known.
        tvBalanceRemain.setVisibility(View.GONE);

        // Defaults the entry currency to the beneficiary account currency; this must come before
        // refreshUi, whose equivalent calculation reads getAmountCcy.
        if (TextUtils.isEmpty(transferResultBeanBase.getAmountCcy())) {
            transferResultBeanBase.setAmountCcy(transferResultBeanBase.getAccCurrency());
        }

        // The transfer account's currency is passed as from and the beneficiary's as to. The
        // visibility it sets on the containers is read later by setTransferData, clearLayoutInput
        // and isEmpty.
        refreshUi(transferResultBeanBase.getsTransferAcc().getCurrencyCode(), transferResultBeanBase.getAccCurrency());
        // Also fills currencyCodeArray, so it must run before the size check below.
        setDefaultValue();

        gccvTransferTo.setFavouriteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gccvTransferTo.toggleFavourite();
                // The bean mirrors the toggled state so the favourite choice travels with the
                // transfer.
                transferResultBeanBase.setFavFlag(gccvTransferTo.isFavourite());
            }
        });

        // OAT transfers hide the favourite control; the same type check selects the OATC rate
        // table and the owner-account help page.
        if (transferResultBeanBase.getTransferType().equalsIgnoreCase("OAT")) {
            gccvTransferTo.setVisibilityFav(View.GONE);
        }

        // With a single currency the entry currency cannot change, so the read-only label is shown
        // with its picker arrow hidden and no limit line.
        if (currencyCodeArray.size() <= 1) {
            llCurrency.setVisibility(View.GONE);
            gtlCurrency.setVisibility(View.VISIBLE);
            tvBalanceRemain.setVisibility(View.GONE);
            gtlCurrency.setDisableClickWithHideImg(true);
        } else {
            String remainingLimit;
            // The remaining-limit line is built only when a limit currency is present. The limit
            // is formatted, falls back to its raw text if formatting throws, or becomes "0" when
            // absent. The currency is prefixed with no space, and that whole substring is then
            // drawn bold in red.
            if (sTransferLimit.getTransferLimitCcy() != null && !sTransferLimit.getTransferLimitCcy().isEmpty()) {
                if (sTransferLimit.getTransferLimit() != null) {
                    try {
                        remainingLimit = SHFormatter.Amount.format(sTransferLimit.getTransferLimit().toString());
                    } catch (Exception e) {
                        remainingLimit = sTransferLimit.getTransferLimit().toString();
                    }
                } else {
                    remainingLimit = "0";
                }

                remainingLimit = sTransferLimit.getTransferLimitCcy() + remainingLimit;
                String msgValueColored = getString(R.string.mb2_transfer_balance_remain, remainingLimit);
                tvBalanceRemain.setText(msgValueColored);
                tvBalanceRemain.setClickableBoldText(remainingLimit, ContextCompat.getColor(this, R.color.colorRed), false, null);
                tvBalanceRemain.setVisibility(View.VISIBLE);
            }

            // With two currencies the label is hidden and two toggle buttons take its place; the
            // tapped button gets style TYPE_1 and the other TYPE_0.
            llCurrency.setVisibility(View.VISIBLE);
            gtlCurrency.setVisibility(View.GONE);

            // Shows the beneficiary account currency. btnCurr2 is assigned further down but is
            // only read when a click runs, after setupLayout has finished.
            btnCurr1 = findViewById(R.id.crr1);
            btnCurr1.setText(transferResultBeanBase.getAccCurrency());
            btnCurr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnCurr1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
                    btnCurr2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                    onCurrencySelected(transferResultBeanBase.getAccCurrency());
                }
            });

            // Shows the transfer account's currency.
            btnCurr2 = findViewById(R.id.crr2);
            btnCurr2.setText(transferResultBeanBase.getsTransferAcc().getCurrencyCode());
            btnCurr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnCurr1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                    btnCurr2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
                    onCurrencySelected(transferResultBeanBase.getsTransferAcc().getCurrencyCode());
                }
            });
            gtlCurrency.setOnClickListener(onCurrencyClick);
        }

        // The stored amount drops the grouping commas, so a shown 1,250.50 is kept as 1250.50. The
        // equivalent line is recomputed whenever either side of the pair is not IDR, using the
        // current entry currency and amount.
        SHAmountTextChangeListener
                .get2DecimalListener(gilAmount.getContentInput(),
                        new SHAmountTextChangeListener.SpecialAmountListener() {
                            @Override
                            public void onAmountChanged(String text) {
                                transferResultBeanBase.setAmount(text.replaceAll(",", ""));

                                if (!transferResultBeanBase.getsTransferAcc().getCurrencyCode().equals(KEY_CURRENCY_IDR)
                                        || !transferResultBeanBase.getAccCurrency().equals(KEY_CURRENCY_IDR)) {
                                    equivalentCalculation(transferResultBeanBase.getsTransferAcc().getCurrencyCode(),
                                            transferResultBeanBase.getAccCurrency(),
                                            transferResultBeanBase.getAmountCcy(),
                                            transferResultBeanBase.getAmount());
                                }

                                isEnableButton();
                            }
                        });
        // Remark is capped at 40 characters; its content is only checked on continue, by
        // localValidate.
        gilRemark.getContentInput().setMaxLength(40);
        gilRemark.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                transferResultBeanBase.setRemark(s.toString());
                isEnableButton();
            }
        });

        gtlPurpose.setOnClickListener(onPurposeClick);
        // Each schedule change is copied into the bean before the button state is re-evaluated,
        // since isEmpty asks the recurring view whether its input is valid.
        grvRecurring.setOnItemClick(new GreatMBRecurringView.OnDataChangedListener() {
            @Override
            public void onDataChanged(RecurringSettingsValueBean recurringSettingsValueBean) {
                setRecurringDataForNextActivity(recurringSettingsValueBean);
                isEnableButton();
            }
        });
        // Runs after refreshUi so that llContainerTop visibility already reflects the currency
        // pair.
        setTransferData();

        gobvContinue.setOnClickListener(onContinueClick);
        govCancelClick.setOnClickListener(onCancelClick);
        // isEmpty reads the checkbox state directly, so a click only needs a re-check.
        gcbvtnc.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnableButton();
            }
        });
        gcbvtnc.setTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms are fetched lazily on the first tap and cached in sTransferTnc; the
                // loading indicator is cancelled before goTnc opens the page.
                if (sTransferTnc == null) {
                    Loading.showLoading(TransferOCBCInputActivity.this);
                    new SetupWS().omniTermAndConditionResponse("PYCRCCY", new SimpleSoapResult<STncBean>(TransferOCBCInputActivity.this) {
                        @Override
                        public void taskEndResult(STncBean result) {
                            sTransferTnc = result;
                            Loading.cancelLoading();
                            goTnc();
                        }
                    });
                } else {
                    goTnc();
                }
            }
        });
        initUnderlineTnc();

        GreatMBTextView gtvNeedHelpnued = findViewById(R.id.gtvNeedHelp);
        gtvNeedHelpnued.setText(getString(R.string.mb2_lbl_need_help_text));
        gtvNeedHelpnued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OAT transfers open the owner-account help page; every other type opens the
                // default transfer help page.
                String url = transferResultBeanBase.getTransferType().equalsIgnoreCase("OAT")
                        ? MB2HelpFunctionURL.MBModuleTransferOwnerAcc : MB2HelpFunctionURL.MBModuleTransferDefault;

                Intent intent = new Intent(TransferOCBCInputActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", url);
                startActivity(intent);
            }
        });
        gtvNeedHelpnued.setTypeface("TheSans-B7Bold.otf");

        // Sets the initial continue state; a bean that arrives already complete can leave the
        // button enabled from the start.
        isEnableButton();
    }

    /**
     * Changing the entry currency changes what the amount means, so clearLayoutInput wipes the
     * amount, schedule, purpose, remark and terms tick. The label is updated even when hidden,
     * keeping it in step with the buttons.
     */
    private void onCurrencySelected(String currencyCode) {
        gtlCurrency.setContentText(currencyCode);
        transferResultBeanBase.setAmountCcy(currencyCode);
        isEnableButton();
        clearLayoutInput();
    }

    /**
     * Only the second string is underlined, marking the part that opens the terms page through the
     * description click listener.
     */
    private void initUnderlineTnc() {
        SpannableString contentTncLink = new SpannableString(getString(R.string.mb2_transfer_lbl_tncAgreement1));
        contentTncLink.setSpan(new UnderlineSpan(), 0, contentTncLink.length(), 0);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.mb2_transfer_lbl_tncAgreement));
        spannableStringBuilder.append(contentTncLink);

        gcbvtnc.setDescription(spannableStringBuilder);
    }

    /**
     * Returns silently when no terms record exists. Copies the terms id and code into the bean
     * before opening ShareTncActivity, so viewing the terms also records which terms record
     * applies.
     */
    private void goTnc() {
        if (sTransferTnc == null) return;

        transferResultBeanBase.setTacId(sTransferTnc.getTacId());
        transferResultBeanBase.setTacCode(sTransferTnc.getTacCode());

        Intent intent = new Intent(this, ShareTncActivity.class);
        intent.putExtra("key tnc content", new ShareTncActivity.TncBean(sTransferTnc.getTncContent(), true));
        startActivity(intent);
    }

    private void setDefaultValue() {
        String name;
        // The alias wins over the beneficiary name when it is not empty.
        if (TextUtils.isEmpty(transferResultBeanBase.getAlias())) {
            name = transferResultBeanBase.getBeneName();
        } else {
            name = transferResultBeanBase.getAlias();
        }

        gccvTransferTo.setTopText(transferResultBeanBase.getBeneBank().getValue());
        gccvTransferTo.setMiddleText(name);
        // The account number is formatted as a saving account and followed by its currency in
        // parentheses.
        gccvTransferTo.setBottomText(Formatter.Account.format(transferResultBeanBase.getAccNo(),
                SAccountListing.AccountType.SAVING_ACCOUNT) + " (" + transferResultBeanBase.getAccCurrency() + ")");
        gccvTransferTo.getGmpLeftIcon().setText(name);
        // The avatar colour index is the trimmed name length minus one, so "Ana" gives index 2.
        int colorId = MB2Util.circleRandomColor(name.trim().length() - 1);
        gccvTransferTo.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(this, colorId));
        gccvTransferTo.setFavourite(transferResultBeanBase.isFavFlag());

        gtlCurrency.setContentText(transferResultBeanBase.getAmountCcy());
        gilAmount.getContentInput().setText(SHFormatter.Amount.format(transferResultBeanBase.getAmount()));
        gilRemark.getContentInput().setText(transferResultBeanBase.getRemark());
        // A previously chosen purpose is shown again; with an empty purpose the label keeps its
        // default text.
        if (!transferResultBeanBase.getTransferPurpose().isEmpty()) {
            gtlPurpose.setContentText(transferResultBeanBase.getTransferPurpose().getValue());
        }

        // The comparison ignores case, so "usd" and "USD" give a one-entry list and the currency
        // buttons are not shown.
        if (transferResultBeanBase.getsTransferAcc().getCurrencyCode().equalsIgnoreCase(
                transferResultBeanBase.getAccCurrency())) {
            currencyCodeArray.add(transferResultBeanBase.getsTransferAcc().getCurrencyCode());
        } else {
            currencyCodeArray.add(transferResultBeanBase.getsTransferAcc().getCurrencyCode());
            currencyCodeArray.add(transferResultBeanBase.getAccCurrency());
        }
    }

    /**
     * Restores or resets the schedule fields. In the same-currency layout a stored transfer type
     * is shown again in the recurring view; without one, the transfer is dated now and recurrence
     * is cleared. In the cross-currency layout no schedule exists.
     */
    private void setTransferData() {
        if (llContainerTop.getVisibility() == View.VISIBLE) {
            if (transferResultBeanBase.getSelectedTransferType() != null) {
                // A stored transfer type means the user already picked a schedule, so the saved
                // recurring bean is put back into the view before its fields are filled.
                grvRecurring.setRecurringSettingsDialogValueBean(this, transferResultBeanBase.getRecurValueBean(), true, true);
                grvRecurring.getGtlTime().setContentText(transferResultBeanBase.getSelectedTransferType());

                // Future transfers show only their date, and recurring ones show frequency, start
                // and end. Stored dates use the pattern MMM dd, yyyy hh:mm:ss a and are shown as
                // dd MMM yyyy.
                if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                        .equals(RecurringSettingsValueBean.TransactionType.FUTURE) ||
                        RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                                .equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {
                    grvRecurring.getGtlDate()
                            .setContentText(SHDateTime.Formatter.fromValueToValue(transferResultBeanBase.getTransferDate(),
                                    "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
                } else if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                        .equals(RecurringSettingsValueBean.TransactionType.RECURRING) ||
                        RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                                .equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN)) {
                    grvRecurring.getGtlRecurFrequency().setContentText(transferResultBeanBase.getFrequency().getValue());
                    grvRecurring.getGtlRecurStartDateHeader()
                            .setContentText(SHDateTime.Formatter.fromValueToValue(transferResultBeanBase.getRecurrStartDate(),
                                    "MMM dd, yyyy hh:mm:ss a",
                                    "dd MMM yyyy"));
                    grvRecurring.getGtlRecurEndDateHeader()
                            .setContentText(SHDateTime.Formatter.fromValueToValue(transferResultBeanBase.getRecurValueBean().getSelectedEndDate(),
                                    "MMM dd, yyyy hh:mm:ss a",
                                    "dd MMM yyyy"));
                    // Start and end headers are enabled so a restored recurring schedule can be
                    // edited.
                    grvRecurring.getGtlRecurStartDateHeader().setEnabled(true);
                    grvRecurring.getGtlRecurEndDateHeader().setEnabled(true);
                }
            } else {
                // No schedule chosen yet, so the transfer is dated now from the server clock and
                // every recurrence field is blanked.
                transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(),
                        "MMM dd, yyyy hh:mm:ss a"));
                transferResultBeanBase.setRecurringFlag(false);
                transferResultBeanBase.setRecurrStartDate("");
                transferResultBeanBase.setRecurTimes("");
                transferResultBeanBase.setFrequency(null);
            }

        } else {
            // Cross-currency transfers have no schedule view, so a differing pair is always dated
            // now and never recurring.
            if (!transferResultBeanBase.getsTransferAcc().getCurrencyCode().equalsIgnoreCase(
                    transferResultBeanBase.getAccCurrency())) {
                transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(),
                        "MMM dd, yyyy hh:mm:ss a"));
                transferResultBeanBase.setRecurringFlag(false);
                transferResultBeanBase.setRecurrStartDate("");
                transferResultBeanBase.setRecurTimes("");
                transferResultBeanBase.setFrequency(null);
            }
        }
    }

    private void refreshUi(String fromCurrency, String toCurrency) {
        // Returns before touching any view when either currency is empty, leaving all containers
        // at their layout defaults.
        if (TextUtils.isEmpty(fromCurrency) || TextUtils.isEmpty(toCurrency)) return;

        // Same-currency pairs get the scheduling container with a fresh recurring bean whose time
        // and date labels come from strings and whose options come from obTransferRecurringType.
        if (fromCurrency.equalsIgnoreCase(toCurrency)) {
            llContainerTop.setVisibility(View.VISIBLE);
            RecurringSettingsValueBean recurringSettingsValueBean =
                    new RecurringSettingsValueBean(getString(R.string.mb2_transfer_lbl_transferTime), getString(R.string.mb2_transfer_lbl_transferDate), obTransferRecurringType.getMapPojo());
            grvRecurring.setRecurringSettingsDialogValueBean(this, recurringSettingsValueBean, true, true);
            llContainerBottom.setVisibility(View.GONE);
            llEquivalentTo.setVisibility(View.GONE);
        } else {
            // Cross-currency pairs show the equivalent line and the terms container instead of the
            // schedule, and compute the equivalent for the current amount at once.
            llEquivalentTo.setVisibility(View.VISIBLE);
            llContainerTop.setVisibility(View.GONE);
            llContainerBottom.setVisibility(View.VISIBLE);

            if (!(fromCurrency.equals(KEY_CURRENCY_IDR) && toCurrency.equals(KEY_CURRENCY_IDR))) {
                equivalentCalculation(fromCurrency, toCurrency, transferResultBeanBase.getAmountCcy(), transferResultBeanBase.getAmount());
            }
        }

        // Purpose is hidden only for an IDR to IDR pair (ignoring case); a USD to USD pair still
        // shows it and isEmpty then requires it.
        if (fromCurrency.equalsIgnoreCase(KEY_CURRENCY_IDR) && fromCurrency.equalsIgnoreCase(toCurrency)) {
            gtlPurpose.setVisibility(View.GONE);
        } else {
            gtlPurpose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers currencyCodeArray in a popup list and applies the choice through onCurrencySelected,
     * which also clears the inputs.
     */
    private View.OnClickListener onCurrencyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new PopListView(TransferOCBCInputActivity.this,
                    v, currencyCodeArray, new PopListView.OnSelectedStringPosition() {
                @Override
                public void onSelected(int position, String value) {
                    onCurrencySelected(value);
                }
            });
        }
    };

    private View.OnClickListener onPurposeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The purpose options come from obTransferPurposeType. The chosen MapPojo is stored
            // whole while only its value is shown.
            new PopListView(TransferOCBCInputActivity.this,
                    v, obTransferPurposeType.getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                @Override
                public void onSelected(int position, MapPojo value) {
                    gtlPurpose.setContentText(value.getValue());
                    transferResultBeanBase.setTransferPurpose(value);
                    isEnableButton();
                }
            });
        }
    };

    private View.OnClickListener onContinueClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Proceeds only when the remark passes localValidate. The terms are fetched again
            // every time and a null result ends the flow here.
            if (localValidate()) {
                Loading.showLoading(TransferOCBCInputActivity.this);
                new SetupWS().omniTermAndConditionResponse("PYCRCCY", new SimpleSoapResult<STncBean>(TransferOCBCInputActivity.this) {
                    @Override
                    public void taskEndResult(STncBean result) {
                        sTransferTnc = result;
                        if (sTransferTnc == null) return;

                        transferResultBeanBase.setTacId(sTransferTnc.getTacId());
                        transferResultBeanBase.setTacCode(sTransferTnc.getTacCode());

                        // A transfer with no transaction UUID yet, or one in EDIT mode, is
                        // validated first; otherwise the existing transaction only needs its total
                        // recalculated.
                        if (TextUtils.isEmpty(transferResultBeanBase.getTransactionUUID())
                                || transferResultBeanBase.getResultBeanMode() == TransferResultBean.ResultBeanMode.EDIT) {
                            gotoCartPageWithValidate();
                        } else {
                            callCalculateTotal(true, new SimpleSoapResult<STransferCartCalculate>(TransferOCBCInputActivity.this) {
                                @Override
                                public void taskEndResult(STransferCartCalculate result) {
                                    goCart(result);
                                }
                            });
                        }
                    }
                });
            }
        }
    };

    /**
     * Runs FetchVL on the bean, then calculates the cart total and opens the cart. The loading
     * indicator is started here before the request begins.
     */
    public void gotoCartPageWithValidate() {
        Loading.showLoading(this);
        new FetchVL(TransferOCBCInputActivity.this, transferResultBeanBase) {
            @Override
            public void result(STransferValidateResult result) {
                // Storing the UUID means a later continue on an unedited transaction skips
                // validation. The beneficiary name is filled from the server only when blank, so a
                // name already known is kept.
                transferResultBeanBase.setTransactionUUID(result.getObTransResult().getTransactionUUID());
                if (TextUtils.isEmpty(transferResultBeanBase.getBeneName())) {
                    transferResultBeanBase.setBeneName(result.getObTransResult().getBeneAccountName());
                }

                callCalculateTotal(false, new SimpleSoapResult<STransferCartCalculate>(TransferOCBCInputActivity.this) {
                    @Override
                    public void taskEndResult(STransferCartCalculate result) {
                        goCart(result);
                    }
                });
            }
        };
    }

    /**
     * Copies a schedule choice into the bean. The view bean and selected type are always stored,
     * but the date and recurrence fields change only when a frequency is set. Recurring types take
     * start, times and frequency and are dated now; future types take the selected date; any other
     * type is dated now.
     */
    private void setRecurringDataForNextActivity(RecurringSettingsValueBean recurringSettingsValueBean) {
        if (recurringSettingsValueBean != null) {
            transferResultBeanBase.setRecurValueBean(recurringSettingsValueBean);
            transferResultBeanBase.setSelectedTransferType(recurringSettingsValueBean.getSelectedTime());

            if (recurringSettingsValueBean.getSelectedFrequency() != null) {
                if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                        .equals(RecurringSettingsValueBean.TransactionType.RECURRING) ||
                        RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                                .equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN)) {
                    transferResultBeanBase.setRecurringFlag(true);
                    transferResultBeanBase.setRecurrStartDate(recurringSettingsValueBean.getSelectedStartDate());
                    transferResultBeanBase.setRecurTimes(recurringSettingsValueBean.getRecurringTimes());
                    transferResultBeanBase.setFrequency(recurringSettingsValueBean.getSelectedFrequency());
                    transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(),
                            "MMM dd, yyyy hh:mm:ss a"));

                } else if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                        .equals(RecurringSettingsValueBean.TransactionType.FUTURE) ||
                        RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
                                .equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {
                    transferResultBeanBase.setRecurringFlag(false);
                    transferResultBeanBase.setRecurrStartDate("");
                    transferResultBeanBase.setRecurTimes("");
                    transferResultBeanBase.setFrequency(null);
                    transferResultBeanBase.setTransferDate(recurringSettingsValueBean.getSelectedDate());
                } else {
                    transferResultBeanBase.setRecurringFlag(false);
                    transferResultBeanBase.setRecurrStartDate("");
                    transferResultBeanBase.setRecurTimes("");
                    transferResultBeanBase.setFrequency(null);
                    transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(),
                            "MMM dd, yyyy hh:mm:ss a"));
                }
            }
        }
    }

    /**
     * Resets the inputs that depend on the entry currency, in the view and the bean alike.
     */
    private void clearLayoutInput() {
        gilAmount.getContentInput().setText("");
        transferResultBeanBase.setAmount("");

        // Schedule fields exist only in the same-currency layout, so they are reset to today and
        // now only when that container is visible.
        if (llContainerTop.getVisibility() == View.VISIBLE) {
            transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(
                    ISubject.getInstance().getServerDate(),
                    "MMM dd, yyyy hh:mm:ss a"));
            grvRecurring.getGtlTime().setContentText(getString(R.string.mb2_transfer_lbl_calendarTodayNow));
            grvRecurring.getGtlDate().setContentText("");
            grvRecurring.getGtlRecurFrequency().setContentText("");
            grvRecurring.getGtlRecurStartDateHeader().setContentText("");
            grvRecurring.getGtlRecurEndDateHeader().setContentText("");

            transferResultBeanBase.setRecurringFlag(false);
            transferResultBeanBase.setRecurrStartDate("");
            transferResultBeanBase.setRecurTimes("");
            transferResultBeanBase.setFrequency(null);
        }

        gtlPurpose.setContentText("");
        transferResultBeanBase.setTransferPurpose(null);

        gilRemark.getContentInput().setText("");
        transferResultBeanBase.setRemark("");

        // Unticked so the terms have to be accepted again for the new entry.
        gcbvtnc.setChecked(false);
    }

    /**
     * Returns true while something required is missing. It checks entry currency and amount first,
     * then schedule validity in the same-currency layout, then purpose when visible. In the
     * cross-currency layout the answer finally rests on the terms checkbox alone.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(transferResultBeanBase.getAmountCcy())
                || !MB2Validate.isValidAmount(transferResultBeanBase.getAmount())) {
            return true;
        }
        if (llContainerTop.getVisibility() == View.VISIBLE && grvRecurring.isInputInvalid()) {
            return true;
        }
        if (gtlPurpose.getVisibility() == View.VISIBLE && transferResultBeanBase.getTransferPurpose().isEmpty()) {
            return true;
        }
        if (llContainerBottom.getVisibility() == View.VISIBLE) {
            return !gcbvtnc.getCheckBox().isChecked();
        }

        return false;
    }

    /**
     * A disabled continue button gets the disabled colour and loses its click listener, so a tap
     * does nothing at all rather than running onContinueClick.
     */
    private void isEnableButton() {
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
            gobvContinue.setOnClickListener(null);
        } else {
            gobvContinue.updateEnabledColor(true);
            gobvContinue.setOnClickListener(onContinueClick);
        }
    }

    /**
     * An empty remark passes; any other remark must satisfy the remark rule checked by
     * MB2Validate.
     */
    private boolean localValidate() {
        return TextUtils.isEmpty(transferResultBeanBase.getRemark())
                || MB2Validate.isValidRemarkRegexCode(this, transferResultBeanBase.getRemark());
    }


    /**
     * Shows the amount converted between IDR and a foreign currency. The rate comes from the OATC
     * or IFTC table: the sell rate when sending from IDR, the buy rate when sending to IDR.
     * Amounts entered in IDR are divided by the rate, others multiplied.
     */
    public void equivalentCalculation(String fromCurrency, String toCurrency, String inCurrency, String amount) {
        // An empty amount is treated as 0, so the line still shows a zero equivalent.
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }

        double equivalen;
        HashMap<String, SLimitExchangeRate> entryList;
        if (transferResultBeanBase.getTransferType().equalsIgnoreCase("OAT")) {
            entryList = obSTransferLimitExchangeList.get("OATC");
        } else {
            entryList = obSTransferLimitExchangeList.get("IFTC");
        }

        // Stays "0.00" unless exactly one side of the pair is IDR.
        String exchanceRate = "0.00";
        if (fromCurrency.equals(KEY_CURRENCY_IDR) && !toCurrency.equals(KEY_CURRENCY_IDR)) {
            exchanceRate = entryList.get(toCurrency).getExchangeSellRate();
        } else if (!fromCurrency.equals(KEY_CURRENCY_IDR) && toCurrency.equals(KEY_CURRENCY_IDR)) {
            exchanceRate = entryList.get(fromCurrency).getExchangeBuyRate();
        }

        // IDR input is converted to the foreign currency: 1500000 at a rate of 15000 gives 100.
        // The label then uses the foreign currency, swapping in toCurrency when IDR is the from
        // side.
        if (inCurrency.equals(KEY_CURRENCY_IDR)) {
            equivalen = SHUtils.getDouble(amount) / SHUtils.getDouble(exchanceRate);
            if (fromCurrency.equals(KEY_CURRENCY_IDR)) {
                fromCurrency = toCurrency;
            }
        } else {
            // Foreign input is converted to rupiah: 100 at a rate of 15000 gives 1500000, labelled
            // with Rp.
            equivalen = SHUtils.getDouble(amount) * SHUtils.getDouble(exchanceRate);
            fromCurrency = KEY_CURRENCY_RP;
        }

        // String.valueOf gives the raw double text, such as 100.0, which SHFormatter.Amount
        // formats before the currency prefix is added.
        gtvEquivalent.setText(getString(R.string.mb2_transfer_lbl_equivalentToAmount, fromCurrency + SHFormatter.Amount.format(String.valueOf(equivalen))));
    }
}
