/*
 * Decides which unit trust screen to open first. setupLayout hides the top bar, shows a loading
 * indicator and requests the own-investment summary. If the summary carries a non-empty user risk
 * profile, it is forwarded to UnitTrustRiskProfileActivity along with the three risk-profile
 * values. That happens from a normal result, or from a server error whose status code equals
 * CODE_ERROR_MIB_NO_UT_ACC. Otherwise retrieveIntroPage loads intro content and reveals the intro
 * layout. The risk-profile fields come from the launching Intent on first creation and from saved
 * state after recreation, and the response callbacks read them.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTOwnInvestmentSum;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

/**
 * UnitTrust | Activity for account not been setup before
 */

public class UnitTrustIntroActivity extends BaseUnitTrustActivity {
    /**
     * Only a server error carrying this status code can still lead to the risk profile or intro
     * page; any other error code stops the flow in taskEndServerError.
     */
    private final static String CODE_ERROR_MIB_NO_UT_ACC = "MIB.0000114";
    /**
     * These three values are not used here; they are only passed through unchanged to
     * UnitTrustRiskProfileActivity.
     */
    private boolean isRiskProfileExpired;
    private String riskProfileExpiryDate;
    private String riskProfileTitle;

    /**
     * The same keys serve the incoming Intent extras, the saved-state Bundle and the Intent
     * forwarded to the risk profile screen.
     */
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    public static final String RISK_PROFILE_DATE = "riskProfileDate";
    public static final String RISK_PROFILE_DESC = "riskProfileDesc";

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_not_set_up_acc;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the fields lets setupData restore them when the activity is recreated, instead of
        // rereading the Intent.
        outState.putBoolean(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
        outState.putString(RISK_PROFILE_DATE, riskProfileExpiryDate);
        outState.putString(RISK_PROFILE_DESC, riskProfileTitle);
    }

    @Override
    protected void setupData() {
        // A null saved state means first creation, so the values come from the Intent extras.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A missing boolean extra defaults to false; missing string extras leave the fields
            // null, and null is forwarded as is.
            isRiskProfileExpired = intent.getBooleanExtra(IS_RISK_PROFILE_EXPIRED, false);
            riskProfileExpiryDate = intent.getStringExtra(RISK_PROFILE_DATE);
            riskProfileTitle = intent.getStringExtra(RISK_PROFILE_DESC);
        } else {
            isRiskProfileExpired = savedInstanceState.getBoolean(IS_RISK_PROFILE_EXPIRED);
            riskProfileExpiryDate = savedInstanceState.getString(RISK_PROFILE_DATE);
            riskProfileTitle = savedInstanceState.getString(RISK_PROFILE_DESC);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        // The indicator stays up across both requests. It is cancelled just before the risk
        // profile screen starts, or in retrieveIntroPage's result.
        Loading.showLoading(this);

        new SetupWS().unitTrustOwnInvestmentSummary(new SimpleSoapResult<SUTOwnInvestmentSum>(this) {

            // Starts false and turns true on the first server error; isSkipError and
            // isSkipAllError both report this flag back to SimpleSoapResult.
            private boolean isSkip = false;

            /**
             * @param data {@link SUTOwnInvestmentSum}
             */
            @Override
            public void taskEndResult(SUTOwnInvestmentSum data) {
                // A null or empty risk profile string falls through to the intro page instead of
                // the risk profile screen.
                if (data.getUnitTrustInfoBean().getUserRiskProfile() != null && !data.getUnitTrustInfoBean().getUserRiskProfile().isEmpty()) {
                    Intent intentPageA = new Intent(UnitTrustIntroActivity.this, UnitTrustRiskProfileActivity.class);
                    // The whole summary is passed under this literal key, so the receiving screen
                    // must read the same string.
                    intentPageA.putExtra("key of unit trust account summary", data);
                    intentPageA.putExtra(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
                    intentPageA.putExtra(RISK_PROFILE_DATE, riskProfileExpiryDate);
                    intentPageA.putExtra(RISK_PROFILE_DESC, riskProfileTitle);
                    Loading.cancelLoading();
                    startActivity(intentPageA);
                } else {
                    retrieveIntroPage();
                }
            }

            /**
             * @param data {@link SUTOwnInvestmentSum}
             */
            @Override
            public void taskEndServerError(SUTOwnInvestmentSum data, boolean skipErrorDialog) {
                // Set before the status-code check, so any server error flips both skip flags,
                // including errors that are then ignored here.
                isSkip = true;
                if (data.getObHeader().getStatusCode().equals(CODE_ERROR_MIB_NO_UT_ACC)) {
                    if (data.getUnitTrustInfoBean().getUserRiskProfile() != null && !data.getUnitTrustInfoBean().getUserRiskProfile().isEmpty()) {
                        Intent intentPageX = new Intent(UnitTrustIntroActivity.this, UnitTrustRiskProfileActivity.class);
                        intentPageX.putExtra("key of unit trust account summary", data);
                        intentPageX.putExtra(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
                        intentPageX.putExtra(RISK_PROFILE_DATE, riskProfileExpiryDate);
                        intentPageX.putExtra(RISK_PROFILE_DESC, riskProfileTitle);
                        Loading.cancelLoading();
                        startActivity(intentPageX);
                    } else {
                        retrieveIntroPage();
                    }
                }
            }

            @Override
            public boolean isSkipError() {
                return isSkip;
            }

            @Override
            public boolean isSkipAllError() {
                return isSkip;
            }
        });
    }

    /**
     * Runs while the loading indicator from setupLayout is still showing, and only when no risk
     * profile was found.
     */
    private void retrieveIntroPage() {
        new SetupWS().retrieveIntroPageUnitTrust(new SimpleSoapResult<SGetStartIntro>(UnitTrustIntroActivity.this) {

            @Override
            public void taskEndResult(final SGetStartIntro data) {
                // The parent layout is made visible only once intro content has arrived.
                Loading.cancelLoading();
                ((RelativeLayout) findViewById(R.id.rlParent)).setVisibility(View.VISIBLE);

                // The back arrow returns to the account overview through backToAccountOverview
                // rather than plain back navigation.
                ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
                ivBack.setVisibility(View.VISIBLE);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backToAccountOverview();
                    }
                });

                ((GreatMBTextView) findViewById(R.id.gtvUTTitle)).setTypeface("TheSans-B8ExtraBold.otf");
                ((GreatMBTextView) findViewById(R.id.gtvDescTitle)).setTypeface("TheSans-B7Bold.otf");
                ((GreatMBTextView) findViewById(R.id.gtvDescTitle)).setText(data.getLsIntroPage().get(0).getHeader());
                ((GreatMBTextView) findViewById(R.id.gtvDesc)).setTypeface("TheSans-B5Plain.otf");
                ((GreatMBTextView) findViewById(R.id.gtvDesc)).setText(data.getLsIntroPage().get(0).getContent1());
                // ACTION_DIAL opens the dialer with the number filled in from the first intro
                // entry; the user still has to place the call.
                findViewById(R.id.gobvCallCustService).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + data.getLsIntroPage().get(0).getPhoneNumber()));
                        startActivity(intent);
                    }
                });
            }
        });
    }

}
