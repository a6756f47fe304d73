/*
 * Base for the quick-transfer screens: it adds a status bar colour setter and a shared request
 * code constant.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer;

import android.os.Build;
import android.view.Window;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;

public abstract class BaseQuickTransferActivity extends BaseTopbarActivity {
    public static final int UPDATE_SOF_REQUEST_CODE = 12345;
    @Override
    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so on older devices the call is
        // skipped and the default colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }
}
