/*
 * Shows the outcome of a quick transfer from a serialized acknowledgement, as a summary panel and
 * a detail panel that slides in over it. setupData restores the acknowledgement from the launching
 * intent or from saved state, and setupLayout then styles both panels by status code. setHeader
 * and setDetail fill the panels from the receipt header and body key/value lists. Share and
 * download turn the detail scroll view into a bitmap, and ask for storage permission first when it
 * is missing. isCapture records which of the two actions to resume once permission is granted, and
 * it is kept across recreation.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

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
import android.view.ViewGroup;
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
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayAcknowledgement;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.io.File;

public class QuickTransferReceiptActivity extends BaseQuickTransferActivity {
    /**
     * Acknowledgement that every panel is built from; it must be set by setupData before
     * setupLayout reads it.
     */
    private SQRQuickPayAcknowledgement sqrAck;

    /**
     * Reference number taken from the "#REFID#" entry. The value from the receipt body wins,
     * because setDetail runs after setHeader; it is later passed to the gallery insert with the
     * screenshot.
     */
    private String refId;
    /**
     * Date text from the "#TRXDT#" entry, chosen the same way as refId and used alongside it when
     * saving the screenshot.
     */
    private String transactionDate;

    private WebView webViewAnimation;
    /**
     * Detail scroll view that both screenshot paths capture.
     */
    private NestedScrollView scrollView;
    /**
     * Detail panel header, a field because setDetail fills it after setupLayout has looked it up.
     */
    private GreatMBTextView3T gtvHeaderDetail;
    /**
     * Common parent that both slide transitions animate within.
     */
    private LinearLayout llParentLayout;

    // Permission
    private boolean isCapture;

    @Override
    protected int innerContentId() {
        // Layout resource for this screen's content.
        return R.layout.activity_quick_transfer_receipt;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones setupData reads back, or the receipt and the pending
        // permission action are lost when the activity is recreated.
        outState.putSerializable("KEY_DATA_SQR_ACK_OBJECT", sqrAck);
        outState.putBoolean("key isCapture", isCapture);
    }

    @Override
    protected void setupData() {
        // A fresh launch takes the acknowledgement from the intent. On recreation the saved copy
        // is used, and isCapture is restored so a permission result arriving afterwards still
        // resumes the right action.
        if (savedInstanceState == null){
            Intent intent = getIntent();
            sqrAck = (SQRQuickPayAcknowledgement) intent.getSerializableExtra("KEY_DATA_SQR_ACK_OBJECT");
        } else {
            sqrAck = (SQRQuickPayAcknowledgement) savedInstanceState.getSerializable("KEY_DATA_SQR_ACK_OBJECT");
            isCapture = savedInstanceState.getBoolean("key isCapture");
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        webViewAnimation = findViewById(R.id.wvAnimation);
        // Starts loading the success animation before the status check, which may hide the view
        // again for non-success results.
        startAnimation();

        llParentLayout = findViewById(R.id.llParentLayout);

        LinearLayout llMainLayout = findViewById(R.id.llMainLayout);
        LinearLayout llDetailLayout = findViewById(R.id.llDetailLayout);

        scrollView = findViewById(R.id.nsvDetail);

        gtvHeaderDetail = findViewById(R.id.gtv3THeaderDetail);
        GreatMBTextView gtvStatus = findViewById(R.id.gtvTransactionStatus);
        gtvStatus.setTypeface("TheSans-B8ExtraBold.otf");

        GreatMBTextView gtvStatusDetail = findViewById(R.id.gtvTransactionStatusDetail);
        gtvStatusDetail.setTypeface("TheSans-B8ExtraBold.otf");

        GreatMBTextView gtvFooter = findViewById(R.id.gtvFooter);
        GreatMBTextView gtvFooterDetail = findViewById(R.id.gtvFooterDetail);

        GreatMBTextView gtvViewDetail = findViewById(R.id.gtvViewDetail);

        GreatMBTextView gtvFooterError = findViewById(R.id.gtvFooterError);
        GreatMBTextView gtvFooterErrorDetail = findViewById(R.id.gtvFooterErrorDetail);

        ImageView ivError = findViewById(R.id.ivError);
        ImageView ivErrorDetail = findViewById(R.id.ivErrorDetail);

        ImageView ivBack = findViewById(R.id.ivBack);
        ImageView ivDetailShare = findViewById(R.id.ivDetailShare);
        ImageView ivDetailDownload = findViewById(R.id.ivDetailDownload);

        ivDetailShare.setVisibility(View.VISIBLE);
        ivDetailDownload.setVisibility(View.VISIBLE);

        // The detail panel starts hidden but stays laid out, because INVISIBLE, unlike GONE, still
        // measures and positions the view.
        llDetailLayout.setVisibility(View.INVISIBLE);
        llMainLayout.setVisibility(View.VISIBLE);

        gtvStatus.setText(sqrAck.getStatusDesc());
        gtvStatusDetail.setText(sqrAck.getStatusDesc());

        // Status "S", in any case, is success: green-path footers, the view-detail link, the back
        // arrow and the animation are shown, and the detail icon becomes the success drawable.
        if (sqrAck.getStatusCd().equalsIgnoreCase("S")) {
            gtvFooterError.setVisibility(View.GONE);
            gtvFooterErrorDetail.setVisibility(View.GONE);
            gtvFooter.setVisibility(View.VISIBLE);
            gtvFooterDetail.setVisibility(View.VISIBLE);
            gtvFooter.setText((getString(R.string.mb2_qris_receipt_footer)));
            gtvFooterDetail.setText((getString(R.string.mb2_qris_receipt_footer)));
            gtvViewDetail.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivError.setVisibility(View.GONE);
            webViewAnimation.setVisibility(View.VISIBLE);
            ivErrorDetail.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_success));
        } else {
            // Stays empty when the error code is null or empty, so the error footers are shown
            // with no text.
            String errorMessage = "";
            // Error code EP168, or any status other than "F", is styled as pending in orange with
            // no icon. Only "F" without EP168 gets red text and the close icon. A null error code
            // counts as not EP168.
            if ("EP168".equalsIgnoreCase(sqrAck.getErrorCode())
                    || !sqrAck.getStatusCd().equalsIgnoreCase("F")) {
                gtvStatus.setTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                gtvStatusDetail.setTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                ivError.setVisibility(View.GONE);
                ivErrorDetail.setVisibility(View.GONE);
            } else {
                gtvStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
                gtvStatusDetail.setTextColor(ContextCompat.getColor(this, R.color.red));
                ivError.setVisibility(View.VISIBLE);
                ivError.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_circle));
                ivErrorDetail.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_circle));
            }
            webViewAnimation.setVisibility(View.GONE);
            gtvFooterError.setVisibility(View.VISIBLE);
            gtvFooterErrorDetail.setVisibility(View.VISIBLE);
            gtvFooter.setVisibility(View.GONE);
            gtvFooterDetail.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(sqrAck.getErrorCode())) {
                // For example, an error code E1 gives the label string, then "E1", then the error
                // description on a second line.
                errorMessage = getString(R.string.mb2_pymt_lbl_errorCode) + sqrAck.getErrorCode() + "\n" + sqrAck.getErrorDesc();
            }
            gtvFooterError.setText(errorMessage);
            gtvFooterError.setTextColor(ContextCompat.getColor(this, R.color.red));
            gtvFooterErrorDetail.setText(errorMessage);
            gtvFooterErrorDetail.setTextColor(ContextCompat.getColor(this, R.color.red));
            // Non-success results hide both the link to the detail panel and its back arrow, so
            // only the summary panel is reachable.
            gtvViewDetail.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
        }

        setHeader();
        setDetail();

        findViewById(R.id.ivShare).setOnClickListener(v -> share());

        ivDetailShare.setOnClickListener(v -> share());

        findViewById(R.id.ivDownload).setOnClickListener(v -> download());

        ivDetailDownload.setOnClickListener(v -> download());

        // Both OK buttons set the dashboard flag before navigating, so whatever observes ISubject
        // sees it when the overview refreshes.
        findViewById(R.id.gbvOk).setOnClickListener(v -> {
            ISubject.getInstance().setGoToDashboard(true);
            backToAccountOverviewWithRefresh();
        });

        findViewById(R.id.gbvOkDetail).setOnClickListener(v -> {
            ISubject.getInstance().setGoToDashboard(true);
            backToAccountOverviewWithRefresh();
        });

        // Slides the detail panel in from the end edge over 400 ms; only the detail layout is
        // animated, and the main layout is removed at the same time.
        gtvViewDetail.setOnClickListener(v -> {
            Transition transition = new Slide(Gravity.END);
            transition.setDuration(400);
            transition.addTarget(llDetailLayout);

            TransitionManager.beginDelayedTransition(llParentLayout, transition);
            llDetailLayout.setVisibility(View.VISIBLE);
            llMainLayout.setVisibility(View.GONE);
        });

        // Reverses the slide from the start edge. The detail panel goes back to INVISIBLE, not
        // GONE, matching its starting state.
        ivBack.setOnClickListener(v -> {
            Transition transition = new Slide(Gravity.START);
            transition.setDuration(400);
            transition.addTarget(llMainLayout);

            TransitionManager.beginDelayedTransition(llParentLayout, transition);
            llMainLayout.setVisibility(View.VISIBLE);
            llDetailLayout.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Any key containing "#" is a placeholder. Date, reference and subtotal fill the fixed summary
     * views, and other placeholder keys are ignored. Any key without "#" becomes a new labelled
     * row, with the key as the label and the value below it, added in list order.
     */
    private void setHeader(){

        LinearLayout llReceiptDynamicLayout = findViewById(R.id.llReceiptDynamicLayout);

        GreatMBTextView3T gtvHeader = findViewById(R.id.gtv3THeader);

        for (MapPojo pojo: sqrAck.getReceiptHeader().getMapPojo()) {
            if (pojo.getKey().contains("#")){
                switch (pojo.getKey()){
                    case "#TRXDT#":
                        transactionDate = pojo.getValue();
                        gtvHeader.setTopText(transactionDate);
                        break;

                    case "#REFID#":
                        refId = pojo.getValue();

                        gtvHeader.setBottomText(getString(R.string.quick_transfer_ack_ref_no) + ": " + refId);
                        break;

                    case "#SUBTOTAL#":
                        // The subtotal is written into both the summary and the detail amount
                        // views, since the receipt body has no subtotal case.
                        GreatMBTextView gtvAmount = findViewById(R.id.gtvAmount);
                        gtvAmount.setTypeface("TheSans-B8ExtraBold.otf");
                        gtvAmount.setText(pojo.getValue());

                        GreatMBTextView gtvAmountDetail = findViewById(R.id.gtvAmountDetail);
                        gtvAmountDetail.setTypeface("TheSans-B8ExtraBold.otf");
                        gtvAmountDetail.setText(pojo.getValue());
                        break;

                    default:
                        break;
                }
            } else {
                GreatMBTextView3T gtv3TDynamic = new GreatMBTextView3T(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                gtv3TDynamic.setLayoutParams(layoutParams);
                // Padding is given in dp and converted to pixels: 16 horizontal and 8 vertical.
                // Detail rows use 0 horizontal because their container differs.
                gtv3TDynamic.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 8), SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 8));
                gtv3TDynamic.setTopText(pojo.getKey());
                gtv3TDynamic.setMiddleText(pojo.getValue());
                llReceiptDynamicLayout.addView(gtv3TDynamic);
            }
        }
    }

    /**
     * Fills the detail panel from the receipt body using the same "#" placeholder rule as
     * setHeader. Account name, account type and account number are gathered into the
     * source-of-funds row; other unrecognised placeholders are dropped.
     */
    private void setDetail(){
        LinearLayout llReceiptDetailDynamicLayout = findViewById(R.id.llReceiptDetailDynamicLayout);

        GreatMBTextView3T gtv3TSoFDetail = findViewById(R.id.gtv3TSoFDetail);
        gtv3TSoFDetail.setTopText(getString(R.string.quick_transfer_ack_title));

        // Account type and account number are built up here across loop steps, since either key
        // may come first.
        String sourceOfFundTxt = "";
        for (MapPojo pojo: sqrAck.getReceiptBody().getMapPojo()) {
            if (pojo.getKey().contains("#")){
                if (pojo.getKey().equalsIgnoreCase("#TRXDT#")){
                    transactionDate = pojo.getValue();
                    gtvHeaderDetail.setTopText(transactionDate);
                } else if (pojo.getKey().equalsIgnoreCase("#REFID#")) {
                    refId = pojo.getValue();
                    gtvHeaderDetail.setBottomText(getString(R.string.quick_transfer_ack_ref_no) + ": " + refId);
                } else if (pojo.getKey().equalsIgnoreCase("#ACCOUNTNAME#")) {
                    gtv3TSoFDetail.setMiddleText(pojo.getValue());
                } else if (pojo.getKey().equalsIgnoreCase("#ISSACCOUNT#")) {
                    // Wraps the account number in brackets after any account type already read,
                    // so either key order gives "Savings(123)".
                    String temp = "(".concat(pojo.getValue()).concat(")");

                    if (!sourceOfFundTxt.isEmpty()){
                        temp = sourceOfFundTxt.concat(temp);
                    }

                    sourceOfFundTxt = temp;
                } else if (pojo.getKey().equalsIgnoreCase("#ISSACCOUNTTYPE#")) {
                    if (sourceOfFundTxt.isEmpty()){
                        sourceOfFundTxt = pojo.getValue();
                    } else {
                        sourceOfFundTxt = pojo.getValue().concat(sourceOfFundTxt);
                    }
                }
            } else {
                GreatMBTextView3T gtv3TDynamic = new GreatMBTextView3T(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                gtv3TDynamic.setLayoutParams(layoutParams);
                gtv3TDynamic.setPadding(SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 8), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 8));
                gtv3TDynamic.setTopText(pojo.getKey());
                gtv3TDynamic.setMiddleText(pojo.getValue());
                llReceiptDetailDynamicLayout.addView(gtv3TDynamic);
            }
        }

        // Set after the loop so the combined text is complete. If neither account key appears, the
        // row's bottom text is empty.
        gtv3TSoFDetail.setBottomText(sourceOfFundTxt);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void startAnimation() {
        // A transparent background lets the layout behind show through the page.
        webViewAnimation.setBackgroundColor(Color.TRANSPARENT);
        webViewAnimation.setWebChromeClient(new WebChromeClient());
        webViewAnimation.getSettings().setJavaScriptEnabled(true);
        webViewAnimation.getSettings().setBuiltInZoomControls(true);
        webViewAnimation.getSettings().setAllowFileAccessFromFileURLs(true);
        webViewAnimation.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Loads a bundled HTML page with JavaScript on; the file-URL access settings let that page
        // read other local files.
        webViewAnimation.loadUrl("file:///android_asset/animations/demo.html");
        webViewAnimation.requestFocusFromTouch();
    }

    private void share(){
        // With storage access already granted, sharing starts at once. Otherwise, from API 23 on,
        // permission is requested. Below API 23 without access, nothing happens.
        if (PermissionHelper.canAccessStore(this))
            captureScreenShotWithShare();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // false tells onRequestPermissionsResult to share rather than save once permission
            // arrives.
            isCapture = false;
            requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
        }
    }

    private void download() {
        if (PermissionHelper.canAccessStore(this))
            captureScreenShot();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // true means save to the gallery and false means share. Both actions use request code
            // STORE_REQUEST.
            isCapture = true;
            requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
        }
    }

    private void captureScreenShot() {
        // Runs the capture on the UI thread, because the bitmap is drawn from live views.
        runOnUiThread(() -> {
            if (scrollView == null) return;

            // The size comes from the scroll view's first child, not the visible viewport, so the
            // whole scrollable receipt is included.
            Bitmap screenShotBitmap = SHImageUtil.getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());

            // Saves the bitmap through SHImageUtil, using the reference and date read from the
            // receipt.
            SHImageUtil.insertImage(this, screenShotBitmap, refId, transactionDate);

            Toast.makeText(getBaseContext(), "screenshot", Toast.LENGTH_SHORT).show();

        });
    }

    private void captureScreenShotWithShare() {
        // The loading indicator covers the capture and file write, which happen on the calling
        // thread.
        Loading.showLoading(this);

        if (scrollView == null) return;

        Bitmap screenShotBitmap = SHImageUtil.getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());

        // Writes the bitmap as a PNG under a fixed cache file name and returns its path for the
        // content URI.
        String url = SHImageUtil.storeImagePNGToCache(this, screenShotBitmap, "receipts.png", -1);

        File imageFile = new File(url);

        // The authority, the package name plus ".provider", must match a FileProvider declared for
        // this app, or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setType("image/*");
        // Lets the app chosen from the chooser read the content URI without holding storage
        // permission itself.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        //initiation to share image with chooser
        startActivity(Intent.createChooser(share, "Share Image"));

        // Cancelled right after the chooser is launched; startActivity does not wait for the user
        // to pick a target.
        Loading.cancelLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionHelper.STORE_REQUEST:
                // Permission is checked again instead of reading grantResults. If it was denied,
                // neither action runs and nothing is shown.
                boolean canContinueWithPermission = PermissionHelper.canAccessStore(this);
                if (canContinueWithPermission) {
                    // isCapture chooses the action that triggered the request, because share and
                    // download use the same request code.
                    if (isCapture){
                        captureScreenShot();
                    } else {
                        captureScreenShotWithShare();
                    }
                }
                break;
        }
    }

}
