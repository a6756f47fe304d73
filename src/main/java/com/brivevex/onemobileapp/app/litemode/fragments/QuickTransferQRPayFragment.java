/*
 * Shows the QR payment page: the default account's product name and number, a QR image whose
 * visibility follows the QR blocking check, a button that starts QR payment and a link to change
 * the account. onCreateView binds the views and wires the listeners, but the content is filled in
 * onResume, after a refetch of the default account when ISubject flags a new one. The routes
 * depend on two facts: whether StaticData.currentUser is set, and what
 * LiteModeService.checkQRBlockingModule reports. The QuickTransferActivity given to setContext
 * serves as both context arguments of that check.
 */
package com.brivevex.onemobileapp.app.litemode.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.activities.QuickTransferActivity;
import com.brivevex.onemobileapp.app.litemode.activities.SelectAccountActivity;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class QuickTransferQRPayFragment extends BaseFragment {

    /**
     * Typed as the activity so that loginONeMobile, initDataCurrentUser and the window calls need
     * no cast.
     */
    private QuickTransferActivity context;

    private CTextView tvAccount;
    private CTextView tvTanda;
    private ImageView ivQris;

    public QuickTransferQRPayFragment() {
        setArguments(new Bundle());
    }

    public void setContext(QuickTransferActivity context) {
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.litemode_qrpay_transaction_tab3, container, false);
        tvAccount = view.findViewById(R.id.tvAccount);
        tvTanda = view.findViewById(R.id.tvTanda);
        ivQris = view.findViewById(R.id.ivQris);
        setActionForButton(view);

        return view;
    }

    /**
     * Starts the QR blocking check and fills the text views at once. The QR image is hidden when
     * the check reports true and shown otherwise, whenever the callback runs. For a guest, the
     * account number is masked to its last three characters, so "1234567890" becomes "xxxxxxx890";
     * this needs at least three characters.
     */
    private void prepareView() {
        LiteModeService.checkQRBlockingModule(context, context, (aBoolean, response) -> {
            if (aBoolean) {
                ivQris.setVisibility(View.GONE);
            }else {
                ivQris.setVisibility(View.VISIBLE);
            }
        });
        tvTanda.setText(StaticData.accountProdcutNameDefault);
        if (StaticData.currentUser != null) {
            tvAccount.setText(Formatter.Account.format(
                    StaticData.accountNoDefault,
                    SAccountListing.AccountType.SAVING_ACCOUNT));
        } else {
            // Mask all but the last three digits of the account number
            String newNumberAccount = StaticData.accountNoDefault.replace(
                    StaticData.accountNoDefault.substring(0, StaticData.accountNoDefault.length() - 3),
                    Parser.repeat("x", StaticData.accountNoDefault.length() - 3)
            );

            Formatter.Account.format(
                    StaticData.accountNoDefault,
                    SAccountListing.AccountType.SAVING_ACCOUNT
            );

            tvAccount.setText(Formatter.Account.format(
                    newNumberAccount,
                    SAccountListing.AccountType.SAVING_ACCOUNT)
            );
        }
    }

    /**
     * The start button runs inside Click.onlyOne and does nothing while loginInProgress is set. A
     * guest is sent to performLogin. For a logged-in user, the dialog timer is stopped and the QR
     * payment module is opened.
     */
    private void setActionForButton(View view) {
        CButton btnGetStartedDefaultAccount = view.findViewById(R.id.btnGetStartedDefaultAccount);
        btnGetStartedDefaultAccount.setOnClickListener(view1 -> {
            Click.onlyOne(() -> {
                if (!loginInProgress) {
                    if (StaticData.currentUser == null) {
                        performLogin(context);
                    } else {
                        SessionTimer.stopDialogTimer();
                        CallMethods.goModule(context, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPayment));
                    }
                }
            });
        });

        CTextView tvChangeDefaultAccount = view.findViewById(R.id.tvChangeDefaultAccount);
        // Changing the account runs the QR blocking check first and then takes one of four routes.
        // Guest and true: log in through the activity, then initialise the user for the
        // change-account flow. Guest and false: log in and open the payment-account module. Logged
        // in and true: open SelectAccountActivity. Logged in and false: stop the dialog timer and
        // open the payment-account module.
        tvChangeDefaultAccount.setOnClickListener(view1 -> {
            LiteModeService.checkQRBlockingModule(context, context, (aBoolean, response) -> {
                if (StaticData.currentUser == null) {
                    if (aBoolean) {
                        context.loginONeMobile((activity, aBoolean1, response1) ->
                                context.initDataCurrentUser(LandingOneMobileView.loginTo.CHANGEACCOUNT, activity));
                    }else {
                        performLoginThenOpenModule(context, AccDataPassingBean.MBModules.MBModuleQRPaymentAccount);
                    }
                } else {
                    if (aBoolean) {
                        startActivity(new Intent(context, SelectAccountActivity.class));
                    }else {
                        SessionTimer.stopDialogTimer();
                        CallMethods.goModule(context, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPaymentAccount));
                    }
                }
            });

        });
    }


    /**
     * Follows the same refetch rule as the receive page. It clears the ISubject flag, resets
     * StaticDataApp.defaultAccount, and loads by user code when the check reports true or through
     * the new-login fetch otherwise, then calls prepareView. With no flag set, it redraws at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ISubject.getInstance().isNewDefaultAccount()) {
            ISubject.getInstance().setNewDefaultAccount(false);
            LiteModeService.checkQRBlockingModule(context, context, (aBoolean, response) -> {
                Loading.showLoading(context);
                StaticDataApp.defaultAccount = new DefaultAccount();
                if (aBoolean) {
                    LiteModeService.getDefaultAccount(context, StaticData.currentUser.getUserCode(), (aBoolean1, response1) -> prepareView());
                } else {
                    LiteModeService.newLoginGetDefaultAccount(context, context, (aBoolean1, response1) -> prepareView());
                }

            });
        } else {
            prepareView();
        }
    }

    /**
     * Runs on every visibility change and keeps the keyboard hidden on this page, the same way the
     * other quick-transfer pages do.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Does no work. This page's text comes from the layout and prepareView, and onCreateView does
     * not call this method.
     */
    @Override
    public void onLanguage() {

    }
}
