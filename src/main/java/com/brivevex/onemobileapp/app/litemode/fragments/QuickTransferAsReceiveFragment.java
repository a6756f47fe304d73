/*
 * Shows the receiving side of quick transfer: the default account's QR image, product name and
 * account number, plus buttons to switch to the sender page and to change the account.
 * onCreateView only builds the view holder and wires the buttons; the content is filled in
 * onResume. onResume first refetches the default account when ISubject flags a new one, and
 * otherwise redraws straight from StaticData. The hosting QuickTransferActivity must be passed to
 * setContext before these callbacks run, since every path uses it without a null check.
 */
package com.brivevex.onemobileapp.app.litemode.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.DefaultAccount;
import com.brivevex.onemobileapp.app.litemode.activities.QuickTransferActivity;
import com.brivevex.onemobileapp.app.litemode.views.QuickTransferAsReceiverView;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LiteModeService;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class QuickTransferAsReceiveFragment extends BaseFragment {

    /**
     * Typed as the activity so that switchViewPage, the window and the service calls need no cast.
     */
    private QuickTransferActivity context;
    /**
     * Holder for the tab layout's views, created in onCreateView and read by prepareView and the
     * button listeners.
     */
    private QuickTransferAsReceiverView quickTransferAsReceiverView;

    public QuickTransferAsReceiveFragment() {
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
        View view = inflater.inflate(R.layout.litemode_transaction_tab1, container, false);
        quickTransferAsReceiverView = new QuickTransferAsReceiverView(view);
        setActionForButton();
        onLanguage();

        return view;
    }

    /**
     * Fills the tab from StaticData. Only a logged-in user sees the full account number. A guest
     * sees all but the last three characters replaced by "x", so "1234567890" becomes "xxxxxxx890"
     * before formatting; this needs a number of at least three characters.
     */
    private void prepareView() {
        quickTransferAsReceiverView.getImgQrCode().setImageBitmap(StaticData.accountQRImage);
        quickTransferAsReceiverView.getTvProductName().setText(StaticData.accountProdcutNameDefault);

        if (StaticData.currentUser != null) {
            quickTransferAsReceiverView.getTvAccountNo().setText(Formatter.Account.format(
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

            quickTransferAsReceiverView.getTvAccountNo().setText(Formatter.Account.format(
                    newNumberAccount,
                    SAccountListing.AccountType.SAVING_ACCOUNT)
            );
        }
    }

    private void setActionForButton() {
        // Switching to the sender page is left to the activity.
        quickTransferAsReceiverView.getBtnChangeAsSender().setOnClickListener(view -> context.switchViewPage());
        // Changing the account opens the QR pay module. A guest goes through
        // performLoginThenOpenModule. For a logged-in user, the session dialog timer is stopped
        // and the module is opened directly.
        quickTransferAsReceiverView.getBtnChangeAccount().setOnClickListener(view -> {
            if (StaticData.currentUser == null) {
                performLoginThenOpenModule(context, AccDataPassingBean.MBModules.MBModuleQRPay);
            } else {
                SessionTimer.stopDialogTimer();
                CallMethods.goModule(context, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPay));
            }
        });
    }

    /**
     * The flag is cleared before the fetch, so a later resume does not fetch again.
     * StaticDataApp.defaultAccount is reset, and the QR blocking check picks the source. When it
     * reports true, the account is loaded by the current user's code, which reads
     * StaticData.currentUser; otherwise the new-login fetch is used. Both paths call prepareView
     * when done.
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
     * Runs on every visibility change, whether shown or hidden. It keeps the keyboard closed on
     * this page by setting the window's input mode to always hidden and dismissing any keyboard
     * tied to the focused view.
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



}
