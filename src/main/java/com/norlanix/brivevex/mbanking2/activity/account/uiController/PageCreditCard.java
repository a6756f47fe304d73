/*
 * Drives the credit card detail page: resetData fills the top rows, the view-more limits and the
 * unbilled transaction list from an SAccountDetail, and the click handlers turn user actions into
 * web service calls or new activities. Changing the PIN first calls cardRetrieveInformation and
 * opens the PIN input screen only when that call succeeds, turning known error codes into dialogs.
 * Downloading the unbilled statement passes through a confirm dialog, a storage permission check
 * and retrieveUnbilledCreditCardStatement, then saves the reply as a PDF and posts a notification.
 * The sAccountDetail field is replaced on each resetData or refreshHistory call and is read by the
 * title and click handlers.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.CreditCardChangePinInputActivity;
import com.norlanix.brivevex.mbanking2.activity.account.EStatementActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCInstallmentActivity;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountRetrieUnbilledCCStmnt;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardRetrieveInformation;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.DownloadFile;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.NotificationUtil;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.io.Serializable;

public class PageCreditCard extends BaseAccountPage {
    private static final long serialVersionUID = 2803759198639608087L;
    private SAccountListing sAccountListing;
    /**
     * Hides the inherited field of the same name, so the methods in this class read and write this
     * copy.
     */
    private SAccountDetail sAccountDetail;

    private DialogFactory.DialogHost dialogFragmentShow;

    public PageCreditCard(String index, SAccountListing sAccountListing, SAccountDetail detail, Context context) {
        super(index, sAccountListing, detail, context);
        // Keeps the listing so that onRecyclerClick can later pass it to the installment screen.
        this.sAccountListing = sAccountListing;
        this.sAccountDetail = detail;
    }

    /**
     * Only appends to the icon and row lists, so a second call without clearing them adds the rows
     * again. Amounts are shown as the currency, a space and the value; for example, ccy USD and
     * balance 120.00 give USD 120.00. Each label is paired with a fixed getter: available limit
     * with getAvailableBalance, credit limit with getHoldBalance, last statement with getBalance
     * and minimum payment with getEstimatedAmount.
     */
    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        this.sAccountDetail = sAccountDetail;
        // The download icon is added before the statement list icon, and onClickRight tells the
        // two apart by these drawable ids.
        rightActionDrawableIds.add(R.drawable.icon_download);
        rightActionDrawableIds.add(R.drawable.ic_docs_dark);
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(yourTotalTransaction));
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountDetail.getAccountCcy() + " ", sAccountDetail.getOverdraftBalance()));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3("", sAccountDetail.getCcNumber()));

        // The PIN button appears only when isShowCCPN() is true. It is enabled only for a
        // non-empty card number whose first character is not 6; for example, 4111-... enables it,
        // while 6011-... shows it disabled.
        boolean isEnableCCPin = false;

        if(isShowCCPN()) {
            if (sAccountDetail.getCcNumber().length() > 0) {
                if (!sAccountDetail.getCcNumber().substring(0, 1).equalsIgnoreCase("6")) {
                    isEnableCCPin = true;
                }
            }
            accountTopUiBeen.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(changePin, isEnableCCPin)));
        }
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle1(creditCardDetail));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(availableLimit, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getAvailableBalance())));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(creditLimit, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getHoldBalance())));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(lastStatementBalance, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getBalance())));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(minimumPayment, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getEstimatedAmount())));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(due, sAccountDetail.getMaturityDate()), new StyleHeaderValue(points, sAccountDetail.getPointAvailable())));
        // The header row goes in before refreshHistory appends the first page of transactions, so
        // the header stays above them.
        accountDetailBeen.add(AccountDetailBean.getStyle1(unbilledTransactionHistory));
        refreshHistory(context, sAccountDetail, 1);
    }

    /**
     * Opens the installment screen only for rows that refreshHistory marked as eligible, passing
     * the listing, the current detail and the tapped row as extras.
     */
    @Override
    public void onRecyclerClick(Context context, AccountDetailBean accountDetailBean) {
        super.onRecyclerClick(context, accountDetailBean);
        if (accountDetailBean.isAbleToInstallment()) {
            Intent intent = new Intent(context, OACCInstallmentActivity.class);
            intent.putExtra("key account listing", (Serializable) sAccountListing);
            intent.putExtra("key account detail", sAccountDetail);
            intent.putExtra("KEY_DATA_ACCOUNT_TRX_HISTORY", accountDetailBean);
            context.startActivity(intent);
        }
    }

    /**
     * Appends two rows per transaction, the transaction itself and a style16 row, without clearing
     * earlier rows; for example, three transactions add six rows. Each amount goes through
     * convertTransactionHistoryAmount with the sign and then convertCurrencyAmount with the
     * account currency.
     */
    @Override
    public void refreshHistory(Context context, SAccountDetail sAccountDetail, int pageNo) {
        this.sAccountDetail = sAccountDetail;
        for (int i = 0; i < sAccountDetail.getAccountTransactionHistoryBeanList().size(); i++) {
            SAccountTraxHistory sAccountTraxHistory = sAccountDetail.getAccountTransactionHistoryBeanList().get(i);
            AccountDetailBean bean = AccountDetailBean.getStyle2(true,
                    sAccountTraxHistory,
                    new StyleHeaderValue(sAccountTraxHistory.getTransactionDate(), sAccountTraxHistory.getTransDescription()),
                    SHUtils.convertCurrencyAmount(sAccountDetail.getAccountCcy(), SHFormatter.convertTransactionHistoryAmount(sAccountTraxHistory.getSign(), sAccountTraxHistory.getAmount())),
                    true);
            // A row is offered for installment only when the OA_CC_INSTALLMENT module is allowed
            // and the transaction itself is eligible. In every other case the flag is set to
            // false.
            if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_CC_INSTALLMENT)) {
                bean.setAbleToInstallment(sAccountTraxHistory.isEligibleInstallment());
            } else {
                bean.setAbleToInstallment(false);
            }
            accountDetailBeen.add(bean);
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public String getTitle()
    {
        // Relies on sAccountDetail, which the constructor sets and resetData and refreshHistory
        // replace.
        return sAccountDetail.getProductName();
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {

    }

    @Override
    public void onClick(Context context, String textName, TopUiButtonBean topUiButtonBean) {
        // A disabled button, such as the PIN button for a card number starting with 6, does
        // nothing.
        if(!topUiButtonBean.isEnable())
            return;

        if(textName.equals(pay)) {
            new GoModule.Payment().goFromCreditCard(context, sAccountDetail);
        }else if(textName.equals(changePin)) {
            new AppsFlyer(context).setAppsFlyerEvent("start_pincc_changecreate");

            // Dashes are removed before the service call; for example, 1234-5678-9012-3456 becomes
            // 1234567890123456. The same stripped number is passed on to the PIN screen.
            final String cardNo = sAccountDetail.getCcNumber().replace("-", "");
            Loading.showLoading(context);
            // The loading indicator shown just above is cancelled in both the success callback and
            // the server error callback.
            new SetupWS().cardRetrieveInformation(cardNo, new SimpleSoapResult<SCardRetrieveInformation>(context) {
                // Starts false and becomes true once taskEndServerError runs, and isSkipError
                // reports its current value.
                boolean isSkip = false;

                @Override
                public void taskEndResult(SCardRetrieveInformation cardRetrieveInformation) {
                    Loading.cancelLoading();

                    Intent intent = new Intent(context, CreditCardChangePinInputActivity.class);
                    intent.putExtra("change pin credit card number", cardNo);
                    intent.putExtra("product name", sAccountDetail.getProductName());
                    context.startActivity(intent);
                }

                @Override
                public boolean isSkipError() {
                    return isSkip;
                }

                @Override
                public void taskEndServerError(SCardRetrieveInformation sCardRetrieveInformation, boolean isShow) {
                    isSkip = true;
                    Loading.cancelLoading();

                    // Only the four listed status codes show a dialog, and two of them share one
                    // title and text. Any other code just dismisses the loading indicator.
                    String sCode = sCardRetrieveInformation.getObHeader().getStatusCode();
                    if (sCode.equalsIgnoreCase("omni.03002")) {
                        promptDialogError(
                                context,
                                context.getString(R.string.mb2_cc_change_pin_card_block_dialog_title),
                                context.getString(R.string.mb2_cc_change_pin_card_block_dialog_desc)
                        );
                    } else if (sCode.equalsIgnoreCase("omni.03005")) {
                        promptDialogError(
                                context,
                                context.getString(R.string.mb2_cc_change_pin_data_invalid_dialog_title),
                                context.getString(R.string.mb2_cc_change_pin_data_invalid_dialog_desc)
                        );
                    } else if (
                            sCode.equalsIgnoreCase("omni.03003") ||
                                    sCode.equalsIgnoreCase("omni.03004")
                    ) {
                        promptDialogError(
                                context,
                                context.getString(R.string.mb2_cc_change_pin_card_inactive_dialog_title),
                                context.getString(R.string.mb2_cc_change_pin_card_inactive_dialog_desc)
                        );
                    }
                }
            });
        }
    }

    @Override
    public void onClickRight(Context context, View view, int id)
    {
        // The base handling runs first. Then the id, which is one of the drawable ids added in
        // resetData, chooses the action.
        super.onClickRight(context, view, id);

        if (id == R.drawable.ic_docs_dark) {
            requestEstatementList(context, getIndex());
        } else if(id == R.drawable.icon_download) {
            SHAlert.showAlertDialog(context, null, context.getString(R.string.mb2_ao_lbl_ccUnbilled), context.getString(R.string.btnOK), context.getString(R.string.mb2_common_alert_cancelBtn), new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Only the positive button continues. Without storage access it asks for
                    // permission with code STORE_REQUEST, which onRequestPermissionsResult checks. Below
                    // API 23 without access, nothing happens.
                    dialog.dismiss();
                    if(which.equals(DialogAction.POSITIVE)) {
                        if(PermissionHelper.canAccessStore((Activity) context))
                            requestRetrieveUnbilledCCStatement(context, sAccountDetail.getCcNumberRaw());
                        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((Activity)context).requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                        }
                    }
                }
            });
        }
    }

    /**
     * context must be a BaseSessionActivity, because the cast below would otherwise throw
     * ClassCastException. The e-statement screen is started through nextWithRefreshSession with
     * the current detail and a month count.
     */
    private void requestEstatementList(Context context, String index) {
        Intent intent = new Intent(context, EStatementActivity.class);
        intent.putExtra("account_detail_bean", sAccountDetail);
        intent.putExtra("no_of_month", 24); // 2 years
        ((BaseSessionActivity) context).nextWithRefreshSession(intent);
    }

    /**
     * noCC is the raw card number, while the formatted card number is the one passed to
     * base64ToPdf with the statement data. The loading indicator is cancelled when the reply
     * arrives and again when the file task completes or fails. Each outcome posts a notification
     * with a success flag, and on failure the file path is null.
     */
    private void requestRetrieveUnbilledCCStatement(final Context context, String noCC) {
        Loading.showLoading(context);
        new SetupWS().retrieveUnbilledCreditCardStatement(noCC, new SimpleSoapResult<SAccountRetrieUnbilledCCStmnt>(context) {
            @Override
            public void taskEndResult(SAccountRetrieUnbilledCCStmnt sAccountRetrieUnbilledCCStmnt) {
                Loading.cancelLoading();
                new DownloadFile().base64ToPdf(context,
                        sAccountRetrieUnbilledCCStmnt.getUnbilledCreditCardStatement(),
                        sAccountDetail.getCcNumber(),
                        new DownloadFile.DownloadTask() {
                            @Override
                            public void onComplete(String fileName, String filePath) {
                                new NotificationUtil().notificationPDFDownloadShow(context, filePath, true);
                                Loading.cancelLoading();
                            }

                            @Override
                            public void onFail(String fileName) {
                                new NotificationUtil().notificationPDFDownloadShow(context, null, false);
                                Loading.cancelLoading();
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Checks storage access again rather than reading grantResults, and does so only for
        // STORE_REQUEST. Any other request code, or access still missing, leaves the download
        // unstarted.
        if(requestCode == PermissionHelper.STORE_REQUEST && PermissionHelper.canAccessStore((Activity) context)) {
            requestRetrieveUnbilledCCStatement(context, sAccountDetail.getCcNumberRaw());
        }
    }

    /**
     * Shows an error dialog with a red title through showProgressDialog, and its button only
     * dismisses the dialog.
     */
    private void promptDialogError(final Context context, String title, String message) {
        showProgressDialog(context, title, message, R.color.btnRed, new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true unless the comma-separated module flag list contains the CREDIT_CARD_PIN value,
     * compared ignoring case. For example, flags A,B give true, while a list with an entry equal
     * to that value gives false. Because the method is static and reads the flags on each call,
     * resetData sees the current flags.
     */
    public static boolean isShowCCPN() {
        String listModule=ISubject.getInstance().getModuleTypeFlag();

        String[] moduleList;

        boolean f = true;

        moduleList = listModule.split(",");
        if (moduleList.length > 0) {
            for (String module : moduleList) {
                if (BaseTopbarActivity.ModuleEnum.CREDIT_CARD_PIN.getValue().equalsIgnoreCase(module)) {
                    f = false;
                    break;
                }
            }
        }

        return f;
    }

    @Override
    public boolean canRefreshHistory() {
        return true;
    }
}
