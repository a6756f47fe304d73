/*
 * Runs a lite-mode fund transfer screen in one of three modes chosen by the transferType extra:
 * "link" pays a request loaded through StaticDataApp.transactionLinkId, "send" pays the user
 * behind receiverUserCode, and any other value lets the logged-in user request money by sharing a
 * link. onCreate calls prepareDefaultAccount, checkTransaction and addActionForButton in that
 * order, and checkTransaction ends in prepareView, which in the two pay modes looks up the
 * receiver's default account. A transfer press runs doTransferConfirmation, then a software-token
 * or SMS-token step chosen by StaticData.transactionUse, then doAcknowledgement, which opens
 * FundTransferAcknowledgeActivity. The fields carry state between these asynchronous callbacks, so
 * the transactionId from confirmation and the amount parsed on the press must stay unchanged until
 * acknowledgement.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.litemode.models.NumberTextWatcher;
import com.brivevex.onemobileapp.app.litemode.models.QRTransferACKModel;
import com.brivevex.onemobileapp.app.litemode.views.FundTransferView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.GoogleApiServices;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.util.Formatter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FundTransferActivity extends BaseActivity {


    /**
     * View holder made in setViewHolder; every widget read or write in this class goes through it.
     */
    FundTransferView transferView;
    /**
     * "link", "send" or anything else. Most checks use equalsIgnoreCase, but the switch in
     * prepareView matches exact case, so "LINK" takes the link branches everywhere except the
     * toolbar title, which falls to default.
     */
    String transferType;
    /**
     * Starts from the intent, but in both pay modes a successful getAccountInfo lookup overwrites
     * it. Whatever value it holds is the target sent by doFundTransferConfirmation.
     */
    String receiverAccountId;
    /**
     * Read from the intent key "receiverUserCd". In link mode it is replaced by the user code in
     * the loaded request before prepareView passes it to getAccountInfo.
     */
    String receiverUserCode;
    /**
     * Set from the link request, or parsed from the amount field when a button is pressed. The
     * same value is sent to confirmation and acknowledgement and passed as an extra.
     */
    BigDecimal transferAmount;
    /**
     * Comes from the intent, or from the link request in link mode. It is consulted only when the
     * transfer button is pressed.
     */
    String expiryDate;
    /**
     * Together with beneAccountCcy and beneAccountNo, filled by the receiver lookup in prepareView
     * and forwarded as extras to the acknowledgement screen.
     */
    String beneUserName;
    String beneAccountCcy;
    /**
     * Also compared with StaticData.accountNoDefault to block a transfer to the user's own default
     * account.
     */
    String beneAccountNo;
    /**
     * Stored from the confirmation response. doAcknowledgement sends it back to pair the OTP with
     * that confirmation.
     */
    String transactionId;
    /**
     * Assigned only from the link request; otherwise it stays null, including when it is passed to
     * createTransactionByLink.
     */
    String remark;

    DeviceDataDAO deviceDataDAO;

    @Override
    public void setUpDB() {
        deviceDataDAO = new DeviceDataDAO(this);
    }

    @Override
    public void setViewHolder() {
        transferView = ViewHolder(FundTransferView.class);
    }

    @Override
    public void onCreate() {
        // All three calls dereference transferType, so the "transferType" extra must be present. A
        // null value throws on the first equalsIgnoreCase.
        prepareDefaultAccount();
        checkTransaction();
        addActionForButton();
    }

    @Override
    public void getExtras() {
        this.transferType = getIntent().getStringExtra("transferType");
        this.receiverAccountId = getIntent().getStringExtra("receiverAccountId");
        // The key is "receiverUserCd", not the field name, so a caller must use that exact key.
        this.receiverUserCode =  getIntent().getStringExtra("receiverUserCd");
        this.expiryDate = getIntent().getStringExtra("expiryDate");
        // Prefills the amount field through SHUtils.convertTextContainsCurrencyAmount. Without the
        // extra the field keeps its layout default.
        if (getIntent().getStringExtra("amount") != null) {
            transferView.getEtInput01().setText(SHUtils.convertTextContainsCurrencyAmount(getIntent().getStringExtra("amount")));
        }
    }
    @Override
    protected void onResume() {
        // Each lifecycle override calls the monitoring Callback hook before its super call, so
        // monitoring sees every lifecycle step of this screen.
        Callback.onResume(this);
        super.onResume();
        // Skipped while a session-timeout dialog is up. Otherwise it clears any leftover spinner
        // and redraws the source-of-funds strip from the StaticData defaults, for example after
        // returning from SelectAccountActivity.
        if(StaticData.timeoutDialog == null) {
            Loading.cancelLoading();
            prepareDefaultAccount();
        }
    }

    private void checkTransaction() {
        // Only link mode must load the request before drawing, because prepareView needs the
        // receiver user code and the remark from it. The other modes draw immediately.
        if (this.transferType.equalsIgnoreCase("link")){
            Loading.showLoading(FundTransferActivity.this);
            LiteModeService liteModeService = new LiteModeService();
            liteModeService.getTransactionByLinkInfo(FundTransferActivity.this, StaticDataApp.transactionLinkId,getLanguage(), new IBaseResponse() {
                @Override
                public void onFinnish(boolean isSuccess, BaseResponse response) {
                    Loading.cancelLoading();
                    if(isSuccess){
                        // Every field is copied before prepareView runs, so the getAccountInfo
                        // call that prepareView starts uses the request's receiver rather than the
                        // intent's.
                        expiryDate = response.getResponseBody().getTransferConfirmation().getExpiryDate();
                        receiverUserCode = response.getResponseBody().getTransferConfirmation().getUserCode();
                        transferAmount = response.getResponseBody().getTransferConfirmation().getAmount();
                        remark = response.getResponseBody().getTransferConfirmation().getRemark();

                        // The amount goes into both widgets. Link mode displays the read-only
                        // TextView, while the transfer press and enableButton read the hidden
                        // EditText.
                        transferView.getEtInput01().setText(SHUtils.convertTextContainsCurrencyAmount(transferAmount.toPlainString()));
                        transferView.getTvInput01().setText(SHUtils.convertTextContainsCurrencyAmount(transferAmount.toPlainString()));
                        prepareView();
                    }else {
                        // Error codes "403" and "500" are handled as an expired session, and the
                        // only button forces a logout. Any other error shows its description and
                        // then leaves the screen.
                        if(response.getErrorCode().equalsIgnoreCase("403")||response.getErrorCode().equalsIgnoreCase("500")){
                            DialogUtil.sessionTimeout(FundTransferActivity.this, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(FundTransferActivity.this), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    forceLogout(FundTransferActivity.this);
                                    dialog.dismiss();
                                }
                            });
                        }else {
                            DialogUtil.showDialog(FundTransferActivity.this, response.getErrorDesc(), LocaleHelper.getLanguage(FundTransferActivity.this), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                    // A logged-in user is sent to DashboardActivity; without a
                                    // user the screen simply finishes.
                                    if(StaticData.currentUser != null) {
                                        startActivity(new Intent(FundTransferActivity.this, DashboardActivity.class));
                                        finish();
                                    }else{
                                        finish();
                                    }

                                }
                            });
                        }
                    }
                }
            });

        }else {
            prepareView();
        }
    }

    private void prepareView() {
        transferView.getEtInput01().requestFocus();
        // The "link" case and default differ only in the title string; "send" and default both
        // show the qr_signature title.
        switch (this.transferType) {
            case "link":{
                transferView.getTvToolbarTitle().setText(getResources().getString(R.string.transfer_ask).toUpperCase());
                break;
            }
            case "send": {
                transferView.getTvToolbarTitle().setText(getResources().getString(R.string.qr_signature).toUpperCase());
                break;
            }
            default:{
                transferView.getTvToolbarTitle().setText(getResources().getString(R.string.qr_signature).toUpperCase());
            }
        }
        transferView.getCbSaveBene().setText(R.string.transfer_save_as_bene);
        transferView.getErtInputAlias().setHint(R.string.transfer_save_as_bene_hint);


        // In link mode the remark is still written into the hidden remark EditText.
        // doFundTransferConfirmation and doAcknowledgement read the remark from that field, so
        // this carries the request's message into the transfer while tvInput03 displays it.
        if(this.transferType.equalsIgnoreCase("link")){
            transferView.getEtInput01().setVisibility(View.GONE);
            transferView.getEtInputRemark().setText(remark);
            transferView.getEtInputRemark().setVisibility(View.GONE);
            transferView.getTvInput01().setVisibility(View.VISIBLE);
            transferView.getTvInput02().setText(toTranslate(R.string.message));
            transferView.getTvInput02().setVisibility(View.VISIBLE);
            transferView.getTvInput03().setVisibility(View.VISIBLE);
            transferView.getTvInput03().setText(remark);
        }else {
            // Send and request modes let the user type both the amount and the remark.
            transferView.getEtInput01().setVisibility(View.VISIBLE);
            transferView.getEtInputRemark().setVisibility(View.VISIBLE);
            transferView.getTvInput01().setVisibility(View.GONE);
            transferView.getTvInput02().setVisibility(View.GONE);
            transferView.getTvInput03().setVisibility(View.GONE);
        }

        // In pay modes the labels describe the sender side. The transfer button replaces
        // share-link, and the receiver's default account is fetched so the screen can show and
        // target it.
        if(this.transferType.equalsIgnoreCase("send")||this.transferType.equalsIgnoreCase("link")) {
            transferView.getTvAckLabel01().setText(getResources().getString(R.string.transfer_sender_label01));
            transferView.getTvAckLabel02().setText(getResources().getString(R.string.transfer_sender_label02));
            transferView.getTvAckLabel05().setText(getResources().getString(R.string.transfer_sender_label05).replace("[ccy]",StaticData.accountCcyDefault));
            transferView.getBtnCancel().setText(getResources().getString(R.string.transfer_btn_cancel));
            transferView.getBtnTransfer().setVisibility(View.VISIBLE);
            transferView.getBtnTransfer().setText(getResources().getString(R.string.transfer_btn_transfer));
            transferView.getBtnShareLink().setVisibility(View.GONE);
            transferView.getErtInputAlias().setVisibility(View.GONE);
            // The spinner stays until getAccountInfo answers. Until then beneAccountNo is still
            // null, and the own-account guard on the transfer button cannot match it.
            Loading.showLoading(FundTransferActivity.this);
            LiteModeService.getAccountInfo(FundTransferActivity.this, receiverUserCode,new IBaseResponse() {
                @Override
                public void onFinnish(boolean isSuccess, BaseResponse IResponse) {
                    Loading.cancelLoading();
                    if(isSuccess){
                        // This replaces any receiverAccountId from the intent with the receiver's
                        // current default account.
                        receiverAccountId =IResponse.getResponseBody().getDefaultAccount().getAccountId();
                        beneAccountNo = IResponse.getResponseBody().getDefaultAccount().getAccountNo();
                        beneAccountCcy = IResponse.getResponseBody().getDefaultAccount().getAccCcy();
                        beneUserName = IResponse.getResponseBody().getDefaultAccount().getUserName();
                        transferView.getTvAckLabel03().setText(beneUserName);
                        // The receiver's number is formatted as a savings account, followed by its
                        // currency in brackets.
                        transferView.getTvAckLabel04().setText(
                                Formatter.Account.format(beneAccountNo, SAccountListing.AccountType.SAVING_ACCOUNT)+" ("+beneAccountCcy+")");
                    }else {
                        if(IResponse.getErrorCode().equalsIgnoreCase("403")||IResponse.getErrorCode().equalsIgnoreCase("500")){
                            DialogUtil.sessionTimeout(FundTransferActivity.this, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(FundTransferActivity.this), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    forceLogout(FundTransferActivity.this);
                                    dialog.dismiss();
                                }
                            });
                        }else {
                            // Any other lookup error finishes the screen, because without a
                            // receiver account there is nothing to pay.
                            DialogUtil.showDialog(FundTransferActivity.this, IResponse.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                        }

                    }
                }
            });

        }else {
            // In request mode the current user is the receiver, so the labels show their own name
            // and default account. This requires StaticData.currentUser to be non-null.
            transferView.getTvAckLabel01().setText(getResources().getString(R.string.transfer_receiver_label01));
            transferView.getTvAckLabel02().setText(getResources().getString(R.string.transfer_receiver_label02));
            transferView.getTvAckLabel03().setText(StaticData.currentUser.getUserName());
            transferView.getTvAckLabel04().setText(Formatter.Account.format(StaticData.accountNoDefault, SAccountListing.AccountType.SAVING_ACCOUNT) + " ("+StaticData.accountCcyDefault+")");
            transferView.getTvAckLabel05().setText(getResources().getString(R.string.transfer_receiver_label05));
            transferView.getErtInputAlias().setVisibility(View.GONE);
            transferView.getEtInputRemark().setVisibility(View.GONE);
            transferView.getCbSaveBene().setVisibility(View.VISIBLE);

            transferView.getBtnCancel().setText(getResources().getString(R.string.transfer_btn_cancel));
            transferView.getBtnTransfer().setVisibility(View.GONE);
            // Request mode ends in a shared link rather than a transfer, so only the share button
            // is shown.
            transferView.getBtnShareLink().setVisibility(View.VISIBLE);
            transferView.getBtnShareLink().setText(getResources().getString(R.string.transfer_btn_sharelink));
        }

    }

    /**
     * Pay modes fetch the current user's default account as the source of funds. The callback
     * ignores isSuccess and the response and reads the shared StaticDataApp.defaultAccount, while
     * the displayed name and number come from StaticData defaults.
     */
    private void prepareDefaultAccount() {
        if(this.transferType.equalsIgnoreCase("send")||this.transferType.equalsIgnoreCase("link")) {
             LiteModeService.getDefaultAccount(FundTransferActivity.this, StaticData.currentUser.getUserCode(), new IBaseResponse() {
                 @Override
                 public void onFinnish(boolean isSuccess, BaseResponse IResponse) {
                     if (StaticDataApp.defaultAccount.getAccountNo() != null) {
                         transferView.getLlTrfDefaultAccount().setVisibility(View.VISIBLE);
                         transferView.getTvTrfDefaultAccount().setText(getResources().getString(R.string.transfer_sof));
                         transferView.getTvTrfDefaultProduct().setText(StaticData.accountProdcutNameDefault);
                         transferView.getTvTrfDefaultAccNo().setText(
                                 Formatter.Account.format(StaticData.accountNoDefault, SAccountListing.AccountType.SAVING_ACCOUNT));
                         // Share-link and alias are hidden again here because this callback can
                         // finish after prepareView has set visibilities.
                         transferView.getBtnShareLink().setVisibility(View.GONE);
                         transferView.getErtInputAlias().setVisibility(View.GONE);
                     }
                 }
             });
        }else {
            // Request mode pays into the user's own account, which the receiver labels already
            // show, so the source-of-funds strip is hidden.
            transferView.getLlTrfDefaultAccount().setVisibility(View.GONE);
        }
    }

    private void addActionForButton() {
        // Limits the amount to two decimals and re-evaluates the transfer button on every change.
        NumberTextWatcher.get2DecimalListener(transferView.getEtInput01(), new NumberTextWatcher.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                enableButton();
            }
        });

        // The button starts disabled until enableButton sees a positive amount.
        transferView.getBtnTransfer().setEnabled(false);
        transferView.getBtnTransfer().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableButton();
            }
        });

        transferView.getCbSaveBene().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the alias. Confirmation and acknowledgement send the alias
                // text whether or not the box is checked, so a leftover alias would otherwise be
                // sent.
                if (isChecked) {
                    transferView.getErtInputAlias().setVisibility(View.VISIBLE);
                } else {
                    transferView.getErtInputAlias().setText("");
                    transferView.getErtInputAlias().setVisibility(View.GONE);
                }
                enableButton();
            }
        });

        transferView.getErtInputAlias().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableButton();
            }
        });

        // Cancel and the close icon both go through backPressed, the same path as the hardware
        // back key.
        transferView.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        transferView.getIbtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        transferView.getBtnTransfer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard compares with equalsIgnoreCase. It does not match while beneAccountNo
                // is still null, so a press before the receiver lookup returns goes on to the
                // checks below.
                if (StaticData.accountNoDefault.equalsIgnoreCase(beneAccountNo)){
                    DialogUtil.showDialog(FundTransferActivity.this, "Can't transfer to your own default account", getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }else {

                    // An empty amount field stops the press with the fill-in dialog, even though
                    // enableButton normally keeps the button disabled then.
                    if (transferView.getEtInput01().getText() == null ||
                            transferView.getEtInput01().getText().toString().equalsIgnoreCase("")) {
                        DialogUtil.showDialog(FundTransferActivity.this, getString(R.string.please_completed_your_field), getLanguage(), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else if (transferView.getCbSaveBene().isChecked() && (transferView.getErtInputAlias().getText().toString().trim() == null || transferView.getErtInputAlias().getText().toString().trim().equalsIgnoreCase(""))) {
                        // Unlike enableButton, this check trims the alias, so an alias of only
                        // spaces gets past enableButton but is stopped here.
                        DialogUtil.showDialog(FundTransferActivity.this, getString(R.string.please_completed_your_field), getLanguage(), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {

                        // The amount is parsed from the field again at press time, so an amount
                        // edited after the link request was loaded is the one sent.
                        transferAmount = new BigDecimal(NumberTextWatcher.trimCommaOfString(transferView.getEtInput01().getText().toString()));
                        if (expiryDate != null && expiryDate.equalsIgnoreCase("")) {
                            Date now = new Date();
                            // The parse uses the device's default locale, so the day and month
                            // names in expiryDate must be in that locale's language.
                            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy");

                            try {
                                // The transfer goes ahead only while now is strictly before the
                                // parsed expiry; otherwise a Toast reports expiry and nothing is
                                // sent.
                                if (now.before(sdf.parse(expiryDate))) {
                                    doTransferConfirmation();
                                }else {
                                    Toast.makeText(FundTransferActivity.this, "Transaction expire",Toast.LENGTH_LONG).show();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else {
                            doTransferConfirmation();
                        }
                    }
                }
            }
        });

        transferView.getBtnShareLink().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing needs an amount; an empty field only shows a Toast.
                if (transferView.getEtInput01().getText() != null && !transferView.getEtInput01().getText().toString().equalsIgnoreCase("")) {
                    transferAmount = new BigDecimal(NumberTextWatcher.trimCommaOfString(transferView.getEtInput01().getText().toString()));
                    LiteModeService.createTransactionByLink(FundTransferActivity.this, transferAmount, remark, new IBaseResponse() {
                        @Override
                        public void onFinnish(boolean isSuccess, BaseResponse response) {
                            if (isSuccess) {
                                // The link is the configured "liteMode.shareUrl" base plus
                                // "/?trfid=" and the new link id.
                                String shareUrl = ONCoreHelper.getServiceUrl("liteMode.shareUrl") + "/?trfid=" + response.getResponseBody().getTransferConfirmation().getTransactionLinkId();
                                // The spinner covers only the URL shortening; the
                                // createTransactionByLink call before it runs without one.
                                Loading.showLoading(FundTransferActivity.this);
                                GoogleApiServices.getShortenUrl(FundTransferActivity.this, shareUrl, new IBaseResponse() {
                                    @Override
                                    public void onFinnish(boolean isSuccess, BaseResponse IResponse) {
                                        Loading.cancelLoading();
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        // If shortening fails the long shareUrl is sent instead,
                                        // so a link is shared in both cases.
                                        if (isSuccess) {
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, toTranslate(R.string.qr_link_share) + " " + IResponse.getResponseBody().getUrlShortent() + " " + toTranslate(R.string.qr_link_share_sub));
                                        } else {
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, toTranslate(R.string.qr_link_share) + " " + shareUrl + " " + toTranslate(R.string.qr_link_share_sub));
                                        }

                                        // The chooser lets the user pick which app sends the
                                        // plain-text message.
                                        startActivity(Intent.createChooser(sendIntent, toTranslate(R.string.share)));
                                    }
                                });

                            } else {
                                Toast.makeText(FundTransferActivity.this, "transaction created fail", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(FundTransferActivity.this, "Please input amount", Toast.LENGTH_LONG).show();
                }

            }
        });

        transferView.getBtnTrfChangeAccount().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen account is shown on return, because onResume re-runs
                // prepareDefaultAccount.
                Intent i = new Intent(FundTransferActivity.this,SelectAccountActivity.class);
                startActivity(i);
            }
        });

        // LengthFilter drops typed or pasted characters beyond 40, so the remark never exceeds 40
        // characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(40);
        transferView.getEtInputRemark().setFilters(new InputFilter[]{lengthFilter});
    }

    private void backPressed() {
        // A logged-in user always lands on DashboardActivity, which also makes this screen finish.
        if(StaticData.currentUser != null) {
            startActivity(new Intent(FundTransferActivity.this, DashboardActivity.class));
            finish();
        }else {
            onBackPressed();
        }
    }

    /**
     * A positive amount enables the transfer button, and zero or a negative amount disables it.
     * When the save-as-beneficiary box is checked, an empty alias disables the button and any
     * alias enables it only for a positive amount. Text that BigDecimal cannot parse, such as an
     * empty field, lands in the catch and disables the button.
     */
    private void enableButton() {
        try {
            BigDecimal amount = new BigDecimal(NumberTextWatcher.trimCommaOfString(transferView.getEtInput01().getText().toString()));
            if (amount.compareTo(BigDecimal.ZERO) > 0) {
                transferView.getBtnTransfer().setEnabled(true);
            } else {
                transferView.getBtnTransfer().setEnabled(false);
            }
            if(transferView.getCbSaveBene().isChecked()){
                // This check does not trim, so an alias of only spaces still enables the button;
                // the trimmed check on press stops it later.
                if(transferView.getErtInputAlias().getText().toString().equalsIgnoreCase("")){
                    transferView.getBtnTransfer().setEnabled(false);
                }else if (amount.compareTo(BigDecimal.ZERO) > 0) {
                    transferView.getBtnTransfer().setEnabled(true);
                }
            }
        } catch (Exception ex) {
            transferView.getBtnTransfer().setEnabled(false);
        }
    }

    /**
     * The spinner started here stays up through the token step when confirmation succeeds; only
     * the failure branch cancels it.
     */
    private void doTransferConfirmation() {
        Loading.showLoading(this);
        // The remark and alias are read from their widgets at call time, including the hidden
        // remark field that holds the request's message in link mode.
        LiteModeService.doFundTransferConfirmation(this, receiverAccountId, getLanguage(),
                transferAmount,transferView.getCbSaveBene().isChecked(),
                transferView.getEtInputRemark().getText().toString(), transferView.getErtInputAlias().getText().toString(), new IBaseResponse() {
                    @Override
                    public void onFinnish(boolean isSuccess, BaseResponse IResponse) {
                        if(isSuccess) {
                            // transactionId is saved before either token step so that
                            // doAcknowledgement can send it with the OTP.
                            transactionId = IResponse.getResponseBody().getTransferConfirmation().getTransactionId();
                            // StaticData.transactionUse "SW" selects the software token; any other
                            // value, in any letter case other than "sw", selects the SMS token.
                            if (StaticData.transactionUse.equalsIgnoreCase("SW")) {
                                reqVerifySoftwareToken();
                            } else {
                                reqSMSToken();
                            }
                        }else {
                            Loading.cancelLoading();
                            // Same session-timeout rule as elsewhere. For other errors the dialog
                            // only closes, so the user can correct the input and press again.
                            if(IResponse.getErrorCode().equalsIgnoreCase("403")||IResponse.getErrorCode().equalsIgnoreCase("500")){
                                DialogUtil.sessionTimeout(FundTransferActivity.this, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(FundTransferActivity.this), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        forceLogout(FundTransferActivity.this);
                                        dialog.dismiss();
                                    }
                                });
                            }else {
                                DialogUtil.showDialog(FundTransferActivity.this, IResponse.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                        }

                    }
                });
    }

    private void reqSMSToken() {
        // On success the SMS flow's response code is passed on as the OTP for acknowledgement.
        ONeMobile.sharedInstance().SMSToken(this, getLanguage(), 0, new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, com.lib.ocbcnispcore.model.BaseResponse IResponse) {
                doAcknowledgement(activity,IResponse.getResponseBody().getResponseCode());
            }

            @Override
            public void onFailure(Activity activity, com.lib.ocbcnispcore.model.BaseResponse IResponse) {
                // Callbacks act on the activity handed to them: session codes force a logout, and
                // other errors finish that activity and clear the spinner once the dialog is
                // dismissed.
                if(IResponse.getErrorCode().equalsIgnoreCase("403")||IResponse.getErrorCode().equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            forceLogout(FundTransferActivity.this);
                            dialog.dismiss();
                        }
                    });
                }else {
                    DialogUtil.showDialog(activity, IResponse.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            activity.finish();
                            dialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });
                }
            }

            @Override
            public void onCancel(Activity activity) {
                // Cancelling the token step finishes the handed activity and clears the spinner,
                // so no acknowledgement is sent.
                activity.finish();
                Loading.cancelLoading();
            }
        });
    }

    private void reqVerifySoftwareToken() {
        // The generated code is passed to doAcknowledgement as the OTP.
        SoftwareTokenUtils.appli1PassThrough(this, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity activity, String code) {
                doAcknowledgement(activity, code);
            }

            @Override
            public void onFailure(Activity activity, String errorCode, String errorMessage) {

                if(errorCode.equalsIgnoreCase("403")||errorCode.equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            forceLogout(FundTransferActivity.this);
                            dialog.dismiss();
                        }
                    });
                }else {
                    // Unlike the SMS path, a non-session failure here does not finish the handed
                    // activity; it only closes the dialog and clears the spinner.
                    DialogUtil.showDialog(activity, errorMessage, getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });
                }

            }
        });
    }
    private void doAcknowledgement(final Activity activity, String otp) {
        Loading.showLoading(activity);
        // The shared model is reset before the call, so the acknowledgement screen never shows the
        // result of an earlier transfer.
        FundTransferView.qrTransferACKModel = new QRTransferACKModel();
        // The amount, save flag, remark and alias are sent again, read at call time, with the
        // transactionId from confirmation and the OTP.
        LiteModeService.doTransferAcknowledge(activity, transactionId, otp, transferAmount, getLanguage(),transferView.getCbSaveBene().isChecked(), transferView.getEtInputRemark().getText().toString(), transferView.getErtInputAlias().getText().toString(),
                new IBaseResponse() {
                    @Override
                    public void onFinnish(boolean isSuccess, BaseResponse IResponse) {
                        Intent i = new Intent();
                        i.setClass(activity, FundTransferAcknowledgeActivity.class);
                        i.putExtra("beneUserName", beneUserName);
                        i.putExtra("beneAccountNo", beneAccountNo);
                        i.putExtra("beneAccountCcy", beneAccountCcy);
                        // toPlainString avoids scientific notation: new BigDecimal("1E+3") gives
                        // "1000" rather than "1E+3".
                        i.putExtra("transferAmount", transferAmount.toPlainString());
                        if (isSuccess) {
                            // On success the result model goes through the static
                            // FundTransferView.qrTransferACKModel, while the status and message go
                            // through extras.
                            FundTransferView.qrTransferACKModel =IResponse.getResponseBody().getQrTransferACKModel();
                            i.putExtra("transactionStatus", true);
                            i.putExtra("errorMessage", IResponse.getErrorDesc());
                            startActivity(i);
                            activity.finish();
                            Loading.cancelLoading();
                        } else {
                            // Session codes "403" and "500" skip the acknowledgement screen and
                            // force a logout after finishing the handed activity.
                            if(IResponse.getErrorCode().equalsIgnoreCase("403")||IResponse.getErrorCode().equalsIgnoreCase("500")){
                                DialogUtil.sessionTimeout(FundTransferActivity.this, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(FundTransferActivity.this), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        forceLogout(FundTransferActivity.this);
                                        dialog.dismiss();
                                        activity.finish();
                                        Loading.cancelLoading();
                                    }
                                });
                            }
                                else {
                                // A failure that still carries QuickFundsTransfer data is shown on
                                // the acknowledgement screen with status false. A failure without
                                // it goes to onError.
                                if (IResponse.getResponseBody().getQrTransferACKModel().getQuickFundsTransfer() != null) {
                                    FundTransferView.qrTransferACKModel =IResponse.getResponseBody().getQrTransferACKModel();
                                    i.putExtra("transactionStatus", false);
                                    // The message joins the error code with the trimmed
                                    // description: code "123" and description " Balance low " give
                                    // "123 Balance low".
                                    i.putExtra("errorMessage", IResponse.getErrorCode() + " " + IResponse.getErrorDesc().trim());
                                    activity.finish();
                                    startActivity(i);
                                    Loading.cancelLoading();

                                } else {
                                    onError(activity, IResponse);
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public int setLayout() {
        return R.layout.litemode_transfer;
    }

    @Override
    public void onLanguage() {
        super.onLanguage();
    }

    /**
     * The hardware back key follows the same route as the cancel and close buttons.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
