/*
 * Shows the saved details of one payment or purchase recipient, and offers edit, delete and a
 * quick jump into a new payment or purchase. An anonymous SettingMRDetailUiHelper does the screen
 * work and calls back into this activity for its bean, the edit click, the delete click and the
 * quick action. All of these read the inherited settingMRResultBean, whose bene type picks the
 * PAYMENT or PURCHASE branch. Deleting goes through a yes/no dialog, and a yes answer sends the
 * delete request with the payee id; on success the screen returns to the recipient list. setupData
 * must run before setupLayout, because setupLayout uses the helper that setupData creates.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.payment.BillPymtGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.purchase.PurchaseGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.uihelper.SettingMRDetailUiHelper;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneDeletePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewPayee;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class SettingMREditPPActivity extends BaseSettingManageRecipientActivity implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {
    /**
     * Created in setupData and used by setupLayout, so it is null until setupData has run.
     */
    private SettingMRDetailUiHelper settingMRDetailUiHelper;

    @Override
    protected int innerContentId() {
        // The layout id comes from the helper's static method, so it is available before the
        // helper instance exists.
        return SettingMRDetailUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        settingMRDetailUiHelper = new SettingMRDetailUiHelper(){
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SettingMREditPPActivity.this;
            }

            @Override
            public SettingMRDetailUiHelperBean getSettingMRDetailUiHelper() {
                // The bean is built on demand from the bene type; any type other than PAYMENT or
                // PURCHASE makes defineDetailUiHelperBean throw.
                return defineDetailUiHelperBean(settingMRResultBean.getBeneType());
            }

            @Override
            public void onStarClick(View starView) {

            }

            @Override
            public void onEditClick(View editView) {
                nextWithRefreshSession(new Intent(SettingMREditPPActivity.this, SettingMREditPPInformation.class));
            }

            @Override
            public void onDeleteClick(View deleteView) {
                // This only asks for confirmation; the delete request is sent from yesClicked,
                // which this activity implements as the dialog callback.
                ShareYesNoDialogFragment.newInstance(
                        new ShareYesNoDialogFragment.ShareYesNoBean(
                                getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipient),
                                getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipientMessage))
                ).show(SettingMREditPPActivity.this.getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
            }

            @Override
            public void onQuickActionClick(String quickActionTitle) {
                // The quick action ignores its title and routes by bene type alone.
                goToPurchaseOrPayment(settingMRResultBean.getBeneType());
            }
        };
        settingMRDetailUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        settingMRDetailUiHelper.setupLayout();
        // The star reflects the favourite flag already held in the result bean; nothing on this
        // screen changes that flag.
        settingMRDetailUiHelper.toggleFavouriteStartIcon(settingMRResultBean.getPaymentPurchaseInstance().isFav());
    }

    @Override
    public void yesClicked(String yesTag) {
        Loading.showLoading(SettingMREditPPActivity.this);
        // Deletion is keyed only on the payee id taken from the view-payee data held in the result
        // bean.
        new SetupWS().manageBeneficiaryDeletePayee(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getPayeeId(), new SimpleSoapResult<SManageBeneDeletePayee>(SettingMREditPPActivity.this) {
            // Starts false and is set only when the server answers with an account-not-found
            // status, so isSkipError() reports true only in that case.
            private boolean isSkipError;

            @Override
            public void taskEndResult(SManageBeneDeletePayee item) {
                Loading.cancelLoading();
                // On success the screen leaves through the base class's return to the recipient
                // list, passing a new empty Intent.
                backToRecipientListRefresh(new Intent());
            }

            @Override
            public boolean isSkipError() {
                return isSkipError;
            }

            @Override
            public void taskEndServerError(SManageBeneDeletePayee ws, boolean isErrorSession) {
                // Only the account-not-found status gets its own dialog here; any other server
                // status leaves isSkipError false.
                if (isAccountNotFoundErrorCodeSettingMRPP(ws.getObHeader().getStatusCode())) {
                    isSkipError=true;
                    ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                            getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                            getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                            getString(R.string.mb2_share_lbl_ok)
                    )).show(SettingMREditPPActivity.this.getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                }
            }
        });
    }

    @Override
    public void noClicked(String noTag) {

    }

    /**
     * Builds the detail bean for the bene type and, as a side effect, overwrites the result bean's
     * alias with the biller name. Both branches produce a header row (the true flag) and two
     * label/value rows. PURCHASE takes its labels from the server's label1 and label2, while
     * PAYMENT uses fixed organisation and meter-number strings. For example, a PURCHASE payee
     * whose label2 is "Customer ID" gets the subtitle prefix "Customer ID: " followed by its
     * biller customer id.
     */
    private SettingMRDetailUiHelper.SettingMRDetailUiHelperBean defineDetailUiHelperBean(SSetManRecBeneficiary.BeneType beneType) {
        SettingMRResultBean.ResultPaymentPurchase paymentPurchaseInstance = settingMRResultBean.getPaymentPurchaseInstance();
        SManageBeneViewPayee viewPayee = settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee();
        List<StyleHeaderValue> detailList;
        switch (beneType) {
            case PURCHASE:
                paymentPurchaseInstance.setAlias(viewPayee.getBillerName());

                detailList = new ArrayList<>();
                detailList.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientRecipientDetail), true));
                detailList.add(new StyleHeaderValue(viewPayee.getLabel1(), viewPayee.getBillerName(), ""));
                detailList.add(new StyleHeaderValue(viewPayee.getLabel2(), viewPayee.getBillerCustId(), ""));

                // The arguments are the nickname as title, the label prefix with a colon and
                // space, the customer id, the BUY action label, and the rows.
                return new SettingMRDetailUiHelper.SettingMRDetailUiHelperBean(viewPayee.getNickNameBillerName(), viewPayee.getLabel2() + ": ", viewPayee.getBillerCustId(), getString(R.string.mb2_settings_lbl_recipientBUY), detailList);
            case PAYMENT:
                paymentPurchaseInstance.setAlias(viewPayee.getBillerName());

                detailList = new ArrayList<>();
                detailList.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientRecipientDetail), true));
                detailList.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientOrganizationName), viewPayee.getBillerName(), ""));
                detailList.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientMeterNumberCustId), viewPayee.getBillerCustId(), ""));

                // Same shape as PURCHASE, but with the PAY action label and the fixed meter-number
                // label as the prefix.
                return new SettingMRDetailUiHelper.SettingMRDetailUiHelperBean(viewPayee.getNickNameBillerName(), getString(R.string.mb2_settings_lbl_recipientMeterNumberCustId) + ": ", viewPayee.getBillerCustId(), getString(R.string.mb2_settings_lbl_recipientPAY), detailList);
            default:
                // Any other bene type is rejected outright rather than shown with empty rows.
                throw new RuntimeException("this class only supported PAYMENT and PURCHASE");
        }
    }

    /**
     * Opens the purchase or bill payment start screen for the bene type; for any other type no
     * intent is built and this activity just finishes.
     */
    private void goToPurchaseOrPayment(SSetManRecBeneficiary.BeneType beneType) {
        final Intent intent;
        switch (beneType) {
            case PURCHASE:
                intent = new Intent(this, PurchaseGetStartedActivity.class);
                break;
            case PAYMENT:
                intent = new Intent(this, BillPymtGetStartedActivity.class);
                break;
            default:
                intent = null;
                break;
        }

        if (intent == null) {
            finish();
        } else {
            startActivity(intent);
        }
    }
}
