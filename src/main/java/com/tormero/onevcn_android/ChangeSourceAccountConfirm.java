/*
 * Shows a confirmation screen for changing the source account behind a card, then submits that
 * change. onCreate fills the card number, origin account and new account from decrypted CommonCons
 * settings and the intent extra, and stores the new number in CommonCons.NEW_ACCOUNT_NUMBER.
 * Tapping the agreement fetches terms text from the server and shows it over a blurred backdrop,
 * and its accept button is revealed only once the terms are scrolled to the end. Confirm starts
 * the token step through sendToken, and onFinishToken then posts changeAccountNumber, opening the
 * acknowledgement screen on success.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.ScrollViewExt;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.interfaces.ScrollViewListener;
import com.tormero.onevcn_android.model.CheckResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.TermAndCondition;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements ScrollViewListener so the terms scroll view reports its position back through
 * onScrollChanged.
 */
public class ChangeSourceAccountConfirm extends ParentActivity implements ScrollViewListener{
    /**
     * Storage built on the application context; onFinishToken reads new_account_type from it.
     */
    Session session;

    String newAccountNumber;
    TextView tvOriginAccount;
    TextView tvChangeInto;
    TextView tvVirtualCardNumber;
    FontButton btConfirm;
    TextView lblTermData;
    private RelativeLayout popupTerms;
    private ImageView ivBlur;
    private ImageView closeBtnTerms;
    ScrollViewExt scrollTerm;
    TextView agreement;
    FontButton termYes, termYesDisabled;
    private ImageView checkbox;
    /**
     * Set true only by scrolling the terms to the end and reset by cancel; termOk does nothing
     * while it is false.
     */
    boolean isRead = false;
    private Animation fadeIn, fadeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_source_acc_confirm);
        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        lblTermData = findViewById(R.id.lblTermData);
        popupTerms = findViewById(R.id.popup_terms);
        ivBlur = findViewById(R.id.ivBlur);
        closeBtnTerms = findViewById(R.id.close_btn_terms);
        // The close icon hides the terms without touching isRead or the checkbox image.
        closeBtnTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(popupTerms, false);
            }
        });

        agreement = findViewById(R.id.agreement);
        // Each tap posts a new request for the terms rather than reusing text loaded earlier.
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });

        termYes = findViewById(R.id.yes_btn);
        // The accept button starts hidden; onScrollChanged reveals it and hides its disabled
        // counterpart.
        termYes.setVisibility(View.GONE);

        termYesDisabled = findViewById(R.id.yes_btn_disabled);
        checkbox = findViewById(R.id.check);
        // Unticked checkbox image; termOk swaps in the ticked one and cancel restores this one.
        checkbox.setBackgroundResource(R.mipmap.stroke_3);

        tvOriginAccount = findViewById(R.id.tvOriginAccount);
        tvChangeInto = findViewById(R.id.tvChangeInto);
        tvVirtualCardNumber = findViewById(R.id.tvVirtualCardNumber);

        btConfirm = findViewById(R.id.btnChangeSourceAccConfirm);

        scrollTerm = findViewById(R.id.scrollTerm);
        scrollTerm.setScrollViewListener(this);

        termYes = findViewById(R.id.yes_btn);
        termYes.setVisibility(View.GONE);

        termYesDisabled = findViewById(R.id.yes_btn_disabled);

        // An empty stored card value skips decryption and leaves the card number blank.
        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            String pan = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC,
                    CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")) {
                if (CommonCons.SETTING_NAME_COMM.length() > 0) {
                    // Splits the decrypted value into dash-separated groups: a 16-character value
                    // such as 1111222233334444 becomes 1111-2222-3333-4444. A value shorter than
                    // 12 characters makes substring throw. All three branches produce the same
                    // text.
                    tvVirtualCardNumber.setText(pan.substring(0, 4) + "-" + pan.substring(4, 8) + "-" + pan.substring(8, 12) + "-" + pan.substring(12));
                } else {
                    tvVirtualCardNumber.setText(pan.substring(0, 4) + "-" + pan.substring(4, 8) + "-" + pan.substring(8, 12) + "-" + pan.substring(12));
                }
            } else {
                tvVirtualCardNumber.setText(pan.substring(0, 4) + "-" + pan.substring(4, 8) + "-" + pan.substring(8, 12) + "-" + pan.substring(12));
            }
        } else {
            tvVirtualCardNumber.setText("");
        }

        // A missing extra gives an empty number, which is still formatted here and later
        // submitted.
        if (getIntent().hasExtra("new_account_number")) {
            newAccountNumber = getIntent().getStringExtra("new_account_number");
        } else {
            newAccountNumber = "";
        }

        tvChangeInto.setText(StringHelper.formatAccountNumber(this, newAccountNumber));

        // The stored origin account is decrypted with the session-derived key; an empty result
        // shows a dash instead.
        if (ONCoreHelper.getDecrypt(CommonCons.SETTING_RBS_VDC,
                CommonCons.SESSION_ID_SUBSTR).length() > 0) {
            tvOriginAccount.setText(StringHelper.formatAccountNumber(this, ONCoreHelper.getDecrypt(CommonCons.SETTING_RBS_VDC,
                    CommonCons.SESSION_ID_SUBSTR)));
        } else {
            tvOriginAccount.setText("-");
        }

        // Saved globally because onFinishToken reads the number from CommonCons, not from this
        // field.
        CommonCons.NEW_ACCOUNT_NUMBER = newAccountNumber;

        // Confirm goes to the token step first; the change itself runs in onFinishToken.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToken(ChangeSourceAccountConfirm.this);
            }
        });

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
    }
    public void showPopup() {
        //call function getTermConditionParam
        Map<String, String> params = new HashMap<>();
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("lang", LocaleHelper.getLanguage(getApplicationContext()));
        params.put("instrUsername",CommonCons.USERNAME);

        // The session ID, current language and username are sent as one JSON body.
        final JSONObject jParam = new JSONObject(params);
        AsyncHttpCall call = new AsyncHttpCall(false, Settings.isByPassSSL());
        call.post(this, Settings.getURL() + "getTermConditionParam", jParam.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {
                // A reply containing errorCode is treated as an error: only code 403 acts, logging
                // the user out with a session-expired message, and any other code leaves the
                // screen as it was with no popup.
                if (data.contains("errorCode")) {
                    Gson gson = new Gson();
                    ErrorCode error = gson.fromJson(data.toString(), ErrorCode.class);
                    if(error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(ChangeSourceAccountConfirm.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    Gson gson = new Gson();
                    TermAndCondition response = gson.fromJson(data.toString(), TermAndCondition.class);
                    // The terms text is put into the popup before it is made visible, so it never
                    // shows stale or empty content.
                    if (response.isSuccess()) {
                        lblTermData.setText(response.getData());
                        showPopup(popupTerms, true);
                    }
                }
            }
        });
    }
    /**
     * Accept handler: ignored until isRead is set by scrolling to the end; then it closes the
     * popup and ticks the checkbox.
     */
    public void termOk(View view) {
        if (isRead) {
            showPopup(popupTerms, false);
            checkbox.setBackgroundResource(R.mipmap.ic_checked);

            // Confirm keeps the onCreate action: the token step, then the change of account.
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendToken(ChangeSourceAccountConfirm.this);
                }
            });
        }
    }
    /**
     * Resets the read state so reopening the terms needs another scroll to the end, and restores
     * the unticked checkbox.
     */
    public void cancel(View view) {
        isRead = false;
        termYesDisabled.setVisibility(View.VISIBLE);
        termYes.setVisibility(View.GONE);
        showPopup(popupTerms, false);
        checkbox.setBackgroundResource(R.mipmap.stroke_3);
    }
    @Override
    public void onScrollChanged(ScrollViewExt v, int l, int t, int oldl, int oldt) {
        // Distance left between the bottom of the terms content and the bottom of the visible
        // area; for content bottom 1500, view height 500 and scrollY 1000 it is 0, meaning the end
        // is reached.
        double calc = v.getChildAt(0).getBottom() - (v.getHeight() + v.getScrollY());
        // Once the end is reached, isRead stays true until cancel; scrolling back up does not hide
        // the accept button again.
        if (calc == 0) {
            isRead = true;
            termYes.setVisibility(View.VISIBLE);
            termYesDisabled.setVisibility(View.GONE);
        }
    }
    /**
     * Shows or hides a popup together with the blurred backdrop; while a popup is shown,
     * popupHandler(false) disables Confirm and the agreement link and passes false to the action
     * bar helper, and hiding re-enables them.
     */
    public void showPopup(final RelativeLayout popup, boolean isShow) {
        if (isShow) {
            showBlur(true);
            popup.setVisibility(View.VISIBLE);
            popupHandler(false);
        } else {
            showBlur(false);
            popup.setVisibility(View.GONE);
            popupHandler(true);
        }
    }
    /**
     * The backdrop bitmap comes from ImageHelper.cropAndBlur on this activity; hiding clears it by
     * setting a null bitmap.
     */
    private void showBlur(boolean isShow) {
        if (isShow) {
            ImageHelper imageHelper = new ImageHelper();
            Bitmap image = imageHelper.cropAndBlur(this);
            ivBlur.setImageBitmap(image);
        } else {
            ivBlur.setImageBitmap(null);
        }
    }
    private void popupHandler(boolean status) {
        ActionBarHelper.actionBarPopupHandler(this, status);
        btConfirm.setEnabled(status);
        agreement.setEnabled(status);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onFinishToken(Activity activity) {
        // Submits with the CommonCons values, the new account number saved in onCreate and the
        // account type read from the session with an empty default.
        changeSourceAccount(activity, CommonCons.CIF, CommonCons.SETTING_PAN_VDC,
                CommonCons.SETTING_CHUNK_VDC, CommonCons.NEW_ACCOUNT_NUMBER, session.get("new_account_type", ""));
    }

    @Override
    public void onFailureToken(final Activity activity, String message) {
        // Shows the failure message in the current language and closes the screen once the dialog
        // button is tapped.
        DialogUtil.showDialog(activity, message, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onCancelToken(Activity activity) {
        // Cancelling the token step closes the screen without submitting anything.
        activity.finish();
    }

    /**
     * The CIF and new account number are encrypted here with the session-derived key, while the
     * PAN and chunk are sent as they are stored.
     */
    public void changeSourceAccount(final Activity activity, String cif, String pan, String chunk, String newAccountNumber, String newAccountType) {
        final ProgressDialog dialog = ProgressDialog.show(this, "", this.getString(R.string.loading));
        activity.finish();
        Map<String, String> params = new HashMap<>();
        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrPAN", pan);
        params.put("instrChunk", chunk);
        params.put("instrNewAccountNumber", ONCoreHelper.getEncrypt(newAccountNumber, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrNewAccountType", newAccountType);
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername",CommonCons.USERNAME);
        params.put("instrProductCode", CommonCons.CHANGE_ACCOUNT_PRODUCT_CODE);

        final JSONObject jParam = new JSONObject(params);
        AsyncHttpCall call = new AsyncHttpCall(false, Settings.isByPassSSL());
        call.post(this, Settings.getURL() + "changeAccountNumber", jParam.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {
                // Error replies dismiss the loading dialog first; only code 403 logs the user out,
                // and other codes close the dialog without a message.
                if (data.contains("errorCode")) {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    ErrorCode error = gson.fromJson(data.toString(), ErrorCode.class);
                    if(error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(ChangeSourceAccountConfirm.this,
                                getString(R.string.msg_session_expired));
                    }
                } else {
                    Gson gson = new Gson();
                    CheckResponse checkResponse = gson.fromJson(data.toString(), CheckResponse.class);
                    // On success this screen closes and the acknowledgement screen opens;
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                    // ChangeSourceAccountAck if the task holds one.
                    if (checkResponse.isSuccess()) {
                        final Intent intent = new Intent(ChangeSourceAccountConfirm.this, ChangeSourceAccountAck.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        dialog.dismiss();
                        finish();
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                        // A failed result shows the English message when the app language is en,
                        // and the messageID text for any other language.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(ChangeSourceAccountConfirm.this, checkResponse.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(ChangeSourceAccountConfirm.this, checkResponse.getMessageID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Each lifecycle override below reports its event to the monitoring callback before calling
     * the superclass method.
     */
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
