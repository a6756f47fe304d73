/*
 * Asks the user to approve or reject binding another device, whose record arrives as a serialized
 * SDeviceCif in the launching intent. Each button shows a loading indicator and sends the same
 * updateDeviceBinding request, with either the APPROVE or the REJECT action. Only the success path
 * differs: approval logs the user out, and rejection returns RESULT_OK and closes. Both buttons
 * handle an expired request with a dialog that also returns RESULT_OK, pass other server errors to
 * BaseException, and only hide the loading indicator on a local network error.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingUpdate;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceCif;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

public class BindingApprovalActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller must put a Serializable SDeviceCif; getExtras casts
     * whatever is stored there to that type.
     */
    public static final String KEY_DATA_DEVICE_CIF = "KEY_DATA_DEVICE_CIF";

    private CTextView tvTitle;
    private CTextView tvDescription;
    private CTextView tvLabel;
    private CTextView tvFooter;
    private CButton btnYes;
    private CButton btnNo;

    private SDeviceCif sDeviceCif;
    /**
     * Action values sent to the server as the binding decision; the two handlers differ only in
     * which one they pass and what happens on success.
     */
    private final String APPROVE_ACTION = "APPROVE";
    private final String REJECT_ACTION = "REJECT";

    @Override
    public int setLayout() {
        return R.layout.activity_binding_approval;
    }

    @Override
    public void setViewHolder() {
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        tvLabel = findViewById(R.id.tvLabel);
        tvFooter = findViewById(R.id.tvFooter);
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);
    }

    @Override
    public void onCreate() {
        btnBackPressed((ImageView) findViewById(R.id.btnClose));
        setActionForButton();
    }

    @Override
    public void getExtras() {
        // A missing extra leaves sDeviceCif null, and onLanguage tolerates that by showing "-" for
        // the model.
        sDeviceCif = (SDeviceCif) getIntent().getSerializableExtra(KEY_DATA_DEVICE_CIF);
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        tvTitle.setText(toTranslate(R.string.one_mobile_approval_binding));
        // The model name defaults to "-" when the record, its model or the model text is absent,
        // so the formatted description always has a value to insert and highlight.
        String model = "-";
        if (sDeviceCif != null && sDeviceCif.getDevModel() != null && !sDeviceCif.getDevModel().isEmpty())
            model = sDeviceCif.getDevModel();
        String description = getResources().getString(R.string.one_mobile_approval_description, model);
        tvDescription.setText(description);
        // Passes the same model string that was inserted into the description, so the dark-colored
        // span and the displayed name agree.
        tvDescription.setClickableMultipleText(model,
                ContextCompat.getColor(this, R.color.colorHardDark), false, true, null);
        tvLabel.setText(toTranslate(R.string.one_mobile_approval_subdescription));
        String footer = toTranslate(R.string.one_mobile_approval_footer);
        tvFooter.setText(footer);
        // The footer gets the same dark-colored styling, but for a fixed literal substring rather
        // than a value taken from the device record.
        tvFooter.setClickableMultipleText("555\u20130100",
                ContextCompat.getColor(this, R.color.colorHardDark), false, true, null);
        btnYes.setText(toTranslate(R.string.yes));
        btnNo.setText(toTranslate(R.string.no));
    }

    private void setActionForButton() {
        btnYes.setOnClickListener(v -> Click.onlyOne(() -> {
            Loading.showLoading(this);
            // The request carries the other device's id from sDeviceCif and this device's id from
            // resolveDeviceId(true), along with the APPROVE action.
            Fetch.updateDeviceBinding(this, sDeviceCif.getDevId(), resolveDeviceId(true), APPROVE_ACTION,
                    new SimpleSoapResult<SDeviceBindingUpdate>(this) {
                        @Override
                        public void taskEndResult(SDeviceBindingUpdate result) {
                            Loading.cancelLoading();
                            // After approving, the session ends through logout() instead of
                            // returning a result to the caller, unlike the reject path.
                            logout();
                        }
                    }, new Fetch.IFetchErrorHandler() {
                        @Override
                        public void errorFromServer(SoapShareBaseBean shareBase, boolean isPreLogin) {
                            // The approval request has expired
                            if(shareBase.getObHeader().getStatusCode().equalsIgnoreCase("MIB.EXT.0000009")){
                                Loading.cancelLoading();
                                // The dialog's callback dismisses it and then finishes with
                                // RESULT_OK, so the caller sees the same result as after a
                                // successful rejection.
                                DialogUtil.showBindingDialog(BindingApprovalActivity.this, "", toTranslate(R.string.one_mobile_approval_dialog_expired_title),
                                        toTranslate(R.string.one_mobile_approval_dialog_expired_description), "",getLanguage(),
                                        R.drawable.ic_device_binding, dialog -> {
                                            dialog.dismiss();
                                            backToDashboard();
                                        });
                            } else BaseException.errorFromServer(BindingApprovalActivity.this, shareBase.getObHeader());
                        }

                        @Override
                        public void localError(SHENetErrorType error) {
                            // Only the loading indicator is hidden; the screen stays open so the
                            // user can tap a button again.
                            Loading.cancelLoading();
                        }
                    });
        }));
        btnNo.setOnClickListener(v -> Click.onlyOne(() -> {
            Loading.showLoading(this);
            // Same request as the approve button, differing only in the REJECT action.
            Fetch.updateDeviceBinding(this, sDeviceCif.getDevId(), resolveDeviceId(true), REJECT_ACTION,
                    new SimpleSoapResult<SDeviceBindingUpdate>(this) {
                        @Override
                        public void taskEndResult(SDeviceBindingUpdate result) {
                            Loading.cancelLoading();
                            // Rejection keeps the session and returns to the caller with
                            // RESULT_OK.
                            backToDashboard();
                        }
                    }, new Fetch.IFetchErrorHandler() {
                        @Override
                        public void errorFromServer(SoapShareBaseBean shareBase, boolean isPreLogin) {
                            // The approval request has expired
                            if(shareBase.getObHeader().getStatusCode().equalsIgnoreCase("MIB.EXT.0000009")){
                                Loading.cancelLoading();
                                DialogUtil.showBindingDialog(BindingApprovalActivity.this, "", toTranslate(R.string.one_mobile_approval_dialog_expired_title),
                                        toTranslate(R.string.one_mobile_approval_dialog_expired_description), "",getLanguage(),
                                        R.drawable.ic_device_binding, dialog -> {
                                            dialog.dismiss();
                                            backToDashboard();
                                        });
                            } else BaseException.errorFromServer(BindingApprovalActivity.this, shareBase.getObHeader());
                        }

                        @Override
                        public void localError(SHENetErrorType error) {
                            Loading.cancelLoading();
                        }
                    });
        }));
    }

    /**
     * Finishes with RESULT_OK and an empty intent. Rejection and the expired-request dialog both
     * end here, while approval ends with logout instead.
     */
    final void backToDashboard() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
