/*
 * Holds the state that the telegraphic transfer screens share: the chosen source-of-fund account,
 * the transfer info bean, and a flag saying whether the source-of-fund selection page was shown.
 * setupTopbar reloads these values from the saved bundle when the screen is recreated, and from
 * the launching intent otherwise. It uses the same keys that onSaveInstanceState writes and that
 * dataPass copies into each outgoing intent. As a result, every screen starts with the values held
 * by the screen that opened it.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.TelegraphicTransferInfoBean;

import java.io.Serializable;

public abstract class BaseTelegraphicTransferActivity extends BaseTopbarActivity {

    protected STTOBAccountList sofTTOBAccountList;
    protected TelegraphicTransferInfoBean ttInfoBean;
    private static final String KEY_SOF_ACCOUNT_SELECTED = "key sof account selected";
    private static final String KEY_TT_INFO = "key tt info";

    /**
     * Replaces whatever bean setupTopbar restored or received with an empty one, so any values
     * carried in from an earlier screen are lost.
     */
    protected void initTelegraphicTransferInfoBean() {
        ttInfoBean = new TelegraphicTransferInfoBean();
    }

    public static final String KEY_IS_SOF_PAGE_EXISTING = "key is sof page existing";

    /**
     * Public so that launching code can set it before starting the next screen. It reads as false
     * when the intent extra is absent.
     */
    public boolean isSOFPageExisting;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SOF_ACCOUNT_SELECTED, sofTTOBAccountList);
        outState.putSerializable(KEY_TT_INFO, ttInfoBean);
        outState.putBoolean(KEY_IS_SOF_PAGE_EXISTING, isSOFPageExisting);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // A saved bundle takes priority over the intent, so values changed on this screen after it
        // started survive recreation.
        if (savedInstanceState != null) {
            sofTTOBAccountList = (STTOBAccountList) savedInstanceState.getSerializable(KEY_SOF_ACCOUNT_SELECTED);
            ttInfoBean = (TelegraphicTransferInfoBean) savedInstanceState.getSerializable(KEY_TT_INFO);
            isSOFPageExisting = savedInstanceState.getBoolean(KEY_IS_SOF_PAGE_EXISTING);
        } else {
            sofTTOBAccountList = (STTOBAccountList) getIntent().getSerializableExtra(KEY_SOF_ACCOUNT_SELECTED);
            ttInfoBean = (TelegraphicTransferInfoBean) getIntent().getSerializableExtra(KEY_TT_INFO);
            isSOFPageExisting = getIntent().getBooleanExtra(KEY_IS_SOF_PAGE_EXISTING, false);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void dataPass(Intent intent) {
        intent.putExtra(KEY_SOF_ACCOUNT_SELECTED, (Serializable) sofTTOBAccountList);
        intent.putExtra(KEY_IS_SOF_PAGE_EXISTING, isSOFPageExisting);
        intent.putExtra(KEY_TT_INFO, ttInfoBean);
    }

    /**
     * Shared cancel listener for subclasses. It asks for confirmation with the transfer quit
     * message instead of closing at once.
     */
    protected View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialog(BaseTelegraphicTransferActivity.this, getString(R.string.mb2_tt_lbl_quitMessage));
        }
    };
}
