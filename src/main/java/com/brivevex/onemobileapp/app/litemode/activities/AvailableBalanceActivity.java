/*
 * Popup that shows the balance of the user's default account for 30 seconds. onCreate fills the
 * static labels. If no default account is cached in StaticData, it first fetches one and caches
 * its fields; otherwise it goes straight to the balance request, which builds its Account from
 * those cached fields. A successful response becomes three rows (available, ledger and hold) shown
 * through AccountBalanceAdapter, and then a countdown starts that closes the activity. onPause
 * cancels the timer, onResume restarts it, and every exit path cancels it.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.adapters.AccountBalanceAdapter;
import com.brivevex.onemobileapp.app.litemode.models.AccountBalance;
import com.brivevex.onemobileapp.app.litemode.views.AvailableBalanceView;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.ILoginSuccess;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.AccountProfileService;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.ListViewUtil;

import java.util.ArrayList;

public class AvailableBalanceActivity extends LoginBaseActivity {

    AvailableBalanceView balanceView;
    /**
     * Null until the first balance is shown. Every use checks for null because the buttons and
     * lifecycle callbacks can fire before the balance arrives.
     */
    CountDownTimer countDownTimer;


    @Override
    public int setLayout() {
        return R.layout.litemode_balance_popup;
    }

    @Override
    public void setViewHolder() {
        balanceView = ViewHolder(AvailableBalanceView.class);
    }

    @Override
    public void onCreate() {
        renderViedData();
        // An empty cached id means no default account has been fetched yet. StaticData fields are
        // static, so after one successful fetch later launches in the same process skip straight
        // to the balance call.
        if (StaticData.accountIdDefault.equalsIgnoreCase("")) {
            getDefaultAccount();
        } else {
            getAvailableBalance();
        }
        setBtnChangeOnTap();
        setBtnDismissOnTap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CountDownTimer.start begins again from the full 30 seconds, so returning to this screen
        // resets the countdown rather than resuming it.
        if (countDownTimer != null)
            countDownTimer.start();
    }

    @Override
    protected void onPause() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        finish();
    }

    private void renderViedData(){
        balanceView.getTvTitle().setText(getResources().getString(R.string.balance_info).toUpperCase());
        balanceView.getTvCountDownTitle().setText(getResources().getString(R.string.balance_info_coutdown));
        balanceView.getBtnOK().setText("OK");
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    public void getDefaultAccount() {

        // This loading indicator is cancelled at the top of the callback; on success,
        // getAvailableBalance shows its own.
        Loading.showLoading(this);
        LiteModeService.getAccountInfo(this, StaticData.currentUser.getUserFuid(), new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {

                Loading.cancelLoading();
                if (isSuccess){
                    StaticData.accountIdDefault = response.getResponseBody().getDefaultAccount().getAccountId();
                    StaticData.accountNoDefault = response.getResponseBody().getDefaultAccount().getAccountNo();
                    StaticData.accountTypeDefault = response.getResponseBody().getDefaultAccount().getAccountType();
                    StaticData.accountCcyDefault = response.getResponseBody().getDefaultAccount().getAccCcy();
                    // The mc bit becomes "Y" only when its string form is "1" (for example
                    // getMcBit() of 1 gives "1" and so "Y"); anything else, null included, gives
                    // "N". getAvailableBalance later uses "N" to choose the single-account branch.
                    StaticData.accountMcBitDefault = ("" + response.getResponseBody().getDefaultAccount().getMcBit()).equals("1") ? "Y" : "N";
                    StaticData.accountBrancCodeDefault = response.getResponseBody().getDefaultAccount().getBranch();
                    StaticData.accountProdcutCodeDefault = response.getResponseBody().getDefaultAccount().getProductCode();

                    StaticData.accountQRImage = BitmapFactory.decodeByteArray(response.getResponseBody().getDefaultAccount().getImageInfo(), 0, response.getResponseBody().getDefaultAccount().getImageInfo().length);
                    getAvailableBalance();
                }else {

                    // On failure, a dialog is shown whose close button dismisses it and then
                    // forces logout.
                    DialogUtil.showDialogWithImage(AvailableBalanceActivity.this, getResources().getString(R.string.sorry),getResources().getString(R.string.please_try_again_later), R.drawable.ic_general_error, "CLOSE".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                            forceLogout(AvailableBalanceActivity.this);
                        }
                    });

                }
            }
        });
    }

    public void getAvailableBalance() {
        Loading.showLoading(this, "Please wait");

        // Every request field comes from StaticData, so this must run after the default account
        // fields are cached, either in an earlier launch or by getDefaultAccount.
        Account account = new Account();
        account.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        account.setUserId(StaticData.currentUser.getUserCode());
        account.setLang(getLanguage());
        account.setAccountNo(StaticData.accountNoDefault);
        account.setAccountType(StaticData.accountTypeDefault);
        account.setMcBit(StaticData.accountMcBitDefault);
        account.setAccountCcy(StaticData.accountCcyDefault);
        account.setBranchCode(StaticData.accountBrancCodeDefault);

        AccountProfileService.getAccountBalance(this, account, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {

                // On failure, loading is cancelled; error code "001" is skipped silently and any
                // other code goes to onError. On success, loading stays visible until initViewData
                // cancels it.
                if (!isSuccess) {
                    Loading.cancelLoading();
                    if (!response.getErrorCode().equalsIgnoreCase("001"))
                        onError(AvailableBalanceActivity.this, response);
                } else {
                    ArrayList<AccountBalance> rangeList = new ArrayList<>();
                    Account account = null;
                    String strAccountNo = "", strAccountName = "";

                    // With mc bit "N" the response holds a single account. Otherwise the
                    // multiple-account list is searched by the cached currency.
                    if (StaticData.accountMcBitDefault.equalsIgnoreCase("N")) {
                        account = response.getResponseBody().getSingleAccount();
                        strAccountNo = account.getAccountNo();
                        strAccountName = account.getProductName();

                        AccountBalance availableBalance = new AccountBalance();
                        availableBalance.setTitle(getResources().getString(R.string.balance_available));
                        availableBalance.setCurrency(account.getAccountCcy());
                        availableBalance.setBalance(account.getAvailableBalance());
                        rangeList.add(availableBalance);

                        AccountBalance ledgerBalance = new AccountBalance();
                        ledgerBalance.setTitle(getResources().getString(R.string.balance_ledger));
                        ledgerBalance.setCurrency(account.getAccountCcy());
                        ledgerBalance.setBalance(account.getBalance());
                        rangeList.add(ledgerBalance);

                        AccountBalance hologBalance = new AccountBalance();
                        hologBalance.setTitle(getResources().getString(R.string.balance_hold));
                        hologBalance.setCurrency(account.getAccountCcy());
                        hologBalance.setBalance(account.getHoldBalance());
                        rangeList.add(hologBalance);


                        initViewData(strAccountName, strAccountNo, rangeList);

                    } else {
                        ArrayList<Account> accountList = response.getResponseBody().getMultipleAccount();
                        // Each account whose currency matches the cached default currency adds
                        // three rows, and the name and number shown are those of the last match.
                        // If none match, the list is empty and both texts stay "". For example,
                        // IDR and USD accounts with a USD default give three USD rows.
                        for (int index = 0; index < accountList.size(); index++) {
                            if (accountList.get(index).getAccountCcy().equalsIgnoreCase(StaticData.accountCcyDefault)) {
                                account = accountList.get(index);
                                strAccountNo = account.getAccountNo();
                                strAccountName = account.getProductName();

                                AccountBalance availableBalance = new AccountBalance();
                                availableBalance.setTitle(getResources().getString(R.string.balance_available));
                                availableBalance.setCurrency(account.getAccountCcy());
                                availableBalance.setBalance(account.getAvailableBalance());
                                rangeList.add(availableBalance);

                                AccountBalance ledgerBalance = new AccountBalance();
                                ledgerBalance.setTitle(getResources().getString(R.string.balance_ledger));
                                ledgerBalance.setCurrency(account.getAccountCcy());
                                ledgerBalance.setBalance(account.getBalance());
                                rangeList.add(ledgerBalance);

                                AccountBalance hologBalance = new AccountBalance();
                                hologBalance.setTitle(getResources().getString(R.string.balance_hold));
                                hologBalance.setCurrency(account.getAccountCcy());
                                hologBalance.setBalance(account.getHoldBalance());
                                rangeList.add(hologBalance);

                            }
                        }
                        initViewData(strAccountName, strAccountNo, rangeList);
                    }
                }
            }
        });
    }

    /**
     * Sets the name, number and adapter, and calls ListViewUtil.setListViewHeightBasedOnChildren
     * on the list. Only then does it hide loading and start the countdown, so the timer begins
     * once the data is on screen.
     */
    private void initViewData(String accountName, String accountNo, ArrayList<AccountBalance> rangeList){
        balanceView.getTvAccountName().setText(accountName);
        balanceView.getTvAccountNo().setText(accountNo);
        AccountBalanceAdapter accountBalanceAdapter = new AccountBalanceAdapter(this, rangeList);
        balanceView.getLvListBalance().setAdapter(accountBalanceAdapter);
        ListViewUtil.setListViewHeightBasedOnChildren(balanceView.getLvListBalance());
        Loading.cancelLoading();
        startCountdown();
    }

    /**
     * Stops the countdown and runs the login flow. When that flow finishes, initDataCurrentUser is
     * called with CHANGEACCOUNT and the returned activity, whatever isSuccess holds.
     */
    private void setBtnChangeOnTap(){
        balanceView.getBtChange().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (countDownTimer != null)
                    countDownTimer.cancel();

                loginONeMobile(new ILoginSuccess() {
                    @Override
                    public void onFinnish(Activity context, boolean isSuccess, com.lib.ocbcnispcore.model.BaseResponse response) {
                        initDataCurrentUser(LandingOneMobileView.loginTo.CHANGEACCOUNT, context);
                    }
                });
            }
        });
    }

    private void setBtnDismissOnTap(){
        balanceView.getBtnOK().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (countDownTimer != null)
                    countDownTimer.cancel();
                finish();
            }
        });
    }

    private void startCountdown(){
        // Runs for 30000 ms with a tick every 1000 ms. onTick shows whole seconds left by integer
        // division, so 29500 ms shows "29". onFinish shows "done!" and closes the activity.
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                balanceView.getTvCountDown().setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                balanceView.getTvCountDown().setText("done!");
                finish();
            }

        };
        countDownTimer.start();
    }

}
