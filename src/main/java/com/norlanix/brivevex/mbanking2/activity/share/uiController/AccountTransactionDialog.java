/*
 * Builds the rows of a transaction receipt dialog from a transaction detail bean and saves an
 * image of the dialog's scrolling content when the download icon is tapped. The base constructor
 * calls resetData, which always adds a logo row with the download icon and adds the status header,
 * detail and keep-receipt rows only when the bean has a map pojo. The caller hands over the scroll
 * view through getScrollView, and capture does nothing until it is set. Without storage access the
 * tapped view waits in pendingIconView until the permission result arrives.
 */
package com.norlanix.brivevex.mbanking2.activity.share.uiController;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDialogUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

public class AccountTransactionDialog extends BaseDialogPage {
    private static final long serialVersionUID = -4398700495001209417L;

    private NestedScrollView scrollView;

    /**
     * Transient, so Java serialization skips it; it holds the tapped icon view only between the
     * permission request and its answer.
     */
    private transient View pendingIconView;

    private SInternetTransactionHistoryDetailBean bean;

    public AccountTransactionDialog(SInternetTransactionHistoryDetailBean bean, Context context) {
        super(bean, context);
    }

    @Override
    public void getScrollView(View view) {
        scrollView = (NestedScrollView) view;
    }

    @Override
    public void resetData(final SInternetTransactionHistoryDetailBean bean, Context context) {
        // This runs from the base constructor, before this class's own field initializers. Neither
        // bean nor pendingIconView has an initializer, so the value set here survives
        // construction.
        this.bean = bean;
        accountDialogFragmentBeen.add(AccountDialogUiBean.getStyle4(R.drawable.logo_ocbc, R.drawable.icon_download));
        if (bean.getMapPojo() != null) {
            // Header row of date, status and the reference label plus number, with the value drawn
            // in setColor's colour at size 16 in the named font. For example, the status
            // "Rejected" is shown in red.
            accountDialogFragmentBeen.add(AccountDialogUiBean.getStyle1(
                    new StyleHeaderValue(bean.getTransferDate(), bean.getStatus(), refNo + " " + bean.getReferenceNo())
            ).setValueStyle(setColor(bean.getStatus()), 16, "TheSans-B8ExtraBold.otf"));
            accountDialogFragmentBeen.add(AccountDialogUiBean.getStyle8(bean.getMapPojo()));
            accountDialogFragmentBeen.add(AccountDialogUiBean.getStyle9(retainReceipt));
        }
    }

    private void captureScreenShot(final Context context, final View view) {
        ((BaseTopbarActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    // The tapped view is hidden while the bitmap is taken so it does not appear in
                    // the image, then shown again. The bitmap covers the scroll view's whole
                    // child, not just the visible part.
                    view.setVisibility(View.GONE);
                    Bitmap bitmap = SHImageUtil.getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(),
                            scrollView.getChildAt(0).getWidth());
                    // The image is saved with the reference number and transfer date as its extra
                    // arguments.
                    SHImageUtil.insertImage((Activity) context, bitmap, bean.getReferenceNo(), bean.getTransferDate());
                    Toast.makeText(context, "screenshot", Toast.LENGTH_SHORT).show();
                    view.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onIconClick(Fragment fragment, Context context, int icon, View view) {
        super.onIconClick(fragment, context, icon, view);
        if (icon == R.drawable.icon_download) {
            // With storage access the capture runs at once; otherwise, on API 23 and up, the
            // fragment asks for permission. Below API 23 a tap without access does nothing.
            if (PermissionHelper.canAccessStore((Activity) context)) {
                captureScreenShot(context, view);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIconView = view;
                    fragment.requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionHelper.STORE_REQUEST) {
            // Capture happens only if access is now granted and a view is waiting. The pending
            // view is cleared either way, so a later result cannot reuse it.
            if (PermissionHelper.canAccessStore((Activity) context) && pendingIconView != null) {
                captureScreenShot(context, pendingIconView);
            }
            pendingIconView = null;
        }
    }

    /**
     * Returns a colour resource id. A status that contains any of the four failure words, in any
     * letter case, gives red. Any other non-empty status gives green, and a null or empty status
     * gives red, so "Transfer Failed" is red and "Success" is green.
     */
    private int setColor(String status) {
        if (!TextUtils.isEmpty(status)) {
            if (status.toLowerCase().contains("failed") ||
                    status.toLowerCase().contains("gagal") ||
                    status.toLowerCase().contains("rejected") ||
                    status.toLowerCase().contains("ditolak")) {
                return R.color.red;
            }
            return R.color.increaseGreen;
        }
        return R.color.red;
    }
}
