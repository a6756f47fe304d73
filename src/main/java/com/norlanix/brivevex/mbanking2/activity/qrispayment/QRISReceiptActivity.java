/*
 * Shows the QRIS payment receipt held in an SQRAck, which comes from the launching intent or from
 * saved state. setupLayout reads sqrAck without null checks, so setupData must have filled it
 * first. The status code picks a success, failed or other layout. Placeholder keys in the receipt
 * header and body fill fixed views, and plain body keys become new rows. Share and download both
 * render the scroll view to a bitmap once storage access is granted. isCapture remembers which of
 * the two to resume in onRequestPermissionsResult, and it is saved when the activity is recreated.
 */
package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRAck;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.io.File;

public class QRISReceiptActivity extends BaseQRISPaymentActivity {

    /**
     * The same key names the intent extra and the saved-state entry.
     */
    public static final String KEY_DATA_SQR_ACK_OBJECT = "KEY_DATA_SQR_ACK_OBJECT";

    /**
     * The first child of this scroll view is rendered for the screenshots. It stays null until
     * setupLayout runs, and both capture methods do nothing while it is null.
     */
    private NestedScrollView scrollView = null;
    private SQRAck sqrAck = null;
    /**
     * Taken from the body's #TRXDT# entry and passed with refId to insertImage. It stays null if
     * the key is absent.
     */
    private String transactionDate;
    /**
     * Taken from the header's #REFID# entry. It stays null if that key is missing.
     */
    private String refId;
    private LinearLayout llParentLayout = null;
    /**
     * True means a pending permission request should resume download, and false means it should
     * resume share.
     */
    private boolean isCapture;

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrisreceipt;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the ack and the pending action lets setupData restore both after recreation.
        outState.putSerializable(KEY_DATA_SQR_ACK_OBJECT, sqrAck);
        outState.putBoolean("key isCapture", isCapture);
    }

    @Override
    protected void setupData() {
        // On a fresh start only the ack is read, so isCapture keeps its default of false. On
        // restore, both values come from the bundle.
        if(savedInstanceState == null) {
            sqrAck = (SQRAck) getIntent().getSerializableExtra(KEY_DATA_SQR_ACK_OBJECT);
        } else {
            sqrAck = (SQRAck) savedInstanceState.getSerializable(KEY_DATA_SQR_ACK_OBJECT);
            isCapture = savedInstanceState.getBoolean("key isCapture");
        }
    }

    @Override
    protected void setupLayout() {
        // These stay empty when the ack has no error code, so the error footers then show empty
        // text.
        String errorCode = "";
        String errorDesc = "";

        hideTopbar();
        startAnimation();

        llParentLayout = findViewById(R.id.llParentLayout);
        LinearLayout llReceiptDynamicLayout = findViewById(R.id.llReceiptDynamicLayout);
        LinearLayout llMainLayout = findViewById(R.id.llMainLayout);
        LinearLayout llDetailLayout = findViewById(R.id.llDetailLayout);
        scrollView = findViewById(R.id.nsvDetail);

        GreatMBTextView3T gtv3THeader = findViewById(R.id.gtv3THeader);
        GreatMBTextView3T gtv3THeaderDetail = findViewById(R.id.gtv3THeaderDetail);
        GreatMBTextView3T gtv3TSoFDetail = findViewById(R.id.gtv3TSoFDetail);
        gtv3TSoFDetail.setTopText(getString(R.string.mb2_qris_sof));
        GreatMBTextView gtvTransactionStatus = findViewById(R.id.gtvTransactionStatus);
        gtvTransactionStatus.setTypeface("TheSans-B8ExtraBold.otf");
        gtvTransactionStatus.setText(sqrAck.getStatusDesc());
        GreatMBTextView gtvTransactionStatusDetail = findViewById(R.id.gtvTransactionStatusDetail);
        gtvTransactionStatusDetail.setTypeface("TheSans-B8ExtraBold.otf");
        gtvTransactionStatusDetail.setText(sqrAck.getStatusDesc());
        GreatMBTextView3T gtv3TAcquired = findViewById(R.id.gtv3TAcquired);
        gtv3TAcquired.setTopText(getString(R.string.mb2_qris_receipt_acquired_by));
        GreatMBTextView3T gtv3TPaymentTo = findViewById(R.id.gtv3TPaymentTo);
        gtv3TPaymentTo.setTopText(getString(R.string.mb2_qris_receipt_payment_to));
        GreatMBTextView gtvFooter = findViewById(R.id.gtvFooter);
        GreatMBTextView gtvFooterDetail = findViewById(R.id.gtvFooterDetail);
        GreatMBTextView gtvFooterError = findViewById(R.id.gtvFooterError);
        GreatMBTextView gtvFooterErrorDetail = findViewById(R.id.gtvFooterErrorDetail);

        ImageView iviError = findViewById(R.id.ivError);
        ImageView iviHeaderBackArrow = findViewById(R.id.ivBack);
        ImageView iviCloseReceipt = findViewById(R.id.ivClose);
        ImageView iviDetailShare = findViewById(R.id.ivDetailShare);
        ImageView iviDetailDownload = findViewById(R.id.ivDetailDownload);

        // A status code of "S" or "s" opens on the summary. The detail layout is set INVISIBLE, so
        // it still takes up layout space, and share, download and close stay hidden until the
        // detail view is shown.
        if(sqrAck.getStatusCd().equalsIgnoreCase("S")) {
            gtvFooterError.setVisibility(View.GONE);
            gtvFooterErrorDetail.setVisibility(View.GONE);
            gtvFooter.setVisibility(View.VISIBLE);
            gtvFooterDetail.setVisibility(View.VISIBLE);

            gtvFooter.setText(getString(R.string.mb2_qris_receipt_footer));
            gtvFooterDetail.setText(getString(R.string.mb2_qris_receipt_footer));

            llMainLayout.setVisibility(View.VISIBLE);
            llDetailLayout.setVisibility(View.INVISIBLE);
            iviDetailShare.setVisibility(View.GONE);
            iviDetailDownload.setVisibility(View.GONE);
            iviHeaderBackArrow.setVisibility(View.VISIBLE);
            iviCloseReceipt.setVisibility(View.GONE);
            iviError.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_success));
        } else {
            // Every code other than "S" opens straight on the detail layout. "F" colours the
            // status red and shows the close-circle icon; any other value, such as a pending code,
            // uses orange and hides the icon.
            if(sqrAck.getStatusCd().equalsIgnoreCase("F")) {
                gtvTransactionStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
                gtvTransactionStatusDetail.setTextColor(ContextCompat.getColor(this, R.color.red));
                iviError.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_circle));
            } else {
                gtvTransactionStatus.setTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                gtvTransactionStatusDetail.setTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                iviError.setVisibility(View.GONE);
            }

            gtvFooterError.setVisibility(View.VISIBLE);
            gtvFooterErrorDetail.setVisibility(View.VISIBLE);
            gtvFooter.setVisibility(View.GONE);
            gtvFooterDetail.setVisibility(View.GONE);

            // Only the combined errorDesc is shown. For example, error code "05" with description
            // "D" gives the error-code label followed by "05", a newline, then "D".
            if(!TextUtils.isEmpty(sqrAck.getErrorCode())) {
                errorCode  = getString(R.string.mb2_pymt_lbl_errorCode)+sqrAck.getErrorCode();
                errorDesc = errorCode + "\n" + sqrAck.getErrorDesc();
            }

            gtvFooterError.setText(errorDesc);
            gtvFooterError.setTextColor(ContextCompat.getColor(this, R.color.red));
            gtvFooterErrorDetail.setText(errorDesc);
            gtvFooterErrorDetail.setTextColor(ContextCompat.getColor(this, R.color.red));
            iviDetailShare.setVisibility(View.VISIBLE);
            iviDetailDownload.setVisibility(View.VISIBLE);
            llDetailLayout.setVisibility(View.VISIBLE);
            llMainLayout.setVisibility(View.GONE);
            iviHeaderBackArrow.setVisibility(View.GONE);
            iviCloseReceipt.setVisibility(View.VISIBLE);

        }

        // Header entries are mapped in two steps: the placeholder string becomes an index, and the
        // index selects the view. Unknown keys keep -1 and match no case. A null key would make
        // the string switch throw a NullPointerException.
        for(MapPojo mapPojo : sqrAck.getReceiptHeader().getMapPojo()) {
            int keyValue = -1;
            String key = mapPojo.getKey();
            switch (key) {
                case "#TRXDT#":
                    keyValue = 0;
                    break;
                case "#REFID#":
                    keyValue = 1;
                    break;
                case "#ACQNM#":
                    keyValue = 2;
                    break;
                case "#MERCHNM#":
                    keyValue = 3;
                    break;
                case "#AMT#":
                    keyValue = 4;
                    break;
                case "#TIPS#":
                    keyValue = 5;
                    break;
            }

            switch (keyValue) {
                case 0:
                   gtv3THeader.setTopText(mapPojo.getValue());
                   break;
                case 1:
                    // The reference number goes into both the summary header and the detail
                    // header, each prefixed with the ref-no label and ": ".
                    refId = mapPojo.getValue();
                    gtv3THeaderDetail.setBottomText(getString(R.string.mb2_qris_receipt_ref_no) + ": " + refId);
                    gtv3THeaderDetail.setBottomGravity(Gravity.CENTER);
                    gtv3THeader.setBottomText(getString(R.string.mb2_qris_receipt_ref_no) + ": " + refId);
                    break;
                case 2:
                    gtv3TAcquired.setMiddleText(mapPojo.getValue());
                    break;
                case 3:
                    gtv3TPaymentTo.setMiddleText(mapPojo.getValue());
                    break;
                case 4:
                    // The amount is written to both the summary view and the detail view, so the
                    // two screens match.
                    GreatMBTextView gtvAmount = findViewById(R.id.gtvAmount);
                    gtvAmount.setTypeface("TheSans-B8ExtraBold.otf");
                    gtvAmount.setText(mapPojo.getValue());
                    GreatMBTextView gtvAmountDetail = findViewById(R.id.gtvAmountDetail);
                    gtvAmountDetail.setTypeface("TheSans-B8ExtraBold.otf");
                    gtvAmountDetail.setText(mapPojo.getValue());
                    break;
                case 5:
                    GreatMBTextView gtvTipAmount = findViewById(R.id.gtvTipAmount);
                    gtvTipAmount.setTypeface("TheSans-B8ExtraBold.otf");
                    // A leading space is added before the tip value in both views.
                    gtvTipAmount.setText(" "+mapPojo.getValue());
                    GreatMBTextView gtvTipAmountDetail = findViewById(R.id.gtvTipAmountDetail);
                    gtvTipAmountDetail.setTypeface("TheSans-B8ExtraBold.otf");
                    gtvTipAmountDetail.setText(" "+mapPojo.getValue());
                    break;
            }
        }

        // Body keys that contain "#" are placeholders sent to fixed detail views, and unrecognised
        // placeholders are dropped. All other entries become new rows, labelled with the key and
        // holding the value, added to the dynamic layout in order.
        for(MapPojo mapPojo : sqrAck.getReceiptBody().getMapPojo()) {
            if(mapPojo.getKey().contains("#")) {
                if(mapPojo.getKey().equalsIgnoreCase("#TRXDT#")) {
                    transactionDate = mapPojo.getValue();
                    gtv3THeaderDetail.setTopText(mapPojo.getValue());
                    gtv3THeaderDetail.setTopGravity(Gravity.CENTER);
                } else if(mapPojo.getKey().equalsIgnoreCase("#ACCOUNTNAME#")) {
                    gtv3TSoFDetail.setMiddleText(mapPojo.getValue());
                } else if(mapPojo.getKey().equalsIgnoreCase("#ACCOUNTTYPE#")) {
                    gtv3TSoFDetail.setBottomText(mapPojo.getValue());
                }
            } else {
                GreatMBTextView3T greatMBTextView =  new GreatMBTextView3T(this);
                greatMBTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // 16dp of horizontal and 10dp of vertical padding, converted to pixels for this
                // context.
                greatMBTextView.setPadding(
                        SHUtils.applyDimensionDp(this, 16),
                        SHUtils.applyDimensionDp(this, 10),
                        SHUtils.applyDimensionDp(this, 16),
                        SHUtils.applyDimensionDp(this, 10)
                        );
                greatMBTextView.setTopText(mapPojo.getKey());
                greatMBTextView.setMiddleText(mapPojo.getValue());

                llReceiptDynamicLayout.addView(greatMBTextView);
            }
        }

        // The summary and detail share icons use the same handler, and so do the two download
        // icons below.
        findViewById(R.id.ivShare).setOnClickListener(v -> share());

        iviDetailShare.setOnClickListener(v -> share());

        findViewById(R.id.ivDownload).setOnClickListener(v -> download());

        iviDetailDownload.setOnClickListener(v -> download());

        // The close icon leaves without setting the dashboard flag, unlike the OK button.
        iviCloseReceipt.setOnClickListener(v -> backToAccountOverview());

        findViewById(R.id.gbvOk).setOnClickListener(v -> {
            // The flag is set before backToAccountOverview runs, so it is already in place when
            // that method leaves the screen.
            ISubject.getInstance().setGoToDashboard(true);
            backToAccountOverview();
        });

        findViewById(R.id.gtvViewDetail).setOnClickListener(v -> {
            // The detail panel slides in from the end over 400 ms. beginDelayedTransition must run
            // before the visibility changes so that those changes are animated. Only
            // llDetailLayout is a target, so the main layout just disappears.
            Transition transition = new Slide(Gravity.END);
            transition.setDuration(400);
            transition.addTarget(llDetailLayout);
            TransitionManager.beginDelayedTransition(llParentLayout, transition);
            llDetailLayout.setVisibility(View.VISIBLE);
            llMainLayout.setVisibility(View.GONE);
        });

        iviHeaderBackArrow.setOnClickListener(v -> {
            // This mirrors the detail transition: the main layout slides in from the start, and
            // the detail layout is removed without animation.
            Transition transition = new Slide(Gravity.START);
            transition.setDuration(400);
            transition.addTarget(llMainLayout);
            TransitionManager.beginDelayedTransition(llParentLayout, transition);
            llMainLayout.setVisibility(View.VISIBLE);
            llDetailLayout.setVisibility(View.GONE);
        });
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void startAnimation(){
        WebView wvPlayGif = findViewById(R.id.wvAnimation);
        wvPlayGif.setBackgroundColor(Color.TRANSPARENT);
        wvPlayGif.setWebChromeClient(new WebChromeClient());
        wvPlayGif.getSettings().setJavaScriptEnabled(true);
        wvPlayGif.getSettings().setBuiltInZoomControls(true);
        wvPlayGif.getSettings().setAllowFileAccessFromFileURLs(true);
        wvPlayGif.getSettings().setAllowUniversalAccessFromFileURLs(true);
        wvPlayGif.loadUrl("file:///android_asset/animations/demo.html");
        wvPlayGif.requestFocusFromTouch();
    }

    /**
     * Storage access is checked first. Without it, on API 23+ the request uses code STORE_REQUEST, and
     * isCapture records which action to resume. Below API 23 without access nothing happens.
     */
    private void share() {
        if (PermissionHelper.canAccessStore(this)) {
            captureScreenShotWithShare();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // isCapture must be set before the request, because onRequestPermissionsResult reads
            // it to choose the action.
            isCapture = false;
            requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
        }
    }

    private void download() {
        if (PermissionHelper.canAccessStore(this)) {
            captureScreenShot();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isCapture = true;
            requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
        }
    }

    /**
     * The work is posted to the UI thread. The whole scrolled content is rendered by passing the
     * first child's height and then its width. The image is saved through insertImage with the
     * reference id and transaction date, and then a short toast confirms it.
     */
    private void captureScreenShot() {
        runOnUiThread(() -> {
            if (scrollView != null) {
                SHImageUtil.insertImage(this,
                        SHImageUtil.getBitmapFromView(scrollView,
                                                      scrollView.getChildAt(0).getHeight(),
                                                      scrollView.getChildAt(0).getWidth()),
                        refId,
                        transactionDate);
                Toast.makeText(getBaseContext(),"screenshot",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The loading indicator is shown first and cancelled only after the chooser has been started
     * inside the null check.
     */
    private void captureScreenShotWithShare() {
        Loading.showLoading(this);
        Bitmap bitmap = null;
        String path = "";

        if (scrollView != null) {
            bitmap = SHImageUtil.getBitmapFromView(scrollView,
                        scrollView.getChildAt(0).getHeight(),
                        scrollView.getChildAt(0).getWidth());
            // The bitmap is stored in the cache as "receipts.png". The returned path is then
            // wrapped in a content URI, because FileProvider needs a File under one of its
            // configured paths.
            path = SHImageUtil.storeImagePNGToCache(this, bitmap, "receipts.png", -1);

            File imagePath = new File(path);
            // The authority is the package name plus ".provider", and it must match a FileProvider
            // declared for the app, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider",imagePath);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            // The read grant lets the app picked in the chooser open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share Image"));
            Loading.cancelLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the storage request code is handled, and only if access is now granted. A denial
        // causes no action and no message. For example, after download() set isCapture to true, a
        // grant runs captureScreenShot.
        if (requestCode == PermissionHelper.STORE_REQUEST && PermissionHelper.canAccessStore(this)) {
            if (isCapture) {
                captureScreenShot();
            } else {
                captureScreenShotWithShare();
            }
        }
    }
}
