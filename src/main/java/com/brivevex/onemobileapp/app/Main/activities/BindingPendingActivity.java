/*
 * Tells the user that a device binding is waiting for approval, naming the device model passed in
 * the intent under KEY_DATA_DEVICE_MODEL. Back presses are swallowed, so the only way off the
 * screen is the OK button, which forces a logout.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.LoginBaseActivity;

public class BindingPendingActivity extends LoginBaseActivity {

    public static final String KEY_DATA_DEVICE_MODEL = "KEY_DATA_DEVICE_MODEL";
    public static final String ACTIVE_STATUS = "ACTIVE";
    public static final String PENDING_STATUS = "PENDING";

    private CTextView tvTitle;
    private CTextView tvDescription;
    private CButton btnOk;

    private String deviceModel;

    @Override
    public int setLayout() {
        return R.layout.activity_binding_pending;
    }

    @Override
    public void setViewHolder() {
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        btnOk = findViewById(R.id.btnOk);
    }

    @Override
    public void onCreate() {
        setActionForButton();
    }

    @Override
    public void getExtras() {
        // Null when the extra is absent; onLanguage then shows "-" in its place.
        deviceModel = getIntent().getStringExtra(KEY_DATA_DEVICE_MODEL);
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        tvTitle.setText(toTranslate(R.string.one_mobile_binding_title));
        String dModel = "-";
        // A null or empty model is replaced by "-", so the formatted description and the
        // highlighted span always have text.
        if (deviceModel != null && !deviceModel.isEmpty())
            dModel = deviceModel;
        String description = getResources().getString(R.string.one_mobile_binding_description, dModel);
        tvDescription.setText(description);
        tvDescription.setClickableMultipleText(dModel,
                ContextCompat.getColor(this, R.color.colorHardDark), false, true, null);
        btnOk.setText(toTranslate(R.string.one_mobile_binding_back_button));
    }

    private void setActionForButton() {
        // forceLogout(this) ends the session instead of just closing the screen, and it is the
        // only exit since back navigation does nothing here.
        btnOk.setOnClickListener(v -> Click.onlyOne(() -> forceLogout(this)));
    }

    // Back navigation is blocked on this screen
    @Override
    public void onBackPressed() {

    }
}
