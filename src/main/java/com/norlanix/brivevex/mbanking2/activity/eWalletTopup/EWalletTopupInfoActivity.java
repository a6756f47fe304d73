/*
 * Shows an e-wallet top-up's details and collects the amount and the payment timing, then sends
 * the user on to the top-up cart screen. setupData takes the biller inquiry result from the
 * launching intent or from saved state and stores it on the shared eWalletTopUpDetail. setupLayout
 * then builds the header, the dynamic detail rows, the amount input and the recurring view from
 * that same detail object. Amount edits and recurring-setting changes write back into
 * eWalletTopUpDetail and rerun isEmpty, which recolors the continue button. Continue checks the
 * minimum amount, repeats the biller inquiry through the web service, stores the new transaction
 * id and opens EWalletTopupCartActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.RecurringSettingsValueBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPTransaction;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class EWalletTopupInfoActivity extends BaseEWalletActivity {

  /**
   * Key for the SPPInquiryBiller in both the launching intent's extras and the saved instance
   * state, so the same lookup serves first launch and recreation.
   */
  public static final String KEY_EWALLET_PAYMENT_INQUIRY_BILLER = "key for paymentInquiryBiller ws return";

  /**
   * Inquiry result from the previous step; null when the intent carried none.
   */
  private SPPInquiryBiller respBean_paymentInquiryBiller;
  private LinearLayout llPaymentAmount;
  private GreatMBInputLayout gilPaymentAmount;
  private GreatMBRecurringView grvRecurring;
  private GreatMBButtonView gbvContinue;

  /**
   * True when the biller's flow type is anything other than "1". It is set only inside
   * togglePayAmountView and stays false when there is no inquiry result or its transaction is
   * null. isEmpty uses it to pick the validation rule.
   */
  private boolean isType2;


  @Override
  protected int innerContentId() {
    return R.layout.content_ewallet_topup_info;
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);

    // Keeps the inquiry result across recreation so setupData can read it back from the bundle
    // instead of the intent.
    outState.putSerializable(KEY_EWALLET_PAYMENT_INQUIRY_BILLER, this.respBean_paymentInquiryBiller);
  }

  /**
   * Override to setup some data at first
   */
  @Override
  protected void setupData() {
    // A null savedInstanceState means a first launch, so the intent extra is the source; otherwise
    // the bundle written in onSaveInstanceState is.
    if (savedInstanceState == null) {
      this.respBean_paymentInquiryBiller = (SPPInquiryBiller) getIntent().getSerializableExtra(KEY_EWALLET_PAYMENT_INQUIRY_BILLER);
    } else {
      this.respBean_paymentInquiryBiller = (SPPInquiryBiller) savedInstanceState.getSerializable(KEY_EWALLET_PAYMENT_INQUIRY_BILLER);
    }

    // A null result leaves the inquiry biller already held by eWalletTopUpDetail as it was.
    if (this.respBean_paymentInquiryBiller != null) {
      this.eWalletTopUpDetail.setSppInquiryBiller(this.respBean_paymentInquiryBiller);
    }
  }

  @Override
  protected void setupLayout() {
    // Topbar
    {
      this.showBack();
      this.showTitle(this.getString(R.string.mb2_ewallet_topup_info_title));
      this.setTopbarWhite();
    }

    // Layout
    {
      this.llPaymentAmount = this.findViewById(R.id.llPaymentAmount);
      this.gilPaymentAmount = this.findViewById(R.id.gilPaymentAmount);
      this.grvRecurring = this.findViewById(R.id.grvRecurring);
      this.gbvContinue = this.findViewById(R.id.gbvContinue);
      this.findViewById(R.id.gbvCancel).setOnClickListener(this.onCancelClick);

      // The header and detail rows are filled from eWalletTopUpDetail, so they show whatever
      // setupData stored there.
      populateEWalletHeader(this.findViewById(R.id.gccvEWalletHeaderDetail));
      populateEWalletTopUpDetails(this.findViewById(R.id.llEWalletTopUpDetails));

      // Transaction amount input
      SHAmountTextChangeListener.get2DecimalListener(this.gilPaymentAmount.getContentInput(), strAmount -> {
        // Every change to the two-decimal amount input is stored as the payment amount and
        // re-evaluates the continue button straight away.
        this.eWalletTopUpDetail.setPymtAmount(strAmount);
        this.isEmpty();
      });
      // Runs after the amount views are looked up because it sets their visibility and may write
      // text into the input.
      this.togglePayAmountView();

      // Setup recurring view
      setupRecurringPaymentView();

      // Restore the selected payment date or default it to the server date
      this.setDefaultPaymentDate();

      // Continue button
      this.gbvContinue.setOnClickListener(v -> {
        // Validate input
        if (!checkTransactionLimited(this.eWalletTopUpDetail.getPymtAmount())) return;

        // The cart step is reached only if a recurring-interval list or an inquiry result is
        // present; with neither, the click does nothing after the limit check.
        if (this.eWalletTopUpDetail.getCcRecurringInterval() != null || this.eWalletTopUpDetail.getSppInquiryBiller() != null) {
          this.naviToEWalletCart();
        }
      });

      // Gives the continue button its initial color before the user has changed anything.
      this.isEmpty();
    }
  }

  /**
   * A saved biller shows its group name, nickname and customer id with a working favourite toggle.
   * A new biller shows data from the inquiry transaction and hides the favourite control. An
   * own-account biller, checked last, overrides both cases.
   */
  private void populateEWalletHeader(GreatMBCartCustomView cartCustomView) {
      cartCustomView.setFavouriteClick(v -> {
        cartCustomView.toggleFavourite();
        // Each tap flips the star and copies the new state into favFlag, so the later steps see
        // the user's choice.
        this.eWalletTopUpDetail.setFavFlag(cartCustomView.isFavourite());
      });

      if (!this.eWalletTopUpDetail.isNewBiller()) { // Old Biller
        cartCustomView.setTopText(this.eWalletTopUpDetail.getBillerGroupName());
        cartCustomView.setMiddleText(this.eWalletTopUpDetail.getCustNickAkaBillerName());

        cartCustomView.getGmpLeftIcon().setText(this.eWalletTopUpDetail.getCustNickAkaBillerName());
        // The icon color index is the trimmed name length minus one, so a six-letter name such as
        // "Wallet" selects index 5.
        cartCustomView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(this, MB2Util.circleRandomColor(this.eWalletTopUpDetail.getCustNickAkaBillerName().trim().length() - 1)));

        cartCustomView.setBottomText(this.eWalletTopUpDetail.getCustomerID());

        cartCustomView.setVisibilityFav(View.VISIBLE);
        cartCustomView.setFavourite(this.eWalletTopUpDetail.isFavFlag());
      } else { // New Biller
        // In this branch the inquiry result must be present, since every value is read through
        // getSppInquiryBiller().
        cartCustomView.setTopText(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());
        cartCustomView.setBottomText(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCustId());

        if (!TextUtils.isEmpty(this.eWalletTopUpDetail.getAlias())) {
          // A user-given alias takes precedence over the biller name for both the middle text and
          // the icon.
          cartCustomView.setMiddleText(this.eWalletTopUpDetail.getAlias());

          cartCustomView.getGmpLeftIcon().setText(this.eWalletTopUpDetail.getAlias());
          cartCustomView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(this, MB2Util.circleRandomColor(this.eWalletTopUpDetail.getAlias().trim().length() - 1)));
        } else {
          // Show the biller name with only its first letter capitalized
          cartCustomView.setMiddleText(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName().substring(0,1).toUpperCase() + this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName().substring(1).toLowerCase());

          // Only the middle text is recased; the icon receives the raw biller name, so "TOPUP" is
          // shown as "Topup" beside an icon built from "TOPUP".
          cartCustomView.getGmpLeftIcon().setText(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
          cartCustomView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(this, MB2Util.circleRandomColor(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName().trim().length() - 1)));
        }

        // Hide favorite when it is a new biller.
        cartCustomView.setVisibilityFav(View.GONE);
      }

      // For the user's own account, the favourite is forced on and shown, and its click handler is
      // removed so it cannot be toggled. This applies even after the new-biller branch has hidden
      // it.
      if (this.eWalletTopUpDetail.getSppInquiryBiller() != null && this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().isOwn()) {
        cartCustomView.setFavouriteClick(null);
        cartCustomView.setFavourite(true);
        cartCustomView.setVisibilityFav(View.VISIBLE);
      }
  }

  /**
   * Adds one three-text row per dynamic field: the key as the top text and the trimmed value as
   * the middle text, with 16dp side margins and 8dp top and bottom margins. Rows are appended, so
   * each call adds another full set.
   */
  private void populateEWalletTopUpDetails(LinearLayout llEWalletTopUpDetails) {
    if (this.eWalletTopUpDetail.getSppInquiryBiller() == null) {
      return;
    }

    // A null field map adds no rows; the container keeps only what the layout declares.
    if (this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean().getDynamicFieldMap() != null) {

      int topPadding = SHUtils.applyDimensionDp(this, 8);
      int sidePadding = SHUtils.applyDimensionDp(this, 16);
      for (MapPojo mapPojo : this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getObDynamicFieldBean().getDynamicFieldMap().getMapPojo()) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(sidePadding, topPadding, sidePadding, topPadding);

        GreatMBTextView3T greatMBTextView3T = new GreatMBTextView3T(this);
        greatMBTextView3T.setTopText(mapPojo.getKey());
        greatMBTextView3T.setMiddleText(mapPojo.getValue().trim());
        greatMBTextView3T.setLayoutParams(layoutParams);

        llEWalletTopUpDetails.addView(greatMBTextView3T);
      }
    }
  }

  /**
   * Decides whether the amount input is shown and which amount fields are filled from the inquiry,
   * based on the biller flow type, the input-amount bit, whether the biller is new and whether the
   * screen is in edit mode.
   */
  private void togglePayAmountView() {
    if (this.eWalletTopUpDetail.getSppInquiryBiller() != null) {
      SPPTransaction sppTransaction = this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction();
      // A missing transaction returns before the restore step below, leaving isType2 false and the
      // input as the layout declared it.
      if (sppTransaction == null) return;

      if (sppTransaction.getBillerFlowType().equals("1")) { // FlowType is 1
        this.isType2 = false;

        // Hidden unless one of the conditions below shows it.
        this.llPaymentAmount.setVisibility(View.GONE);

        // If the InputAmountBit = 1, user have to input the amount for topup.
        if (sppTransaction.getBillerInputAmountBit().equals("1") && !this.eWalletTopUpDetail.isNewBiller()) {
          // For a saved biller that takes a user amount, the input is shown and the minimum amount
          // is loaded from the payment limit bean. That minimum is the only value
          // checkTransactionLimited enforces.
          this.llPaymentAmount.setVisibility(View.VISIBLE);
          this.eWalletTopUpDetail.setMinAmount(this.eWalletTopUpDetail.getSppInquiryBiller().getPaymentLimitBean().getMinAmount());
        } else {
          // Editing with InputAmountBit = 1: show the amount input
          if (sppTransaction.getBillerInputAmountBit().equals("1") && sppTransaction.getBillerFlowType().equals("1")
                  && this.eWalletTopUpDetail.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
            // In edit mode the input is shown for bit "1" even for a new biller.
            this.llPaymentAmount.setVisibility(View.VISIBLE);
          }

          // Editing with InputAmountBit = 0: hide the amount input
          else if (sppTransaction.getBillerInputAmountBit().equals("0") && sppTransaction.getBillerFlowType().equals("1")
                  && this.eWalletTopUpDetail.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
            this.llPaymentAmount.setVisibility(View.GONE);
          }

          // With bit "1" the invoice total becomes the sub-total and the user enters the amount.
          // Otherwise the invoice total is used as the payment amount itself, so bit "0" with an
          // invoice of "50000" sets pymtAmount to "50000" while the input stays hidden.
          if (sppTransaction.getBillerInputAmountBit().equals("1") && sppTransaction.getBillerFlowType().equals("1")) {
            this.eWalletTopUpDetail.setPymtSubTotalAmount(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTotalInvoiceAmount());
          } else {
            this.eWalletTopUpDetail.setPymtAmount(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTotalInvoiceAmount());
          }
        }
      } else { // FlowType other than 1
        // All flow types other than "1" are handled the same way here.
        this.isType2 = true;

        // If TotalInvoiceAmount is 0, user have to input the amount for topup.
        if (!TextUtils.isEmpty(sppTransaction.getTotalInvoiceAmount()) && SHUtils.getDouble(sppTransaction.getTotalInvoiceAmount()) == 0) {
          this.llPaymentAmount.setVisibility(View.VISIBLE);
        } else {
          this.llPaymentAmount.setVisibility(View.GONE);
        }
      }
    } else {
      // Without an inquiry result the amount can only come from the user, so the input is always
      // shown.
      this.llPaymentAmount.setVisibility(View.VISIBLE);
    }

    // Restore a previously entered amount into the input
    if (this.isType2 && !TextUtils.isEmpty(this.eWalletTopUpDetail.getPymtAmount())) {
      // Restores an amount entered earlier in the type-2 case, but only when the invoice total is
      // zero, which is the case where the input is shown.
      SPPTransaction sppTransaction = this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction();

      // If TotalInvoiceAmount is 0, user have to input the amount for topup.
      if (!TextUtils.isEmpty(sppTransaction.getTotalInvoiceAmount()) && SHUtils.getDouble(sppTransaction.getTotalInvoiceAmount()) == 0) {
        this.llPaymentAmount.setVisibility(View.VISIBLE);
        this.gilPaymentAmount.getContentInput().setText(this.eWalletTopUpDetail.getPymtAmount() == null ? "" : this.eWalletTopUpDetail.getPymtAmount());
      }
    }
  }

  /**
   * If a transfer type is already stored, for example from an earlier visit to this screen, the
   * recurring view is refilled from the stored settings. Otherwise the payment defaults to an
   * immediate, non-recurring one dated at the server time.
   */
  private void setDefaultPaymentDate() {
    if (this.eWalletTopUpDetail.getSelectedTransferType() != null) {
      this.grvRecurring.setRecurringSettingsDialogValueBean(this,
              this.eWalletTopUpDetail.getRecurValueBean(),
              this.eWalletTopUpDetail.isDisableTransactionTime(),
              this.eWalletTopUpDetail.isDisableAutoDebit());
      this.grvRecurring.getGtlTime().setContentText(this.eWalletTopUpDetail.getSelectedTransferType());

      if (RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE) ||
          RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {
        // Stored dates use the pattern "MMM dd, yyyy hh:mm:ss a" and are converted to "dd MMM
        // yyyy" for display.
        this.grvRecurring.getGtlDate().setContentText(SHDateTime.Formatter.fromValueToValue(this.eWalletTopUpDetail.getTransferDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
      } else if (RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING) ||
              RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN)) {
        // Recurring payments restore frequency, start date and end date, and enable both date
        // headers so they can be edited again.
        this.grvRecurring.getGtlRecurFrequency().setContentText(this.eWalletTopUpDetail.getInterval().getValue());
        this.grvRecurring.getGtlRecurStartDateHeader().setContentText(SHDateTime.Formatter.fromValueToValue(this.eWalletTopUpDetail.getRecurrStartDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
        this.grvRecurring.getGtlRecurEndDateHeader().setContentText(SHDateTime.Formatter.fromValueToValue(this.eWalletTopUpDetail.getRecurValueBean().getSelectedEndDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
        this.grvRecurring.getGtlRecurStartDateHeader().setEnabled(true);
        this.grvRecurring.getGtlRecurEndDateHeader().setEnabled(true);
      }
    } else {
      // The default transfer date is the server's current time, not the device clock. The
      // recurring fields are cleared so that no recurrence left over from earlier is carried
      // forward.
      this.eWalletTopUpDetail.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));
      this.eWalletTopUpDetail.setRecurringFlag(false);
      this.eWalletTopUpDetail.setRecurrStartDate("");
      this.eWalletTopUpDetail.setRecurrTimes("");
      this.eWalletTopUpDetail.setInterval(null);
    }
  }

  private void setupRecurringPaymentView() {
    // The interval list from the inquiry is used only when none is held yet, so a list already on
    // the detail is kept.
    if (this.eWalletTopUpDetail.getCcRecurringInterval() == null && this.eWalletTopUpDetail.getSppInquiryBiller() != null) {
      this.eWalletTopUpDetail.setCcRecurringInterval(this.eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getListIntervalRecurring());
    }

    // Passing data to GreatMBRecurringView
    this.grvRecurring.setRecurringSettingsDialogValueBean(this,
            new RecurringSettingsValueBean(this.getString(R.string.mb2_ewallet_topup_lbl_payment_time), this.getString(R.string.mb2_ewallet_topup_lbl_payment_date),
                    this.eWalletTopUpDetail.getCcRecurringInterval() == null ? null : this.eWalletTopUpDetail.getCcRecurringInterval().getMapPojo()),
        this.eWalletTopUpDetail.isDisableTransactionTime(),
        this.eWalletTopUpDetail.isDisableAutoDebit());

    // GreatMBRecurringView on click listening.
    this.grvRecurring.setOnItemClick( new GreatMBRecurringView.OnDataChangedListener() {
      @Override
      public void onDataChanged(RecurringSettingsValueBean mValueBean) {
        // Each change in the recurring view is copied into eWalletTopUpDetail first, so isEmpty
        // validates the new values.
        setRecurringDataForNextActivity(mValueBean);
        isEmpty();
      }
    });
  }

  /**
   * A null value bean is ignored and leaves the stored settings unchanged.
   */
  private void setRecurringDataForNextActivity(RecurringSettingsValueBean mValueBean) {
    if (mValueBean != null) {
      this.eWalletTopUpDetail.setRecurValueBean(mValueBean);
      this.eWalletTopUpDetail.setSelectedTransferType(mValueBean.getSelectedTime());

      if ((RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING) ||
          RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN))) {
        // A recurring choice stores its start date, repeat count and frequency, and stamps the
        // transfer date with the server's current time.
        this.eWalletTopUpDetail.setRecurringFlag(true);
        this.eWalletTopUpDetail.setRecurrStartDate(mValueBean.getSelectedStartDate());
        this.eWalletTopUpDetail.setRecurrTimes(mValueBean.getRecurringTimes());
        this.eWalletTopUpDetail.setInterval(mValueBean.getSelectedFrequency());
        this.eWalletTopUpDetail.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));
      } else {
        // Non-recurring choices clear all recurrence fields. A future payment takes the date the
        // user picked; any other type uses the server's current time.
        this.eWalletTopUpDetail.setRecurringFlag(false);
        this.eWalletTopUpDetail.setRecurrStartDate("");
        this.eWalletTopUpDetail.setRecurrTimes("");
        this.eWalletTopUpDetail.setInterval(null);

        if (RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE) ||
            RecurringSettingsValueBean.TransactionType.fromString(this.eWalletTopUpDetail.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {
          this.eWalletTopUpDetail.setTransferDate(mValueBean.getSelectedDate());
        } else {
          this.eWalletTopUpDetail.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));
        }
      }
    }
  }

  /**
   * Recolors the continue button and returns nothing. Type 2 always requires a valid amount,
   * whether or not the input is visible. Otherwise a visible input requires a valid amount, and a
   * hidden one requires only a non-empty transfer date.
   */
  private void isEmpty() {
    // The amount is mandatory when it is input or shown; otherwise only the transfer date is required
    if (this.isType2) { // FlowType other than 1
      boolean isDisabled = !MB2Validate.isValidAmount(this.eWalletTopUpDetail.getPymtAmount());
      this.toggleContinueButtonStatus(isDisabled);
    } else {
      // Amount input shown
      if (this.llPaymentAmount.getVisibility() == View.VISIBLE) {
        boolean isDisabled = !MB2Validate.isValidAmount(this.eWalletTopUpDetail.getPymtAmount());
        this.toggleContinueButtonStatus(isDisabled);
      }
      // Amount input hidden
      else {
        boolean isDisabled = TextUtils.isEmpty(this.eWalletTopUpDetail.getTransferDate());
        this.toggleContinueButtonStatus(isDisabled);
      }
    }
  }

  private void toggleContinueButtonStatus(boolean isNotValid) {
    // The recurring view's own invalid state also marks the button disabled, even when the amount
    // or date is valid.
    if (isNotValid || this.grvRecurring.isInputInvalid()) {
      this.gbvContinue.updateEnabledColor(false);
    } else {
      this.gbvContinue.updateEnabledColor(true);
    }
  }

  // Rejects amounts below the biller's minimum amount.
  private boolean checkTransactionLimited(String pymtAmount) {
    // With no minimum stored, any amount passes. With a minimum of "10000" and an amount of
    // "5000", 10000 > 5000, so an error alert is shown and false is returned.
    if (!TextUtils.isEmpty(this.eWalletTopUpDetail.getMinAmount())) {
      double payAmount = SHUtils.getDouble(pymtAmount);
      double minAmount = SHUtils.getDouble(this.eWalletTopUpDetail.getMinAmount());

      if (minAmount > payAmount) {
        SHAlert.showAlertDialog(EWalletTopupInfoActivity.this, this.getString(R.string.mb2_share_lbl_error), this.getString(R.string.mb2_transfer_lbl_transactionLimit));
        return false;
      }
    }

    return true;
  }

  private void naviToEWalletCart() {
    // The loading indicator is cancelled in taskEndResult just before navigating.
    Loading.showLoading(this);
    // The inquiry is sent again with the current account, amount, customer id and biller, so the
    // cart uses a transaction id for this exact amount.
    new SetupWS().paymentInquiryBillerEWallet(this.eWalletTopUpDetail.getSppObAcc().getAccountUUID(),
            this.eWalletTopUpDetail.getPymtAmount(),
            this.eWalletTopUpDetail.getCustomerID(),
            this.eWalletTopUpDetail.getBillerUUID(),
            new SimpleSoapResult<SPPInquiryBiller>(this) {

              @Override
              public void taskEndResult(SPPInquiryBiller response) {
                // The transaction id from the new response replaces any previous one and is
                // carried on to the cart.
                eWalletTopUpDetail.setTransactionId(response.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTransactionId());

                // The flags are read from the stored inquiry, but the sub-total is taken from the
                // new response. It is refreshed only in edit mode for flow type "1" with
                // input-amount bit "1".
                if (eWalletTopUpDetail.getSppInquiryBiller() != null && eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerFlowType().equals("1")
                        && eWalletTopUpDetail.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerInputAmountBit().equals("1")
                        && eWalletTopUpDetail.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
                  eWalletTopUpDetail.setPymtSubTotalAmount(response.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTotalInvoiceAmount());
                }

                Intent iCart = new Intent(EWalletTopupInfoActivity.this, EWalletTopupCartActivity.class);
                // If the cart screen is already in the back stack, CLEAR_TOP finishes the
                // activities above it and SINGLE_TOP delivers the intent to that instance instead
                // of creating another one.
                iCart.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Loading.cancelLoading();
                nextWithRefreshSession(iCart);
              }
            });
  }

}
