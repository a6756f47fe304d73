/*
 * Shows the outcome of a quick fund transfer and lets the user save or share a screenshot of it.
 * Hooks overridden from LoginBaseActivity bind the view holder, read intent extras and supply the
 * layout. prepareView reads the transaction from the static FundTransferView.qrTransferACKModel;
 * only the failure message comes from the extras. Save and share both capture the screen into a
 * field and store it. Share then opens a chooser under request code 300, which onActivityResult
 * answers with a confirmation dialog. The back key and the OK button both lead to the dashboard
 * through initDataCurrentUser.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ImageUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.models.FastTransferTrx;
import com.brivevex.onemobileapp.app.litemode.models.TransactionModel;
import com.brivevex.onemobileapp.app.litemode.views.FundTransferAcknowledgeView;
import com.brivevex.onemobileapp.app.litemode.views.FundTransferView;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.util.Formatter;

import java.io.File;
import java.util.Date;
import java.util.Objects;

public class FundTransferAcknowledgeActivity extends LoginBaseActivity {

    String beneUserName;
    String beneAccountNo;
    String beneAccountCcy;
    Boolean transactionStatus;
    String transferAmount;
    /**
     * Shown as the detail line when the transfer status is not "S".
     */
    String errorMessage;

    FundTransferAcknowledgeView ackView;

    /**
     * Holds the latest capture and is overwritten on every share or save click.
     */
    Bitmap screenshot;
    /**
     * The name is set once in prepareView as "<current millis>.jpg", so every save during one
     * visit to this screen reuses the same name.
     */
    String screenshotName;

    Date createdDate;

    @Override
    public void setViewHolder() {
        ackView = ViewHolder(FundTransferAcknowledgeView.class);
    }

    @Override
    public void onCreate() {
        // Installs a VM policy that detects nothing, which replaces any existing VM policy, so
        // VM-level checks such as file URI exposure do not run while sharing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        prepareView();
        addActionForButton();
    }

    @Override
    public void getExtras() {
        beneUserName = getIntent().getStringExtra("beneUserName");
        beneAccountNo = getIntent().getStringExtra("beneAccountNo");
        beneAccountCcy = getIntent().getStringExtra("beneAccountCcy");
        // A missing extra counts as a failed transfer.
        transactionStatus = getIntent().getBooleanExtra("transactionStatus", false);
        transferAmount = getIntent().getStringExtra("transferAmount");
        errorMessage = getIntent().getStringExtra("errorMessage");
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it reloads the user data and goes to the
        // dashboard.
        initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, FundTransferAcknowledgeActivity.this);
    }

    @SuppressLint("ResourceAsColor")
    private void prepareView() {

        // Only the first entry of the non-registered-account list is displayed.
        TransactionModel transaction = FundTransferView.qrTransferACKModel.getQuickFundsTransfer().getFundTransferForm().getListNonRegisteredAccount().get(0);

        FastTransferTrx fastTransferTrx = FundTransferView.qrTransferACKModel.getFastTransferTrx();

        String formatTime = "yyyy-MM-dd HH:mm:ss";
        // The transfer date is formatted as yyyy-MM-dd HH:mm:ss and shown after "at " in both
        // outcomes.
        String strDate = Parser.dateToStringFormat(transaction.getTransferDate(), formatTime);

        // Only the status "S" gets the success texts. Any other status shows the error message
        // from the extras in dark red.
        if(transaction != null && transaction.getTransferStatus().equals("S")){
            ackView.getTvAckLabel01().setText(getResources().getString(R.string.transfer_ack_success));
            ackView.getImgAckStatus().setImageDrawable(getResources().getDrawable(R.drawable.ic_success));
            ackView.getTvAckLabel11().setText("at " + strDate);
            ackView.getTvAckLabel07().setText(toTranslate(R.string.transfer_ack_success_detail));
        }else{
            ackView.getTvAckLabel01().setText(getResources().getString(R.string.transfer_ack_fail));
            ackView.getImgAckStatus().setImageDrawable(getResources().getDrawable(R.drawable.ic_cross_failed));
            ackView.getTvAckLabel11().setText("at " + strDate);
            ackView.getTvAckLabel07().setText(errorMessage);
            ackView.getTvAckLabel07().setTextColor(Color.argb(255, 171,0,20));
        }

        createdDate = new Date();

        screenshotName = System.currentTimeMillis()+".jpg";

        ackView.getTvAckLabel02().setText(getResources().getString(R.string.transfer_ack_to));
        ackView.getTvAckLabel03().setText(transaction.getBeneAccountName());
        // The account number is formatted as a saving account with the currency in parentheses,
        // giving the form "formatted-number(CCY)".
        ackView.getTvAckLabel04().setText(Formatter.Account.format(transaction.getBeneAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT)+"("+transaction.getBeneAccountCcy()+")");

        ackView.getTvAckLabel08().setText(getResources().getString(R.string.transfer_ack_from));
        // The display name is used when the user name is null.
        ackView.getTvAckLabel09().setText(StaticData.currentUser.getUserName()!= null? StaticData.currentUser.getUserName() : StaticData.currentUser.getDisplayName());
        ackView.getTvAckLabel10().setText(Formatter.Account.format(fastTransferTrx.getSenderAccNo(), SAccountListing.AccountType.SAVING_ACCOUNT)+"("+fastTransferTrx.getSenderAccCcy()+")");

        ackView.getTvAckLabel05().setText(getResources().getString(R.string.transfer_ack_amount));
        ackView.getTvAckLabel19().setText(transaction.getAmountCcy());
        // The amount's plain string form, with no exponent notation, is passed to SHUtils for
        // display formatting.
        ackView.getTvAckLabel06().setText(SHUtils.convertTextContainsCurrencyAmount(transaction.getAmount().toPlainString()));

        ackView.getBtnAckOk().setText(getResources().getString(R.string.transfer_ack_btn_ok));
        ackView.getBtnShareAck().setText(getResources().getString(R.string.share).toUpperCase());

        ackView.getTvAckLabel16().setText(toTranslate(R.string.transfer_remark));
        ackView.getTvAckLabel12().setText(toTranslate(R.string.transfer_ref_no));
        ackView.getTvAckLabel14().setText(toTranslate(R.string.transfer_transfer_type));
        ackView.getTvAckLabel17().setText(transaction.getRemark());
        ackView.getTvAckLabel13().setText(transaction.getReferenceNo());
        ackView.getTvAckLabel15().setText(R.string.transfer_fast_transfer);

        // The beneficiary-save result is shown only when saving was requested: green for code "S",
        // red otherwise. When saving was not requested, the label is hidden entirely.
        if (transaction.getSaveBeneFlag()){
            if(transaction.getBeneErrorCode().equalsIgnoreCase("S")){
                ackView.getTvAckLabel18().setTextColor(Color.argb(255, 41, 110, 6));
                ackView.getTvAckLabel18().setText(transaction.getBeneErrorDesc());
            }else{
                ackView.getTvAckLabel18().setTextColor(Color.argb(255, 171,0,20));
                ackView.getTvAckLabel18().setText(transaction.getBeneErrorDesc());
            }
        }else{
            ackView.getTvAckLabel18().setVisibility(View.GONE);
        }
    }

    private void addActionForButton() {
        ackView.getBtnAckOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDataCurrentUser(LandingOneMobileView.loginTo.DASHBOARD, FundTransferAcknowledgeActivity.this);
            }
        });

        ackView.getBtnShareAck().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share captures a fresh screenshot, stores it, and shares the returned path.
                // If saving fails, that path is "" and nothing is shared.
                screenshot = ImageUtil.createScreenShot(FundTransferAcknowledgeActivity.this);
                String shareImagePath = saveScreenShot();
                if (shareImagePath.isEmpty()) {
                    return;
                }
                openImage(shareImagePath);
            }
        });

        ackView.getBtnSaveAck().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenshot = ImageUtil.createScreenShot(FundTransferAcknowledgeActivity.this);
                // The saved path is ignored here; the toast shown inside saveScreenShot is the
                // only feedback.
                saveScreenShot();
            }
        });
    }

    /**
     * The URI form depends on the SDK version. From Q the saved path is parsed as a URI directly.
     * From N to P, its file path is wrapped through FileProvider using the authority package name
     * + ".provider", and nothing is shared if the file is missing. Below N, a file URI is used.
     */
    private void openImage(String shareImagePath) {
        Uri uri;
        Intent share = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri=Uri.parse(shareImagePath);
            goToIntent(share, uri);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri=Uri.parse(shareImagePath);
            File newFile=new File(Objects.requireNonNull(uri.getPath()));
            if(newFile.exists()){
                uri = FileProvider.getUriForFile(FundTransferAcknowledgeActivity.this, getPackageName() + ".provider", newFile);
                goToIntent(share, uri);
            }
        } else {
            uri= Uri.fromFile(new File(shareImagePath));
            goToIntent(share, uri);
        }
    }

    private void goToIntent(Intent share, Uri uri) {
        share.setAction(Intent.ACTION_SEND);
        share.setDataAndType(uri, "image/*");
        share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 300 must match the check in onActivityResult; no chooser title is given.
        startActivityForResult(Intent.createChooser(share, null), 300);
    }

    /**
     * Returns the path from SHImageUtil.insertImage. It returns "" when there is no screenshot or
     * when saving throws, and the toast shows which case occurred.
     */
    private String saveScreenShot() {
        try {
            if (screenshot != null) {
                String mImagePath = SHImageUtil.insertImage(FundTransferAcknowledgeActivity.this, screenshot, screenshotName, screenshotName);
                Toast.makeText(this, "Screenshot has been saved", Toast.LENGTH_SHORT).show();
                return mImagePath;
            }
        } catch (Exception e) {
            Toast.makeText(this, "There is an error when save the screenshot", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog appears for request 300 whatever the result code is, so it also shows when
        // the chooser is dismissed.
        if (requestCode == 300) {
            DialogUtil.successDialog(this, "Share Done", getLanguage(), new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.litemode_transfer_acknowledge;
    }
}
