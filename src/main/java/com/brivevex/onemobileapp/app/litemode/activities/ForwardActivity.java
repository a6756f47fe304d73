/*
 * Routes an incoming launch to a target screen using deep-link data and process-wide flags kept in
 * StaticDataApp. onCreate first lets getActionData turn a VIEW intent's URI into those flags, or
 * reset them for any other action, unless the intent carries the marketing-cloud extra. If
 * initialisation has not finished, it hands off to InitialisationActivity; otherwise it acts on
 * the first set flag in a fixed order: quick transfer, PAL, secured loan, renewal GI,
 * marketing-cloud module, eKYC. Login state then decides between the dashboard and the landing
 * page, and the branches that navigate also finish this activity.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.ocbcnispcore.config.StaticData;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class ForwardActivity extends AppCompatActivity {

    /**
     * When this extra is true, URI parsing is skipped, so routing relies on whatever flags
     * StaticDataApp already holds.
     */
    public static final String KEY_IS_FROM_MARKETING_CLOUD = "KEY_IS_FROM_MARKETING_CLOUD";
    public static final String KEY_IS_FROM_URL_LINK = "key_pre_approve_loan_from_url_link";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The default is false, so a plain deep-link launch without this extra always goes through
        // URI parsing.
        boolean isFromMarketingCloud = getIntent().getBooleanExtra(KEY_IS_FROM_MARKETING_CLOUD, false);
        if(!isFromMarketingCloud){
            // getActionData can itself start InitialisationActivity and call finish for an
            // unrecognised URI, but onCreate still runs the routing below afterwards.
            getActionData();
        }

        //no process launch
        if(!StaticDataApp.isFinishInit) {
            // The app is not initialised yet, so InitialisationActivity starts in a fresh cleared
            // task with all four quick-link extras set to true; the flags set by getActionData
            // stay in the static StaticDataApp fields.
            Intent intent = new Intent(ForwardActivity.this, InitialisationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isQuickTransfer", true);
            intent.putExtra("isPAL", true);
            intent.putExtra("isRenewalGI", true);
            intent.putExtra("isSL", true);
            startActivity(intent);
            finish();
        }else{
            // Only the first true flag in this chain is acted on; for example, if both
            // goToQuickTransfer and goToPALQuickLink are true, only the quick transfer flow runs.
            if (StaticDataApp.goToQuickTransfer) { //quick transfer flow
                //validate default account flow
                if (StaticData.currentUser != null) {
                    // The default-account lookup is asynchronous, so this activity stays open
                    // until the callback navigates. A failed call, or a successful one where
                    // StaticDataApp.defaultAccount has no account number, leads to the add-account
                    // flow.
                    LiteModeService.getDefaultAccount(ForwardActivity.this, StaticData.currentUser.getUserCode(), new IBaseResponse() {
                        @Override
                        public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {
                            if(isSuccess){
                                if(StaticDataApp.defaultAccount.getAccountNo() != null){
                                    goToTransferPage();
                                }else{
                                    goToEmptyAccountFlow();//go to add account page
                                }
                            }else{
                                goToEmptyAccountFlow();//go to add account page
                            }
                        }
                    });
                }else if (StaticData.currentUser == null) {
                    // With no signed-in user, the quick transfer cannot go ahead, so the user is
                    // sent to the landing page instead.
                    Intent intent = new Intent(ForwardActivity.this, LandingOneMobileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }else if (StaticDataApp.goToPALQuickLink) { //pal quick link
                // isPerformLoginFinish decides the target: the dashboard when login has completed,
                // otherwise the landing page.
                if (StaticDataApp.isPerformLoginFinish) {
                    Intent intent = new Intent(ForwardActivity.this, DashboardActivity.class);
                    // The PAL quick-access flag is set on the ISubject singleton before the
                    // dashboard starts, and the "post login pal" extra is added alongside it.
                    ISubject.getInstance().setPALQUICKACCESS(true);
                    intent.putExtra("post login pal", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else{
                    Intent intent = new Intent(ForwardActivity.this, LandingOneMobileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }else if (StaticDataApp.goToSecuredLoanQuickLink) { //secured loan quick link
                if (StaticDataApp.isPerformLoginFinish) {
                    Intent intent = new Intent(ForwardActivity.this, DashboardActivity.class);
                    // Same pattern as PAL, but it sets the secured-loan quick-access flag and adds
                    // no extra.
                    ISubject.getInstance().setSLQUICKACCESS(true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else{
                    Intent intent = new Intent(ForwardActivity.this, LandingOneMobileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }else if (StaticDataApp.goToRenewalGIQuickLink) { //GI quick link from renewal
                if (StaticDataApp.isPerformLoginFinish) {
                    Intent intent = new Intent(ForwardActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else{
                    Intent intent = new Intent(ForwardActivity.this, LandingOneMobileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }else if(isFromMarketingCloud || (StaticDataApp.marketingCloudModule != null && StaticDataApp.marketingCloudModule.length() > 0)){ //if from payload marketing cloud
                if (StaticDataApp.isPerformLoginFinish) { //if login is done -> stay at dashboard
                    // This marks the dashboard launch as coming from a marketing-cloud push, so
                    // the flag is set before the dashboard starts.
                    StaticDataApp.isMarketingCloudPns = true;
                    Intent intent = new Intent(ForwardActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else{ //if not login yet -> navigate to landing page
                    Intent intent = new Intent(ForwardActivity.this, LandingOneMobileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }else if(StaticDataApp.isFromEKYC) {
                StaticDataApp.isFromEKYC = false;
                finish();
            }
        }
    }

    /**
     * Opens the add-account screen set up for fund transfer, not QR pay. Unlike goToTransferPage,
     * it sets no task-clearing flags.
     */
    private void goToEmptyAccountFlow() {
        Intent intent = new Intent(ForwardActivity.this, DontHaveDefaultAccountActivity.class);
        intent.putExtra("KEY_DATA_IS_QR_PAY", false);
        intent.putExtra("KEY_DATA_IS_ALLOW_NEW_MODULE_QT", false);
        intent.putExtra("KEY_DATA_IS_FUND_TRANSFER", true);
        startActivity(intent);
        finish();
    }

    /**
     * Opens FundTransferActivity with transferType "link" and clears the task, so the transfer
     * starts from a clean stack.
     */
    private void goToTransferPage() {
        Intent intent = new Intent();
        intent.putExtra("transferType", "link");
        intent.setClass(ForwardActivity.this, FundTransferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * For ACTION_VIEW, the URI checks run in order and only the first match updates state. For any
     * other action, the quick-link flags are reset to false and their values to "".
     */
    private void getActionData(){

        Intent intent = getIntent();
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {

            Uri uri = intent.getData();
            // A whole-URI match is stored as is. Unlike the type-only branch below, this path
            // leaves nextPage untouched.
            if (uri.toString().equals("ocbcnispmobile://onemobile?type=dashboard") || uri.toString().equals("ocbcnispmobile://onemobile?type=ewallet") || uri.toString().equals("ocbcnispmobile://onemobile?type=vkyc")) {
                StaticDataApp.marketingCloudModule = uri.toString();
            } else if (uri.getQueryParameter("trfid") != null) {
                //Quick transfer
                StaticDataApp.goToQuickTransfer = true;
                // The presence of trfid wins over every type-based rule, because it is checked
                // first.
                StaticDataApp.transactionLinkId = uri.getQueryParameter("trfid");
            } else if (uri.getQueryParameter("type") != null && uri.getQueryParameter("Id") != null) {
                //Renewal General Insurance
                StaticDataApp.goToRenewalGIQuickLink = true;
                // Any type value combined with an Id parameter counts as a renewal GI link,
                // whatever that type value is.
                StaticDataApp.renewalGeneralInsuranceId = uri.getQueryParameter("Id");
            } else if (uri.getQueryParameter("type") != null) {
                // Values are compared case-insensitively, so type=DashBoard maps to the dashboard
                // module. Any type that is not recognised is treated as PAL.
                if (uri.getQueryParameter("type").equalsIgnoreCase("securedloan")) {
                    StaticDataApp.goToSecuredLoanQuickLink = true;
                    StaticDataApp.securedLoanEmaiFromUrlParam = uri.getQueryParameter("emailId");
                } else if (uri.getQueryParameter("type").equalsIgnoreCase("dashboard")) {
                    StaticDataApp.marketingCloudModule = "ocbcnispmobile://onemobile?type=dashboard";
                } else if (uri.getQueryParameter("type").equalsIgnoreCase("ewallet")) {
                    StaticDataApp.marketingCloudModule = "ocbcnispmobile://onemobile?type=ewallet";
                } else if (uri.getQueryParameter("type").equalsIgnoreCase("vkyc")) {
                    StaticDataApp.marketingCloudModule = "ocbcnispmobile://onemobile?type=vkyc";
                } else {
                    StaticDataApp.goToPALQuickLink = true;
                }
                // The raw type value is kept for every type-only link, including the PAL fallback.
                StaticDataApp.nextPage = uri.getQueryParameter("type");
            } else if(uri.getQueryParameter("ekyc") != null) {
                StaticDataApp.isFromEKYC = true;
            }
            else {
                // A view URI that matches none of the rules restarts initialisation in a new
                // cleared task.
                Intent initIntent = new Intent(ForwardActivity.this, InitialisationActivity.class);
                initIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(initIntent);
                finish();
            }
        }else{
            // marketingCloudModule and isFromEKYC are not reset here, so values left from an
            // earlier launch still take part in routing.
            StaticDataApp.goToQuickTransfer = false;
            StaticDataApp.transactionLinkId = "";

            StaticDataApp.goToPALQuickLink = false;
            //Renewal General Insurance
            StaticDataApp.goToRenewalGIQuickLink = false;
            StaticDataApp.renewalGeneralInsuranceId = "";
            //Secured Loan
            StaticDataApp.nextPage = "";
            StaticDataApp.goToSecuredLoanQuickLink = false;
            StaticDataApp.securedLoanEmaiFromUrlParam = "";
        }
    }

    private void handleMarketingCloud() {
    }
}
