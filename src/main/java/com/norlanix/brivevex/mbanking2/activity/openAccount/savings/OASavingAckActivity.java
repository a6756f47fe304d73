/*
 * Shows the acknowledgement screen after a savings account is opened, by filling a shared ack
 * layout helper with a title, a message, an optional delivery address and a support text with
 * tappable links. setupData reads the acknowledgement result from saved state or the intent and
 * creates the helper, whose getOAUIBean callback calls dataBeanSetup. setupLayout then hands the
 * layout work to that helper, so setupData must have run first. dataBeanSetup picks its texts from
 * the result status and from the card and e-mail choices in the inherited result bean.
 * supportMessage turns the support text into spans that open settings or place a phone call.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.OAUiAckHelper;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Ack;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

import java.util.Timer;
import java.util.TimerTask;

public class OASavingAckActivity extends BaseOASavingsActivity {
    /**
     * The same key names both the intent extra and the saved-state entry holding the
     * acknowledgement result.
     */
    public static final String KEY_VALUE_ACK = "key value ack";

    OAUiAckHelper oaUiAckHelper;

    STd360Ack sTd360Ack;

    @Override
    protected int innerContentId() {
        return OAUiAckHelper.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_VALUE_ACK, sTd360Ack);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            this.sTd360Ack = (STd360Ack) savedInstanceState.getSerializable(KEY_VALUE_ACK);
        } else {
            this.sTd360Ack = (STd360Ack) getIntent().getSerializableExtra(KEY_VALUE_ACK);
        }

        // The helper pulls its data through these callbacks, so dataBeanSetup runs only when the
        // helper calls getOAUIBean, not while setupData runs.
        oaUiAckHelper = new OAUiAckHelper() {
            @Override
            public OAUIBean getOAUIBean() {
                return dataBeanSetup();
            }

            @Override
            public BaseTopbarActivity getTopbarActivity() {
                return OASavingAckActivity.this;
            }

            @Override
            public void OnDone() {
                String sessionID = "S";
                backToAccountOverviewWithRefresh(sessionID);
            }
        };
    }

    @Override
    protected void setupLayout() {
        oaUiAckHelper.setupLayout();
    }

    /**
     * Returns null for null or empty text, which is how the failure path ends up with no support
     * message. Otherwise the full text is copied into a builder, and only the first occurrence of
     * each of the two label strings becomes a link. A label that is not found (indexOf gives -1)
     * is left as plain text.
     */
    private SpannableStringBuilder supportMessage(String the) {

        if (TextUtils.isEmpty(the)) {
            return null;
        }

        String text1 = getString(R.string.mb2_ao_lbl_td360UpdateYourProfile);
        String text2 = getString(R.string.mb2_ao_lbl_td360CustomerSupport);
        int indexOf1 = the.indexOf(text1);
        int indexOf2 = the.indexOf(text2);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The module switch runs on a Timer thread about 100 ms after the tap. The task
                // cancels its own timer first, so the one-shot timer's thread ends after this run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(),
                                AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsIBMB));
                    }
                },100);


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both spans draw in the app's red colour with no underline, replacing the default
                // link look.
                ds.setColor(ContextCompat.getColor(OASavingAckActivity.this, R.color.colorRed));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // This only checks CALL_PHONE and does not request it, so without an earlier grant
                // the tap shows an error dialog instead of calling.
                boolean isPermis =
                        ActivityCompat.checkSelfPermission(OASavingAckActivity.this,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                if (isPermis) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                    // startActivityWithOutDataPass keeps the result bean and the secured-loan flag
                    // off the ACTION_CALL intent.
                    startActivityWithOutDataPass(intent);
                } else {
                    SHAlert.showErrorDialog(OASavingAckActivity.this, "Permission required.");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OASavingAckActivity.this, R.color.colorRed));
                ds.setUnderlineText(false);
            }
        };


        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(the);

        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start would join the link and
        // text inserted at its end would not. Example: for "Tap here" with the label "here",
        // indexOf is 4 and the span covers 4..8.
        if (indexOf1 >= 0)
            builder.setSpan(clickableSpan1, indexOf1, indexOf1 + text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (indexOf2 >= 0)
            builder.setSpan(clickableSpan2, indexOf2, indexOf2 + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return builder;
    }

    private OAUiAckHelper.OAUIBean dataBeanSetup() {
        OAUiAckHelper.OAUIBean oauiBean = new OAUiAckHelper.OAUIBean();

        // Any status other than "S" in any case, including null or empty, is treated as failure.
        // The bean gets the fail title, an empty message and the null support text from
        // supportMessage(""), and no address is set.
        if (TextUtils.isEmpty(sTd360Ack.getStatusCd())
                || !sTd360Ack.getStatusCd().equalsIgnoreCase("S")) {
            oauiBean.setTitle(getString(R.string.mb2_ao_lbl_td360Fail));
            oauiBean.setMessage("");
            oauiBean.setSupportMsg(supportMessage(""));
            return oauiBean;
        }

        oauiBean.setTitle(getString(R.string.mb2_ao_lbl_td360SuccessTitle));

        // The success analytics event is sent each time this method builds a bean for a successful
        // result.
        if (sTd360Ack.getStatusCd().equalsIgnoreCase("s")) {
            AppsFlyer appsFlyer = new AppsFlyer(this);
            appsFlyer.setAppsFlyerEvent("Add_Tanda360_Success");
        }

        String support = "";

        // Support text by e-mail and card choice: e-mail with a delivered card uses Support4, and
        // e-mail with a picked-up card uses Support5. No e-mail with a delivered card uses
        // Support1. Every other combination uses Support2, meaning any no-card case or no e-mail
        // with card pickup.
        if (oaSavingResultBean.hasCustEmail()) {
            if (oaSavingResultBean.isATMCard()) {
                if (oaSavingResultBean.isDeliveryCard()) {
                    support = getString(R.string.mb2_ao_lbl_td360Support4);
                } else {
                    support = getString(R.string.mb2_ao_lbl_td360Support5);
                }
            } else {
                support = getString(R.string.mb2_ao_lbl_td360Support2);
            }
        } else {
            if (oaSavingResultBean.isATMCard()) {
                if (oaSavingResultBean.isDeliveryCard()) {
                    support = getString(R.string.mb2_ao_lbl_td360Support1);
                } else {
                    support = getString(R.string.mb2_ao_lbl_td360Support2);
                }
            } else {
                support = getString(R.string.mb2_ao_lbl_td360Support2);
            }
        }

        String message = "";
        // Six message templates, chosen by card, delivery and e-mail. Each template gets the
        // selected currency code and that currency's minimum amount formatted by
        // SHFormatter.Amount. The e-mail variants also get the address wrapped by boldText.
        if (oaSavingResultBean.isATMCard()) {
            // with card
            if (oaSavingResultBean.isDeliveryCard()) {
                // card delivery
                if (sTd360Ack.getCustAddress() != null) {
                    // Only the card-delivery path sets an address, and only when the result
                    // carries one; in every other case the bean's address is left at its default.
                    oauiBean.setAddress(addressMessage(sTd360Ack.getCustAddress()));
                }

                if (oaSavingResultBean.hasCustEmail()) {
                    String email = boldText(oaSavingResultBean.getsTd360Step1().getCustEmail());
                    String aDouble = oaSavingResultBean.getSelectedCcy().getMinimumAmount();
                    message = getString(R.string.mb2_ao_lbl_td360AckDeliverEmailCard
                            , oaSavingResultBean.getSelectedCcy().getCcyCode()
                            , SHFormatter.Amount.format(aDouble)
                            , email);
                } else {
                    String aDouble = oaSavingResultBean.getSelectedCcy().getMinimumAmount();
                    message = getString(R.string.mb2_ao_lbl_td360AckDeliverNoEmailCard
                            , oaSavingResultBean.getSelectedCcy().getCcyCode()
                            , SHFormatter.Amount.format(aDouble));
                }
            } else {
                // card pickup
                if (oaSavingResultBean.hasCustEmail()) {
                    String email = boldText(oaSavingResultBean.getsTd360Step1().getCustEmail());
                    String aDouble = oaSavingResultBean.getSelectedCcy().getMinimumAmount();
                    message = getString(R.string.mb2_ao_lbl_td360AckPickUpEmailCard
                            , oaSavingResultBean.getSelectedCcy().getCcyCode()
                            , SHFormatter.Amount.format(aDouble)
                            , email);
                } else {
                    String aDouble = oaSavingResultBean.getSelectedCcy().getMinimumAmount();
                    message = getString(R.string.mb2_ao_lbl_td360AckPickUpCard
                            , oaSavingResultBean.getSelectedCcy().getCcyCode(),
                            SHFormatter.Amount.format(aDouble)
                    );
                }
            }
        } else {
            // no card
            if (oaSavingResultBean.hasCustEmail()) {
                String email = boldText(oaSavingResultBean.getsTd360Step1().getCustEmail());
                String aDouble = oaSavingResultBean.getSelectedCcy().getMinimumAmount();
                message = getString(R.string.mb2_ao_lbl_td360AckEmailNoCard
                        , oaSavingResultBean.getSelectedCcy().getCcyCode()
                        , SHFormatter.Amount.format(aDouble)
                        , email);
            } else {
                String aDouble = oaSavingResultBean.getSelectedCcy().getMinimumAmount();
                message = getString(R.string.mb2_ao_lbl_td360AckNoCard
                                , oaSavingResultBean.getSelectedCcy().getCcyCode()
                                , SHFormatter.Amount.format(aDouble)
                );
            }

        }

        oauiBean.setMessage(message);
        oauiBean.setSupportMsg(supportMessage(support));
        return oauiBean;
    }

    private String boldText(String aString) {
        if (TextUtils.isEmpty(aString)) return "";

        return "<b>" + aString + "</b>";
    }


}
