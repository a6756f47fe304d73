/*
 * Hosts the quick transfer tabs and serves as the barcode reader's listener. A scanned value is
 * checked for length, then sent to the qrQuickPayInquiry web service. The reply either opens
 * QuickTransferInputActivity or shows an invalid-QR dialog. The public barcodeReader field must be
 * set by other code before any scan, since every path in onScanned uses it. Scanning is paused
 * while a request or dialog is open and resumed on dismissal or result. onActivityResult maps
 * returned results to logout, refresh or staying put.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

import android.content.Intent;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.tabs.TabLayout;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.QuickTransferPagerAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayInquiry;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.TabLayoutUtil;

import java.util.List;

import dortaria.ocbc.barcode.BarcodeReader;

public class QuickTransferActivity extends BaseQuickTransferActivity implements BarcodeReader.BarcodeReaderListener {
    /**
     * Never assigned in this class; it must be non-null before onScanned or the inquiry callbacks
     * run.
     */
    public BarcodeReader barcodeReader;
    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        // Back goes to the account overview instead of just finishing this screen.
        showBack(view -> backToAccountOverview());
        showTitle(getString(R.string.quick_transfer_title));
        setTopbarWhite(ContextCompat.getColor(this,R.color.white_gray));
        setStatusBarColor(ContextCompat.getColor(this,R.color.white_gray));
        TabLayout tabLayout = findViewById(R.id.tabQuickTransfer);
        ViewPager viewPager = findViewById(R.id.vPagerQuickTransfer);

        // Linking before the adapter is set lets the tabs pick up their titles once setAdapter
        // runs below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        TabLayoutUtil.changeTabsFont(this,tabLayout,"TheSans-B7Bold.otf");
        QuickTransferPagerAdapter quickTransferPagerAdapter = new QuickTransferPagerAdapter(getSupportFragmentManager(),this);
        viewPager.setAdapter(quickTransferPagerAdapter);

    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_quick_transfer;
    }

    public void onInvalidQR(SQRQuickPayInquiry sqrQuickPayInquiry) {


        // The dialog is placed in flDialogContainer, inherited from the base activity. Dismissing
        // it leaves through quitTo instead of resuming the scanner.
        DialogFactory.DialogHost dialogHost = new DialogFactory.DialogHost(QuickTransferActivity.this, flDialogContainer);
        PicTypeUiDialogBean alertPicWithSubAndBtnDialogBean=  DialogFactory.buildScanQrTextDialog(QuickTransferActivity.this,sqrQuickPayInquiry.getStatusDesc());
        alertPicWithSubAndBtnDialogBean.setCrossAction(true);
        dialogHost.show(alertPicWithSubAndBtnDialogBean, (dialog) -> {
           quitTo(false,FROM_LEVEL2_ACCOUNT_VIEW,false);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CallMethods classifies the returned result; anything it does not map to the listed cases
        // goes to the default super handling.
        CallMethods.CallResultBean bean = CallMethods.onActivityResultV3(requestCode, resultCode, data);
        switch (bean.getTypeStatus()) {
            case LOGOUT:
                logout();
                break;

            case REFRESH:
                backToAccountOverviewWithRefresh();
                break;
            case STAY:
                // STAY deliberately skips super, so nothing else reacts to the result.
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onScanned(final Barcode barcode) {
        // Values shorter than 10 characters are rejected locally with no network call; for
        // example, a 9-character value shows this alert and returns.
        if (barcode.displayValue.length() < 10) {
            SHAlert.showAlertDialogWithCustomImage(
                    //Activity
                    QuickTransferActivity.this,
                    //String Title
                    getString(R.string.mb2_share_lbl_error),
                    //String Message
                    "Invalid QR Code",
                    //int idImage,
                    R.drawable.ic_cross_circle_mb,
                    (dialog -> {
                        dialog.dismiss();
                        // The reader stopped on this read; scanning resumes after this alert.
                        barcodeReader.onResume();
                    }));
            return;
        }
        // The beep marks a scan accepted for the server inquiry.
        barcodeReader.playBeep();
        // Pausing the reader and showing the loading view are posted to the UI thread, since they
        // touch views.
        runOnUiThread(() -> {
            barcodeReader.onPause();
            Loading.showLoading(this);
        });
        new SetupWS().qrQuickPayInquiry(barcode.displayValue,new SimpleSoapResult<SQRQuickPayInquiry>(this) {
            // isSkipError and isSkipAllError both return this flag; it turns true only for the
            // special header status handled in taskEndServerError.
            boolean isSkip = false;

            @Override
            public boolean isSkipError() {
                return isSkip;
            }

            @Override
            public boolean isSkipAllError() {
                return isSkip;
            }

            @Override
            public void taskEndServerError(SQRQuickPayInquiry sQuickPayInquiry, boolean needSendTactToServer) {
                // Only this header status code gets its own alert, whose OK button resumes
                // scanning; any other server error falls through to SimpleSoapResult's default
                // handling.
                if (sQuickPayInquiry.getObHeader().getStatusCode().equals("MIB.0000156")) {
                    isSkip = true;
                    SHAlert.showAlertDialogWithCustomImage(
                            //Activity
                            QuickTransferActivity.this,
                            //String Title
                            getString(R.string.send_money_fragment_error_mib_156_title),
                            //String Message
                            getString(R.string.send_money_fragment_error_mib_156_description),
                            getString(R.string.ok_2),
                            //int idImage,
                            R.drawable.ic_cross_circle_mb,
                            (dialog -> {
                                dialog.dismiss();
                                barcodeReader.onResume();
                            }));
                } else {
                    super.taskEndServerError(sQuickPayInquiry, needSendTactToServer);
                }
            }
            @Override
            public void taskEndResult(SQRQuickPayInquiry body) {
                // The reader is resumed and loading removed before branching; the invalid-QR
                // branch pauses the reader again before showing its popup.
                barcodeReader.onResume();
                Loading.cancelLoading();
                if (body.getStatusCd().equalsIgnoreCase("01")) { // Invalid QR
                    //show popup
                    runOnUiThread(() -> {
                        barcodeReader.onPause();
                        onInvalidQR(body);
                    });
                } else {
                    Intent it = new Intent(QuickTransferActivity.this, com.norlanix.brivevex.mbanking2.activity.quickTransfer.QuickTransferInputActivity.class);
                    // The whole inquiry reply is passed to the input screen under a plain string
                    // key, so that screen must read the same key.
                    it.putExtra("KEY_DATA_QR_INQUIRY_OBJECT", body);
                    startActivity(it);
                }
            }
        });
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {
        // Multiple-barcode results are only logged, not acted on.
        SHLog.i("bitmap scanned multiple ");
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
        SHLog.i("bitmapScanned ");
    }

    @Override
    public void onScanError(String errorMessage) {
        // Scan errors are logged only; the user sees nothing.
        SHLog.e("onScanError " + errorMessage);
    }

    @Override
    public void onCameraPermissionDenied() {
        // Permission denial only shows a long toast; the screen stays open.
        Toast.makeText(this, "Camera permission denied!", Toast.LENGTH_LONG).show();
    }
}
