/*
 * Shows the success acknowledgement after an online Tanda Syariah account is opened. setupData
 * restores the acknowledgement and step-one beans from saved state or the intent, then builds an
 * OAUiAckHelper. The helper's getOAUIBean callback assembles the header, account number, title,
 * deposit message and clickable support text from those two beans, and setupLayout hands all
 * rendering to the helper. Done returns to the account overview with a refresh, passing "S".
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.OAUiAckHelper;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahStep1;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

import java.util.Timer;
import java.util.TimerTask;

public class OnlineSyariahAckActivity extends BaseOnlineSyariahActivity {
    /**
     * Acknowledgement result; it supplies the account number and the initial deposit shown on
     * screen.
     */
    SOnaTandaSyariahAcknowledgement sOnaTandaSyariahAcknowledgement;

    /**
     * Step-one response; it supplies the ATM card and delivery choices, the product list and the
     * selected product index.
     */
    SOnaTandaSyariahStep1 sOnaTandaSyariahStep1;

    OAUiAckHelper oaUiAckHelper;

    @Override
    protected int innerContentId() {
        return OAUiAckHelper.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle state) {
        super.onSaveInstanceState(state);
        // Both beans are saved so that dataBeanSetup can rebuild the screen after recreation
        // without the original intent.
        state.putSerializable(Tanda_Syariah_Ack_Bean, sOnaTandaSyariahAcknowledgement);
        state.putSerializable(Tanda_Syariah_Step_1_Respond, sOnaTandaSyariahStep1);
    }

    @Override
    protected void setupData() {
        // Saved state takes priority over the intent; the keys come from the base class, so the
        // sending screen must use the same ones.
        if (savedInstanceState != null) {
            sOnaTandaSyariahAcknowledgement = (SOnaTandaSyariahAcknowledgement) savedInstanceState.getSerializable(Tanda_Syariah_Ack_Bean);
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) savedInstanceState.getSerializable(Tanda_Syariah_Step_1_Respond);
        } else {
            sOnaTandaSyariahAcknowledgement = (SOnaTandaSyariahAcknowledgement) getIntent().getSerializableExtra(Tanda_Syariah_Ack_Bean);
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) getIntent().getSerializableExtra(Tanda_Syariah_Step_1_Respond);
        }

        oaUiAckHelper = new OAUiAckHelper() {
            @Override
            public BaseTopbarActivity getTopbarActivity() {
                return OnlineSyariahAckActivity.this;
            }

            @Override
            public OAUIBean getOAUIBean() {
                // A fresh bean is built from the current fields each time the helper asks; nothing
                // is cached.
                return dataBeanSetup();
            }

            @Override
            public void OnDone() {
                OnlineSyariahAckActivity.this.backToAccountOverviewWithRefresh("S");
            }
        };
    }

    @Override
    protected void setupLayout() {
        oaUiAckHelper.setupLayout();
    }

    /**
     * Returns null for empty input, so the helper gets no support text. Otherwise it wraps the
     * message so that the two localized phrases become links, each found at its first occurrence
     * by indexOf.
     */
    private SpannableStringBuilder supportMessage(String supportMsg) {
        if (TextUtils.isEmpty(supportMsg))
            return null;
        String updateYourProfileWord = getString(R.string.mb2_ao_lbl_td360UpdateYourProfile);
        String customerSupport = getString(R.string.mb2_ao_lbl_td360CustomerSupport);


        int updateYourProfileStart = supportMsg.indexOf(updateYourProfileWord);
        int indexOfCustomerSupport = supportMsg.indexOf(customerSupport);

        ClickableSpan updateProfileClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The module switch is deferred by 100 ms on a Timer thread, and the timer cancels
                // itself after its single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(
                                AccDataPassingBean.MBModules.MBModuleSettingsIBMB));
                        timer.cancel();
                    }
                }, 100);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links are drawn in colorRed without an underline, replacing the default
                // ClickableSpan look.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnlineSyariahAckActivity.this, R.color.colorRed));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan customerSupportClicable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // ACTION_CALL needs the CALL_PHONE permission; the call is placed only if the
                // permission is already granted, and otherwise an error dialog is shown without
                // requesting it.
                if (ActivityCompat.checkSelfPermission(OnlineSyariahAckActivity.this, Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    Intent dialIntent = new Intent(Intent.ACTION_CALL);
                    dialIntent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                    startActivity(dialIntent);
                } else {
                    SHAlert.showErrorDialog(OnlineSyariahAckActivity.this, "Permission required.");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnlineSyariahAckActivity.this, R.color.colorRed));
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(supportMsg);

        // A span is applied whenever the phrase is found. A phrase that is not
        // found (-1) stays plain. INCLUSIVE_EXCLUSIVE means text
        // inserted at the span start joins the span, but text inserted at its end does not.
        if (updateYourProfileStart >= 0)
            span.setSpan(updateProfileClickableSpan, updateYourProfileStart, updateYourProfileStart + updateYourProfileWord.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (indexOfCustomerSupport >= 0) {
            span.setSpan(customerSupportClicable, indexOfCustomerSupport, indexOfCustomerSupport + customerSupport.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    private OAUiAckHelper.OAUIBean dataBeanSetup() {
        OAUiAckHelper.OAUIBean bean = new OAUiAckHelper.OAUIBean();
        String addressHeaderMsg = "";
        String supportMessage = "";
        // Header text follows the card choices: an ATM card with delivery "Y" gives the
        // account-number header, an ATM card with any other delivery value gives the
        // pick-up-at-branch header, and no ATM card gives the no-ATM header. The support message
        // is the same string in all three cases.
        if (sOnaTandaSyariahStep1.isUserInputATMCard()) {
            if (sOnaTandaSyariahStep1.getUserInputDeliveryCard().equalsIgnoreCase("Y")) {
                addressHeaderMsg = getString(R.string.mb2_banking_online_syariah_your_tanda_syariah_account_number);
                supportMessage = getString(R.string.mb2_banking_online_syariah_revenue_ack_support_message);
            } else {
                addressHeaderMsg = getString(R.string.mb2_banking_online_syariah_pick_up_at_branch);
                supportMessage = getString(R.string.mb2_banking_online_syariah_revenue_ack_support_message);
            }
        } else {
            addressHeaderMsg = getString(R.string.mb2_banking_online_syariah_your_tanda_syariah_account_number_no_atm);
            supportMessage = getString(R.string.mb2_banking_online_syariah_revenue_ack_support_message);
        }

        bean.setAddressHeader(addressHeaderMsg);
        // The address slot carries the new account number rather than a postal address.
        bean.setAddress(sOnaTandaSyariahAcknowledgement.getAccountNo());
        bean.setTitle(getString(R.string.mb2_ao_lbl_td360SuccessTitle));

        // The currency comes from the product picked in step one, looked up in
        // getListTandaSyariahProduct at getUserInputCurrentIndex, and is formatted into the
        // message together with the initial deposit; for example, index 0 takes the first
        // product's currency code.
        String message =
                getString(R.string.mb2_banking_online_syariah_revenue_ack_please_make_an_deposit,
                        sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(
                                sOnaTandaSyariahStep1.getUserInputCurrentIndex()).getCcyCode(),
                        sOnaTandaSyariahAcknowledgement.getInitialDeposit());

        bean.setMessage(message);
        bean.setSupportMsg(supportMessage(supportMessage));
        return bean;
    }

    /**
     * Null or empty text gives an empty string; anything else is wrapped in HTML bold tags.
     */
    private String boldText(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        return "<b>" + text + "</b>";
    }

}
