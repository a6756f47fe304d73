/*
 * Shows an error screen reached during a risk profile retake and decides where its single button
 * leads. setupData fills three strings from the launching intent, or from the saved state bundle
 * after recreation, and onSaveInstanceState writes the same three keys back, so the screen keeps
 * them across recreation. setupLayout reads those fields, so it depends on setupData having run
 * first. On click, the error code picks one of two switches and the module code picks the target:
 * back to the account overview, a product screen reached with clear-top flags, or a detail screen
 * built from account data held in ISubject.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.InvestmentDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageInvestmentDetail;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageUnitTrust;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondMainActivity;
import com.norlanix.brivevex.mbanking2.activity.sunRetail.PrimaryBondActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustRiskProfileActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class NtiRetakeRiskProfileErrorActivity extends BaseNtiActivity
{

    /**
     * Extra and state keys; the questions page declares the same string values for its own
     * constants, so extras it puts are read here. The error code under this key selects between
     * the two button behaviours.
     */
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    /**
     * Key for the message text that fills the description, used only when the service-off code
     * arrives.
     */
    public static final String ALLOWPROCESS_COTMESSAGE= "COT_message";
    /**
     * Key for the module code (for example "U", "B", "OP" or "SWI") that decides where the button
     * leads.
     */
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";

    /**
     * The empty defaults are replaced in setupData by whatever the intent or bundle holds, which
     * is null when a key is absent.
     */
    private String errorCode = "";
    private String errorMessage = "";
    private  String retakeRiskProfileModule = "";


    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_retake_risk_profile_error;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes under the same keys that setupData reads in its saved-state branch, so a
        // recreated screen keeps its error code, message and destination.
        outState.putString(ERROR_RETAKE_RP, errorCode);
        outState.putString(ALLOWPROCESS_COTMESSAGE, errorMessage);
        outState.putString(FROM_RDB_B_SRB, retakeRiskProfileModule);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so values come from the intent; otherwise they come
        // from what onSaveInstanceState stored.
        if (savedInstanceState == null)
        {
            errorCode   = getIntent().getStringExtra(NtiRetakeRiskProfileErrorActivity.ERROR_RETAKE_RP);
            errorMessage   = getIntent().getStringExtra(NtiRetakeRiskProfileErrorActivity.ALLOWPROCESS_COTMESSAGE);
            retakeRiskProfileModule   = getIntent().getStringExtra(NtiRetakeRiskProfileErrorActivity.FROM_RDB_B_SRB);

        }
        else
        {
            errorCode   = savedInstanceState.getString(NtiRetakeRiskProfileErrorActivity.ERROR_RETAKE_RP);
            // get with a cast returns the same String that getString would for this key.
            errorMessage = (String)savedInstanceState.get(NtiRetakeRiskProfileErrorActivity.ALLOWPROCESS_COTMESSAGE);
            retakeRiskProfileModule = savedInstanceState.getString(NtiRetakeRiskProfileErrorActivity.FROM_RDB_B_SRB);
        }
    }

    @Override
    protected void setupLayout() {

        // Only the service-off code changes the texts; for any other code, such as
        // "ntiRiskProfileerror" sent by the questions page, title, description and button keep
        // what the layout defines.
        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = (GreatMBTextView) findViewById(R.id.gtvDesc);
        GreatMBButtonView gbtnOk = (GreatMBButtonView) findViewById(R.id.gbtnOk);

            if(errorCode.equals("ntiAllowProcessfalse"))
            {
                gtvTitle.setText(R.string.mb2_nti_lbl_riskprofile_error_service_off);
                gtvDesc.setText(errorMessage);
                gbtnOk.setText(R.string.mb2_share_lbl_oke);
            }

            gbtnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The error code is tested again at click time, choosing between the
                    // service-off routes and the retry routes below. A module code that matches no
                    // case leaves the click without effect.
                    if(errorCode.equals("ntiAllowProcessfalse"))
                    {
                        // With the service off, "U", "B", "S", "NTI", "UT_PRODUCT_DETAIL" and
                        // "UT_OWNED_PRODUCT" all return to the account overview, while "OP",
                        // "SUB", "RED" and "SWI" reopen the detail screen matching that code.
                        switch (retakeRiskProfileModule){
                            case "U" :
                                backToAccountOverview();
                                break;
                            case "B" :
                                backToAccountOverview();
                                break;
                            case "S":
                                backToAccountOverview();
                                break;
                            case "NTI":
                                backToAccountOverview();
                                break;
                            case "OP":
                                Intent intentShowInvestmentDetailActivity_OP = new Intent(NtiRetakeRiskProfileErrorActivity.this, ShareDetailActivity.class);
                                // The share detail screen receives a PageUnitTrust controller
                                // built from the account listing and unit trust bean held by the
                                // ISubject singleton, plus whether the last-risk-profile module is
                                // allowed, checked without showing an alert dialog.
                                intentShowInvestmentDetailActivity_OP.putExtra("key controller", new PageUnitTrust(ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getUnitTrustBean(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentShowInvestmentDetailActivity_OP);
                                // only the share detail is opened, not the investment detail
                                break;
                            case "SUB":
                                // SUB, RED and SWI build the same PageInvestmentDetail from the
                                // ISubject listing index, listing and account detail, so the
                                // investment detail screen opens on the account stored there
                                // before the retake.
                                Intent intentShowInvestmentDetailActivity_SUB = new Intent(NtiRetakeRiskProfileErrorActivity.this, InvestmentDetailActivity.class);
                                intentShowInvestmentDetailActivity_SUB.putExtra("investmentDetailActivity", new PageInvestmentDetail(ISubject.getInstance().getsAccountListingIndex(), ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getsAccountDetail(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentShowInvestmentDetailActivity_SUB);
                                break;
                            case "RED":
                                Intent intentShowInvestmentDetailActivity_RED = new Intent(NtiRetakeRiskProfileErrorActivity.this, InvestmentDetailActivity.class);
                                intentShowInvestmentDetailActivity_RED.putExtra("investmentDetailActivity", new PageInvestmentDetail(ISubject.getInstance().getsAccountListingIndex(), ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getsAccountDetail(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentShowInvestmentDetailActivity_RED);
                                break;
                            case "UT_PRODUCT_DETAIL":
                                backToAccountOverview();
                                break;
                            case "UT_OWNED_PRODUCT":
                                backToAccountOverview();
                                break;
                            case "SWI":
                                Intent intentShowInvestmentDetailActivity_SWI = new Intent(NtiRetakeRiskProfileErrorActivity.this, InvestmentDetailActivity.class);
                                intentShowInvestmentDetailActivity_SWI.putExtra("investmentDetailActivity", new PageInvestmentDetail(ISubject.getInstance().getsAccountListingIndex(), ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getsAccountDetail(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentShowInvestmentDetailActivity_SWI);
                                break;
                        }
                    }
                    else {
                        // For any other error code the button leads back into the product flow:
                        // "U", "UT_PRODUCT_DETAIL" and "UT_OWNED_PRODUCT" go to the unit trust
                        // risk profile screen, "B" to the secondary bond screen and "S" to the
                        // primary bond screen; "NTI" has no case here. For example, code
                        // "ntiRiskProfileerror" with module "B" opens SecondaryBondMainActivity.
                        switch (retakeRiskProfileModule){
                            case "U" :
                                Intent intent = new Intent(NtiRetakeRiskProfileErrorActivity.this, UnitTrustRiskProfileActivity.class);
                                // With CLEAR_TOP and SINGLE_TOP, if the target is already in the
                                // task, the activities above it, including this one, are finished
                                // and the existing instance receives the intent through
                                // onNewIntent instead of being recreated.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                break;
                            case "B" :
                                Intent i = new Intent(NtiRetakeRiskProfileErrorActivity.this, SecondaryBondMainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                                break;
                            case "S":
                                Intent intentSBB = new Intent(NtiRetakeRiskProfileErrorActivity.this, PrimaryBondActivity.class);
                                intentSBB.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intentSBB);
                                break;
                            // These detail cases build the same controllers as in the service-off
                            // branch, so the detail screens get identical data whichever error was
                            // shown.
                            case "OP":
                                Intent intentOP = new Intent(NtiRetakeRiskProfileErrorActivity.this, ShareDetailActivity.class);
                                intentOP.putExtra("key controller", new PageUnitTrust(ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getUnitTrustBean(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentOP);
                                break;
                            case "SUB":
                                Intent intentSUB = new Intent(NtiRetakeRiskProfileErrorActivity.this, InvestmentDetailActivity.class);
                                intentSUB.putExtra("investmentDetailActivity", new PageInvestmentDetail(ISubject.getInstance().getsAccountListingIndex(), ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getsAccountDetail(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentSUB);
                                break;
                            case "RED":
                                Intent intentRED = new Intent(NtiRetakeRiskProfileErrorActivity.this, InvestmentDetailActivity.class);
                                intentRED.putExtra("investmentDetailActivity", new PageInvestmentDetail(ISubject.getInstance().getsAccountListingIndex(), ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getsAccountDetail(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentRED);
                                break;
                            case "UT_PRODUCT_DETAIL":
                                Intent intentUNIT = new Intent(NtiRetakeRiskProfileErrorActivity.this, UnitTrustRiskProfileActivity.class);
                                intentUNIT.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intentUNIT);
                                break;
                            case "UT_OWNED_PRODUCT":
                                Intent intentUNITOP = new Intent(NtiRetakeRiskProfileErrorActivity.this, UnitTrustRiskProfileActivity.class);
                                intentUNITOP.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intentUNITOP);
                                break;
                            case "SWI":
                                Intent intentSWI = new Intent(NtiRetakeRiskProfileErrorActivity.this, InvestmentDetailActivity.class);
                                intentSWI.putExtra("investmentDetailActivity", new PageInvestmentDetail(ISubject.getInstance().getsAccountListingIndex(), ISubject.getInstance().getsAccountListing(), ISubject.getInstance().getsAccountDetail(), NtiRetakeRiskProfileErrorActivity.this, BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)));
                                nextWithRefreshSession(intentSWI);
                                break;
                        }
                    }
                }
            });


    }
}
