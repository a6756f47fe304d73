/*
 * Builds a single acknowledgement page whose header and texts are chosen by the product key in
 * userInputRequest, and logs a matching success event through InviteHelper. Both the string
 * choices and the event choice test products in the same order: GIROB, CC, KPM, KPR, KTA. Tapping
 * OK leaves the flow through goToLogout, and each lifecycle override notifies the Dynatrace
 * callback before calling super.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.os.Bundle;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.AckVPBean;
import com.norlanix.brivevex.accountonboarding.dialogs.InviteHelper;

import java.util.ArrayList;

/**
 * Acknowledgement page shown after a KTA, KPR, KPM, GIROB or CC application is submitted.
 */
public class AckStyle2Activity extends BaseAckActivity {

    /**
     * Key for the single page this activity builds.
     */
    private String pageKey = "page 1";

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public ArrayList<AckVPBean> loadAckPages() {
        // Each flag calls equals on the returned key, so a null product key throws here. An
        // unrecognised key leaves all five flags false.
        boolean isGIROB = userInputRequest.getProductKey().equals("GIROB_KEY");
        boolean isKPM = userInputRequest.getProductKey().equals("KPM_KEY");
        boolean isKPR = userInputRequest.getProductKey().equals("KPR_KEY");
        boolean isKTA = userInputRequest.getProductKey().equals("KTA_KEY");
        boolean isCC = userInputRequest.getProductKey().equals("CREDITCARD_KEY");
        // Falls back to an empty header when no flag is set. For example, KPM_KEY fails the GIROB
        // and CC tests and selects ob_lbl_app_submitted_kpm.
        String ackHeader = isGIROB ? getString(R.string.ob_lbl_app_submitted_giroB) :
                isCC ? getString(R.string.ob_lbl_app_submitted_cc) :
                isKPM ? getString(R.string.ob_lbl_app_submitted_kpm) :
                    isKPR ? getString(R.string.ob_lbl_app_submitted_kpr) : isKTA ? getString(R.string.ob_lbl_app_submitted_kta) : "";
        String text2 = isGIROB ? getString(R.string.ob_lbl_staff_contact_giroB) : isCC ? getString(R.string.ob_lbl_staff_contact_cc) :
                isKPM ? getString(R.string.ob_lbl_staff_contact_kpm) :
                    isKPR ? getString(R.string.ob_lbl_staff_contact_kpr) : isKTA ? getString(R.string.ob_lbl_staff_contact_kta) : "";
        // Only the GIROB text takes a format argument, the product name from cacheAccountResult.
        String text3 = isGIROB ? getString(R.string.ob_lbl_loan_received_giroB, cacheAccountResult.getProduct()) : isCC ? getString(R.string.ob_lbl_loan_received_cc) :
                isKPM ? getString(R.string.ob_lbl_loan_received_kpm) :
                    isKPR ? getString(R.string.ob_lbl_loan_received_kpr) : isKTA ? getString(R.string.ob_lbl_loan_received_kta) : "";
        // Every recognised product gets the same thanks string, and only an unrecognised key gives
        // an empty string.
        String text5 = isGIROB ? getString(R.string.ob_lbl_staff_contact_kta_thx) : isCC ? getString(R.string.ob_lbl_staff_contact_kta_thx) : isKPM ? getString(R.string.ob_lbl_staff_contact_kta_thx) : isKPR ? getString(R.string.ob_lbl_staff_contact_kta_thx) : isKTA ? getString(R.string.ob_lbl_staff_contact_kta_thx) : "";
        // Event names follow the same product order, and no event is logged for an unrecognised
        // key.
        if (isGIROB) {
            InviteHelper inviteHelper = new InviteHelper(this);
            inviteHelper.logEvent2("Girobusiness_Success");
        } else if (isCC) {
            InviteHelper inviteHelper = new InviteHelper(this);
            inviteHelper.logEvent2("Add_CC_Success");
        } else if (isKPM) {
            InviteHelper inviteHelper = new InviteHelper(this);
            inviteHelper.logEvent2("KPM_Success");
        } else if (isKPR) {
            InviteHelper inviteHelper = new InviteHelper(this);
            inviteHelper.logEvent2("Add_KPR_Success");
        } else if (isKTA) {
            InviteHelper inviteHelper = new InviteHelper(this);
            inviteHelper.logEvent2("Add_KTA_Success");
        }
        ArrayList<AckVPBean> ackVPBeans = new ArrayList<>();

        AckVPBean ackVPBean1 = new AckVPBean(pageKey);
        ackVPBean1.setIcon(R.drawable.ic_junk_page_success);
        ackVPBean1.setHeader(ackHeader);
        // The strings are placed crosswise: text3 fills the text1 slot, text2 fills the text3
        // slot, and the text2 slot is left unset.
        ackVPBean1.setText1(text3);
        ackVPBean1.setText3(text2);
        ackVPBean1.setText4(text5);
        // The OK button is the page's only action, and its tap is handled by onAckOkClicked.
        ackVPBean1.setShowOKButton(true);
        ackVPBeans.add(ackVPBean1);

        return ackVPBeans;
    }

    @Override
    public void onAckOkClicked() {
        // Ends the flow by logging out.
        goToLogout();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The monitoring callback runs before super in every lifecycle override below.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
