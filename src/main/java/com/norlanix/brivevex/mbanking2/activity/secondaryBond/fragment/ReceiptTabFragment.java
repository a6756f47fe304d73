/*
 * Shows one transaction receipt: a coloured header, an HTML footer, an optional error footer and
 * two tabs whose pages come from ReceiptsPagerAdapter, all built from the ReceiptsTabAckBean
 * passed in through newInstance. Its download button saves a bitmap of the whole scroll content to
 * the device gallery, and its share button writes that bitmap to the cache and opens a share
 * chooser. Both actions first need storage access. When access is missing, the fragment asks for
 * it and then finishes the action in onRequestPermissionsResult. The bean and the pending action
 * are saved in onSaveInstanceState and read back in onCreate, so they survive recreation.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.BaseReceiptFragment;
import com.norlanix.brivevex.mbanking2.adapter.ReceiptsPagerAdapter;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsTabAckBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.io.File;

public class ReceiptTabFragment extends BaseReceiptFragment {

    /**
     * The same key is used for the newInstance arguments and for the saved-state bundle, so
     * onCreate can read it from whichever bundle it gets.
     */
    public static final String KEY_RECEIPT_TAB_BEAN = "KEY_RECEIPT_TAB_BEAN";

    private ReceiptsTabAckBean receiptsTabAckBean;

    private NestedScrollView scrollView;

    /**
     * Remembers which button started the pending permission request: true for download (save to
     * gallery) and false for share.
     */
    private boolean isCapture;

    /**
     * Wraps the bean in the arguments bundle, so it can be rebuilt after recreation;
     * ReceiptsTabAckBean must therefore be Serializable.
     */
    public static ReceiptTabFragment newInstance(ReceiptsTabAckBean tabAckBean) {
        ReceiptTabFragment receiptTabFragment = new ReceiptTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_RECEIPT_TAB_BEAN, tabAckBean);
        receiptTabFragment.setArguments(args);
        return receiptTabFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bean and the pending action flag are saved here, so a permission result that arrives
        // after recreation still goes to the right action.
        outState.putSerializable(KEY_RECEIPT_TAB_BEAN, receiptsTabAckBean);
        outState.putBoolean("key isCapture", isCapture);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, because it also holds isCapture.
        if (savedInstanceState != null) {
            receiptsTabAckBean = (ReceiptsTabAckBean) savedInstanceState.get(KEY_RECEIPT_TAB_BEAN);
            isCapture = savedInstanceState.getBoolean("key isCapture");
        } else {
            receiptsTabAckBean = (ReceiptsTabAckBean) getArguments().get(KEY_RECEIPT_TAB_BEAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receipt_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        scrollView = view.findViewById(R.id.scrollView);
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        ImageView ivDownload = view.findViewById(R.id.ivDownload);
        ImageView ivShare = view.findViewById(R.id.ivShare);
        GreatMBTextView3T gtv3THeader = view.findViewById(R.id.gtv3THeader);
        GreatMBTextView gtvFooter = view.findViewById(R.id.gtvFooter);
        GreatMBTextView gtvFooterError = view.findViewById(R.id.gtvFooterError);

        ivIcon.setImageResource(R.drawable.logo_ocbc);

        ivDownload.setImageResource(R.drawable.icon_download);
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With storage access already granted, the screenshot is taken at once. On API 23
                // and above, access is requested at runtime. Below API 23 without access, the tap
                // does nothing.
                if (PermissionHelper.canAccessStore(getActivity())) {
                    captureScreenShot();//screenshot
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both buttons share request code STORE_REQUEST. This flag is the only record of which
                    // button asked, and onRequestPermissionsResult reads it to pick save or share.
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
                    isCapture = false;
                    requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                }


            }
        });

        // The header's top line is header1 and its middle line is header2. The bottom line is the
        // reference-number label, a space, then header3.
        gtv3THeader.setTopText(receiptsTabAckBean.getHeader1());
        gtv3THeader.setMiddleText(receiptsTabAckBean.getHeader2());
        gtv3THeader.setBottomText(getString(R.string.mb2_ao_lbl_refNo) + " " + receiptsTabAckBean.getHeader3());
        gtv3THeader.setBottomTypeface("TheSans-B7Bold.otf");
        gtvFooter.setText(SHFormatter.HtmlTextView.getHtmlText(receiptsTabAckBean.getFooterMessage()));

        // Only the middle line's colour depends on the transaction status. F and R share one
        // colour, and any other status keeps the view's default colour.
        switch (receiptsTabAckBean.getTypeTransactionStatus()) {
            case S:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.circleRandomColor4));
                break;
            case P:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.circleRandomColor2));
                break;
            case F:
            case R:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.circleRandomColor1));
                break;
            case A:
                gtv3THeader.setMiddleColor(ContextCompat.getColor(getContext(), R.color.pending_orange));
                break;
            default:
                break;

        }

        // A non-empty error message hides the normal footer and shows the error footer instead.
        // The two footers are never both visible.
        if (!TextUtils.isEmpty(receiptsTabAckBean.getFooterErrorMessage())) {

            gtvFooter.setVisibility(View.GONE);
            gtvFooterError.setVisibility(View.VISIBLE);
            gtvFooterError.setText(SHFormatter.HtmlTextView.getHtmlText(receiptsTabAckBean.getFooterErrorMessage()));
        }

        // -1 means no colour was set. Any other value is applied directly as a colour int.
        if (receiptsTabAckBean.getFooterErrorColor() != -1) {

            gtvFooterError.setTextColor(receiptsTabAckBean.getFooterErrorColor());
        }
        gtv3THeader.setTopColor(ContextCompat.getColor(getContext(), R.color.colorFF333333));
        gtv3THeader.setTopTypeface("TheSans-B4SemiLight.otf");
        gtv3THeader.setMiddleSize(16);
        gtv3THeader.setMiddleTypeface("TheSans-B8ExtraBold.otf");

        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(getContext().getString(R.string.mb2_sb_switch_receipt_lbl_switch_from)));
        tabLayout.addTab(tabLayout.newTab().setText(getContext().getString(R.string.mb2_sb_switch_receipt_lbl_switch_to)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        ReceiptsPagerAdapter adapter = new ReceiptsPagerAdapter(getChildFragmentManager(), receiptsTabAckBean);
        viewPager.setAdapter(adapter);
        // The two listeners link the pager and the tabs both ways: swiping the pager selects the
        // matching tab, and tapping a tab moves the pager to its position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Saves the receipt image to the gallery. The work is posted to the UI thread because it reads
     * view sizes and shows a Toast.
     */
    private void captureScreenShot() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (scrollView != null) {
                    Bitmap bitmap;

                    // The size comes from the scroll view's first child, not from the scroll view
                    // itself. This captures the full receipt, including any part scrolled off
                    // screen.
                    bitmap = SHImageUtil.getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(),
                            scrollView.getChildAt(0).getWidth());

                    // Stores the image in the gallery, passing header3 and header1 along with it.
                    SHImageUtil.insertImage(getActivity(), bitmap,
                            receiptsTabAckBean.getHeader3(), receiptsTabAckBean.getHeader1());
                    Toast.makeText(getContext(), "screenshot", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Captures the same full-content bitmap as captureScreenShot but shares it instead of saving
     * it. A loading indicator stays on screen while the image is written.
     */
    private void captureScreenShotWithShare() {

        Loading.showLoading(getActivity());

        if (scrollView != null) {
            Bitmap bitmap;

            bitmap = SHImageUtil.getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(),
                    scrollView.getChildAt(0).getWidth());

            // The cache file has the same name on every share.
            String mPath = SHImageUtil.storeImagePNGToCache(getActivity(), bitmap, "receipts.png", -1);

            File mFile = new File(mPath);
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for the app, or getUriForFile throws.
            Uri _uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", mFile);
            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, _uri);
            shareIntent.setType("image/*");
            // Lets the app that receives the share read the content URI without holding storage
            // permission itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            Loading.cancelLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Access is checked again here instead of reading grantResults. If access was denied,
        // neither action runs.
        if (requestCode == PermissionHelper.STORE_REQUEST) {
            if (PermissionHelper.canAccessStore(getActivity())) {

                if (isCapture) {
                    captureScreenShot();
                } else {
                    captureScreenShotWithShare();

                }

            }
        }
    }

}
