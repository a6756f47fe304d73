/*
 * Shows a success or failure acknowledgement built from intent extras, then decides on its one
 * button where the user goes next. getExtras fills the title, subtitle, status and three routing
 * flags, and prepareView renders the first three from those fields. The button reads shared static
 * state (StaticDataApp.isGetStartAccount and the ISubject new-default-account flag). When a new
 * default account must be loaded, it calls a LiteModeService lookup chosen by isFundTransfer, then
 * isQrPay, then isAllowNewModuleQt. A lookup that returns an account number opens the target
 * screen; otherwise goToEmptyAccountFlow passes the same three flags on to the empty-account
 * screen.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.content.Intent;
import android.os.Bundle;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.QRPayActivity;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.litemode.views.GeneralAcknowledgeView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class GeneralAcknowledgeActivity extends BaseActivity {

    GeneralAcknowledgeView acknowledgeView;
    String title, subtitle;
    boolean isSuccess;
    boolean isAllowNewModuleQt;
    boolean isFundTransfer;
    /**
     * Defaults to true here and in getExtras, so an intent without this extra takes the QR pay
     * route unless isFundTransfer is set.
     */
    boolean isQrPay = true;

    /**
     * getExtras reads these keys and goToEmptyAccountFlow writes them, so the routing flags
     * survive the hop to DontHaveDefaultAccountActivity.
     */
    public static final String KEY_DATA_IS_QR_PAY = "KEY_DATA_IS_QR_PAY";
    public static final String KEY_DATA_IS_ALLOW_NEW_MODULE_QT = "KEY_DATA_IS_ALLOW_NEW_MODULE_QT";
    public static final String KEY_DATA_IS_FUND_TRANSFER = "KEY_DATA_IS_FUND_TRANSFER";

    @Override
    public void setViewHolder() {
        acknowledgeView = ViewHolder(GeneralAcknowledgeView.class);
    }

    @Override
    public void onCreate() {
        prepareView();
        addButtonAction();
    }

    @Override
    public void onLanguage() {
        // The toolbar shows the same qr_saved string whether the acknowledgement is a success or a
        // failure.
        acknowledgeView.getTvToolbarTitle().setText(getResources().getString(R.string.qr_saved));
    }


    @Override
    public void getExtras() {
        Intent i = getIntent();
        title = i.getStringExtra("ackTitle");
        subtitle = i.getStringExtra("ackSubTitle");
        // A missing "ackStatus" extra counts as a failure, which shows the cross icon and the back
        // label.
        isSuccess = i.getBooleanExtra("ackStatus", false);

        isQrPay = i.getBooleanExtra(KEY_DATA_IS_QR_PAY, true);
        isAllowNewModuleQt = i.getBooleanExtra(KEY_DATA_IS_ALLOW_NEW_MODULE_QT, false);
        isFundTransfer = i.getBooleanExtra(KEY_DATA_IS_FUND_TRANSFER, false);
    }

    private void prepareView() {
        acknowledgeView.getTv_title_ack().setText(title);
        acknowledgeView.getTv_subtitle_ack().setText(subtitle);
        // Only the icon and button label depend on the status; the click handler from
        // addButtonAction is the same for success and failure.
        if (isSuccess) {
            acknowledgeView.getImg_status_ack().setImageDrawable(getResources().getDrawable(R.drawable.ic_success));

            acknowledgeView.getBtn_ok_ack().setText(getResources().getString(R.string.ok_button));
        } else {
            acknowledgeView.getImg_status_ack().setImageDrawable(getResources().getDrawable(R.drawable.ic_cross_failed));

            acknowledgeView.getBtn_ok_ack().setText(getResources().getString(R.string.back_button));
        }
    }

    private void addButtonAction() {
        acknowledgeView.getBtn_ok_ack().setOnClickListener(v -> {
            if (StaticDataApp.isGetStartAccount) {
                boolean isNewDefaultAccount = ISubject.getInstance().isNewDefaultAccount();
                // The flag is cleared before any lookup starts, so a second tap finds it false and
                // takes the dashboard branch below.
                if (isNewDefaultAccount) {
                    ISubject.getInstance().setNewDefaultAccount(false);
                    Loading.showLoading(this);
                    // The callbacks below test StaticDataApp.defaultAccount.getAccountNo(), so it
                    // is replaced with a new object before the lookup runs.
                    StaticDataApp.defaultAccount = new DefaultAccount();
                    // Branch order decides the route when several flags are set. Example: with all
                    // three flags false, the final else calls qrPayFlow(true), which leads to
                    // QuickTransferActivity.
                    if (isFundTransfer) {
                        LiteModeService.getDefaultAccount(this, StaticData.currentUser.getUserCode(), (result, response) -> {
                            if (result) {
                                if (StaticDataApp.defaultAccount.getAccountNo() != null) { //Have Default Account
                                    Intent intent = new Intent();
                                    intent.putExtra("transferType", "link");
                                    intent.setClass(GeneralAcknowledgeActivity.this, FundTransferActivity.class);
                                    startActivity(intent);

                                    StaticDataApp.goToQuickTransfer = false;
                                    finish();
                                } else { //don't Have Default Account
                                    goToEmptyAccountFlow();
                                }
                            } else {
                                goToEmptyAccountFlow();
                            }
                        });

                    } else if (isQrPay) {
                        qrPayFlow(false);
                    } else if (isAllowNewModuleQt) {
                        // Unlike the other lookups, this call passes no user code; it hands the
                        // quick transfer module to CallMethods instead of starting a lite-mode
                        // activity.
                        LiteModeService.newGetQuickDefaultAccount(this, this, (result, response) -> {
                            if (result) {
                                if (StaticDataApp.defaultAccount.getAccountNo()!=null) {
                                    CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQuickTransfer));
                                    finish();
                                } else {
                                    goToEmptyAccountFlow();
                                }
                            }else goToEmptyAccountFlow();
                        });
                    } else {
                        qrPayFlow(true);
                    }
                } else {
                    // When no new default account has to be loaded, the start-account state is
                    // cleared and the user returns to the dashboard.
                    StaticDataApp.isGetStartAccount = false;
                    startActivity(new Intent(this, DashboardActivity.class));
                    finish();
                }
            } else {
                // Outside the start-account flow the button only closes this screen.
                finish();
            }

        });
    }


    /**
     * Looks up the default account before login. isQuickTransfer picks QuickTransferActivity when
     * true and QRPayActivity when false. A failed call or a null account number goes to the
     * empty-account flow.
     */
    private void qrPayFlow(boolean isQuickTransfer) {
        LiteModeService.newPreLoginGetDefaultAccount(this, StaticData.currentUser.getUserCode(), this, (result, response) -> {
            if (result) {
                if (StaticDataApp.defaultAccount.getAccountNo()!= null) {
                    if (isQuickTransfer)
                        startActivity(new Intent(this, QuickTransferActivity.class));
                    else
                        startActivity(new Intent(this, QRPayActivity.class));
                    finish();
                } else { //don't Have Default Account
                    goToEmptyAccountFlow();
                }
            } else {
                goToEmptyAccountFlow();
            }
        });
    }

    /**
     * Closes this screen after starting the empty-account screen with all three routing flags, so
     * that screen can resume the same route.
     */
    private void goToEmptyAccountFlow() {
        Intent intent = new Intent(this, DontHaveDefaultAccountActivity.class);
        intent.putExtra(KEY_DATA_IS_QR_PAY, isQrPay);
        intent.putExtra(KEY_DATA_IS_ALLOW_NEW_MODULE_QT, isAllowNewModuleQt);
        intent.putExtra(KEY_DATA_IS_FUND_TRANSFER, isFundTransfer);
        startActivity(intent);
        finish();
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
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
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
        // Inflates the view that GeneralAcknowledgeView binds in setViewHolder.
        return R.layout.litemode_general_acknowledge;
    }

}
