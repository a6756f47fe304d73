/*
 * Shows a payment receipt from a ReceiptsAckBean and lets the user save or share it as an image.
 * The bean comes from the fragment arguments on first creation and from saved state after the
 * fragment is recreated. onViewCreated fills a three-line header, picks a colour from the
 * transaction status, sets the footer and builds one row per content entry inside llMapPojo. The
 * download and share buttons both render the scroll view's content to a bitmap. Without storage
 * access they request permission first, and onRequestPermissionsResult resumes whichever action
 * isCapture records.
 */
package com.norlanix.brivevex.mbanking2.activity.payment.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.BaseReceiptFragment;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.io.File;

public class ReceiptFragment extends BaseReceiptFragment {

    /**
     * Serves as the key both in the arguments Bundle from newInstance and in the saved-state
     * Bundle, so onCreate can read the bean from either.
     */
    public static final String KEY_RECEIPT_BEAN = "key receiptsAckBean";

    private ReceiptsAckBean receiptsAckBean;

    /**
     * True means a pending permission request came from download, false means it came from share.
     * It is saved in onSaveInstanceState so the choice outlives a recreation while the permission
     * dialog is open.
     */
    private boolean isCapture;

    /**
     * Held so both capture methods can render the receipt later. It stays null until onViewCreated
     * runs, which is why the capture code checks it.
     */
    private NestedScrollView scrollView;

