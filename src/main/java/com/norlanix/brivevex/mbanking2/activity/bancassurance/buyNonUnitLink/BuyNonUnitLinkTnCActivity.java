/*
 * Shows the terms and conditions for a non-unit-link insurance purchase. When the user confirms,
 * it runs a verification step, calls the acknowledgement service and opens the receipt screen.
 * setupData picks the terms bean from saved state or the launching intent, reads the transaction
 * id and builds the terms UI helper, whose confirm handler starts verification. setupLayout then
 * turns the bean into checkbox rows. Verification ends either in the serializable
 * VerificationRedeem callback or in onActivityResult, and both paths finish in
 * requestAcknowledgement, which reads the static transactionId.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyNonUnitLinkTnCActivity extends BancaBaseActivity
{
    /**
     * The same key is used for the launching intent extra and for the saved instance state, so
     * setupData can read the bean from either source with one name.
     */
    public static final String KEY_DATA_NON_UNIT_LINK_TERM_AND_CONDITION = "KEY_DATA_NON_UNIT_LINK_TERM_AND_CONDITION";

    private TermsAndConditionsContent tncActivityUiHelper;

    /**
     * Static so that the static requestAcknowledgement and the static nested callback can read it
     * without an activity instance; every instance of this screen in the process shares it.
     */
    private static String transactionId;
    private STncBean tncBean;

    /**
     * Declared static so that serializing it into an intent extra does not pull in a reference to
     * the enclosing activity, which a non-static inner class would carry.
     */
    private static class VerificationRedeem extends VerificationCallBack
    {
        /**
         * A fixed id keeps an instance that was serialized into an intent readable when it is
         * deserialized again.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * Copies the static id when the callback is built, so the value travels with the
         * serialized callback even if the static field has been reset by the time verification
         * returns.
         */
        private final String savedTransactionId = transactionId;

        VerificationRedeem(Serializable... s)
        {
            super(s);
        }

        @Override
        public void result(Intent intent, Activity a, String tokenResp)
        {
            // Restores the static field before the request because requestAcknowledgement reads
            // transactionId, not this copy.
            transactionId = savedTransactionId;
            requestAcknowledgement(intent, a, tokenResp);
        }

        @Override
        public void result(Intent intent, Activity a, BaseResponse t)
        {
            transactionId = savedTransactionId;
            // The response code is passed on as the OTP token; a null response or a blank code
            // sends an empty token instead.
            if (t != null && !TextUtils.isEmpty(t.getResponseBody().getResponseCode()))
            {
                requestAcknowledgement(intent, a, t.getResponseBody().getResponseCode());
            }
            else
            {
                requestAcknowledgement(intent, a, "");
            }
        }
    }

    @Override
    protected int innerContentId()
    {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the terms bean is saved; transactionId is not, because setupData derives it again
        // from intentResultBeanBanca on every run.
        outState.putSerializable(KEY_DATA_NON_UNIT_LINK_TERM_AND_CONDITION, tncBean);
    }

    @Override
    protected void setupData()
    {
        if (savedInstanceState == null)
        {
            tncBean = (STncBean)getIntent().getSerializableExtra(KEY_DATA_NON_UNIT_LINK_TERM_AND_CONDITION);
        }
        else
        {
            tncBean = (STncBean)savedInstanceState.getSerializable(KEY_DATA_NON_UNIT_LINK_TERM_AND_CONDITION);
        }
        // Assigned on every setupData call, so the most recently set-up instance decides which
        // transaction is acknowledged.
        transactionId = intentResultBeanBanca.getNonUnitLinkBean().getBancaNonUnitLinkConfirmation().getTransactionId();
        tncActivityUiHelper = new TermsAndConditionsContent()
        {
            @Override
            public BaseTopbarActivity baseTopbarActivity()
            {
                return BuyNonUnitLinkTnCActivity.this;
            }

            @Override
            public String setViewMoreText()
            {
                return getString(R.string.mb2_banca_share_view_more_tnc);
            }

            @Override
            public String setTitle()
            {
                return getString(R.string.mb2_banca_share_title_tnc);
            }

            @Override
            public void onConfirmClick()
            {
                // Test servers open the verification screen directly; UAT and production go through the helper
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                Intent intent;
                switch (serverType) {

                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        // The verification activity gets the callback under "key call back", and
                        // its result goes through VerificationRedeem rather than onActivityResult.
                        intent = new Intent(BuyNonUnitLinkTnCActivity.this, VerificationCodeActivityMB2.class);
                        intent.putExtra("key call back", new VerificationRedeem());
                        nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        // On these servers the helper drives verification, and its outcome comes
                        // back through onActivityResult and callUATPRO.
                        VerificationCodeHelper.goVerification(BuyNonUnitLinkTnCActivity.this, new VerificationRedeem());
                        break;
                    // Any other server type makes confirm a no-op.
                    default:
                        break;
                }
            }

            @Override
            public void onCancelClick()
            {
                quitAlertDialog(BuyNonUnitLinkTnCActivity.this);
            }

        };
        // Must run after the anonymous overrides exist, since the helper calls them for its host
        // activity and texts.
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout()
    {
        // Relies on setupData having already assigned tncBean and tncActivityUiHelper.
        ArrayList<UiTncBean.CheckboxBean> checkboxBeans = new ArrayList<>();
        ArrayList<UiTncBean.HyperlinkCheckboxBean> hyperlinkCheckboxBeans = new ArrayList<>();

        // Each SShareTnc becomes one plain checkbox row; an empty list leaves only the hyperlink
        // row added below.
        for (SShareTnc sShareTnc : tncBean.getTncCheckboxList())
        {
            checkboxBeans.add((new UiTncBean.CheckboxBean(sShareTnc.getContent())));
        }

        // The label is formatted from lbl_1 with lbl_2 and lbl_3 as arguments, and lbl_2 is passed
        // again as the link text, so that part of the label opens the product's terms link.
        String lbl = getString(R.string.mb2_nou_tnc_lbl_1, getString(R.string.mb2_nou_tnc_lbl_2), getString(R.string.mb2_nou_tnc_lbl_3));
        hyperlinkCheckboxBeans.add(
                new UiTncBean.HyperlinkCheckboxBean(lbl, getString(R.string.mb2_nou_tnc_lbl_2),intentResultBeanBanca.getsBancaGetProductDetail().getLinkTnC(),
                        getString(R.string.mb2_banca_share_tnc_lbl_2),false, true));

        UiTncBean uiTncBean = new UiTncBean(tncBean.getTncContent(),
                hyperlinkCheckboxBeans,
                checkboxBeans,
                true,
                true);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only UAT, vUAT and PRO are handled here because only those servers used
        // VerificationCodeHelper in onConfirmClick; other server types ignore the result.
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType)
        {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data)
    {
        // Outcomes other than the three cases below are ignored.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data))
        {
            case HIT_MAXIMUN_VERI:
                logout();
                break;

            case SUCESS_OTP:
                if (data == null)
                {
                    // A fresh intent is needed because requestAcknowledgement later retargets it
                    // with setClass; the class given here is replaced.
                    data = new Intent(BuyNonUnitLinkTnCActivity.this, VerificationCodeActivityMB2.class);
                }
                requestAcknowledgement(data, this, "");
                break;

            case FAILED_OTP:
                SHAlert.showAlertDialog(BuyNonUnitLinkTnCActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    /**
     * The new Handler instances are tied to the calling thread's Looper, so this must be called on
     * a thread that has one, such as the UI thread.
     */
    private static void requestAcknowledgement(Intent data, final Context context, final String otpToken)
    {
        // The loading indicator appears after 200 ms, and the service call starts after 1000 ms.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Loading.showLoading(context);
            }
        }, 200);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                final Intent intent = data;
                new SetupWS().bancaNonUnitLinkAcknowledgement(transactionId, otpToken, new SimpleSoapResult<SBancaNonUnitLinkAcknowledgement>(context) {
                    @Override
                    public void taskEndResult(SBancaNonUnitLinkAcknowledgement result) {
                        Loading.cancelLoading();
                        // The incoming intent is reused and retargeted at the receipt screen, so
                        // any extras it already carries are delivered along with the
                        // acknowledgement result.
                        intent.setClass(context, BuyNonUnitLinkReceiptActivity.class);
                        intent.putExtra("KEY_DATA_BANCA_NON_UNIT_LINK_ACKNOWLEDGEMENT", result);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }
}
