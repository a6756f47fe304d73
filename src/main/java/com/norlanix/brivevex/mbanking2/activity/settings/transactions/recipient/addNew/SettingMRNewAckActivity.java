/*
 * Shows the last screen of adding a recipient, as either a saved or a failed acknowledgement. An
 * is-error flag is read from the launching intent, or from saved state after recreation. That flag
 * decides which icon, title and message an anonymous ShareSimpleAckUiHelper renders. setupData
 * builds the helper and setupLayout hands layout to it, so setupData must run first. The OK button
 * moves on to SettingManageRecipientActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.SettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareSimpleAckUiHelper;
import com.norlanix.brivevex.mbanking2.component.bean.UiShareSimpleAckBean;

public class SettingMRNewAckActivity extends BaseSettingManageRecipientActivity {

    /**
     * Key used both as the intent extra and as the saved-state key for the is-error flag. The save
     * flows in this package put false after a successful save and true after a server error.
     */
    public static final String KEY_SETTING_ADD_IS_ERROR = "key setting add is error";

    private ShareSimpleAckUiHelper shareSimpleAckUiHelper;

    /**
     * False means success, and it stays false whenever the key is absent, so a launch without the
     * extra shows the saved screen.
     */
    private boolean isError;

    @Override
    protected int innerContentId() {
        // The layout comes from the shared acknowledgement helper, not from a layout specific to
        // this screen.
        return ShareSimpleAckUiHelper.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the flag lets a recreated activity keep showing the same outcome instead of
        // rereading the intent.
        outState.putBoolean(KEY_SETTING_ADD_IS_ERROR, isError);
    }

    @Override protected void setupData() {
        // On first creation the intent is the source; after recreation the saved bundle takes
        // over, matching what onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            isError = getIntent().getBooleanExtra(KEY_SETTING_ADD_IS_ERROR, false);
        } else {
            isError = savedInstanceState.getBoolean(KEY_SETTING_ADD_IS_ERROR, false);
        }
        shareSimpleAckUiHelper = new ShareSimpleAckUiHelper() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SettingMRNewAckActivity.this;
            }

            @Override
            public UiShareSimpleAckBean uiShareSimpleAckBean() {
                int iconId;
                String title, message;
                // Example: an intent carrying true for KEY_SETTING_ADD_IS_ERROR selects the
                // close-circle icon and the add-recipient-failed title and message.
                if (!isError) {
                    iconId = R.drawable.ic_ocbc_logo;
                    title = getString(R.string.mb2_settings_lbl_recipientNewRecipientSaved);
                    message = getString(R.string.mb2_settings_lbl_recipientNewRecipientSavedMessage);
                } else {
                    iconId = R.drawable.ic_close_circle;
                    title = getString(R.string.mb2_settings_lbl_recipientAddRecipientFailed);
                    message = getString(R.string.mb2_settings_lbl_recipientAddRecipientFailedMessage);
                }
                return new UiShareSimpleAckBean(iconId, title, message);
            }

            @Override
            public void onOkClick() {
                // nextWithRefreshSession, inherited from the base class, starts the recipient
                // management screen.
                nextWithRefreshSession(new Intent(SettingMRNewAckActivity.this, SettingManageRecipientActivity.class));
            }

            @Override public boolean isShowButton() {
                return true;
            }
        };
        shareSimpleAckUiHelper.setupData();
    }

    @Override protected void setupLayout() {
        // Depends on shareSimpleAckUiHelper having been created in setupData; if this ran first
        // the helper would still be null.
        shareSimpleAckUiHelper.setupLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override here reports the event to the monitoring Callback before the
        // superclass handles it.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
