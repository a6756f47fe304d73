/*
 * Lists the current user's accounts and lets a tap make one of them the default account. The
 * account request starts from onCreate and carries the encrypted CIF, user code, language and
 * channel to AccountProfileService. Its callback fills the list and the view's suggestion array,
 * or shows an error. A tap on a complete row sends that account to LiteModeService and opens
 * GeneralAcknowledgeActivity with a success or failure message. Error codes 403 and 500 in either
 * callback are handled as an expired session with a forced logout. Both back paths run through
 * backProcess, which reads a shared static flag.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.AccountInfo;
import com.brivevex.onemobileapp.app.litemode.adapters.SelectAccountAdapter;
import com.brivevex.onemobileapp.app.litemode.views.SelectAccountView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.AccountProfileService;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.ListViewUtil;

import java.util.ArrayList;

public class SelectAccountActivity extends BaseActivity {

    /**
     * View holder bound in setViewHolder; every other method reaches the list, toolbar and back
     * button through it, so that hook must have run before any of them.
     */
    SelectAccountView accountView;
    DeviceDataDAO deviceDataDao;

    boolean isLoaded = false;
    String text = "";

    @Override
    public int setLayout() {
        return R.layout.onemobile_select_account;
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    public void setViewHolder() {
        accountView = ViewHolder(SelectAccountView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao = new DeviceDataDAO(this);
    }

    /**
     * The item listener is attached while the account request is still running; taps only reach it
     * once the callback has set an adapter.
     */
    @Override
    public void onCreate() {
        btnBackAction();
        getEligibleAccount();
        listViewOnClick();
    }

    private void getEligibleAccount() {
        // Dropping the old adapter first leaves the list empty while the request runs, so a reload
        // never shows stale rows.
        accountView.getLvSelectAccount().setAdapter(null);
        Loading.showLoading(this);
        Account acc = new Account();
        acc.setSenderCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        acc.setSenderUserId(StaticData.currentUser.getUserCode());
        acc.setLang(getLanguage());
        acc.setChannel("MB");
        AccountProfileService.listAccount(this, acc, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    // Account numbers are copied in response order into a fixed-size array: with
                    // three accounts returned, suggest holds three numbers at indices 0 to 2, and
                    // an empty response gives an empty array.
                    String[] suggest = new String[response.getResponseBody().getMultipleAccount().size()];
                    for (int x = 0; x < response.getResponseBody().getMultipleAccount().size(); x++) {
                        suggest[x] = response.getResponseBody().getMultipleAccount().get(x).getAccountNo();
                    }
                    accountView.sugestion = suggest;


                    // The list shown is the one returned by AccountInfo.addSection, not the raw
                    // response, and the click listener reads rows back from this list through the
                    // adapter.
                    ArrayList<Account> arrAcc = AccountInfo.addSection(response.getResponseBody().getMultipleAccount());
                    SelectAccountAdapter accountAdapter = new SelectAccountAdapter(SelectAccountActivity.this, arrAcc);
                    accountView.getLvSelectAccount().setAdapter(accountAdapter);
                    // The list height is recomputed from its rows only after the adapter is set,
                    // since measuring earlier would see no rows; loading is dismissed only after
                    // that.
                    ListViewUtil.setListViewHeightBasedOnChildren(accountView.getLvSelectAccount());
                    Loading.cancelLoading();

                } else {
                    Loading.cancelLoading();
                    // Both 403 and 500 count as a lost session: the dialog's button forces a
                    // logout instead of returning to an earlier screen.
                    if (response.getErrorCode().equalsIgnoreCase("403") ||
                            response.getErrorCode().equalsIgnoreCase("500")) {
                        DialogUtil.sessionTimeout(SelectAccountActivity.this,
                                toTranslate(R.string.session_timeout),
                                LocaleHelper.getLanguage(SelectAccountActivity.this),
                                new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        SelectAccountActivity.this.forceLogout(SelectAccountActivity.this);
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        DialogUtil.showDialog(SelectAccountActivity.this, response.getErrorDesc(), SelectAccountActivity.this.getLanguage(), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                // With StaticDataApp.isfromLanding set, CLEAR_TOP, CLEAR_TASK and
                                // NEW_TASK wipe the current task and make the dashboard its root;
                                // otherwise this screen just closes and the previous one shows
                                // again.
                                if (StaticDataApp.isfromLanding) {
                                    startActivity(new Intent(SelectAccountActivity.this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                    finish();
                                } else {
                                    finish();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    private void listViewOnClick() {
        accountView.getLvSelectAccount().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Account acc = (Account) adapterView.getAdapter().getItem(i);
                // A row missing the account number, type or mcBit is ignored without a message;
                // the other fields passed to the service may still be null.
                if (acc.getAccountNo() != null && acc.getAccountType() != null && acc.getMcBit() != null) {
                    Loading.showLoading(SelectAccountActivity.this);
                    LiteModeService.setupDefaultAccount(
                            SelectAccountActivity.this, acc.getAccountNo(),
                            acc.getAccountType(), acc.getAccountCcy(), acc.getMcBit(), acc.getBranchCode(), acc.getProductCode(), acc.getProductName(), getLanguage(), new IBaseResponse() {
                                @Override
                                public void onFinnish(boolean isSuccess, BaseResponse response) {
                                    // Loading is dismissed before every branch, so the spinner
                                    // never outlives the request.
                                    Loading.cancelLoading();
                                    Intent ack = new Intent(SelectAccountActivity.this, GeneralAcknowledgeActivity.class);
                                    if (isSuccess) {
                                        ack.putExtra("ackTitle", SelectAccountActivity.this.getResources().getString(R.string.ack_change_account_success_title));
                                        ack.putExtra("ackSubTitle", SelectAccountActivity.this.getResources().getString(R.string.ack_change_account_success_subtitle));
                                        ack.putExtra("ackStatus", true);
                                        startActivity(ack);
                                        // Only the success path finishes this screen; after a
                                        // failure acknowledgement the user comes back to the
                                        // account list and can pick again.
                                        finish();
                                    } else {
                                        if (response.getErrorCode().equalsIgnoreCase("403") ||
                                                response.getErrorCode().equalsIgnoreCase("500")) {
                                            DialogUtil.sessionTimeout(SelectAccountActivity.this,
                                                    toTranslate(R.string.session_timeout),
                                                    LocaleHelper.getLanguage(SelectAccountActivity.this),
                                                    new ONeDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(@NonNull ONeDialog dialog) {
                                                            SelectAccountActivity.this.forceLogout(SelectAccountActivity.this);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        } else {
                                            ack.putExtra("ackTitle", SelectAccountActivity.this.getResources().getString(R.string.ack_change_account_error_title));
                                            ack.putExtra("ackSubTitle", SelectAccountActivity.this.getResources().getString(R.string.ack_change_account_error_subtitle));
                                            ack.putExtra("ackStatus", false);
                                            startActivity(ack);
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    private void btnBackAction() {
        accountView.getIbtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backProcess();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backProcess();
    }

    /**
     * Shared by the toolbar button and the hardware back key. StaticDataApp.isGetStartAccount is
     * cleared before going to the dashboard, so a later visit falls back to normal back
     * navigation.
     */
    public void backProcess() {

        if (StaticDataApp.isGetStartAccount) {
            StaticDataApp.isGetStartAccount = false;
            startActivity(new Intent(SelectAccountActivity.this, DashboardActivity.class));
            finish();
        } else {
            // super is called directly because this class's onBackPressed delegates here; calling
            // onBackPressed() would recurse.
            super.onBackPressed();
        }
    }

    @Override
    public void onLanguage() {
        accountView.getTvToolbarTitle().setText(toTranslate(R.string.account_select));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dpi = displayMetrics.densityDpi;
        // Only exact density buckets match: a 240 dpi screen gets 26sp, 160 dpi gets 23, 120 dpi
        // gets 21, and any other density, such as 320 dpi, keeps the size from the layout.
        switch (dpi) {
            case DisplayMetrics.DENSITY_HIGH:
                accountView.getTvToolbarTitle().setTextSize(26);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                accountView.getTvToolbarTitle().setTextSize(23);
                break;
            case DisplayMetrics.DENSITY_LOW:
                accountView.getTvToolbarTitle().setTextSize(21);
                break;

        }
    }
}
