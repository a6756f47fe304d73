/*
 * Displays a generated receive-money QR code. setupData restores the QR result object and the
 * amount string, either from the intent or from the saved bundle. setupLayout then fills in the
 * product name, the formatted account number, the decoded QR image and, unless the amount is "0",
 * the amount row. onSaveInstanceState writes both values under the same keys, so recreation shows
 * the same screen.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGenerateQR;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class QRRequestMoneyActivity extends com.norlanix.brivevex.mbanking2.activity.quickTransfer.BaseQuickTransferActivity {
    public static final String KEY_DATA_SQR_QR_OBJECT= "KEY_DATA_SQR_QR_OBJECT";
    public static final String KEY_DATA_AMOUNT="KEY_DATA_AMOUNT";
    /**
     * Server result whose account carries the product name, account number and Base64 QR image
     * used by setupLayout.
     */
    private SQRQuickPayGenerateQR sqrQuickPayGenerateQR;
    /**
     * Kept as text; the exact value "0" hides the amount row.
     */
    private String amount;

    @Override
    protected int innerContentId() {
        return R.layout.activity_qr_request_money;
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sqrQuickPayGenerateQR = (SQRQuickPayGenerateQR) getIntent().getSerializableExtra(KEY_DATA_SQR_QR_OBJECT);
            amount=getIntent().getStringExtra(KEY_DATA_AMOUNT);
        } else {
            sqrQuickPayGenerateQR = (SQRQuickPayGenerateQR) savedInstanceState.getSerializable(KEY_DATA_SQR_QR_OBJECT);
            amount=savedInstanceState.getString(KEY_DATA_AMOUNT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SQR_QR_OBJECT, (java.io.Serializable) sqrQuickPayGenerateQR);
        outState.putString(KEY_DATA_AMOUNT, amount);
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.qr_request_money_activity_title));
        setTopbarWhite();
        ImageView imvQRImage = findViewById(R.id.imvQrCode);
        CTextView tvProductName = findViewById(R.id.tvProductName);
        CTextView tvAccountNo=findViewById(R.id.tvAccountNo);
        tvProductName.setText(sqrQuickPayGenerateQR.getAccount().getProductName());
        // The number is always formatted as a savings account, whatever product the account is.
        tvAccountNo.setText(Formatter.Account.format(sqrQuickPayGenerateQR.getAccount().getAccountNumber(), SAccountListing.AccountType.SAVING_ACCOUNT));
        imvQRImage.setImageBitmap(generateQRImage());

        LinearLayout llAmount = findViewById(R.id.llAmount);
        // This is an exact string match: "0" hides the row, while "0.00" would show it. A null
        // amount throws here.
        if(amount.equals("0")){
            llAmount.setVisibility(View.GONE);
        }else {
            llAmount.setVisibility(View.VISIBLE);
            CTextView ctAmount=findViewById(R.id.ctvAmount);
            ctAmount.setText(SHFormatter.Amount.format(amount));
        }

        findViewById(R.id.btnOk).setOnClickListener(view -> {
            // OK only closes this screen, returning to whichever screen opened it.
            finish();
        });

    }

    private Bitmap generateQRImage() {
        // The QR image arrives as Base64 text and is decoded to bytes and then to a Bitmap.
        // decodeByteArray returns null for bytes that are not an image, which leaves the ImageView
        // empty.
        byte[] decodedString = Base64.decode(sqrQuickPayGenerateQR.getAccount().getQrImage(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        return decodedByte;
    }
}
