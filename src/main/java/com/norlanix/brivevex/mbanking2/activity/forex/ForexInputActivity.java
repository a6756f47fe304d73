/*
 * Collects the currency side, amount, purpose and optional remark for a foreign-exchange transfer
 * to a chosen beneficiary. It then sends the user through code verification and on to the
 * confirmation screen. setupData restores a shared ForexConfirmationBean, the beneficiary and the
 * transfer limit, and setupLayout binds views whose listeners write each input straight into that
 * bean. Every input change reruns isEnableButton, which attaches or removes the Continue listener
 * according to isInputValidated. After verification, the static VerificationForex callback calls
 * callWS_performConfirmation, which chains an exchange-rate request and a confirmation request
 * before opening ForexConfirmationActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexTransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetExchangeRate;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.math.BigDecimal;

public class ForexInputActivity extends BaseForexActivity {

  public static final String KEY_FOREX_PURPOSE = "KEY_FOREX_PURPOSE";
  /**
   * These keys name both the intent extras read on first launch and the saved-state entries
   * written in onSaveInstanceState, so one name serves both paths in setupData.
   */
  public static final String KEY_TO_ACCOUNT_BEAN = "KEY_TO_ACCOUNT_BEAN";
  public static final String KEY_TRANSFER_LIMIT_DATA = "KEY_TRANSFER_LIMIT_DATA";

  @Override
  protected int innerContentId() {
    return R.layout.activity_forex_input;
  }

  private ForexConfirmationBean forexConfirmationBean;
  private SForexTransferBeneAccBean toAccountBean;
  private GreatMBCartCustomView rvForxSendTo;
  private STransferLimit sTransferLimit;
  private GreatMBButtonView btnCurr1;
  private GreatMBButtonView btnCurr2;
  private GreatMBInputLayout gilAmount;
  private GreatMBTextView txtMinimum;
  private GreatMBInputLayout gilRemark;
  private GreatMBButtonView gmbbvCancel;
  private GreatMBButtonView gmbbvContinue;
  private SMapPojo purposeList;
  private GreatMBTextLayout gtlPurpose;
  /**
   * False means the first button (buying currency) is selected and true means the second (selling
   * currency); calculateRate uses it to pick which pair of rates converts the amount.
   */
  private Boolean RightFlag = false;
  private GreatMBTextView tvBalanceRemain;
  private GreatMBTextView3T tvToAccName, tvToAccCcy;

  public ForexInputActivity() {
    // Gives the field a bean before setupData replaces it with the one from the intent or saved
    // state.
    forexConfirmationBean = new ForexConfirmationBean();
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The bean holds everything typed so far, so saving it lets a recreated activity resume with
    // the same inputs; the keys match the ones setupData reads back.
    outState.putSerializable("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
    outState.putSerializable(KEY_TO_ACCOUNT_BEAN, toAccountBean);
    outState.putSerializable(KEY_TRANSFER_LIMIT_DATA, sTransferLimit);
  }

  @Override
  protected void setupData() {
    // A null saved state means a fresh launch, so the data comes from the starting intent;
    // otherwise the copies stored by onSaveInstanceState are used.
    if (savedInstanceState == null) {
      forexConfirmationBean = (ForexConfirmationBean) super.getIntent()
          .getSerializableExtra("KEY_FOREX_CONFIRMATION_BEAN");
      toAccountBean = (SForexTransferBeneAccBean) getIntent().getSerializableExtra(KEY_TO_ACCOUNT_BEAN);
      sTransferLimit = (STransferLimit) getIntent().getSerializableExtra(KEY_TRANSFER_LIMIT_DATA);
    }
    else {
      forexConfirmationBean = (ForexConfirmationBean) savedInstanceState
          .getSerializable("KEY_FOREX_CONFIRMATION_BEAN");
      toAccountBean = (SForexTransferBeneAccBean) savedInstanceState.getSerializable(KEY_TO_ACCOUNT_BEAN);
      sTransferLimit = (STransferLimit) savedInstanceState.getSerializable(KEY_TRANSFER_LIMIT_DATA);
    }

    // Requires a non-null bean from either source, because the purpose picker later reads its list
    // from here.
    purposeList = forexConfirmationBean.getPurposeList();
  }

  @Override
  protected void setupLayout() {
    showBack();
    showTitle(getString(R.string.mb2_forex_lbl_forex_title));
    setTopbarWhite(); // update Topbar UI

    //update favourite UI
    rvForxSendTo = (GreatMBCartCustomView) findViewById(R.id.rvForxSendTo);
    rvForxSendTo.setTopText(toAccountBean.getBankName());
    rvForxSendTo.setMiddleText(toAccountBean.getBeneficiaryName());
    rvForxSendTo.setFavourite(toAccountBean.isFavFlag());
    // Seeds the bean's save-as-beneficiary choice from the beneficiary's current favourite flag,
    // so the bean matches the star even if the user never taps it.
    forexConfirmationBean.setSaveAsBene(rvForxSendTo.isFavourite());

    tvBalanceRemain = (GreatMBTextView) findViewById(R.id.tvBalanceRemain);
    tvBalanceRemain.setVisibility(View.GONE);
    // The remaining-limit line shows only when a limit currency is present; a null limit amount
    // prints as "0", and if formatting fails the raw value is shown instead.
    if (sTransferLimit.getTransferLimitCcy() != null && !sTransferLimit.getTransferLimitCcy().isEmpty()) {
      String sValue = "0";
      if (sTransferLimit.getTransferLimit() != null) {
        try {
          sValue = SHFormatter.Amount.format(sTransferLimit.getTransferLimit().toString());
        }
        catch (Exception e) {
          sValue = sTransferLimit.getTransferLimit().toString();
        }
      }
      // Currency and amount are joined with no separator, and that same joined text is what
      // setClickableBoldText highlights in red within the full sentence.
      final String sAmount = sTransferLimit.getTransferLimitCcy() + sValue;
      final String sRemain = getString(R.string.mb2_forex_balance_remain, sAmount);
      tvBalanceRemain.setText(sRemain);
      tvBalanceRemain.setClickableBoldText(sAmount, ContextCompat.getColor(this, R.color.colorRed), false, null);
      tvBalanceRemain.setVisibility(View.VISIBLE);
    }

    rvForxSendTo.setFavouriteClick(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        rvForxSendTo.toggleFavourite();

        forexConfirmationBean.setSaveAsBene(rvForxSendTo.isFavourite());
      }
    });

    String sAccountNo = toAccountBean.getBeneAccountNo();
    String sAccountCcy = toAccountBean.getBeneAccountCcy();
    rvForxSendTo.setBottomText(
        Formatter.Account.format(sAccountNo, SAccountListing.AccountType.SAVING_ACCOUNT) + " (" + sAccountCcy + ")");

    rvForxSendTo.getGmpLeftIcon().setText(toAccountBean.getBeneficiaryName());

    tvToAccName = findViewById(R.id.gtv3TToAccName);
    tvToAccName.setTopTypeface("TheSans-B5Plain.otf");
    tvToAccName.setTopText(getString(R.string.mb2_forex_input_acc_name));
    tvToAccName.setTopSize(12);
    tvToAccName.setTopColor(ContextCompat.getColor(this, R.color.colorSubtitle));
    tvToAccName.setMiddleText(toAccountBean.getBeneficiaryName());
    tvToAccName.setMiddleTypeface("TheSans-B7Bold.otf");

    tvToAccCcy = findViewById(R.id.tvToAccCcy);
    tvToAccCcy.setTopTypeface("TheSans-B5Plain.otf");
    tvToAccCcy.setTopText(getString(R.string.mb2_forex_input_dest_curr));
    tvToAccCcy.setTopSize(12);
    tvToAccCcy.setTopColor(ContextCompat.getColor(this, R.color.colorSubtitle));
    tvToAccCcy.setMiddleText(toAccountBean.getBeneAccountCcy());
    tvToAccCcy.setMiddleTypeface("TheSans-B7Bold.otf");

    btnCurr1 = (GreatMBButtonView) findViewById(R.id.crr1);
    btnCurr1.setText(forexConfirmationBean.getBuyingCurrency());
    // The first button is the default selection, so the bean starts on the buying currency to
    // match RightFlag being false.
    forexConfirmationBean.setForexCurrency(forexConfirmationBean.getBuyingCurrency());
    btnCurr1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Switching sides clears the typed amount, because an amount entered in one currency has
        // no meaning in the other; the cleared amount then fails validation until re-entered.
        btnCurr1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
        btnCurr2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
        RightFlag = false;
        // btnCurr2 and gilAmount are assigned later in this method; this is safe only because
        // clicks arrive after setupLayout has finished.
        gilAmount.getContentInput().setText("");
        isEnableButton();
        forexConfirmationBean.setForexCurrency(forexConfirmationBean.getBuyingCurrency());
        updateForexCurrency();
      }
    });

    btnCurr2 = (GreatMBButtonView) findViewById(R.id.crr2);
    btnCurr2.setText(forexConfirmationBean.getSellingCurrency());
    btnCurr2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        btnCurr1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
        btnCurr2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
        RightFlag = true;
        gilAmount.getContentInput().setText("");
        isEnableButton();
        forexConfirmationBean.setForexCurrency(forexConfirmationBean.getSellingCurrency());
        updateForexCurrency();
      }
    });

    gilAmount = (GreatMBInputLayout) findViewById(R.id.gilAmount);
    txtMinimum = (GreatMBTextView) findViewById(R.id.txtMinimum);
    SHAmountTextChangeListener.get2DecimalListener(gilAmount.getContentInput(),
        new SHAmountTextChangeListener.SpecialAmountListener() {

          @Override
          public void onAmountChanged(String amount) {
            // The amount is stored as the formatted text, commas included; calculateRate strips
            // them before parsing.
            forexConfirmationBean.setForexAmount(amount);
            if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.FOREX_VALAS)) {
              // The limit check runs only when the module is allowed and neither currency is IDR;
              // for IDR pairs the minimum and maximum messages are never shown here.
              if (amount != null && !amount.equals("") && !forexConfirmationBean.getBuyCcy()
                  .equalsIgnoreCase("IDR") && !forexConfirmationBean.getSellCcy().equalsIgnoreCase("IDR")) {
                calculateRate();
                isEnableButton();
              }
            }
            isEnableButton();
          }
        });
    // Sets the amount header and hint to the default currency; the button handlers call it again
    // after each switch.
    updateForexCurrency();

    gtlPurpose = (GreatMBTextLayout) findViewById(R.id.gtlPurpose);
    gtlPurpose.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        new PopListView(ForexInputActivity.this, v, purposeList.getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {

          @Override
          public void onSelected(int position, MapPojo mapPojo) {
            // A purpose must be chosen before validation passes, since isInputValidated rejects a
            // null purpose.
            forexConfirmationBean.setPurpose(mapPojo);
            gtlPurpose.setContentText(mapPojo.getValue());
            isEnableButton();
          }
        });
      }
    });

    gilRemark = (GreatMBInputLayout) findViewById(R.id.gilRemark);
    // Limits the remark to 40 characters; its symbols are checked separately in isInputValidated.
    gilRemark.getContentInput().setMaxLength(40);
    gilRemark.getContentInput().addTextChangedListener(new SHTextWatchBase() {

      @Override
      public void afterTextChanged(Editable s) {
        forexConfirmationBean.setForexRemark(s.toString());
        isEnableButton();
      }
    });

    gmbbvCancel = (GreatMBButtonView) findViewById(R.id.gmbbvCancel);
    gmbbvCancel.setOnClickListener(onCancelClick);

    gmbbvContinue = (GreatMBButtonView) findViewById(R.id.gmbbvContinue);
    gmbbvContinue.setOnClickListener(onContinueClicked);

    // Runs once with the initial state so Continue starts disabled until every required input is
    // filled.
    isEnableButton();

  }

  private void updateForexCurrency() {
    gilAmount.getHeaderText().setText(getString(R.string.mb2_forex_lbl_amountWithCcy, forexConfirmationBean.getForexCurrency()));
    gilAmount.getContentInput().setHint(getString(R.string.mb2_forex_hint_enterAmountWithCcy, forexConfirmationBean.getForexCurrency()));
  }

  @SuppressWarnings("deprecation")
  private void calculateRate() {
    // Commas are removed so the formatted amount parses, for example "1,000.50" becomes 1000.50.
    BigDecimal bgForexAmount = new BigDecimal(forexConfirmationBean.getForexAmount().replaceAll(",", ""));

    BigDecimal currRate1 = new BigDecimal(forexConfirmationBean.getKursBIBuyLeft());
    BigDecimal currRate2 = new BigDecimal(forexConfirmationBean.getKursBISellLeft());
    BigDecimal currRate3 = new BigDecimal(forexConfirmationBean.getKursBIBuyRight());
    BigDecimal currRate4 = new BigDecimal(forexConfirmationBean.getKursBISellRight());

    BigDecimal min = new BigDecimal(forexConfirmationBean.getMin());
    BigDecimal max = new BigDecimal(forexConfirmationBean.getMax());

    BigDecimal calcRate;
    if (!RightFlag) {
      // divide with rounding mode 4 is the deprecated BigDecimal.ROUND_HALF_UP and keeps the
      // dividend's scale. For example, amount 1000.50 with right rates 2 and 3 gives 2001.00 / 3 =
      // 667.00. The left pair is used when RightFlag is true.
      calcRate = bgForexAmount.multiply(currRate3).divide(currRate4, 4);
    }
    else {
      calcRate = bgForexAmount.multiply(currRate1).divide(currRate2, 4);
    }
    // The minimum and maximum are compared with the converted value, and the message labels them
    // in the currency named by the USD label string. When the value is at least the minimum the
    // message is hidden first, then the maximum check may show it again.
    if (calcRate.compareTo(min) == -1) {
      txtMinimum.setVisibility(View.VISIBLE);
      txtMinimum.setText(
          getString(R.string.mb2_forex_lbl_minAmount, getString(R.string.mb2_forex_lbl_USD), SHFormatter.Amount.format(forexConfirmationBean.getMin())));
    }
    else {
      txtMinimum.setVisibility(View.GONE);
      isEnableButton();
    }
    if (calcRate.compareTo(max) == 1) {
      txtMinimum.setVisibility(View.VISIBLE);
      txtMinimum.setText(
          getString(R.string.mb2_forex_lbl_maxAmount, getString(R.string.mb2_forex_lbl_USD), SHFormatter.Amount.format(forexConfirmationBean.getMax())));
    }
  }

  private void isEnableButton() {
    // When validation fails the listener is removed as well as recoloured, so a grey Continue
    // button cannot be tapped.
    if (isInputValidated()) {
      gmbbvContinue.updateEnabledColor(true);
      gmbbvContinue.setOnClickListener(onContinueClicked);
    }
    else {
      gmbbvContinue.updateEnabledColor(false);
      gmbbvContinue.setOnClickListener(null);
    }
  }

  private boolean isInputValidated() {
    if (TextUtils.isEmpty(forexConfirmationBean.getForexCurrency())) {
      return false;
    }
    if (TextUtils.isEmpty(forexConfirmationBean.getForexAmount())) {
      return false;
    }
    if (forexConfirmationBean.getPurpose() == null) {
      return false;
    }
    // A visible minimum or maximum message blocks Continue only for non-IDR pairs, the same
    // condition under which calculateRate sets it.
    if (txtMinimum.getVisibility() == View.VISIBLE) {
      if (!forexConfirmationBean.getBuyCcy().equalsIgnoreCase("IDR") && !forexConfirmationBean.getSellCcy().equalsIgnoreCase("IDR")) {
        return false;
      }
    }
    // An empty remark is allowed; a non-empty one must pass the symbol check.
    if (!TextUtils.isEmpty(forexConfirmationBean.getForexRemark()) && !MB2Validate.isValidSymbolRemark(this, forexConfirmationBean.getForexRemark())) {
      return false;
    }
    return true;
  }

  private View.OnClickListener onContinueClicked = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // LOCAL, PHILEO, SIT and vSIT open the code screen directly, while UAT, vUAT and PRO go
      // through VerificationCodeHelper; any other server type does nothing on tap. Both paths pass
      // a serializable callback that carries the bean.
      SHEServerType serverType = NetProperty.getInstance().getServerType();
      switch (serverType) {
        case LOCAL:
        case PHILEO:
        case SIT:
        case vSIT:
          Intent intent = new Intent(ForexInputActivity.this, VerificationCodeActivityMB2.class);
          intent.putExtra("key call back", new VerificationForex(forexConfirmationBean));
          startActivity(intent);
          break;
        case UAT:
        case vUAT:
        case PRO:
          VerificationCodeHelper.goVerification(ForexInputActivity.this, new VerificationForex(forexConfirmationBean));
          break;
      }
    }
  };

  /**
   * This method is static and takes the activity from the callback, so it can run in whichever
   * screen finished verification without keeping this activity. The loading dialog stays up across
   * both requests and is cancelled only after navigation.
   */
  private static void callWS_performConfirmation(final Activity activity, final ForexConfirmationBean forexConfirmationBean, final String verificationToken) {
    Loading.showLoading(activity);
    new SetupWS().forexGetExchangeRate(forexConfirmationBean.getSellingCurrency(), forexConfirmationBean.getBuyingCurrency(), new SimpleSoapResult<SForexGetExchangeRate>(activity) {

      @Override
      public void taskEndResult(final SForexGetExchangeRate exchangeRate) {
        // Contact details are copied from the current ISubject just before confirmation, so the
        // request carries the latest values.
        forexConfirmationBean.setPhoneNumber(ISubject.getInstance().getPhoneNumber());
        forexConfirmationBean.setEmail(ISubject.getInstance().getEmail());
        new SetupWS().forexConfirmation(forexConfirmationBean, new SimpleSoapResult<SForexConfirmation>(activity) {

          @Override
          public void taskEndResult(SForexConfirmation result) {
            goToForexConfirmation(activity, forexConfirmationBean, result, verificationToken);
            Loading.cancelLoading();
          }
        });
      }
    });
  }

  private static void goToForexConfirmation(Activity activity, ForexConfirmationBean forexConfirmationBean, SForexConfirmation forexConfirmation,
      String verificationToken) {
    // The verification result is stored in the bean so the confirmation screen receives it
    // together with the server's confirmation response.
    forexConfirmationBean.setResponseCodeOTP(verificationToken);
    Intent intent = new Intent(activity, ForexConfirmationActivity.class);
    intent.putExtra("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
    intent.putExtra("KEY_FOREX_CONFIRMATION_RESPONSE", forexConfirmation);
    activity.startActivity(intent);
  }

  /**
   * The callback is a static nested class so it serializes without holding a reference to this
   * activity; the bean is its first and only stored serializable.
   */
  private static class VerificationForex extends VerificationCallBack {

    /**
     * A fixed serialVersionUID keeps the callback's serialized form stable while it travels
     * through intents.
     */
    private static final long serialVersionUID = -7635311590124438807L;

    public VerificationForex(Serializable... serializables) {
      super(serializables);
    }

    @Override
    public void result(Intent intent, Activity activity, String verificationCode) {
      callWS_performConfirmation(activity, (ForexConfirmationBean) getSerializables().get(0), verificationCode);
    }

    @Override
    public void result(Intent intent, Activity activity, BaseResponse response) {
      // The token stays an empty string when the response is null or its response code is empty; a
      // non-null response must have a non-null body for this check.
      String otpToken = "";
      if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
        otpToken = response.getResponseBody().getResponseCode();
      }

      callWS_performConfirmation(activity, (ForexConfirmationBean) getSerializables().get(0), otpToken);
    }
  }

}
