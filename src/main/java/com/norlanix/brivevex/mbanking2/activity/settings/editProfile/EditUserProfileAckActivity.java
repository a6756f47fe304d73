/*
 * Shows the acknowledgement screen after a profile update, picking a success or failure icon,
 * title and text from one boolean flag. The flag comes from the launching intent on first creation
 * and from the saved state after recreation. It is written back on every save, so the outcome
 * survives recreation. Layout and content are handed to an anonymous ShareSimpleAckUiHelper that
 * setupData builds; setupLayout calls into that helper, so setupData must run first.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.editProfile;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareSimpleAckUiHelper;
import com.norlanix.brivevex.mbanking2.component.bean.UiShareSimpleAckBean;

public class EditUserProfileAckActivity extends BaseSettingsActivity {

    /**
     * Public so the launching screen can put the outcome under the same key this screen reads it
     * back with; true selects the failure content.
     */
    public static final String KEY_SETTING_UPDATE_IS_ERROR = "key setting update is error";
    private ShareSimpleAckUiHelper shareSimpleAckUiHelper;

    private boolean isError;

    @Override
    protected int innerContentId() {
        return ShareSimpleAckUiHelper.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_SETTING_UPDATE_IS_ERROR, isError);
    }

    @Override
    protected void setupData() {
        // A missing extra or key defaults to false, so the success content shows unless failure is
        // explicitly flagged.
        isError = savedInstanceState == null ?
                getIntent().getBooleanExtra(KEY_SETTING_UPDATE_IS_ERROR, false) :
                savedInstanceState.getBoolean(KEY_SETTING_UPDATE_IS_ERROR, false);

        // The helper pulls its activity, content bean and click action back from this screen
        // through these overrides rather than being handed them up front.
        shareSimpleAckUiHelper = new ShareSimpleAckUiHelper() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return EditUserProfileAckActivity.this;
            }

            @Override
            public UiShareSimpleAckBean uiShareSimpleAckBean() {
                int iconResId;
                String title, info;
                if (!isError) {
                    iconResId = R.drawable.ic_ocbc_logo;
                    title = getString(R.string.mb2_custinfo_lbl_successUpdateTitle);
                    info = getString(R.string.mb2_custinfo_lbl_successUpdateInfo);
                } else {
                    iconResId = R.drawable.ic_close_circle;
                    title = getString(R.string.mb2_custinfo_lbl_failUpdateTitle);
                    info = getString(R.string.mb2_custinfo_lbl_failUpdateInfo);
                }
                return new UiShareSimpleAckBean(iconResId, title, info);
            }

            @Override
            public void onOkClick() {
                backToAccountOverviewWithRefresh();
            }

            @Override
            public boolean isShowButton() {
                return false;
            }
        };
        shareSimpleAckUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        shareSimpleAckUiHelper.setupLayout();
    }
}
