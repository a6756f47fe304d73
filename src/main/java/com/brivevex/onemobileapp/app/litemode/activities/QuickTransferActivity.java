/*
 * Runs the lite-mode quick transfer screen as tabs over a ViewPager, whose adapter is a receiver
 * or sender adapter chosen by the "isReceiver" extra. switchViewPage changes mode by restarting
 * this activity with the opposite extra. Moving to sender first needs the camera permission, and
 * onRequestPermissionsResult completes that switch. prepareTransfer checks a delimited data
 * string, stores the beneficiary and calls doLogin, which logs in when no user is set and then
 * opens either the fund transfer screen or the ask-transfer link flow. The link flow shares a URL
 * through a chooser with request code 200, which onActivityResult answers with a success dialog.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.SecurityTamper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.adapters.QuickTransferAsReceiverAdapter;
import com.brivevex.onemobileapp.app.litemode.adapters.QuickTransferAsSenderAdapter;
import com.brivevex.onemobileapp.app.litemode.views.QuickTransferView;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.GoogleApiServices;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.TabLayoutUtil;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

import java.math.BigDecimal;

public class QuickTransferActivity extends LoginBaseActivity {

    private QuickTransferView quickTransferView;
    /**
     * prepareView sets this before gotoAdapter, and both adapters receive it in their
     * constructors.
     */
    private String moduleBlock = "";

    /**
     * Only prepareTransfer sets these two fields, and goToTransferPage reads them; they stay null
     * if a send starts any other way.
     */
    private String beneAccountId;
    private String beneUserCd;

    @Override
    public void setUpDB() {
        deviceDataDAO = new DeviceDataDAO(this);
    }

    @Override
    public void setViewHolder() {
        quickTransferView = ViewHolder(QuickTransferView.class);
    }

    @Override
    public void onCreate() {
        // The loading indicator shown here is cancelled in onResume.
        Loading.showLoading(this);
        backButton();
        prepareView();
    }

    private void backButton() {
        quickTransferView.getIbtnClose().setOnClickListener(v -> backProcess());
    }

    @Override
    public void onBackPressed() {
        backProcess();
    }

    /**
     * The close button and system back both come here. A logged-in user is sent to the dashboard
     * through initDataCurrentUser after isfromLanding is cleared; otherwise default back handling
     * runs.
     */
    public void backProcess() {
        if (StaticData.currentUser != null) {
            StaticDataApp.isfromLanding = false;
            initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, this);
        } else {
            super.onBackPressed();
        }
    }

    private void prepareView() {
        moduleBlock = "QRPY";
        // The tabs follow the pager's adapter, which gotoAdapter sets afterwards.
        quickTransferView.getTabQuickTransfer().setupWithViewPager(quickTransferView.getPagerQuickTransfer());

        quickTransferView.getTabQuickTransfer().setTabGravity(TabLayout.GRAVITY_FILL);

        TabLayoutUtil.changeTabsFont(this, quickTransferView.getTabQuickTransfer(), "TheSans-B7Bold.otf");

        gotoAdapter();
    }

    private void gotoAdapter() {
        Intent i = getIntent();
        // A missing "isReceiver" extra means receiver mode.
        boolean isReceiver = i.getBooleanExtra("isReceiver", true);
        if (isReceiver) {
            quickTransferView.getPagerQuickTransfer().setAdapter(new QuickTransferAsReceiverAdapter(getSupportFragmentManager(), this, moduleBlock));
        } else {
            quickTransferView.getPagerQuickTransfer().setAdapter(new QuickTransferAsSenderAdapter(getSupportFragmentManager(), this, moduleBlock));
        }
    }

    /**
     * Toggles mode by starting a new instance of this activity with the opposite flag and
     * finishing this one. Only the receiver-to-sender direction checks the camera permission.
     */
    public void switchViewPage() {
        Intent intent = new Intent(this, QuickTransferActivity.class);

        Intent i = getIntent();
        boolean isReceiver = i.getBooleanExtra("isReceiver", true);
        if (isReceiver) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 118 must match the check in onRequestPermissionsResult, which
                // performs the switch once permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 118);
            } else {
                intent.putExtra("isReceiver", false);
                startActivity(intent);
                finish();
            }
        } else {
            intent.putExtra("isReceiver", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Starts the fund transfer screen in "send" mode for the stored beneficiary, without finishing
     * this activity.
     */
    private void goToTransferPage() {
        Intent intent = new Intent();
        intent.putExtra("transferType", "send");
        intent.putExtra("receiverAccountId", beneAccountId);
        intent.putExtra("receiverUserCd", beneUserCd);
        intent.setClass(this, FundTransferActivity.class);
        startActivity(intent);
    }

    /**
     * Creates a transfer link on the server and shares it. For a service URL B, link id 42 and
     * language L, the shared URL is "B/?trfid=42&lang=L".
     */
    private void goToAskTransfer(BigDecimal amount, String notes) {
        Loading.showLoading(this);
        LiteModeService.createTransactionByLink(this,
                amount, notes, (result, response) -> {
                    Loading.cancelLoading();
                    if (result) {
                        final String url = ONCoreHelper.getServiceUrl("liteMode.shareUrl") + "/?trfid=" + response.getResponseBody().getTransferConfirmation().getTransactionLinkId() + "&lang=" + getLanguage();

                        // If shortening fails, the long URL is shared instead. Both texts wrap the
                        // URL between the qr_link_share and qr_link_share_sub strings.
                        GoogleApiServices.getShortenUrl(QuickTransferActivity.this,
                                url, (isUrlResultSuccess, resultUrlResponse) -> {
                                    Loading.cancelLoading();
                                    Intent i = new Intent();
                                    i.setAction(Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    if (isUrlResultSuccess) {
                                        i.putExtra(Intent.EXTRA_TEXT,
                                                toTranslate(R.string.qr_link_share) + " "
                                                        + resultUrlResponse.getResponseBody().getUrlShortent() + " "
                                                        + toTranslate(R.string.qr_link_share_sub));
                                    } else {
                                        i.putExtra(Intent.EXTRA_TEXT,
                                                toTranslate(R.string.qr_link_share) + " "
                                                        + url + " "
                                                        + toTranslate(R.string.qr_link_share_sub));
                                    }

                                    // onActivityResult uses request code 200 to show the
                                    // share-done dialog.
                                    startActivityForResult(Intent.createChooser(i, toTranslate(R.string.share)), 200);

                                });
                    } else {
                        Toast.makeText(this, "transaction created fail", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Only a case-insensitive "send" opens the transfer page; any other type runs the ask-transfer
     * flow with amount and notes. Without a current user, login runs first, then
     * setDefaultSoftworeToken, then the same choice, and finally main is closed.
     */
    public void doLogin(String transferType, BigDecimal amount, String notes) {
        if (StaticData.currentUser == null) {
            loginONeMobile((main, status, from) -> {
                setDefaultSoftworeToken();
                if (transferType.equalsIgnoreCase("send")) {
                    goToTransferPage();
                } else {
                    goToAskTransfer(amount, notes);
                }
                main.finish();
            });
        } else {
            if (transferType.equalsIgnoreCase("send")) {
                goToTransferPage();
            } else {
                goToAskTransfer(amount, notes);
            }
        }
    }

    /**
     * Null, empty or fewer than three parts does nothing at all; extra parts after the third are
     * ignored.
     */
    public void prepareTransfer(String data) {
        if (data != null && !data.equalsIgnoreCase("")) {
            // expected format: accountId|userCd|sha256(accountId + userCd)
            String[] result = data.split("\\|");

            if (result.length > 2) {
                // The hash is compared case-insensitively. Example: for "A1|U1|h", h must equal
                // getBasicSHA256("A1U1"), or a "Data not valid" toast appears.
                String sharaIdSha256 = SecurityTamper.getBasicSHA256(result[0] + result[1]);
                if (sharaIdSha256.equalsIgnoreCase(result[2])) {
                    // Data whose account id equals StaticData.accountIdDefault is rejected with
                    // the same toast.
                    if (!StaticData.accountIdDefault.equalsIgnoreCase(result[0])) {
                        beneAccountId = result[0];
                        beneUserCd = result[1];
                        doLogin("send", null, null);
                    } else {
                        Toast.makeText(this, "Data not valid", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Data not valid", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CallMethods handles the result first. STAY, REFRESH and LOGOUT consume it, with REFRESH
        // also setting isLoadDashboard and LOGOUT forcing a logout. Only other results reach the
        // share check or super.
        CallMethods.CallResultBean callResultBean = CallMethods.onActivityResultV3(requestCode, resultCode, data);

        boolean isResult = false;
        switch (callResultBean.getTypeStatus()) {
            case STAY:
                isResult = true;
                break;
            case REFRESH: {
                isResult = true;
                StaticDataApp.isLoadDashboard = true;
                break;
            }
            case LOGOUT: {
                isResult = true;
                forceLogout(this);
                break;
            }
        }
        if (!isResult) {
            if (requestCode == 200) { //for share
                DialogUtil.successDialog(this, "Share Done",
                        getLanguage(),
                        Dialog::dismiss);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 118 comes from switchViewPage. An empty grantResults array, as when the request is
        // interrupted, is treated the same as a denial and shows the camera dialog.
        if (requestCode == 118) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(this, QuickTransferActivity.class);
                intent.putExtra("isReceiver", false);
                startActivity(intent);
                finish();
            } else {
                DialogUtil.showDialog(this, toTranslate(R.string.permission_secure_camera),
                        getLanguage(),
                        Dialog::dismiss);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        // Clears the loading shown in onCreate once the screen is visible again.
        Loading.cancelLoading();
        super.onResume();
    }

    /**
     * Each lifecycle override below reports the event to the Dynatrace callback before calling
     * super.
     */
    @Override
    protected void onCreate(Bundle bundle) {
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
    public boolean onSessionFinished() {
        return false;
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

    @Override
    public int setLayout() {
        // Inflates the view that QuickTransferView binds in setViewHolder.
        return R.layout.litemode_tranaction;
    }

}