    /**
     * putSerializable only accepts a Serializable, so the bean is carried by value through the
     * Bundle. Creating the fragment any other way leaves the arguments null, and onCreate then
     * fails on a fresh start.
     */
    public static ReceiptFragment newInstance(ReceiptsAckBean receiptsAckBean) {
        ReceiptFragment fragment = new ReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_RECEIPT_BEAN, receiptsAckBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the bean as well as the flag, because after recreation onCreate reads only this
        // Bundle and never the arguments.
        outState.putSerializable(KEY_RECEIPT_BEAN, receiptsAckBean);
        outState.putBoolean("key isCapture", isCapture);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so a restored fragment keeps any
        // isCapture value set before it was destroyed.
        if (savedInstanceState != null) {
            receiptsAckBean = (ReceiptsAckBean) savedInstanceState.get(KEY_RECEIPT_BEAN);
            isCapture = savedInstanceState.getBoolean("key isCapture");
        } else {
            receiptsAckBean = (ReceiptsAckBean) getArguments().get(KEY_RECEIPT_BEAN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receipt, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        scrollView = view.findViewById(R.id.scrollView);
        ImageView ivLogo = view.findViewById(R.id.ivIcon);
        ImageView ivDownload = view.findViewById(R.id.ivDownload);
        ImageView ivShare = view.findViewById(R.id.ivShare);
        GreatMBTextView3T gtv3THeader = view.findViewById(R.id.gtv3THeader);
        LinearLayout llMapPojo = view.findViewById(R.id.llMapPojo);
        GreatMBTextView gtvFooter = view.findViewById(R.id.gtvFooter);
        GreatMBTextView gtvFooterError = view.findViewById(R.id.gtvFooterError);
        ivLogo.setImageResource(R.drawable.logo_ocbc);
        ivDownload.setImageResource(R.drawable.icon_download);
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M there is no runtime request, so on those versions a tap without
                // storage access does nothing.
                if (PermissionHelper.canAccessStore(getActivity())) {
                    captureScreenShot();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both buttons share request code STORE_REQUEST, so this flag records which action
                    // asked for permission; onRequestPermissionsResult reads it to choose save or
                    // share.
                    isCapture = true;
                    requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                }
            }
        });
        ivShare.setImageResource(R.drawable.icon_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.canAccessStore(getActivity())) {
                    captureScreenShotWithShare();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Marks the pending request as a share request, the counterpart of the
                    // download button setting true.
                    isCapture = false;
                    requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                }
            }
        });
        // The header shows header1 on top and header2 in the middle. The bottom holds the
        // reference number from header3, and when isUseHeader4 is set a second line is appended
        // with header4.
        gtv3THeader.setTopText(receiptsAckBean.getHeader1());
        gtv3THeader.setMiddleText(receiptsAckBean.getHeader2());
        if (receiptsAckBean.isUseHeader4()) {
            gtv3THeader.setBottomText(getString(R.string.mb2_ao_lbl_refNo) + " " + receiptsAckBean.getHeader3() + "\n" + getString(R.string.mb2_banca_share_spa_number) + " " + receiptsAckBean.getHeader4());
        } else {
            gtv3THeader.setBottomText(getString(R.string.mb2_ao_lbl_refNo) + " " + receiptsAckBean.getHeader3());
        }
        gtv3THeader.setBottomTypeface("TheSans-B7Bold.otf");
        gtvFooter.setText(SHFormatter.HtmlTextView.getHtmlText(receiptsAckBean.getFooterMessage()));
        // F and R share one colour. Any status not listed leaves the middle text colour unchanged.
        switch (receiptsAckBean.getTypeTransactionStatus()) {
            case S:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.circleRandomColor4));
                break;
            case F:
            case R:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.circleRandomColor1));
                break;
            case P:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.circleRandomColor2));
                break;
            case A:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.pending_orange));
                break;
        }
        // A non-empty error message replaces the normal footer rather than appearing beside it.
        if (!TextUtils.isEmpty(receiptsAckBean.getFooterErrorMessage())) {
            gtvFooter.setVisibility(View.GONE);
            gtvFooterError.setVisibility(View.VISIBLE);
            gtvFooterError.setText(SHFormatter.HtmlTextView.getHtmlText(receiptsAckBean.getFooterErrorMessage()));
        }
        // -1 means no custom colour. A colour other than -1 is applied even when the error footer
        // stays hidden.
        if (receiptsAckBean.getFooterErrorColor() != -1) {
            gtvFooterError.setTextColor(receiptsAckBean.getFooterErrorColor());
        }
        // This styling follows the status switch, so setMiddleSize and setMiddleTypeface leave the
        // status colour in place.
        gtv3THeader.setTopColor(ContextCompat.getColor(getContext(), R.color.colorFF333333));
        gtv3THeader.setTopTypeface("TheSans-B4SemiLight.otf");
        gtv3THeader.setMiddleSize(16);
        gtv3THeader.setMiddleTypeface("TheSans-B8ExtraBold.otf");

        // Each content entry becomes exactly one of three kinds of row, added in list order. A
        // dotted line is checked first, then a header, and anything else becomes a row of columns.
        if (receiptsAckBean != null && receiptsAckBean.getContents() != null && receiptsAckBean.getContents().size() > 0) {
            for (ReceiptsAckBean.ReceiptsAckContentBean contentBean : receiptsAckBean.getContents()) {
                // Both values are recomputed for every entry. The 10 value also serves as the
                // column margin in the detail branch.
                int paddingDp = SHUtils.applyDimensionDp(getContext(), 10);
                int paddingLeftRight = SHUtils.applyDimensionDp(getContext(), 14);
                if (contentBean.isDottedLine()) {
                    ImageView imgLine = new ImageView(getContext());
                    imgLine.setPadding(paddingLeftRight, paddingDp, paddingLeftRight, paddingDp);
                    imgLine.setBackgroundResource(R.drawable.dotted_line);

                    // The line view is switched to a software layer, and the Paint passed in
                    // carries no settings. Dashed shape drawables are commonly rendered this way
                    // so that they draw as dashes.
                    Paint p = new Paint();
                    imgLine.setLayerType(View.LAYER_TYPE_SOFTWARE, p);

                    llMapPojo.addView(imgLine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (contentBean.isHeader()) {
                    // A header entry with empty text adds no view at all.
                    if (!TextUtils.isEmpty(contentBean.getHeader())) {
                        paddingDp = SHUtils.applyDimensionDp(getContext(), 10);
                        GreatMBTextView greatMBTextView = new GreatMBTextView(getContext());
                        greatMBTextView.setGravity(Gravity.CENTER);
                        greatMBTextView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                        greatMBTextView.setTextSize(13);
                        greatMBTextView.setText(contentBean.getHeader());
                        llMapPojo.addView(greatMBTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(layoutParams);
                    // Each detail gets width 0 and weight 1, so the details share the row width
                    // equally. For example, three details each take a third of the row, less their
                    // 10-unit margins on every side.
                    for (ReceiptsAckBean.AckContentDetail contentDetail : contentBean.getAckContentDetails()) {
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.weight = 1.0f;
                        layoutParams1.setMargins(paddingDp, paddingDp, paddingDp, paddingDp);
                        GreatMBTextView3T layoutView = new GreatMBTextView3T(getContext());
                        layoutView.setTopText(contentDetail.getTopText());
                        layoutView.setMiddleText(SHFormatter.HtmlTextView.textHtmlToNewLine(contentDetail.getMiddleText()));
                        layoutView.setBottomText(contentDetail.getBottomText());
                        layoutView.setLayoutParams(layoutParams1);
                        // As with the footer colour, -1 means the component's default colour or
                        // size is kept.
                        if (contentDetail.getMiddleTextColor() != -1) {
                            layoutView.setMiddleColor(contentDetail.getMiddleTextColor());
                        }
                        if (contentDetail.getMiddleTextSize() != -1) {
                            layoutView.setMiddleSize(contentDetail.getMiddleTextSize());
                        }
                        linearLayout.addView(layoutView);
                    }
                    // The row is added even if it has no details, leaving an empty horizontal
                    // layout.
                    llMapPojo.addView(linearLayout);
                }
            }
        }
    }

    /**
     * Posts the work to the UI thread, because the view must be drawn on that thread. The image is
     * passed to SHImageUtil.insertImage along with header3 and header1, and a short toast is shown
     * afterwards.
     */
    private void captureScreenShot() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    // The size comes from the scroll view's single child, not from the visible
                    // viewport. This way the whole receipt is captured, including the parts
                    // scrolled off screen.
                    Bitmap bitmap = SHImageUtil.getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                    SHImageUtil.insertImage(getActivity(),
                            bitmap,
                            receiptsAckBean.getHeader3(),
                            receiptsAckBean.getHeader1());
                    Toast.makeText(getContext(), "screenshot", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs directly on the calling thread, with a loading indicator shown around the work. The
     * bitmap is the same full-content render that captureScreenShot makes.
     */
    private void captureScreenShotWithShare() {
        Loading.showLoading(getActivity());
        if (scrollView != null) {
            Bitmap bitmap = SHImageUtil.getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
            // The image is written to the cache under the fixed name receipts.png, and the
            // returned path is then wrapped in a File.
            String imagePath = SHImageUtil.storeImagePNGToCache(getActivity(), bitmap, "receipts.png", -1);
            File imageFile = new File(imagePath);
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared in the app manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", imageFile);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // Grants the receiving app read access to the content URI. Without it the chosen app
            // could not open the image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share Image"));
            // The loading indicator closes as soon as the chooser is launched, not when sharing
            // finishes.
            Loading.cancelLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only STORE_REQUEST is handled. Access is checked again instead of reading grantResults,
        // and if it is still missing neither action runs.
        switch (requestCode) {
            case PermissionHelper.STORE_REQUEST:
                if (PermissionHelper.canAccessStore(getActivity())) {
                    if (isCapture) {
                        captureScreenShot();
                    } else {
                        captureScreenShotWithShare();
                    }
                }
                break;
        }
    }
}
